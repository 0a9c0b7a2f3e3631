// Stand-in for the chat SDK's engine component contract (zendesk.chat), not served here; the
// first commit's DaggerChatSdkComponent implements it.
package zendesk.chat;

interface ChatSdkComponent {
    ChatEngine chat();
}
