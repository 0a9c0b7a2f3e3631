// Stand-in for the chat SDK's chat-log filter (zendesk.chat), not served here. The stand-in chat
// service keeps nothing that needs hiding, so no entry is filtered.
package zendesk.chat;

class ChatLogBlacklister {

    private final BaseStorage baseStorage;

    ChatLogBlacklister(BaseStorage baseStorage) {
        this.baseStorage = baseStorage;
    }
}
