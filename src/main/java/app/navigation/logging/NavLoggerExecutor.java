/*
 * Holds one shared single-thread executor whose thread comes from NamedThreadFactory given
 * "nav_logger". Tasks submitted to it run one at a time in submission order.
 */
package app.navigation.logging;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.util.NamedThreadFactory;

public final class NavLoggerExecutor {

    @NonNull
    public static final ExecutorService executor;

    static {
        executor = Executors.newSingleThreadExecutor(new NamedThreadFactory("nav_logger"));
    }
}
