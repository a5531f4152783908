package app.util3

import androidx.compose.animation.core.m2_2
import app.collections2.AppModule
import com.braze.ui.inappmessage.e_2
import com.zalririx.sdk.api.services.tracking.domain.a_2
import com.cytadex.core.common.util.ThreadLocalProperty
import java.io.ByteArrayOutputStream

object BufferPools {

    /**
     * Each thread gets its own instance, so pooled builders and streams must not be handed across
     * threads.
     */
    @JvmField val stringBuilderPool: ThreadLocalProperty<StringBuilder> =
        ThreadLocalProperty<StringBuilder>(a_2(7), m2_2(19))

    @JvmField val byteArrayStreamPool: ThreadLocalProperty<ByteArrayOutputStream> =
        ThreadLocalProperty<ByteArrayOutputStream>(e_2(22), AppModule(2))
}
