// Stand-in for the chat SDK's chat provider (zendesk.chat), not served here. The chat service
// behind it is a server that can't be had, so this keeps the conversation itself: the visitor's
// messages and files, each PENDING until the connection is up and then DELIVERED (files are
// checked against the chat settings first). No agent answers and nothing replies.
package zendesk.chat;

import com.zendesk.service.ZendeskCallback;
import com.zendesk.util.FileUtils;
import com.zendesk.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class ChatProvider {

    private final ConnectionProvider connectionProvider;
    private final ObservableData<ChatSettings> chatSettings;
    private final ObservableData<List<ChatLog>> chatLogs = new ObservableData<>();
    private boolean visitorTyping;
    private ChatRating chatRating;
    private String chatComment;
    private String transcriptEmail;

    ChatProvider(ConnectionProvider connectionProvider, ObservableData<ChatSettings> chatSettings) {
        this.connectionProvider = connectionProvider;
        this.chatSettings = chatSettings;
        chatLogs.setData(Collections.<ChatLog>emptyList());
        connectionProvider.observeConnectionStatus(new Observer<ConnectionStatus>() {
            @Override
            public void update(ConnectionStatus status) {
                deliverPending();
            }
        });
    }

    public void sendMessage(String message) {
        if (!StringUtils.hasLength(message)) {
            return;
        }
        add(new ChatLog(UUID.randomUUID().toString(), new Date(), message, null, DeliveryStatus.PENDING));
        deliverPending();
    }

    public void sendFile(File file, FileUploadListener fileUploadListener) {
        add(new ChatLog(UUID.randomUUID().toString(), new Date(), file.getName(), file, checkFile(file)));
        deliverPending();
    }

    public void resendFailedMessage(String id) {
        ChatLog log = find(id);
        if (log != null && log.getFile() == null && log.getDeliveryStatus().isFailed()) {
            replace(log.withStatus(DeliveryStatus.PENDING));
            deliverPending();
        }
    }

    public void resendFailedFile(String id, FileUploadListener fileUploadListener) {
        ChatLog log = find(id);
        if (log != null && log.getFile() != null && log.getDeliveryStatus().isFailed()) {
            replace(log.withStatus(checkFile(log.getFile())));
            deliverPending();
        }
    }

    /** Only a message or file that failed can be deleted. */
    public void deleteFailedMessage(String id) {
        ChatLog log = find(id);
        if (log != null && log.getDeliveryStatus().isFailed()) {
            List<ChatLog> logs = new ArrayList<>(chatLogs.getData());
            logs.remove(log);
            chatLogs.setData(Collections.unmodifiableList(logs));
        }
    }

    /** Ends the chat: the conversation is cleared and the connection closed. */
    public void endChat(ZendeskCallback<Void> callback) {
        chatLogs.setData(Collections.<ChatLog>emptyList());
        connectionProvider.disconnect();
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    public void sendChatRating(ChatRating chatRating, ZendeskCallback<ChatRating> callback) {
        this.chatRating = chatRating;
        if (callback != null) {
            callback.onSuccess(chatRating);
        }
    }

    public void sendChatComment(String comment, ZendeskCallback<String> callback) {
        this.chatComment = comment;
        if (callback != null) {
            callback.onSuccess(comment);
        }
    }

    /** Records where the transcript of this chat is to go. */
    public void sendEmailTranscript(String email, ZendeskCallback<Void> callback) {
        this.transcriptEmail = email;
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    public void setTyping(boolean isTyping) {
        this.visitorTyping = isTyping;
    }

    boolean isVisitorTyping() {
        return visitorTyping;
    }

    ChatRating getChatRating() {
        return chatRating;
    }

    String getChatComment() {
        return chatComment;
    }

    String getTranscriptEmail() {
        return transcriptEmail;
    }

    List<ChatLog> getChatLogs() {
        return chatLogs.getData();
    }

    void observeChatLogs(Observer<List<ChatLog>> observer) {
        chatLogs.addObserver(observer);
        observer.update(chatLogs.getData());
    }

    void removeChatLogObserver(Observer<List<ChatLog>> observer) {
        chatLogs.removeObserver(observer);
    }

    void clearChatLogs() {
        chatLogs.setData(Collections.<ChatLog>emptyList());
    }

    private DeliveryStatus checkFile(File file) {
        ChatSettings settings = chatSettings.getData();
        if (settings == null || !settings.isFileSendingEnabled()) {
            return DeliveryStatus.FAILED_FILE_SENDING_DISABLED;
        } else if (!settings.getAllowedFileTypes().contains(FileUtils.getFileExtension(file.getName()))) {
            return DeliveryStatus.FAILED_UNSUPPORTED_FILE_TYPE;
        } else if (file.length() > settings.getMaxFileSize()) {
            return DeliveryStatus.FAILED_FILE_SIZE_TOO_LARGE;
        }
        return DeliveryStatus.PENDING;
    }

    /** While connected, every pending entry reaches the service and is marked delivered. */
    private void deliverPending() {
        if (connectionProvider.getConnectionStatus() != ConnectionStatus.CONNECTED) {
            return;
        }
        List<ChatLog> logs = new ArrayList<>(chatLogs.getData());
        boolean changed = false;
        for (int i = 0; i < logs.size(); i++) {
            if (logs.get(i).getDeliveryStatus() == DeliveryStatus.PENDING) {
                logs.set(i, logs.get(i).withStatus(DeliveryStatus.DELIVERED));
                changed = true;
            }
        }
        if (changed) {
            chatLogs.setData(Collections.unmodifiableList(logs));
        }
    }

    private void add(ChatLog log) {
        List<ChatLog> logs = new ArrayList<>(chatLogs.getData());
        logs.add(log);
        chatLogs.setData(Collections.unmodifiableList(logs));
    }

    private void replace(ChatLog log) {
        List<ChatLog> logs = new ArrayList<>(chatLogs.getData());
        for (int i = 0; i < logs.size(); i++) {
            if (logs.get(i).getId().equals(log.getId())) {
                logs.set(i, log);
            }
        }
        chatLogs.setData(Collections.unmodifiableList(logs));
    }

    private ChatLog find(String id) {
        for (ChatLog log : chatLogs.getData()) {
            if (log.getId().equals(id)) {
                return log;
            }
        }
        return null;
    }
}
