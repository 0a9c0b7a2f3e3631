// Stand-in for the chat SDK's provider configuration store (zendesk.chat), not served here. The
// stand-in's configuration has no pre-chat form, so nothing is read from it.
package zendesk.chat;

class ChatProvidersConfigurationStore {
}
