package logging;

import timber.log.Timber;

/** The app's log; each call goes to the Timber trees that are planted. */
public final class Logger {

    private Logger() {
    }

    public static void log(int priority, String message, Object... args) {
        Timber.log(priority, message, args);
    }

    public static void error(String tag, Throwable t) {
        Timber.tag(tag).e(t);
    }
}
