// Stand-in for the chat SDK's stored authentication (zendesk.chat), not served here: the token an
// authenticated visitor was given.
package zendesk.chat;

class AuthenticationWrapper {

    private String token;

    String getToken() {
        return token;
    }
}
