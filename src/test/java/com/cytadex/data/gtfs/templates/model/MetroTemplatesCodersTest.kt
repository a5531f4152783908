/*
 * Writes template values with their CODER objects into a byte buffer and reads them back,
 * comparing what comes out with what went in.
 */
package com.cytadex.data.gtfs.templates.model

import beltaria.DirectionalArrow
import com.cytadex.l10n.LinePresentationType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import serialization.AbstractCoder
import serialization.DataInputReader
import serialization.DataOutputWriter
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/** A metro's line templates written and read back through their own coders, as they are stored. */
class MetroTemplatesCodersTest {

    /**
     * Reads the bytes with the same coder that wrote them, so any difference between its write
     * order and its read order shows up as a wrong value or a failed read.
     */
    private fun <T : Any> roundTrip(coder: AbstractCoder<T>, value: T): T {
        val bytes = ByteArrayOutputStream()
        coder.write(value, DataOutputWriter(bytes))
        return coder.read(DataInputReader(ByteArrayInputStream(bytes.toByteArray())))
    }

    @Test
    fun agencyPresentationConfigReadsBackItsLineConfigs() {
        val config = AgencyPresentationConfig(
            "31",
            listOf(
                LinePresentationConfig(LinePresentationType.STOP_DETAIL, 2, "frozen-7"),
                LinePresentationConfig(LinePresentationType.ITINERARY, 0, "frozen-9"),
            ),
        )

        // Whole-object equality requires both line configs to come back in the same order with
        // every field intact.
        assertEquals(config, roundTrip(AgencyPresentationConfig.CODER, config))
    }

    @Test
    fun frozenTemplateReadsBackItsPropertiesAndDelimiter() {
        // One condition object is shared by the title, the icon and the icon text, so the icon
        // condition read back can be compared to it by equals.
        val numberIfShort = FrozenLengthCondition(FrozenLineTextProperty.LINE_NUMBER, 4)
        val template = FrozenLineTextTemplate(
            "frozen-7",
            FrozenConditionalTextProperty(numberIfShort, FrozenLineTextProperty.LINE_NUMBER, FrozenLineTextProperty.LINE_LONG_NAME),
            numberIfShort,
            FrozenConditionalTextProperty(numberIfShort, FrozenLineTextProperty.LINE_NUMBER, FrozenLineTextProperty.NULL),
            listOf(FrozenLineTextProperty.LINE_ORIGIN, FrozenLineTextProperty.LINE_DESTINATION),
            DirectionalArrow,
        )

        val read = roundTrip(FrozenLineTextTemplate.CODER, template)

        assertEquals("frozen-7", read.id)
        // The third constructor argument of the title property comes back as its failProperty.
        assertEquals(FrozenLineTextProperty.LINE_LONG_NAME, read.titleProperty.failProperty)
        assertEquals(numberIfShort, read.iconCondition)
        // NULL must survive the round trip as its own enum value rather than being dropped.
        assertEquals(FrozenLineTextProperty.NULL, read.iconTextProperty.failProperty)
        assertEquals(template.subtitleProperties, read.subtitleProperties)
        // assertSame requires the coder to return the DirectionalArrow object itself, not an equal
        // copy.
        assertSame(DirectionalArrow, read.delimiter)
    }
}
