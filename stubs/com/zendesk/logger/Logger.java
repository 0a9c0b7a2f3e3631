// Stand-in for the chat SDK's logger (com.zendesk.logger), not served here. Formats the message
// with its arguments and writes it to android.util.Log; a Throwable argument is logged with it.
package com.zendesk.logger;

import android.util.Log;

public final class Logger {

    private Logger() {
    }

    public static void d(String tag, String message, Object... args) {
        Log.d(tag, format(message, args), throwable(args));
    }

    public static void v(String tag, String message, Object... args) {
        Log.v(tag, format(message, args), throwable(args));
    }

    public static void w(String tag, String message, Object... args) {
        Log.w(tag, format(message, args), throwable(args));
    }

    public static void e(String tag, String message, Object... args) {
        Log.e(tag, format(message, args), throwable(args));
    }

    private static String format(String message, Object... args) {
        if (args == null || args.length == 0 || message == null) {
            return message;
        }
        try {
            return String.format(message, args);
        } catch (java.util.IllegalFormatException e) {
            return message;
        }
    }

    private static Throwable throwable(Object... args) {
        return args != null && args.length > 0 && args[args.length - 1] instanceof Throwable
                ? (Throwable) args[args.length - 1] : null;
    }
}
