// Stand-in for the messaging UI's engine base (zendesk.messaging), not served here: keeps the
// update observers and hands each update to all of them.
package zendesk.messaging;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ObservableEngine implements Engine {

    private final CopyOnWriteArrayList<UpdateObserver> observers = new CopyOnWriteArrayList<>();

    @Override
    public boolean registerObserver(UpdateObserver observer) {
        return observer != null && observers.addIfAbsent(observer);
    }

    @Override
    public boolean unregisterObserver(UpdateObserver observer) {
        return observers.remove(observer);
    }

    protected void notifyObservers(Update update) {
        for (UpdateObserver observer : observers) {
            observer.update(update);
        }
    }
}
