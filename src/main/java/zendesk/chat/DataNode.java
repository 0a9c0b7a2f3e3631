package zendesk.chat;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.zendesk.logger.Logger;
import com.zendesk.util.CollectionUtils;
import com.zendesk.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory JSON tree that is updated by path, and whose branches can be observed as typed models.
 * Reads and writes lock on this instance. The branch map is concurrent because observe() does not
 * take that lock.
 */
class DataNode {

    private static final String LOG_TAG = "DataNode";

    private final JsonObject rootValue;
    private final Map<String, ObservableBranch<?>> observableBranchMap;
    private final Gson gson;

    DataNode(Gson gson) {
        this.gson = gson;
        rootValue = new JsonObject();
        observableBranchMap = new ConcurrentHashMap<>();
    }

    /**
     * Get a value from the node that is available at the given path hierarchy
     * @param path the path of the value required
     * @param clazz the class type to parse the model to
     * @param <T> the model retrieved from the data node
     * @return the model instance if found or null
     */
    synchronized <T> T getValue(List<String> path, Class<T> clazz) {

        // The lookup adds empty objects for missing segments, so reading an absent path grows the
        // tree. A path through a primitive gives a null branch.
        JsonElement branch = getJsonBranchForPath(rootValue, path);

        return gson.fromJson(branch, clazz);
    }

    /**
     * Get a primitive value from the node that is available at the given path hierarchy
     * @param path the path of the value required
     * @return the value as a string
     */
    synchronized String getString(List<String> path) {
        // Unlike getValue(), this walk never creates segments. It returns null as soon as a
        // segment is missing or crosses a non-object.
        JsonElement branch = rootValue;

        // The root is always an object, so an empty path always gives null.
        if (CollectionUtils.isEmpty(path)) {
            if (branch.isJsonPrimitive()) {
                return branch.getAsString();
            } else {
                return null;
            }
        }

        for (String pathPart : path) {
            if (branch.isJsonObject()) {
                if (branch.getAsJsonObject().has(pathPart)) {
                    branch = branch.getAsJsonObject().get(pathPart);
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }

        // Only primitives are returned, as their string form (5 becomes "5"). Objects, arrays and
        // JSON null give null.
        if (branch.isJsonPrimitive()) {
            return branch.getAsString();
        } else {
            return null;
        }
    }

    /**
     * Requests the node to listen for updates to the value at the supplied path hierarchy
     * and fetch the result as a model of the passed in class type. Should the value model
     * change at any point, the client will be updated with the new value.
     * @param path the path of the value
     * @param clazz the class type to convert the model to
     * @param observer the function instance that will receive the model changes
     * @param <T> the model type to be parsed out
     * @return The token for cancellation of further observations
     */
    <T> ObservationToken observe(List<String> path, Class<T> clazz, Observer<T> observer) {

        ObservableBranch<T> branch;

        // Paths are keyed by their CSV form, so observers of the same path share one branch. That
        // branch keeps the class from the first observe() of the path.
        String branchPath = StringUtils.toCsvString(path);

        synchronized (observableBranchMap) {
            if (observableBranchMap.containsKey(branchPath)) {
                branch = (ObservableBranch<T>) observableBranchMap.get(branchPath);
            } else {
                // A new branch has no data until the next update, local update or remove triggers
                // updateBranches().
                branch = new ObservableBranch<>(gson, path, clazz);

                observableBranchMap.put(branchPath, branch);
            }
        }

        return ObservationToken.create(branch, observer, true);
    }

    /**
     * Perform an update to the observable value
     * @param pathUpdates the paths to be updated
     */
    synchronized void update(List<PathUpdate> pathUpdates) {
        for (PathUpdate pathUpdate : pathUpdates) {
            JsonElement localBranch = getJsonBranchForPath(rootValue, pathUpdate.getPath());

            // A null result means the path runs through a primitive. Missing segments have already
            // been created as empty objects.
            if (localBranch == null || !localBranch.isJsonObject()) {
                Logger.e(LOG_TAG, "Unable to extend JSON primitive with an object");
                continue;
            }

            // Order matters: extending first copies JSON nulls in, then the removal deletes those
            // keys. Local {"a":1,"b":2} with update {"b":null,"c":3} becomes
            // {"a":1,"b":null,"c":3}, then {"a":1,"c":3}.
            extendLocalWithRemote(localBranch.getAsJsonObject(), pathUpdate.getUpdate());
            removeKeysWithNullValues(localBranch.getAsJsonObject(), pathUpdate.getUpdate());
        }

        // Runs once after the whole batch, so observers see only the final state. It still runs
        // for an empty list.
        updateBranches();
    }

    /**
     * Perform an update locally
     * @param pathValue the local update to be propagated to the observers
     */
    synchronized void localUpdate(PathValue pathValue) {
        if (CollectionUtils.isEmpty(pathValue.getPath())) {
            Logger.w(LOG_TAG, "Invalid path value path.");
            return;
        }

        List<String> path = pathValue.getPath();

        // A leading "root" segment refers to the node itself and is dropped
        if (pathValue.getPath().get(0).toLowerCase(Locale.US).equals("root")) {
            path = path.subList(1, path.size());
        }

        JsonElement remoteDiff = null;

        try {
            // A null value becomes JSON null. That, like a primitive or an array, is not an object
            // and is dropped silently below.
            remoteDiff = gson.toJsonTree(pathValue.getValue());
        } catch (JsonIOException jsonIOException) {
            Logger.w(LOG_TAG, "Unable to deserialize path value.");
        }

        if (remoteDiff == null || !remoteDiff.isJsonObject()) {
            return;
        }

        JsonElement localBranch = getJsonBranchForPath(rootValue, path);

        if (localBranch == null || !localBranch.isJsonObject()) {
            Logger.w(LOG_TAG, "Unable to extend JSON primitive with an object");
            return;
        }

        extendLocalWithRemote(localBranch.getAsJsonObject(), remoteDiff.getAsJsonObject());
        removeKeysWithNullValues(localBranch.getAsJsonObject(), remoteDiff.getAsJsonObject());

        updateBranches();
    }

    /**
     * Mutates the tree: absent segments are added as empty objects. Returns the root for an empty
     * path, and null if a primitive is reached before the path ends.
     */
    private static JsonElement getJsonBranchForPath(JsonElement rootValue, List<String> path) {
        JsonElement branch = rootValue;

        for (String pathPart : path) {
            if (branch.isJsonPrimitive()) {
                return null;
            }

            JsonObject branchObj = branch.getAsJsonObject();

            if (!branchObj.has(pathPart)) {
                JsonElement newBranch = new JsonObject();
                branchObj.add(pathPart, newBranch);
                branch = newBranch;
            } else {
                branch = branchObj.get(pathPart);
            }
        }
        return branch;
    }

    /**
     * The path must have at least one segment. Looking up the parent creates any missing
     * ancestors.
     */
    boolean remove(List<String> path) {
        synchronized(this) {
            String theLastItem = path.get(path.size() - 1);
            List<String> parentPath = path.subList(0, path.size() - 1);
            JsonElement parentBranch = getJsonBranchForPath(rootValue, parentPath);

            String branchPath = StringUtils.toCsvString(path);

            // Only the branch observed at exactly this path is cleared, and this happens even when
            // the key is absent and false is returned.
            if (observableBranchMap.containsKey(branchPath)) {
                ObservableBranch<?> observableBranch = observableBranchMap.get(branchPath);

                observableBranch.clearData();
            }

            if (parentBranch == null || !parentBranch.isJsonObject() || !parentBranch.getAsJsonObject().has(theLastItem)) {
                return false;
            }

            // Observers are refreshed only when a key was actually removed.
            parentBranch.getAsJsonObject().remove(theLastItem);
            updateBranches();

            return true;
        }
    }

    /**
     * Recurses only where both sides hold objects, following the same descent as
     * extendLocalWithRemote(), so nested nulls are removed at every depth.
     */
    private static void removeKeysWithNullValues(JsonObject earlierSubtree, JsonObject laterSubtree) {
        for (Map.Entry<String, JsonElement> entry : new ArrayList<>(laterSubtree.entrySet())) {
            String key = entry.getKey();
            JsonElement remoteValue = entry.getValue();

            if (earlierSubtree.has(key)) {
                if (remoteValue.isJsonNull()) {
                    earlierSubtree.remove(key);

                    continue;
                }

                JsonElement localValue = earlierSubtree.get(key);

                if (localValue.isJsonObject()) {
                    if (remoteValue.isJsonObject()) {
                        removeKeysWithNullValues(earlierSubtree.getAsJsonObject(key), remoteValue.getAsJsonObject());
                    }
                    continue;
                }
            }
        }
    }

    /**
     * Arrays are appended to, not replaced: [1,2] extended by [3] gives [1,2,3]. Objects merge key
     * by key. Any other pairing, including an object met by a non-object, takes the remote value.
     */
    private static void extendLocalWithRemote(JsonObject earlierSubtree, JsonObject laterSubtree) {
        for (Map.Entry<String, JsonElement> entry : laterSubtree.entrySet()) {
            String key = entry.getKey();
            JsonElement remoteValue = entry.getValue();

            if (earlierSubtree.has(key)) {
                JsonElement localValue = earlierSubtree.get(key);

                if (localValue.isJsonArray() && remoteValue.isJsonArray()) {
                    localValue.getAsJsonArray()
                            .addAll(remoteValue.getAsJsonArray());

                    continue;
                }

                if (localValue.isJsonObject()) {
                    if (remoteValue.isJsonObject()) {
                        extendLocalWithRemote(localValue.getAsJsonObject(), remoteValue.getAsJsonObject());
                    } else {
                        earlierSubtree.add(key, remoteValue);
                    }
                    continue;
                }
            }

            earlierSubtree.add(key, remoteValue);
        }
    }

    private void updateBranches() {
        // Every observed branch is re-evaluated after any change, not only the branches under the
        // changed path.
        for (ObservableBranch<?> branch : observableBranchMap.values()) {
            branch.updateBranch(rootValue);
        }
    }

    static class ObservableBranch<T> extends ObservableData<T> {

        private final List<String> branchPath;
        private final Class<T> branchClazz;
        private final Gson gson;

        ObservableBranch(Gson gson, List<String> branch, Class<T> clazz) {
            this.gson = gson;
            branchPath = branch;
            branchClazz = clazz;
        }

        void updateBranch(JsonObject rootValue) {
            // This also creates the branch path as empty objects if it is absent.
            JsonElement currentBranch = getJsonBranchForPath(rootValue, branchPath);

            if (currentBranch == null) {
                return;
            }

            // An empty object means nothing has been written there yet, so no empty model is
            // emitted. Observers keep their previous data.
            if (currentBranch.isJsonObject() && currentBranch.getAsJsonObject().size() == 0) {
                return;
            }

            try {
                T dataItem = gson.fromJson(currentBranch, branchClazz);
                setData(dataItem);
            } catch (JsonSyntaxException e) {
                // A branch that no longer parses as the class keeps its last data.
                Logger.e(LOG_TAG, "Failed to update branch", e);
            }
        }
    }
}
