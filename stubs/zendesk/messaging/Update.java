// Stand-in for the messaging UI's updates (zendesk.messaging), not served here: what an engine
// tells the messaging screen to show.
package zendesk.messaging;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class Update {

    public static class ShowBanner extends Update {
        private final Banner banner;

        public ShowBanner(Banner banner) {
            this.banner = banner;
        }

        public Banner getBanner() {
            return banner;
        }
    }

    public static class ShowDialog extends Update {
        private final DialogContent dialogContent;

        public ShowDialog(DialogContent dialogContent) {
            this.dialogContent = dialogContent;
        }

        public DialogContent getDialogContent() {
            return dialogContent;
        }
    }

    /** Updates that change the screen's state rather than show something once. */
    public abstract static class State extends Update {

        /** The whole conversation, in order; it replaces what was shown. */
        public static class ApplyMessagingItems extends State {
            private final List<MessagingItem> messagingItems;

            public ApplyMessagingItems(List<MessagingItem> messagingItems) {
                this.messagingItems = Collections.unmodifiableList(new ArrayList<>(messagingItems));
            }

            public List<MessagingItem> getMessagingItems() {
                return messagingItems;
            }
        }

        public static class ShowTyping extends State {
            private final AgentDetails agentDetails;

            public ShowTyping(AgentDetails agentDetails) {
                this.agentDetails = agentDetails;
            }

            public AgentDetails getAgentDetails() {
                return agentDetails;
            }
        }

        public static class HideTyping extends State {
        }

        /**
         * The composer's hint, whether it takes input, its attachment settings and input type. A
         * null part leaves that part as it is; an empty hint restores the default hint.
         */
        public static class UpdateInputFieldState extends State {
            private final String hint;
            private final Boolean enabled;
            private final AttachmentSettings attachmentSettings;
            private final Integer inputType;

            public UpdateInputFieldState(String hint, Boolean enabled, AttachmentSettings attachmentSettings, Integer inputType) {
                this.hint = hint;
                this.enabled = enabled;
                this.attachmentSettings = attachmentSettings;
                this.inputType = inputType;
            }

            public static UpdateInputFieldState resetHintToDefault() {
                return new UpdateInputFieldState("", null, null, null);
            }

            public String getHint() {
                return hint;
            }

            public Boolean isEnabled() {
                return enabled;
            }

            public AttachmentSettings getAttachmentSettings() {
                return attachmentSettings;
            }

            public Integer getInputType() {
                return inputType;
            }
        }
    }
}
