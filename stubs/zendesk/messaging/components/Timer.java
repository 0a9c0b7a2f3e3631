// Stand-in for the messaging UI's timer (zendesk.messaging.components), not served here. Only its
// factory, which holds the handler that timers would run on, is used by the chat engine.
package zendesk.messaging.components;

import android.os.Handler;

public class Timer {

    private Timer() {
    }

    public static class Factory {
        private final Handler handler;

        public Factory(Handler handler) {
            this.handler = handler;
        }
    }
}
