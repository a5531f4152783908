/*
 * Holds unstyled text as a StyledText2 variant with its coder, which accepts only version 0. The
 * text is written as a single non-null string and read back the same way. write casts its
 * argument, so any other type throws ClassCastException.
 */
package styledtext

import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class PlainStyledText(
    val text: String,
) : StyledText2 {

    class Adapter(serialVersion: Int, type: Class<*>) : AbstractCoder<Any>(serialVersion, type) {

        override fun isVersionSupported(version: Int): Boolean = version == 0

        override fun read(source: Reader, version: Int): Any = PlainStyledText(
            text = source.readNonNullString(),
        )

        override fun write(o: Any, target: DataOutput) {
            with(o as PlainStyledText) {
                target.writeString(text)
            }
        }
    }

    companion object {
        @JvmField
        val ADAPTER = Adapter(0, PlainStyledText::class.java)
    }
}
