package logging;

import timber.log.Timber;

/**
 * The log the messaging SDK writes to: each call goes to the Timber trees that are planted. The
 * SDK reaches the one log under the names logger, tree, instance and INSTANCE.
 */
public final class Log2 {

    public static final Log2 logger = new Log2();
    public static final Log2 tree = logger;
    public static final Log2 instance = logger;
    public static final Log2 INSTANCE = logger;

    private Log2() {
    }

    public static void e(Throwable t) {
        Timber.e(t);
    }

    public static void logException(Throwable t) {
        Timber.e(t);
    }

    public void log(int priority, String message, Object... args) {
        Timber.log(priority, message, args);
    }

    public void d(String message, Object... args) {
        Timber.d(message, args);
    }

    public void e(String message, Object... args) {
        Timber.e(message, args);
    }

    public void debug(String message) {
        Timber.d(message);
    }

    public void error(String message) {
        Timber.e(message);
    }
}
