// Stand-in for the chat SDK's observable value (zendesk.chat), not served here: holds one value
// and tells each observer when it is set.
package zendesk.chat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ObservableData<T> {

    private final List<Observer<T>> observers = new CopyOnWriteArrayList<>();
    private volatile T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        for (Observer<T> observer : observers) {
            observer.update(data);
        }
    }

    /** Forgets the value without telling the observers. */
    public void clearData() {
        this.data = null;
    }

    void addObserver(Observer<T> observer) {
        observers.add(observer);
    }

    void removeObserver(Observer<T> observer) {
        observers.remove(observer);
    }
}
