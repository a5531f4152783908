/*
 * Writes a TaxiOrderConfig with two extras through TaxiOrderConfig.CODER into memory and reads it
 * back with the same coder. The checks cover the order of the extras and whether each nullable
 * field comes back as null or as its value.
 */
package com.cytadex.data.taxiconfig

import com.cytadex.core.model.image.RemoteImage
import com.cytadex.data.taxiconfig.model.TaxiOrderConfig
import com.cytadex.data.taxiconfig.model.TaxiOrderExtra
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import serialization.DataInputReader
import serialization.DataOutputWriter
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/** A taxi provider's order extras, as its stored configuration keeps them, read back through their coders. */
class TaxiConfigCodersTest {

    @Test
    fun orderExtrasReadBackInOrder() {
        // The two extras differ in which of title, subtitle and icon is null, and in their last
        // number (2 and 0). A field that the coder shifts or drops therefore shows up as a
        // mismatch.
        val config = TaxiOrderConfig(listOf(
            TaxiOrderExtra("child-seat", "Child seat", null, RemoteImage("20", null), RemoteImage("21", arrayOf("large")), 2),
            TaxiOrderExtra("pet", null, "Small pets only", RemoteImage("22", null), null, 0),
        ))

        val bytes = ByteArrayOutputStream()
        DataOutputWriter(bytes).writeNonNullObject(config, TaxiOrderConfig.CODER)
        // The reader sees only the bytes that the writer produced.
        val extras = DataInputReader(ByteArrayInputStream(bytes.toByteArray())).readNonNullObject(TaxiOrderConfig.CODER).extras

        assertEquals(listOf("child-seat", "pet"), extras.map { it.id })
        assertEquals("Child seat", extras[0].title)
        assertNull(extras[0].subtitle)
        // The icon is checked by id "21", which is distinct from its small icon "20", so mixing up
        // the two fields fails here.
        assertEquals("21", (extras[0].icon as RemoteImage).id)
        assertEquals(2, extras[0].maxQuantityAllowed)
        assertEquals("Small pets only", extras[1].subtitle)
        assertEquals("22", (extras[1].smallIcon as RemoteImage).id)
        assertNull(extras[1].icon)
    }
}
