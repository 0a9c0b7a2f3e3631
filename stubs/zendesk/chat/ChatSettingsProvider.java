// Stand-in (zendesk.chat), not served here: the SettingsProvider of the first commit, over the
// settings the stand-in chat service holds.
package zendesk.chat;

class ChatSettingsProvider implements SettingsProvider {

    private final ObservableData<ChatSettings> chatSettings;

    ChatSettingsProvider(ObservableData<ChatSettings> chatSettings) {
        this.chatSettings = chatSettings;
    }

    @Override
    public ChatSettings getChatSettings() {
        return chatSettings.getData();
    }

    @Override
    public void observeChatSettings(ObservationScope observationScope, Observer<ChatSettings> observer) {
        observationScope.add(chatSettings, observer);
    }
}
