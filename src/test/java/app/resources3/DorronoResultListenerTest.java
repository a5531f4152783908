/*
 * Checks that DorronoResultListener still delivers a failed TaskResult to its callback when the
 * converter throws on a completed API response. That result carries the very exception thrown. A
 * BlockingResultCallback plays the waiting caller: its condition opens once a result is set.
 */
package app.resources3;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.collections3.ThrowingFunction;
import app.util.BlockingResultCallback;
import app.util.TaskResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DorronoResultListenerTest {

    /** A response the converter cannot read still releases the caller waiting on the callback, with a failed result. */
    @Test
    public void aFailedConversionReleasesTheWaitingCaller() {
        IllegalStateException failure = new IllegalStateException("unreadable response");
        ThrowingFunction<Object, Object> converter = response -> {
            throw failure;
        };
        BlockingResultCallback<TaskResult<Object>> result = new BlockingResultCallback<>();

        new DorronoResultListener(converter, result).onAPICompleted(new Object());

        // Waits at most 1000 ms; false here would mean the exception was swallowed and no result
        // ever arrived.
        assertTrue(result.condition.block(1000));
        assertFalse(result.result.success);
        assertSame(failure, result.result.error);
    }
}
