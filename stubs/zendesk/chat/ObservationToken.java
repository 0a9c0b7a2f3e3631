// Stand-in for the chat SDK's observation token (zendesk.chat), not served here: one observer on
// one observable, removed again by cancel().
package zendesk.chat;

public class ObservationToken {

    private final ObservableData<?> observable;
    private final Runnable removal;

    private ObservationToken(ObservableData<?> observable, Runnable removal) {
        this.observable = observable;
        this.removal = removal;
    }

    /** Adds the observer; with notifyNow it also gets the current data at once, if there is any. */
    static <T> ObservationToken create(final ObservableData<T> observable, final Observer<T> observer, boolean notifyNow) {
        observable.addObserver(observer);
        if (notifyNow && observable.getData() != null) {
            observer.update(observable.getData());
        }
        return new ObservationToken(observable, new Runnable() {
            @Override
            public void run() {
                observable.removeObserver(observer);
            }
        });
    }

    public void cancel() {
        removal.run();
    }
}
