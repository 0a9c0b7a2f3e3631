/*
 * Dagger module that provides a Handler on the main Looper and a Timer.Factory built from that
 * Handler.
 */
package zendesk.chat;

import android.os.Handler;
import android.os.Looper;

import dagger.Module;
import dagger.Provides;

import zendesk.messaging.components.Timer;

@Module
abstract class TimerModule {

    @Provides
    static Timer.Factory timerFactory(Handler handler) {
        return new Timer.Factory(handler);
    }

    @Provides
    static Handler provideHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
