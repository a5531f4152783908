/*
 * Pairs a length condition with two line text properties and encodes the trio through a nested
 * coder. That coder hands every field to the coders of FrozenLengthCondition and
 * FrozenLineTextProperty. Because this is a plain class rather than a data class, it compares by
 * identity, so two decoded copies with equal fields are not equal.
 */
package com.cytadex.data.gtfs.templates.model

import java.io.IOException
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

class FrozenConditionalTextProperty(val condition: FrozenLengthCondition, val successProperty: FrozenLineTextProperty, val failProperty: FrozenLineTextProperty) {
    class FrozenConditionalTextPropertyCoder internal constructor(type: Int, clazz: Class<*>) : AbstractCoder<FrozenConditionalTextProperty>(type, clazz) {
        public override fun isSupported(version: Int): Boolean {
            return version == 0
        }

        @Throws(IOException::class)
        protected override fun readBody(source: Reader, version: Int): FrozenConditionalTextProperty {
            // Fields are read as condition, success, fail. writeBody writes them in that same
            // order; swapping either side would decode the success and fail properties into each
            // other's slots.
            val condition: FrozenLengthCondition = source.readNonNullObject(FrozenLengthCondition.CODER)
            val successProperty: FrozenLineTextProperty = source.readNonNullObject(FrozenLineTextProperty.CODER)
            val failProperty: FrozenLineTextProperty = source.readNonNullObject(FrozenLineTextProperty.CODER)
            return FrozenConditionalTextProperty(condition, successProperty, failProperty)
        }

        @Throws(IOException::class)
        override fun writeBody(obj: FrozenConditionalTextProperty, target: DataOutput) {
            FrozenLengthCondition.CODER.write(obj.condition, target)
            FrozenLineTextProperty.CODER.write(obj.successProperty, target)
            FrozenLineTextProperty.CODER.write(obj.failProperty, target)
        }
    }

    companion object {
        val CODER: FrozenConditionalTextPropertyCoder = FrozenConditionalTextPropertyCoder(0, FrozenConditionalTextProperty::class.java)
    }
}
