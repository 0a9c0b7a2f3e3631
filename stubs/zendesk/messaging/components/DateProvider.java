// Stand-in for the messaging UI's clock (zendesk.messaging.components), not served here.
package zendesk.messaging.components;

import java.util.Date;

public class DateProvider {

    public Date now() {
        return new Date();
    }
}
