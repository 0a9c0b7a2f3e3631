// Stand-in for the messaging UI's dialog content (zendesk.messaging), not served here: a
// question the engine asks; the answer comes back as Event.DialogItemClicked with its config.
package zendesk.messaging;

public class DialogContent {

    public enum Config { TRANSCRIPT_PROMPT, TRANSCRIPT_EMAIL }

    private final Config config;
    private final Config previousConfig;
    private final String title;
    private final String message;

    private DialogContent(Builder builder) {
        this.config = builder.config;
        this.previousConfig = builder.previousConfig;
        this.title = builder.title;
        this.message = builder.message;
    }

    public Config getConfig() {
        return config;
    }

    public Config getPreviousConfig() {
        return previousConfig;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public static class Builder {
        private final Config config;
        private Config previousConfig;
        private String title;
        private String message;

        public Builder(Config config) {
            this.config = config;
        }

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder withMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder withPreviousConfig(Config previousConfig) {
            this.previousConfig = previousConfig;
            return this;
        }

        public DialogContent build() {
            return new DialogContent(this);
        }
    }
}
