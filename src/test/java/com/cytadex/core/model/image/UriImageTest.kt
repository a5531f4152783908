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
        UriImage.ADAPTER.write(image, DataOutputWriter(bytes))

        val back = UriImage.ADAPTER.read(DataInputReader(ByteArrayInputStream(bytes.toByteArray())))

        assertEquals(image, back)
        assertEquals(Uri.parse("content://media/external/images/7"), back.uri)
    }
}
