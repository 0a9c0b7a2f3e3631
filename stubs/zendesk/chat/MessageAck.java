// Stand-in for the chat SDK's message acknowledgement (zendesk.chat), not served here: the chat
// service's answer to a sent value, read from a frame's JSON ({"raw": {...}}).
package zendesk.chat;

class MessageAck {

    enum Status { OK, ERROR }

    private String id;
    private Status status;
    private int statusCode;
    private String error;

    String getId() {
        return id;
    }

    Status getStatus() {
        return status;
    }

    int getStatusCode() {
        return statusCode;
    }

    String getError() {
        return error;
    }

    static class Wrapper {
        private MessageAck raw;

        MessageAck getMessageAck() {
            return raw;
        }
    }
}
