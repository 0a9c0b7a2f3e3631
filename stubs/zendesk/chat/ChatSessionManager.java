// Stand-in for the chat SDK's session holder (zendesk.chat), not served here.
package zendesk.chat;

class ChatSessionManager extends ObservableData<ChatSession> {
}
