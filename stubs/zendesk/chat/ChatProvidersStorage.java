// Stand-in for the chat SDK's identity storage (zendesk.chat), not served here: the visitor's
// machine id and stored authentication, kept in BaseStorage.
package zendesk.chat;

class ChatProvidersStorage {

    static final String MACHINE_ID_KEY = "zendesk_chat_machine_id";
    static final String AUTHENTICATION_KEY = "zendesk_chat_authentication";

    private final BaseStorage baseStorage;

    ChatProvidersStorage(BaseStorage baseStorage) {
        this.baseStorage = baseStorage;
    }

    String loadMachineId() {
        return baseStorage.get(MACHINE_ID_KEY);
    }

    AuthenticationWrapper loadAuthenticationWrapper() {
        return baseStorage.get(AUTHENTICATION_KEY, AuthenticationWrapper.class);
    }

    void clearIdentityStorage() {
        baseStorage.remove(MACHINE_ID_KEY);
        baseStorage.remove(AUTHENTICATION_KEY);
    }
}
