// Stand-in for the chat SDK's clock (zendesk.chat), not served here.
package zendesk.chat;

interface Clock {

    Clock SYSTEM_CLOCK = new Clock() {
        @Override
        public long nowMillis() {
            return System.currentTimeMillis();
        }
    };

    long nowMillis();
}
