package testing

import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.util.UUID
import java.util.concurrent.Executor
import kotlinx.coroutines.Dispatchers

/**
 * The parameters WorkManager hands a worker, with its executors running each task at once on the
 * calling thread; progress and foreground updates are not expected.
 */
fun directWorkerParameters(
    input: Data = Data.EMPTY,
    tags: Collection<String> = emptyList(),
    id: UUID = UUID.randomUUID(),
    factory: WorkerFactory = object : WorkerFactory() {
        override fun createWorker(c: Context, name: String, p: WorkerParameters): ListenableWorker? = null
    },
): WorkerParameters {
    val direct = Executor { it.run() }
    return WorkerParameters(
        id, input, tags, WorkerParameters.RuntimeExtras(), 0, 0, direct, Dispatchers.Default,
        WorkManagerTaskExecutor(direct), factory, { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") }
    )
}
