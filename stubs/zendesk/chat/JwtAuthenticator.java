// Stand-in for the chat SDK's JWT authenticator contract (zendesk.chat), not served here: how an
// app proves the visitor's identity. The app sets none.
package zendesk.chat;

public interface JwtAuthenticator {
}
