/*
 * Tracks each sent PathValue by its id until the backend acknowledges it or a timeout fires, and
 * then reports the outcome to the callback supplied with it. onMessageSent schedules a timeout
 * task on the executor and stores a Transmission holding the value, the future and the callback.
 * onMessageAckReceived removes that entry, cancels the timeout and calls onSuccess or onError
 * according to the ack status. The timeout task and the ack path both change the same HashMap,
 * which does no locking of its own.
 */
package zendesk.chat;

import com.zendesk.logger.Logger;
import com.zendesk.service.ErrorResponseAdapter;
import com.zendesk.service.ZendeskCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A SendCallbackManager keeps track of sent messages and the corresponding callbacks, so that when
 * an ACK or timeout occurs, the corresponding message completion callback gets triggered.
 */
class SendCallbackManager {
    private static final String LOG_TAG = "SendCallbackManager";
    private static final String ERROR_ACK_TIMEOUT = "error_ack_timeout";
    /**
     * Default wait for an ack: 15 seconds in milliseconds (15000), matching the
     * TimeUnit.MILLISECONDS used when scheduling.
     */
    private static final long ACK_RECEIVE_TIMEOUT = TimeUnit.SECONDS.toMillis(15);

    /**
     * Builds a manager with the default 15-second timeout; the two-argument constructor lets a
     * caller pass any other timeout.
     */
    static SendCallbackManager create(ScheduledExecutorService scheduledExecutorService) {
        return new SendCallbackManager(scheduledExecutorService, ACK_RECEIVE_TIMEOUT);
    }
    private final Map<String, Transmission> indexedTransactions;
    private final ScheduledExecutorService scheduledExecutorService;
    private final long ackReceiveTimeout;

    SendCallbackManager(ScheduledExecutorService scheduledExecutorService, long ackReceiveTimeout) {
        this.scheduledExecutorService = scheduledExecutorService;
        this.ackReceiveTimeout = ackReceiveTimeout;
        this.indexedTransactions = new HashMap<>();
    }

    /**
     * The timeout is scheduled first and the entry is then stored under pathValue.getId(); a later
     * send with the same id replaces the stored entry.
     */
    void onMessageSent(final PathValue pathValue, final ZendeskCallback<PathValue> callback) {
        ScheduledFuture<?> scheduledTimeout = scheduledExecutorService.schedule(new Runnable() {
            @Override
            public void run() {
                // Dropping the entry before reporting means a late ack for this id is logged as
                // untracked instead of reaching the callback.
                indexedTransactions.remove(pathValue.getId());
                Logger.d(LOG_TAG, "ACK timeout reached, id=" + pathValue.getId());
                callback.onError(new ErrorResponseAdapter(ERROR_ACK_TIMEOUT));
            }
        }, ackReceiveTimeout, TimeUnit.MILLISECONDS);
        indexedTransactions.put(pathValue.getId(), new Transmission(pathValue, scheduledTimeout, callback));
    }

    /**
     * Each ack is handled in list order; an empty list does nothing.
     */
    void onMessageAcksReceived(List<MessageAck> messageAcks) {
        for (MessageAck messageAck: messageAcks) {
            Logger.d(LOG_TAG, "Message received: id = %s, status = %s", messageAck.getId(), messageAck.getStatus());
            onMessageAckReceived(messageAck);
        }
    }

    void onMessageAckReceived(MessageAck messageAck) {
        // An ack whose id is not in the map is only logged. This covers an id that already timed
        // out, was already acked, or was never sent through this manager.
        if (!indexedTransactions.containsKey(messageAck.getId())) {
            Logger.d(LOG_TAG, "ACK for untracked request received, id=" + messageAck.getId());
            return;
        }

        Transmission transmission = indexedTransactions.remove(messageAck.getId());
        // Cancelling the scheduled timeout stops it from later reporting error_ack_timeout for a
        // message that has now been answered.
        transmission.scheduledTimeout.cancel(true);

        // Only Status.OK counts as success; any other status goes to onError, carrying the ack's
        // error text.
        if (messageAck.getStatus() == MessageAck.Status.OK) {
            transmission.callback.onSuccess(transmission.pathValue);
        } else {
            Logger.e(LOG_TAG, "ACK-FAILURE received, id=%s, status code=%d, error=%s",
                messageAck.getId(),
                messageAck.getStatusCode(),
                messageAck.getError());

            transmission.callback.onError(new ErrorResponseAdapter(messageAck.getError()));
        }
    }

    /**
     * Holds what is needed to finish one send: the value handed back on success, the timeout
     * future to cancel and the callback to notify.
     */
    private static class Transmission {
        private final PathValue pathValue;
        private final ScheduledFuture scheduledTimeout;
        private final ZendeskCallback<PathValue> callback;

        private Transmission(PathValue pathValue, ScheduledFuture<?> scheduledTimeout, ZendeskCallback<PathValue> callback) {
            this.pathValue = pathValue;
            this.scheduledTimeout = scheduledTimeout;
            this.callback = callback;
        }
    }
}
