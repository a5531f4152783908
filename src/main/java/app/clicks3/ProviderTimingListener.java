/*
 * Logs, when a provider's search task completes, whether it succeeded and how many milliseconds
 * passed since startTime.
 */
package app.clicks3;

import android.os.SystemClock;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.cytadex.search.SearchProvider;

import log.Logger2;

public final class ProviderTimingListener implements OnCompleteListener {
    public final SearchProvider provider;
    /**
     * Must come from SystemClock.elapsedRealtime; for example, a start of 1000 and completion at
     * 1250 logs 250ms.
     */
    public final long startTime;

    public ProviderTimingListener(SearchProvider provider, long startTime) {
        this.provider = provider;
        this.startTime = startTime;
    }

    @Override
    public final void onComplete(Task task) {
        Logger2.debug("SearchLocationViewModel", "Provider[%s]: isSuccess=%s, time=%sms", provider.providerId, Boolean.valueOf(task.isSuccessful()), Long.valueOf(SystemClock.elapsedRealtime() - startTime));
    }
}
