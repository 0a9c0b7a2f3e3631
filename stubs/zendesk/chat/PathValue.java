// Stand-in for the chat SDK's data-node value (zendesk.chat), not served here: a value to set at a
// path, under the id its acknowledgement comes back with.
package zendesk.chat;

import java.util.List;

class PathValue {

    private final String id;
    private final List<String> path;
    private final Object value;

    PathValue(String id, List<String> path, Object value) {
        this.id = id;
        this.path = path;
        this.value = value;
    }

    String getId() {
        return id;
    }

    List<String> getPath() {
        return path;
    }

    Object getValue() {
        return value;
    }
}
