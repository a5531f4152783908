/*
 * Ties a line presentation type to an image index and a frozen template id, and encodes the three
 * fields through a nested coder that accepts only version 0. The template is held only as its id
 * string; nothing here resolves it to a FrozenLineTextTemplate.
 */
package com.cytadex.data.gtfs.templates.model

import com.cytadex.l10n.LinePresentationType
import java.io.IOException
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class LinePresentationConfig(val type: LinePresentationType, val imageIndex: Int, val frozenTemplateId: String) {
    class LinePresentationConfigCoder internal constructor(type: Int, clazz: Class<*>) : AbstractCoder<LinePresentationConfig>(type, clazz) {
        public override fun isSupported(version: Int): Boolean {
            return version == 0
        }

        @Throws(IOException::class)
        protected override fun readBody(source: Reader, version: Int): LinePresentationConfig {
            // The encoded order is type, imageIndex, frozenTemplateId. writeBody follows the same
            // order, so the two methods have to change together.
            val type: LinePresentationType = source.readNonNullObject(LinePresentationType.CODER)
            val imageIndex: Int = source.readInt()
            val frozenTemplateId: String = source.readNonNullString()
            return LinePresentationConfig(type, imageIndex, frozenTemplateId)
        }

        @Throws(IOException::class)
        override fun writeBody(obj: LinePresentationConfig, target: DataOutput) {
            val type: LinePresentationType = obj.type
            LinePresentationType.CODER.write(type, target)
            target.writeInt(obj.imageIndex)
            target.writeNonNullString(obj.frozenTemplateId)
        }
    }

    companion object {
        val CODER: LinePresentationConfigCoder = LinePresentationConfigCoder(0, LinePresentationConfig::class.java)
    }
}
