// Stand-in for the chat SDK's main-thread poster (zendesk.chat), not served here: wraps a
// callback so that it runs on the main thread.
package zendesk.chat;

import android.os.Handler;
import android.os.Looper;

class MainThreadPoster {

    private final Handler handler = new Handler(Looper.getMainLooper());

    <T> CompletionCallback<T> wrapCallback(final CompletionCallback<T> callback) {
        if (callback == null) {
            return null;
        }
        return new CompletionCallback<T>() {
            @Override
            public void onCompleted(final T result) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCompleted(result);
                    }
                });
            }
        };
    }
}
