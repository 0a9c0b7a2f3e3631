// Stand-in for the chat SDK's account provider (zendesk.chat), not served here: the chat account
// the app set up. The stand-in service has no agents on it.
package zendesk.chat;

public class AccountProvider {

    private final String accountKey;

    AccountProvider(String accountKey) {
        this.accountKey = accountKey;
    }

    public String getAccountKey() {
        return accountKey;
    }
}
