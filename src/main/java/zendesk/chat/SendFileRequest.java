/*
 * Sends one file attachment as a queued Request. execute reads the chat settings from the DataNode
 * and checks the file against them, and only then hands the file to the FileUploader with this
 * object as its completion callback. A DELIVERED upload result does not end the request: it
 * registers this object with the DeliveryStatusMonitor under ts, and the first non-PENDING status
 * ends it. Each way of finishing reports the same status to externalCompletion for the caller and
 * to internalCompletion, which RequestSender uses to advance its queue.
 */
package zendesk.chat;

import com.zendesk.logger.Logger;
import com.zendesk.util.FileUtils;

import java.io.File;
import java.util.Arrays;

/**
 * {@link Request} that sends a file
 */
final class SendFileRequest implements Request, DeliveryStatusMonitor.Listener, CompletionCallback<DeliveryStatus> {

    private static final String LOG_TAG = "SendFileRequest";

    private final long ts;
    private final File file;
    private final FileUploadListener fileUploadListener;
    private final CompletionCallback<DeliveryStatus> externalCompletion;
    /**
     * Receives every final status except cancellation, so the sender queue can start the next
     * request or clear itself.
     */
    private final CompletionCallback<DeliveryStatus> internalCompletion;
    private final FileUploader fileUploader;
    private final DataNode dataNode;
    private final DeliveryStatusMonitor deliveryStatusMonitor;

    SendFileRequest(long ts,
                    File file,
                    FileUploadListener fileUploadListener,
                    CompletionCallback<DeliveryStatus> externalCompletion,
                    CompletionCallback<DeliveryStatus> internalCompletion,
                    FileUploader fileUploader,
                    DataNode dataNode,
                    DeliveryStatusMonitor deliveryStatusMonitor) {
        this.ts = ts;
        this.file = file;
        this.fileUploadListener = fileUploadListener;
        this.externalCompletion = externalCompletion;
        this.internalCompletion = internalCompletion;
        this.fileUploader = fileUploader;
        this.dataNode = dataNode;
        this.deliveryStatusMonitor = deliveryStatusMonitor;
    }

    @Override
    public void execute() {
        Logger.d(LOG_TAG, "Sending an attachment(%d)... ", ts);
        if (validateFileSending(DnConverterUtils.chatSettings(
                dataNode.getValue(Arrays.asList("livechat", "settings"), DnModels.Settings.class)))) {
            // The timestamp as a string names the upload; the same ts is later the key for the
            // delivery monitor.
            fileUploader.send(String.valueOf(ts), file, fileUploadListener, this);
        }
    }

    @Override
    public void cancel() {
        // cancel reports only to externalCompletion. RequestSender calls cancel when it rejects or
        // clears requests, and it sets its own processing flag at those points.
        deliveryStatusMonitor.unregisterListener(ts);
        externalCompletion.onCompleted(DeliveryStatus.CANCELLED);
    }

    @Override
    public void onCompleted(DeliveryStatus result) {
        // A successful upload hands off to the monitor entry for ts; final delivery is reported
        // from there.
        if (result == DeliveryStatus.DELIVERED) {
            deliveryStatusMonitor.registerListener(ts, this);
        } else {
            externalCompletion.onCompleted(result);
            internalCompletion.onCompleted(result);
        }
    }

    /**
     * The checks run in a fixed order and stop at the first failure. Each failure reports its own
     * status to both callbacks and returns false so that execute skips the upload. For example, a
     * file with a disallowed extension that is also too large reports
     * FAILED_UNSUPPORTED_FILE_TYPE.
     */
    boolean validateFileSending(ChatSettings chatSettings) {
        // If the settings node is missing (null after conversion), the request is cancelled.
        if (chatSettings == null) {
            externalCompletion.onCompleted(DeliveryStatus.CANCELLED);
            internalCompletion.onCompleted(DeliveryStatus.CANCELLED);
            return false;
        }

        if (!chatSettings.isFileSendingEnabled()) {
            externalCompletion.onCompleted(DeliveryStatus.FAILED_FILE_SENDING_DISABLED);
            internalCompletion.onCompleted(DeliveryStatus.FAILED_FILE_SENDING_DISABLED);
            return false;
        }

        // The extension taken from the file name must appear in the allowed-types collection
        // exactly as returned.
        String fileExtension = FileUtils.getFileExtension(file.getName());
        if (!chatSettings.getAllowedFileTypes().contains(fileExtension)) {
            externalCompletion.onCompleted(DeliveryStatus.FAILED_UNSUPPORTED_FILE_TYPE);
            internalCompletion.onCompleted(DeliveryStatus.FAILED_UNSUPPORTED_FILE_TYPE);
            return false;
        }

        // The file's length in bytes must not exceed getMaxFileSize(); a length equal to the limit
        // passes.
        if (file.length() > chatSettings.getMaxFileSize()) {
            externalCompletion.onCompleted(DeliveryStatus.FAILED_FILE_SIZE_TOO_LARGE);
            internalCompletion.onCompleted(DeliveryStatus.FAILED_FILE_SIZE_TOO_LARGE);
            return false;
        }

        return true;
    }

    @Override
    public void onDeliveryStatusChanged(DeliveryStatus result) {
        // PENDING is an intermediate state, so the listener stays registered and keeps waiting.
        if (result == DeliveryStatus.PENDING) {
            return;
        }

        // Unregistering before reporting stops a further status change for the same ts from
        // completing the request twice.
        deliveryStatusMonitor.unregisterListener(ts);
        externalCompletion.onCompleted(result);
        internalCompletion.onCompleted(result);
    }
}
