package zendesk.chat;

import com.zendesk.logger.Logger;
import com.zendesk.util.CollectionUtils;

import java.io.File;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The RequestSender handles sending requests to the Chat backend
 * There are two current requests: SendMessageRequest and SendFileRequest
 * These requests are queued and sent when the SDK has sufficient connection to the Chat backend
 */
final class RequestSender implements CompletionCallback<DeliveryStatus>, Observer<ConnectionStatus> {

    private static final String LOG_TAG = "RequestSender";

    private final Queue<Request> requestQueue;
    private final DataNode dataNode;
    private final PathValueSender pathValueSender;
    private final FileUploader fileUploader;
    private final ConnectionStateMachine connectionStateMachine;
    private final DeliveryStatusMonitor deliveryStatusMonitor;
    private final AtomicBoolean processing;

    /**
     * Construct a RequestSender
     *
     * @param dataNode                - a DataNode which contains the Chat backend state
     * @param pathValueSender         - a mechanism to push PathValues to the backend
     * @param fileUploader            - a mechanism to upload files to the backend
     * @param connectionStateMachine  - a state machine with information about the SDK's connection
     */
    RequestSender(DataNode dataNode,
                  PathValueSender pathValueSender,
                  FileUploader fileUploader,
                  ConnectionStateMachine connectionStateMachine) {
        this.dataNode = dataNode;
        this.pathValueSender = pathValueSender;
        this.fileUploader = fileUploader;
        this.requestQueue = new ConcurrentLinkedQueue<>();
        this.processing = new AtomicBoolean(false);
        this.deliveryStatusMonitor = DeliveryStatusMonitor.install(dataNode);
        this.connectionStateMachine = connectionStateMachine;
        connectionStateMachine.addObserver(this);
    }

    /**
     * Wrap parameters around a SendFileRequest and enqueue it
     */
    void sendFile(long ts, File file, FileUploadListener fileUploadListener,
                  CompletionCallback<DeliveryStatus> deliveryCallback) {
        enqueue(new SendFileRequest(ts, file, fileUploadListener, deliveryCallback,
                this, fileUploader, dataNode, deliveryStatusMonitor));
    }

    /**
     * Wrap parameters around a SendMessageRequest and enqueue it
     */
    void sendMessage(long ts, String message, CompletionCallback<DeliveryStatus> deliveryCallback,
                     DepartmentSelection departmentSelection) {
        enqueue(new SendMessageRequest(ts, message, pathValueSender, deliveryCallback,
                this, deliveryStatusMonitor, departmentSelection));
    }

    /**
     * Enqueues a provided request and starts sending them if there's sufficient connection to the
     * backend.
     * If the connection is in an error state the request is immediately failed.
     */
    void enqueue(Request request) {
        ConnectionStatus connectionStatus = connectionStateMachine.getData();
        // A request is refused here only when nothing is in flight and the connection is FAILED or
        // UNREACHABLE. While a request is processing, new ones are still queued, and a failure of
        // the current one will cancel them.
        if (!processing.get() && (connectionStatus == ConnectionStatus.FAILED
                || connectionStatus == ConnectionStatus.UNREACHABLE)) {
            Logger.d(LOG_TAG, "enqueue: connectionStatus=%s | Cancelling incoming request...",
                    connectionStatus);
            request.cancel();
        } else {
            requestQueue.add(request);
            drainQueue();
        }
    }

    /**
     * This is the internal completion of every request. On DELIVERED the next queued request
     * starts without clearing the processing flag, so only one request is in flight and queue
     * order is kept. Any other result cancels every queued request.
     */
    @Override
    public void onCompleted(DeliveryStatus result) {
        if (result == DeliveryStatus.DELIVERED) {
            if(requestQueue.isEmpty()) {
                processing.set(false);
            } else {
                Request request = requestQueue.remove();
                request.execute();
            }
        } else {
            Logger.d(LOG_TAG, "onCompleted: deliveryStatus=%s | Current request failed, cancelling %d pending requests...",
                    result, requestQueue.size());
            while (!requestQueue.isEmpty()) {
                Request request = requestQueue.remove();
                request.cancel();
            }
            processing.set(false);
        }
    }

    @Override
    public void update(ConnectionStatus data) {
        // Each UNREACHABLE update, or FAILED update with items queued, removes and cancels every
        // queued request, before the drain below.
        if (data == ConnectionStatus.UNREACHABLE ||
                (data == ConnectionStatus.FAILED && CollectionUtils.isNotEmpty(requestQueue))) {
            Logger.d(LOG_TAG,
                    "update: connectionStatus=%s | Cancelling %d pending requests...",
                    data,
                    requestQueue.size());
            while (!requestQueue.isEmpty()) {
                Request request = requestQueue.remove();
                request.cancel();
            }
        }

        // Any status change may start the head request if none is in flight.
        drainQueue();
    }

    private void drainQueue() {
        Logger.d(LOG_TAG,
                "drain queue: processing=%b, cs=%s, qs=%d",
                processing.get(),
                connectionStateMachine.getData(),
                requestQueue.size());
        // compareAndSet makes sure only one caller starts a request. The flag is cleared again
        // only in onCompleted.
        if(!requestQueue.isEmpty() && processing.compareAndSet(false, true)) {
            Request request = requestQueue.remove();
            request.execute();
        }
    }
}
