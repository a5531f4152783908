/*
 * Checks toConditional on an MVTokenConditional that has made a binary Thrift round trip, as a
 * server reply would. The LineNumber test with limit 3 must become a FrozenLengthCondition, and
 * the success token LineGroupCaption1 must become LINE_PRIMARY_CAPTION.
 */
package beltaria

import com.cytadex.data.gtfs.templates.model.FrozenLengthCondition
import com.cytadex.data.gtfs.templates.model.FrozenLineTextProperty
import com.telmezo.cytadex.protocol.presentation.MVConditional
import com.telmezo.cytadex.protocol.presentation.MVLineTemplateToken
import com.telmezo.cytadex.protocol.presentation.MVTokenConditional
import org.apache.thrift.TDeserializer
import org.apache.thrift.TSerializer
import org.apache.thrift.protocol.TBinaryProtocol
import org.junit.Assert.assertEquals
import org.junit.Test

class LineTemplateConvertersTest {

    @Test
    fun aTemplateConditionFromTheServerBecomesALengthCondition() {
        val sent = MVTokenConditional(
            MVConditional(MVLineTemplateToken.LineNumber, 3),
            MVLineTemplateToken.LineGroupCaption1,
            MVLineTemplateToken.Empty,
        )
        val received = MVTokenConditional()
        // Serializing sent and deserializing the bytes into a fresh object means toConditional
        // reads fields as decoded from the wire, not the objects built above.
        TDeserializer(TBinaryProtocol.Factory()).deserialize(received, TSerializer(TBinaryProtocol.Factory()).serialize(sent))

        val conditional = received.toConditional()

        assertEquals(FrozenLengthCondition(FrozenLineTextProperty.LINE_NUMBER, 3), conditional.condition)
        assertEquals(FrozenLineTextProperty.LINE_PRIMARY_CAPTION, conditional.successProperty)
        // An empty token gives no text at all.
        assertEquals(FrozenLineTextProperty.NULL, conditional.failProperty)
    }
}
