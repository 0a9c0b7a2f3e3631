// Stand-in for the chat SDK's entry point (zendesk.chat), not served here. init() sets up the
// providers over the stand-in chat service; until then providers() and component() are null.
package zendesk.chat;

import android.content.Context;

public enum Chat {
    INSTANCE;

    private volatile ChatProvidersComponent component;

    public void init(Context context, String accountKey) {
        component = new ChatProvidersComponent(context.getApplicationContext(), accountKey);
    }

    /** The providers the app talks to (profile, chat, connection). */
    public ChatProvidersComponent providers() {
        return component;
    }

    ChatProvidersComponent component() {
        return component;
    }
}
