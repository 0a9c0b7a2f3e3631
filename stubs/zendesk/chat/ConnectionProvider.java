// Stand-in for the chat SDK's connection to its chat service (zendesk.chat), not served here.
// The service here runs in the app, so connecting always succeeds at once.
package zendesk.chat;

public class ConnectionProvider {

    private final ObservableData<ConnectionStatus> connectionStatus = new ObservableData<>();

    ConnectionProvider() {
        connectionStatus.setData(ConnectionStatus.DISCONNECTED);
    }

    public void connect() {
        if (connectionStatus.getData() != ConnectionStatus.CONNECTED) {
            connectionStatus.setData(ConnectionStatus.CONNECTED);
        }
    }

    public void disconnect() {
        if (connectionStatus.getData() != ConnectionStatus.DISCONNECTED) {
            connectionStatus.setData(ConnectionStatus.DISCONNECTED);
        }
    }

    public ConnectionStatus getConnectionStatus() {
        return connectionStatus.getData();
    }

    void observeConnectionStatus(Observer<ConnectionStatus> observer) {
        connectionStatus.addObserver(observer);
    }
}
