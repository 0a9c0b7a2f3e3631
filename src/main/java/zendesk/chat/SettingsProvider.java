package zendesk.chat;

/**
 * A SettingsProvider maintains a snapshot of the latest {@link ChatSettings}.
 */
public interface SettingsProvider {
    /**
     * The most recent ChatSettings obtained.
     *
     * @return A snapshot of the latest ChatSettings.
     */
    ChatSettings getChatSettings();

    /**
     * Register an {@link Observer<ChatSettings>} to notify when the ChatSettings change.
     * This might be useful if you don't always want a snapshot of the value and instead want
     * to know when it changes.
     */
    void observeChatSettings(ObservationScope observationScope, Observer<ChatSettings> observer);
}
