// Stand-in for the messaging UI's fan-out listener (zendesk.messaging.components), not served
// here: hands each action to every listener added, in the order they were added.
package zendesk.messaging.components;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CompositeActionListener<T> implements ActionListener<T> {

    private final List<ActionListener<T>> listeners = new CopyOnWriteArrayList<>();

    public static <T> CompositeActionListener<T> create() {
        return new CompositeActionListener<>();
    }

    public void addListener(ActionListener<T> listener) {
        listeners.add(listener);
    }

    public void clearListeners() {
        listeners.clear();
    }

    @Override
    public void onAction(T action) {
        for (ActionListener<T> listener : listeners) {
            listener.onAction(action);
        }
    }
}
