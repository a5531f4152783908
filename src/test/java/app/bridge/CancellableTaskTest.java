package app.bridge;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A task that its caller can cancel: cancelling it cancels the work that watches its token.
 */
@RunWith(RobolectricTestRunner.class)
public class CancellableTaskTest {

    @Test
    public void cancelCancelsTheWorkWatchingTheToken() {
        CancellationTokenSource source = new CancellationTokenSource();
        TaskCompletionSource<String> work = new TaskCompletionSource<>(source.getToken());
        CancellableTask<String> task = new CancellableTask<>(work.getTask(), source);

        assertTrue(task.cancel(false));

        assertTrue(source.getToken().isCancellationRequested());
        // The work hears of the cancellation on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(task.isCanceled());
    }
}
