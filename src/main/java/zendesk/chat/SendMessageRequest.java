/*
 * Sends one chat message. execute registers this object as a delivery listener under the
 * timestamp, then enqueues a PathValueProvider with the PathValueSender, passing this object as
 * its callback. The request ends at the monitor's first non-PENDING status or at an error from the
 * sender. In both cases it unregisters and reports the same status to the external and internal
 * callbacks. cancel reports CANCELLED only to the external one.
 */
package zendesk.chat;

import com.zendesk.logger.Logger;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

/**
 * {@link Request} that sends a message
 * This is done by constructing a {@link PathValue}, enqueuing it using the {@link #pathValueSender}
 * and registering a {@link zendesk.chat.DeliveryStatusMonitor.Listener} to know when the message
 * is successfully sent (i.e., the DeliveryStatus changes from pending to delivered).
 */
final class SendMessageRequest extends ZendeskCallback<PathValue> implements Request, DeliveryStatusMonitor.Listener {

    private static final String LOG_TAG = "SendMessageRequest";

    private final long timestamp;
    private final String message;
    private final PathValueSender pathValueSender;
    private final CompletionCallback<DeliveryStatus> externalCompletion;
    private final CompletionCallback<DeliveryStatus> internalCompletion;
    private final DeliveryStatusMonitor deliveryStatusMonitor;
    private final DepartmentSelection departmentSelection;

    SendMessageRequest(long timestamp,
                       String message,
                       PathValueSender pathValueSender,
                       CompletionCallback<DeliveryStatus> externalCompletion,
                       CompletionCallback<DeliveryStatus> internalCompletion,
                       DeliveryStatusMonitor deliveryStatusMonitor,
                       DepartmentSelection departmentSelection) {
        this.timestamp = timestamp;
        this.message = message;
        this.pathValueSender = pathValueSender;
        this.externalCompletion = externalCompletion;
        this.internalCompletion = internalCompletion;
        this.deliveryStatusMonitor = deliveryStatusMonitor;
        this.departmentSelection = departmentSelection;
    }

    @Override
    public void execute() {
        Logger.d(LOG_TAG, "Sending a message(%d)...", timestamp);

        // The PathValue is built in provide(), so the department id is read when the sender asks
        // for the value, not when execute runs.
        PathValueProvider provider = new PathValueProvider() {
            @Override
            public PathValue provide() {
                return DnUpdateModels.createChatMessage(timestamp, message, departmentSelection.getSelectedDepartmentId());
            }
        };

        // Registering before enqueueing ensures that a status update for this timestamp that
        // arrives during the send is not missed.
        deliveryStatusMonitor.registerListener(timestamp, this);
        pathValueSender.enqueue(provider, this);
    }

    @Override
    public void cancel() {
        deliveryStatusMonitor.unregisterListener(timestamp);
        externalCompletion.onCompleted(DeliveryStatus.CANCELLED);
    }

    /**
     * Success from the sender is not final; completion waits for the monitor to report a status
     * other than PENDING.
     */
    @Override
    public void onSuccess(PathValue result) {

    }

    @Override
    public void onError(ErrorResponse error) {
        deliveryStatusMonitor.unregisterListener(timestamp);
        // The error's HTTP status is mapped to a DeliveryStatus, and both callbacks receive that
        // value.
        DeliveryStatus deliveryStatus = DeliveryStatus.fromHttpStatusCode(error.getStatus());
        externalCompletion.onCompleted(deliveryStatus);
        internalCompletion.onCompleted(deliveryStatus);
    }

    @Override
    public void onDeliveryStatusChanged(DeliveryStatus result) {
        // PENDING leaves the listener registered; any other status finishes the request.
        if (result == DeliveryStatus.PENDING) {
            return;
        }

        deliveryStatusMonitor.unregisterListener(timestamp);
        externalCompletion.onCompleted(result);
        internalCompletion.onCompleted(result);
    }
}
