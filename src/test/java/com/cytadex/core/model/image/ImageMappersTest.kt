/*
 * Checks the mappers from protocol image types to the app's image model, with no Android runtime
 * needed. Image references become remote images, local persistent images or null depending on the
 * sign of their id. Raw image messages become ImageData whose format is chosen from their type.
 */
package com.cytadex.core.model.image

import com.telmezo.cytadex.protocol.common.MVImage
import com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams
import com.telmezo.cytadex.protocol.common.MVImageType
import java.nio.ByteBuffer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ImageMappersTest {

    @Test
    fun imageReferencesBecomeRemoteOrLocalImagesByTheSignOfTheirId() {
        // Id 0 maps to no image even when tags are present, and so does a null reference.
        assertNull(MVImageReferenceWithParams(0, listOf("a")).toPersistentImage())
        assertNull((null as MVImageReferenceWithParams?).toPersistentImage())

        // A positive id gives a RemoteImage keyed by the id's decimal text, with its params kept
        // as tags in order.
        val remote = MVImageReferenceWithParams(7, listOf("night", "large")).toPersistentImage()
        assertTrue(remote is RemoteImage)
        assertEquals("7", remote!!.getKey())
        assertArrayEquals(arrayOf("night", "large"), remote.getTags())

        // A negative id gives a PersistentLocalImage whose key keeps the minus sign; null params
        // become an empty tag array.
        val local = MVImageReferenceWithParams(-5, null).toPersistentImage()
        assertTrue(local is PersistentLocalImage)
        assertEquals("-5", local!!.getKey())
        assertArrayEquals(arrayOf<String>(), local.getTags())

        assertNull(toPersistentImageFromId(0))
        assertEquals(RemoteImage("12", arrayOf()), toPersistentImageFromId(12))
    }

    @Test
    fun imageBytesKeepTheirIdAndGetTheFormatOfTheirType() {
        val bytes = byteArrayOf(1, 2, 3)
        val data = MVImage(42, MVImageType.PNG, ByteBuffer.wrap(bytes)).toImageData()!!

        assertEquals("42", data.imageId)
        // PNG maps to the BUILT_IN format, while NINE_PATCH keeps a format of its own.
        assertEquals(ImageData.Format.BUILT_IN, data.format)
        assertArrayEquals(bytes, data.data)
        assertNull(data.anchor)
        assertEquals(ImageData.Format.NINE_PATCH, MVImage(1, MVImageType.NINE_PATCH, ByteBuffer.wrap(bytes)).toImageData()!!.format)
    }
}
