/*
 * Turns Braze's user callback into a Play services Task, completing it with the user on success or
 * with a RuntimeException on error.
 */
package com.cytadex.braze;

import androidx.annotation.NonNull;

import com.braze.BrazeUser;
import com.braze.events.IValueCallback;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class BrazeUserCallback implements IValueCallback<BrazeUser> {

    public final TaskCompletionSource<BrazeUser> taskSource;

    public BrazeUserCallback(TaskCompletionSource<BrazeUser> source) {
        taskSource = source;
    }

    @Override
    public void onError() {
        Exception exception = new RuntimeException("Failed retrieving BrazeUser");
        // setException throws if the task has already completed, so each source may receive only
        // one callback.
        taskSource.setException(exception);
    }

    @Override
    public void onSuccess(@NonNull BrazeUser user) {
        taskSource.setResult(user);
    }
}
