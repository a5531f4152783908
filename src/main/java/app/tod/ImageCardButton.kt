/*
 * Builds a LanleLinContent from fromName, toName and image and passes it to
 * ElevatedCards.CytadexElevatedCard as the content lambda. The card also gets onClick and a
 * modifier made by c1_2.h with 12f.
 */
package app.tod

import androidx.compose.runtime.h2_2
import androidx.compose.runtime.m_2
import androidx.compose.runtime.o_2

import cards.ElevatedCards

import com.cytadex.feature.tripplan.ui.content.misc.l_2

import images.ImageData

import j1.c1_2

object ImageCardButton {

    @JvmStatic
    fun render(onClick: () -> Unit, image: ImageData, fromName: String?, toName: String?, composer: m_2,
            changed: Int) {
        val composerImpl: o_2 = composer.h(-963532236)
        // Example: with changed 0 and all four checks false, dirty is 2|16|128|1024 = 1170, which
        // mask 0x493 leaves unchanged, so p's second argument is false. If image's check is true
        // instead, bit 16 is missing and it is true.
        val dirty = (if (composerImpl.z(onClick)) 4 else 2) or changed or (if (composerImpl.L(image)) 32 else 16) or
                (if (composerImpl.L(fromName)) 256 else 128) or (if (composerImpl.L(toName)) 2048 else 1024)
        if (composerImpl.p(dirty and 1, (dirty and 0x493) != 1170)) {
            ElevatedCards.CytadexElevatedCard(onClick, c1_2.h(androidx.compose.ui.h_2.a_2.a, 12f, 0.0f, 2), null, false,
                a2.h_2.b(-1689841021, LanleLinContent(fromName, toName, image), composerImpl), composerImpl,
                (dirty and 0xe) or 0x6030)
        } else {
            composerImpl.E()
        }
        val scope: h2_2? = composerImpl.X()
        if (scope != null) {
            scope.d = l_2(onClick, image, fromName, toName, changed)
        }
    }
}
