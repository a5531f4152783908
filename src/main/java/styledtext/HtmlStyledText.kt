/*
 * Holds an HTML string with an optional base URL as a StyledText2 variant, along with its coder.
 * The coder accepts only version 0 and writes html, then baseUrl as a nullable string. read must
 * consume the fields in that same order.
 */
package styledtext

import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class HtmlStyledText(
    val html: String,
    val baseUrl: String?,
) : StyledText2 {

    class Adapter(serialVersion: Int, type: Class<*>) : AbstractCoder<Any>(serialVersion, type) {

        override fun isVersionSupported(version: Int): Boolean = version == 0

        override fun read(source: Reader, version: Int): Any = HtmlStyledText(
            html = source.readNonNullString(),
            baseUrl = source.readNullableString(),
        )

        override fun write(o: Any, target: DataOutput) {
            with(o as HtmlStyledText) {
                target.writeString(html)
                target.writeNullableString(baseUrl)
            }
        }
    }

    companion object {
        @JvmField
        val ADAPTER = Adapter(0, HtmlStyledText::class.java)
    }
}
