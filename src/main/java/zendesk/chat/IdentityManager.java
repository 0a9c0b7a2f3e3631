/*
 * Before a queued JwtAuthenticator is published, any stored identity is reset. When a stored
 * AuthenticationWrapper or machine id exists, the session connects and sends an empty push token
 * to unregister. When there is a machine id but no wrapper, the chat is also ended.
 * IdentityResetCompletion waits for each requested step's callback, success or error. It then
 * clears identity storage, disconnects, clears the cache, publishes the authenticator, notifies
 * the caller and pulls the next queued item.
 */
package zendesk.chat;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;
import com.zendesk.util.StringUtils;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

/**
 * IdentityManager is used to manage the user identity.
 * Identity updates are queued and processed one at a time.
 */
class IdentityManager {

    static class QueueItem {
        private final JwtAuthenticator jwtAuthenticator;
        private final CompletionCallback<Void> completionCallback;

        QueueItem(JwtAuthenticator jwtAuthenticator, CompletionCallback<Void> completionCallback) {
            this.jwtAuthenticator = jwtAuthenticator;
            this.completionCallback = completionCallback;
        }
    }

    /**
     * The concurrent queue and atomic flag sit alongside synchronized methods. complete() runs
     * outside the lock when the reset callbacks fire later on another call path.
     */
    private final Queue<QueueItem> updateQueue = new ConcurrentLinkedQueue<>();
    private final AtomicBoolean updateInProgress = new AtomicBoolean();
    private final ChatProvidersStorage chatProvidersStorage;
    private final ObservableData<JwtAuthenticator> observableJwtAuthenticator;
    private final CacheManager cacheManager;
    private final ChatSessionManager chatSessionManager;
    private final MainThreadPoster mainThreadPoster;

    @Inject
    IdentityManager(ChatProvidersStorage chatProvidersStorage, ObservableData<JwtAuthenticator> observableJwtAuthenticator,
                    CacheManager cacheManager,
                    ChatSessionManager chatSessionManager,
                    MainThreadPoster mainThreadPoster) {
        this.chatProvidersStorage = chatProvidersStorage;
        this.observableJwtAuthenticator = observableJwtAuthenticator;
        this.cacheManager = cacheManager;
        this.chatSessionManager = chatSessionManager;
        this.mainThreadPoster = mainThreadPoster;
    }

    synchronized void setIdentity(JwtAuthenticator jwtAuthenticator, CompletionCallback<Void> completionCallback) {
        // The callback is stored already wrapped by mainThreadPoster, and that wrapped form is
        // what complete() invokes.
        updateQueue.add(new QueueItem(jwtAuthenticator, mainThreadPoster.wrapCallback(completionCallback)));
        processQueue();
    }

    private synchronized void processQueue() {

        // A busy manager leaves the new item queued. complete() calls processQueue again when the
        // current item finishes, which picks it up.
        if (updateInProgress.get() || updateQueue.isEmpty()) {
            return;
        }

        QueueItem item = updateQueue.poll();
        if (item == null) {
            return;
        }

        // Set before any reset step starts, so a setIdentity arriving meanwhile only queues its
        // item.
        updateInProgress.set(true);

        /*
            The identity is reset by ending the chat and unregistering the push token,
            where needed.
        */
        final ChatSession chatSession = chatSessionManager.getData();
        IdentityResetCompletion resetCompletion = new IdentityResetCompletion(chatSession, item.completionCallback, item.jwtAuthenticator);
        final String machineId = chatProvidersStorage.loadMachineId();
        final AuthenticationWrapper authenticationWrapper = chatProvidersStorage.loadAuthenticationWrapper();
        //needs push unregistration before setting identity
        final boolean hasAuthenticationWrapper = authenticationWrapper != null || StringUtils.hasLength(machineId);

        if (hasAuthenticationWrapper) {
            chatSession.connect();
            chatSession.sendPushToken("", resetCompletion.unregisterCallback);
        } else {
            // Steps that are not needed are pre-marked done, so complete() waits only for the
            // requested ones.
            resetCompletion.hasUnregistered = true;
        }
        //needs endChat before setting identity
        final boolean hasMachineIdButNoAuthWrapper = StringUtils.hasLength(machineId) && authenticationWrapper == null;
        if (hasMachineIdButNoAuthWrapper) {
            //open connection in order to endChat
            chatSession.connect();
            chatSession.endChat(resetCompletion.endChatCallback);
        } else {
            resetCompletion.hasEndedChat = true;
        }


        //if both endChat and unregister are false, the identity is reset and we can call complete
        if (!hasAuthenticationWrapper && !hasMachineIdButNoAuthWrapper) {
            // complete() runs synchronously here and calls processQueue again. Java monitors are
            // reentrant, so this nested call on the same thread does not block.
            resetCompletion.complete();
        }
    }

    /**
     * Checks whether the current user has an identity.
     *
     * @return boolean stating whether the current user has an identity
     */
    boolean hasIdentity() {
        // A stored wrapper alone is enough. Otherwise the answer is true only when there is no
        // machine id and an authenticator has been published, so a stored machine id without a
        // wrapper gives false.
        final AuthenticationWrapper authenticationWrapper = chatProvidersStorage.loadAuthenticationWrapper();
        if (authenticationWrapper != null) {
            return true;
        }
        final String machineId = chatProvidersStorage.loadMachineId();

        return !StringUtils.hasLength(machineId) && observableJwtAuthenticator.getData() != null;
    }

    private class IdentityResetCompletion {
        private boolean hasEndedChat = false;
        private boolean hasUnregistered = false;
        private boolean hasCompleted = false;
        private final ChatSession chatSession;
        private final CompletionCallback<Void> completionCallback;
        private final JwtAuthenticator jwtAuthenticator;

        IdentityResetCompletion(ChatSession chatSession, CompletionCallback<Void> completionCallback, JwtAuthenticator jwtAuthenticator) {
            this.chatSession = chatSession;
            this.completionCallback = completionCallback;
            this.jwtAuthenticator = jwtAuthenticator;
        }

        /**
         * Errors also set the flag, so a failed end-chat or unregister does not stall the identity
         * change or the queue behind it.
         */
        private ZendeskCallback<Void> endChatCallback = new ZendeskCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                hasEndedChat = true;
                complete();
            }

            @Override
            public void onError(ErrorResponse error) {
                hasEndedChat = true;
                complete();
            }
        };

        private ZendeskCallback<Void> unregisterCallback = new ZendeskCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                hasUnregistered = true;
                complete();
            }

            @Override
            public void onError(ErrorResponse error) {
                hasUnregistered = true;
                complete();
            }
        };

        private void complete() {
            // Each callback calls complete(), but only the call that finds both flags set does the
            // work. hasCompleted stops it running a second time.
            if (hasEndedChat && hasUnregistered && !hasCompleted) {
                hasCompleted = true;
                chatProvidersStorage.clearIdentityStorage();
                chatSession.disconnect();

                cacheManager.clearCache();
                //publish the new jwt authenticator
                observableJwtAuthenticator.setData(jwtAuthenticator);
                if (completionCallback != null) {
                    completionCallback.onCompleted(null);
                }
                // The flag is cleared only after the caller is notified, and the next queued item
                // then starts.
                updateInProgress.set(false);
                processQueue();
            }

        }
    }
}
