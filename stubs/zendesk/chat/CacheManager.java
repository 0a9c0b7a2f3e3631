// Stand-in for the chat SDK's cache manager (zendesk.chat), not served here: forgets the cached
// conversation, e.g. when the visitor's identity changes.
package zendesk.chat;

class CacheManager {

    private final ChatProvider chatProvider;

    CacheManager(ChatProvider chatProvider) {
        this.chatProvider = chatProvider;
    }

    void clearCache() {
        chatProvider.clearChatLogs();
    }
}
