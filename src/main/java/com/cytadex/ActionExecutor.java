package com.cytadex;

import androidx.annotation.NonNull;

/**
 * Runs the app's user actions: in the background (on the IO executor), or at once.
 */
public class ActionExecutor {

    public void execute(@NonNull Runnable action, boolean inBackground) {
        if (inBackground) {
            CytadexExecutors.IO.execute(action);
        } else {
            action.run();
        }
    }
}
