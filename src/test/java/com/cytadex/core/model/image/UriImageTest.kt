/*
 * Round-trips a UriImage through the serialization writer and reader using the class's ADAPTER,
 * under Robolectric so that android.net.Uri can parse.
 */
package com.cytadex.core.model.image

import android.net.Uri
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import serialization.DataInputReader
import serialization.DataOutputWriter

@RunWith(RobolectricTestRunner::class)
class UriImageTest {

    @Test
    fun anImageOfAUriIsStoredAndReadBackThroughItsAdapter() {
        val image = UriImage(Uri.parse("content://media/external/images/7"))
        val bytes = ByteArrayOutputStream()
        DataOutputWriter(bytes).writeNonNullObject(image, UriImage.ADAPTER)

        // Reads back only from the written bytes, so equality shows the adapter stored what equals
        // compares, and the uri comes back intact.
        val back = DataInputReader(ByteArrayInputStream(bytes.toByteArray())).readNonNullObject(UriImage.ADAPTER)

        assertEquals(image, back)
        assertEquals(Uri.parse("content://media/external/images/7"), back.uri)
    }
}
