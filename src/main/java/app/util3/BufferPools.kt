/*
 * Per-thread reusable StringBuilder and ByteArrayOutputStream; the first lambda creates an
 * instance, the second empties it with setLength(0) or reset().
 */
package app.util3

import com.cytadex.core.common.util.ThreadLocalProperty
import java.io.ByteArrayOutputStream

object BufferPools {

    @JvmField val stringBuilderPool: ThreadLocalProperty<StringBuilder> =
        ThreadLocalProperty<StringBuilder>({ StringBuilder() }, { it.setLength(0) })

    @JvmField val byteArrayStreamPool: ThreadLocalProperty<ByteArrayOutputStream> =
        ThreadLocalProperty<ByteArrayOutputStream>({ ByteArrayOutputStream() }, { it.reset() })
}
