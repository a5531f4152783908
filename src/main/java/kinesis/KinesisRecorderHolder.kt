package kinesis

import android.content.Context
import app.kinesis.KinesisProvider
import com.cytadex.core.aws.kinesis.KinesisStreamRecorder
import com.cytadex.core.aws.kinesis.Kinesisable
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import dagger.hilt.EntryPoints
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Flushes records through the recorder of the app's Kinesis client: the given records are stored,
 * and with submit every stored record is sent. Runs on the client's one-at-a-time scope, so it does
 * not interleave with the batches the client consumes.
 */
class KinesisRecorderHolder(@JvmField val context: Context) {

    /** The task completes once the records are stored (and sent, where the network lets them). */
    fun flush(records: Collection<Kinesisable>, submit: Boolean): Task<Unit> {
        val client = EntryPoints.get(context, KinesisProvider::class.java).kinesisClient
        val source = TaskCompletionSource<Unit>()
        client.ioScope.launch {
            try {
                // The latest recorder the client built; waits for the first one.
                (client.sharedConfig.first() as KinesisStreamRecorder).submitKinesisable(records, submit)
                source.setResult(Unit)
            } catch (e: Exception) {
                source.setException(e)
            }
        }
        return source.task
    }
}
