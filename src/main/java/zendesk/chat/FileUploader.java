/*
 * Uploads a chat attachment as a multipart POST over OkHttp and reports the outcome as a
 * DeliveryStatus. send reads the current socket id from the Connection, cancels at once when there
 * is none, and otherwise builds the request and enqueues it asynchronously. buildRequest takes the
 * host and the two profile ids from the shared DataNode tree, puts the message id and socket id in
 * the query, and wraps the file in MeteredRequestBody. MeteredRequestBody lets an optional
 * listener see cumulative byte counts while OkHttp streams the file.
 */
package zendesk.chat;

import com.zendesk.logger.Logger;
import com.zendesk.util.FileUtils;
import com.zendesk.util.MimeUtils;
import com.zendesk.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

class FileUploader {
    private static final String LOG_TAG = "FileUploader";
    private static final String DEFAULT_MIME_TYPE = "application/octet-stream";
    /**
     * These statics are non-final and are read on every buildRequest call, so changing them
     * affects all later uploads from every instance.
     */
    static int PORT = 443;
    static String SCHEME = "https";
    private final OkHttpClient okHttpClient;
    private final DataNode dataNode;
    private final Connection connection;

    FileUploader(OkHttpClient okHttpClient, DataNode dataNode, Connection connection) {
        this.dataNode = dataNode;
        this.okHttpClient = okHttpClient;
        this.connection = connection;
    }

    /**
     * Each path ends in exactly one completionCallback call: CANCELLED when there is no socket id,
     * FAILED_UNKNOWN_REASON on an IOException, and otherwise whatever fromHttpStatusCode maps the
     * response code to. The network callbacks run on an OkHttp background thread, not the
     * caller's.
     */
    void send(String messageId, File attachment, FileUploadListener listener, final CompletionCallback<DeliveryStatus> completionCallback) {
        final String sessionID = connection.getSocketId();
        // The socket id becomes the __socketID query parameter, so without one the upload is
        // cancelled before any request is built.
        if (sessionID == null) {
            Logger.e(LOG_TAG, "File cannot be uploaded while the connection is closed.");
            completionCallback.onCompleted(DeliveryStatus.CANCELLED);
            return;
        }

        okHttpClient.newCall(buildRequest(messageId, sessionID, attachment, listener)).enqueue(new Callback() {
            @Override public void onFailure(Call call, IOException e) {
                completionCallback.onCompleted(DeliveryStatus.FAILED_UNKNOWN_REASON);
            }

            @Override public void onResponse(Call call, Response response) {
                try {
                    completionCallback.onCompleted(DeliveryStatus.fromHttpStatusCode(response.code()));
                } finally {
                    // Closing in finally releases the response even if the completion callback
                    // throws.
                    response.close();
                }
            }
        });
    }

    /**
     * messageId is used three times: as ts, as __messageID and, via buildMultiPartHeaders, as the
     * multipart field name. For a socket id S, the URL is the https upload path on the stored host
     * at port 443 with ts, __messageID and __socketID set to the message id, the message id and S.
     * The query values go through the encoded variant, which treats them as already encoded.
     */
    private Request buildRequest(String messageId, String sessionId, File attachment, FileUploadListener listener) {
        final String accountKey = dataNode.getString(Arrays.asList("connection", "server$string"));
        final String mid = dataNode.getString(Arrays.asList("livechat", "profile", "mid$string"));
        final String uid = dataNode.getString(Arrays.asList("livechat", "profile", "uid$string"));
        final HttpUrl httpUrl = new HttpUrl.Builder()
                .scheme(SCHEME)
                .port(PORT)
                .host(accountKey)
                .addPathSegments("client/widget/upload")
                .addEncodedQueryParameter("ts", messageId)
                .addEncodedQueryParameter("__messageID", messageId)
                .addEncodedQueryParameter("__socketID", sessionId)
                .build();
        // The form has a single part. Its body is the metered file, and the profile mid and uid
        // travel as request headers rather than form fields.
        Request.Builder requestBuilder = new Request.Builder()
                .url(httpUrl)
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addPart(MultipartBody.Part.create(buildMultiPartHeaders(messageId, attachment.getName()), new MeteredRequestBody(messageId, attachment, listener)))
                        .build())
                .addHeader("X-Zopim-MID", mid)
                .addHeader("X-Zopim-UID", uid);
        return requestBuilder.build();
    }

    /**
     * Builds a Content-Disposition value of the form form-data; name=...; filename=..., with the
     * quoting done by OkHttpUtils.appendQuotedString. The filename parameter is left out when the
     * name is null. The non-ASCII variant of the header builder is used so that file names with
     * accented or non-Latin characters are accepted.
     */
    private Headers buildMultiPartHeaders(String messageId, String fileName) {
        StringBuilder contentDispositionHeaderValue = new StringBuilder();
        contentDispositionHeaderValue.append("form-data; name=");
        OkHttpUtils.appendQuotedString(contentDispositionHeaderValue, messageId);
        if (fileName != null) {
            contentDispositionHeaderValue.append("; filename=");
            OkHttpUtils.appendQuotedString(contentDispositionHeaderValue, fileName);
        }
        return new Headers.Builder().addUnsafeNonAscii("Content-Disposition", contentDispositionHeaderValue.toString()).build();
    }

    /**
     * Delegates to a file-backed RequestBody and only intercepts writeTo, so content type and
     * length come from the file itself.
     */
    private static class MeteredRequestBody extends RequestBody {
        private final RequestBody requestBody;
        private final String uploadId;
        private final FileUploadListener listener;

        private MeteredRequestBody(String uploadId, File body, FileUploadListener listener) {
            this.uploadId = uploadId;
            this.listener = listener;
            final String fileExtension = FileUtils.getFileExtension(body.getName());
            String fileMimeType = MimeUtils.guessMimeTypeFromExtension(fileExtension);
            // When the extension yields no MIME type, for example an unrecognised extension, the
            // part falls back to application/octet-stream.
            if (StringUtils.isEmpty(fileMimeType)) {
                fileMimeType = DEFAULT_MIME_TYPE;
            }
            final MediaType mediaType = MediaType.parse(fileMimeType);
            this.requestBody = RequestBody.create(mediaType, body);
        }

        @Override public MediaType contentType() {
            return requestBody.contentType();
        }

        @SuppressWarnings("NullableProblems")
        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // With no listener, the file is written straight to OkHttp's sink without any
            // wrapping.
            if (listener == null) {
                requestBody.writeTo(sink);
            } else {
                // bytesWritten lives in this per-call sink, so the count restarts at zero if
                // OkHttp calls writeTo again. For a 10000-byte file written in chunks of 8192 and
                // 1808, the listener gets (id, 8192, 10000) and then (id, 10000, 10000).
                ForwardingSink forwardingSink = new ForwardingSink(sink) {
                    long bytesWritten = 0L;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        bytesWritten += byteCount;
                        listener.onProgress(uploadId, bytesWritten, requestBody.contentLength());
                    }
                };
                BufferedSink bufferedSink = Okio.buffer(forwardingSink);
                requestBody.writeTo(bufferedSink);
                // Okio.buffer holds bytes until its buffer fills. Without this flush, the tail of
                // the file would stay buffered and the final progress call would not fire inside
                // writeTo.
                bufferedSink.flush();
            }
        }
    }
}
