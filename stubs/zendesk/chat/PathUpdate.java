// Stand-in for the chat SDK's data-node update (zendesk.chat), not served here: the JSON object
// to merge in at a path.
package zendesk.chat;

import com.google.gson.JsonObject;

import java.util.List;

class PathUpdate {

    private final List<String> path;
    private final JsonObject update;

    PathUpdate(List<String> path, JsonObject update) {
        this.path = path;
        this.update = update;
    }

    List<String> getPath() {
        return path;
    }

    JsonObject getUpdate() {
        return update;
    }
}
