// Stand-in for the messaging UI's id source (zendesk.messaging.components), not served here.
package zendesk.messaging.components;

import java.util.UUID;

public abstract class IdProvider {

    /** Random, practically unique ids. */
    public static final IdProvider UUID_PROVIDER = new IdProvider() {
        @Override
        public String getId() {
            return UUID.randomUUID().toString();
        }
    };

    public abstract String getId();
}
