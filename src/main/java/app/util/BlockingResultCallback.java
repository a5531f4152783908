/*
 * Hands one result from a callback to a waiting thread: invoke stores the value first, then opens
 * the condition, so a thread blocked on it wakes and reads result.
 */
package app.util;

import android.location.Location;
import android.os.ConditionVariable;

import com.cytadex.commons.utils.Callback;

public class BlockingResultCallback<T> implements Callback<T> {

    public T result;
    public final ConditionVariable condition = new ConditionVariable(false);

    @Override
    public final void invoke(T result) {
        this.result = result;
        condition.open();
    }

    @SuppressWarnings("unchecked")
    public void onLocationChanged(Location location) {
        invoke((T) location);
    }

}
