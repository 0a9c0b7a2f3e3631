// Stand-in for the messaging UI's banner (zendesk.messaging), not served here: a short notice
// shown above the conversation.
package zendesk.messaging;

public class Banner {

    private final String title;

    private Banner(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public static class Builder {
        private String title;

        public Builder(String title) {
            this.title = title;
        }

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        public Banner build() {
            return new Banner(title);
        }
    }
}
