/*
 * Holds a language's name and key, and serializes them through a singleton coder that accepts only
 * protocol version 0.
 */
package app.metro2

import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class MetroLanguage(
    val name: String,
    val key: String
) {
    companion object {
        @JvmField
        val ADAPTER: AbstractCoder<MetroLanguage> = MetroLanguageAdapter

        private object MetroLanguageAdapter : AbstractCoder<MetroLanguage>(0, MetroLanguage::class.java) {
            override fun isSupportedVersion(protocolVersionNumber: Int): Boolean =
                protocolVersionNumber == 0

            /**
             * Reads the two strings in the order write emits them, name first and then key, so a
             * swap on either side would exchange the fields.
             */
            override fun read(r: Reader, protocolVersionNumber: Int): MetroLanguage =
                MetroLanguage(r.readNonNullString(), r.readNonNullString())

            override fun write(obj: MetroLanguage, w: DataOutput) {
                w.writeNonNullString(obj.name)
                w.writeNonNullString(obj.key)
            }
        }
    }
}
