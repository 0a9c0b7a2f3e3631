// Stand-in for the chat SDK's observation scope (zendesk.chat), not served here: the observers
// registered under it are removed together by cancel().
package zendesk.chat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ObservationScope {

    private final List<Runnable> removals = new CopyOnWriteArrayList<>();

    <T> void add(final ObservableData<T> data, final Observer<T> observer) {
        data.addObserver(observer);
        removals.add(new Runnable() {
            @Override
            public void run() {
                data.removeObserver(observer);
            }
        });
    }

    public void cancel() {
        for (Runnable removal : removals) {
            removal.run();
        }
        removals.clear();
    }
}
