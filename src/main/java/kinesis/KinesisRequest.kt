package kinesis

import android.content.Context
import com.cytadex.core.aws.kinesis.KinesisStream
import com.cytadex.core.aws.kinesis.ThriftKinesisable
import org.apache.thrift.TBase

/**
 * A message to the server that goes out through the Kinesis client on the message stream, as the
 * analytics records go out on theirs; the subclass builds the Thrift message when the record is
 * written.
 */
abstract class KinesisRequest(@JvmField val context: Context) : ThriftKinesisable<TBase<*, *>>() {

    abstract fun createMessage(): TBase<*, *>

    override suspend fun toThrift(): TBase<*, *> = createMessage()

    override fun getStream(): KinesisStream = KinesisStream.MESSAGE
}
