// Stand-in for the chat SDK's socket connection (zendesk.chat), not served here: only the id of
// the socket session, which uploads carry.
package zendesk.chat;

class Connection {

    private final String socketId;

    Connection(String socketId) {
        this.socketId = socketId;
    }

    String getSocketId() {
        return socketId;
    }
}
