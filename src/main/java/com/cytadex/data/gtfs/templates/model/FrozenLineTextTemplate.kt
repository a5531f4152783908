/*
 * Describes a frozen line text template: an id, a conditional title, an icon condition with its
 * conditional text, an ordered list of subtitle properties and a delimiter. The nested coder
 * serializes these six fields in a fixed order, passing each nested value to its own type's coder
 * and the delimiter to LineTextDelimiter.DELIMITERS. As a plain class it has identity equality,
 * and only version 0 of the encoding is accepted.
 */
package com.cytadex.data.gtfs.templates.model

import java.io.IOException
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

class FrozenLineTextTemplate(
    val id: String,
    val titleProperty: FrozenConditionalTextProperty,
    val iconCondition: FrozenLengthCondition,
    val iconTextProperty: FrozenConditionalTextProperty,
    val subtitleProperties: List<FrozenLineTextProperty>,
    val delimiter: LineTextDelimiter
) {
    class FrozenLineTextTemplateCoder internal constructor(type: Int, clazz: Class<*>) : AbstractCoder<FrozenLineTextTemplate>(type, clazz) {
        public override fun isSupported(version: Int): Boolean {
            return version == 0
        }

        @Throws(IOException::class)
        protected override fun readBody(source: Reader, version: Int): FrozenLineTextTemplate {
            val id: String = source.readNonNullString()
            val titleProperty: FrozenConditionalTextProperty = source.readNonNullObject(FrozenConditionalTextProperty.CODER)
            val iconCondition: FrozenLengthCondition = source.readNonNullObject(FrozenLengthCondition.CODER)
            val iconTextProperty: FrozenConditionalTextProperty = source.readNonNullObject(FrozenConditionalTextProperty.CODER)
            // Decodes into a list whose elements are typed non-null, each one read through the
            // enum coder.
            val subtitleProperties: List<FrozenLineTextProperty> = source.readNonNullCollectionNonNull(FrozenLineTextProperty.CODER)
            // The delimiter is read inside the argument list. Kotlin evaluates arguments left to
            // right, so it is still read last, after the subtitle list, which matches the order
            // writeBody writes it in.
            return FrozenLineTextTemplate(
                id,
                titleProperty,
                iconCondition,
                iconTextProperty,
                subtitleProperties,
                source.readNonNullObject(LineTextDelimiter.DELIMITERS)
            )
        }

        @Throws(IOException::class)
        override fun writeBody(obj: FrozenLineTextTemplate, target: DataOutput) {
            target.writeNonNullString(obj.id)
            val titleProperty: FrozenConditionalTextProperty = obj.titleProperty
            // One coder instance serves both the title and the icon text, since both fields have
            // the same type.
            val textPropertyCoder: FrozenConditionalTextProperty.FrozenConditionalTextPropertyCoder = FrozenConditionalTextProperty.CODER
            textPropertyCoder.write(titleProperty, target)
            val iconCondition: FrozenLengthCondition = obj.iconCondition
            val lengthConditionCoder: FrozenLengthCondition.FrozenLengthConditionCoder = FrozenLengthCondition.CODER
            lengthConditionCoder.write(iconCondition, target)
            val iconTextProperty: FrozenConditionalTextProperty = obj.iconTextProperty
            textPropertyCoder.write(iconTextProperty, target)
            target.writeList(obj.subtitleProperties, FrozenLineTextProperty.CODER)
            LineTextDelimiter.DELIMITERS.write(obj.delimiter, target)
        }
    }

    companion object {
        val CODER: FrozenLineTextTemplateCoder = FrozenLineTextTemplateCoder(0, FrozenLineTextTemplate::class.java)
    }
}
