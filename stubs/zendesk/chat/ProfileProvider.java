// Stand-in for the chat SDK's visitor profile provider (zendesk.chat), not served here: keeps the
// visitor's details that the app sets.
package zendesk.chat;

import com.zendesk.service.ZendeskCallback;

public class ProfileProvider {

    private volatile VisitorInfo visitorInfo;

    public void setVisitorInfo(VisitorInfo visitorInfo, ZendeskCallback<Void> callback) {
        this.visitorInfo = visitorInfo;
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    public VisitorInfo getVisitorInfo() {
        return visitorInfo;
    }
}
