// Stand-in for the chat SDK's upload progress listener (zendesk.chat), not served here.
package zendesk.chat;

public interface FileUploadListener {
    void onProgress(String id, long bytesUploaded, long contentLength);
}
