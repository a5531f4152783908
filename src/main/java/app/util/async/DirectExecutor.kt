package app.util.async

import java.util.concurrent.Executor

/**
 * Executor that runs code directly on the calling thread.
 */
object DirectExecutor : Executor {

    /**
     * Runs synchronously, so any exception from the runnable reaches the caller.
     */
    override fun execute(runnable: Runnable) {
        runnable.run()
    }
}
