/*
 * Couples one line text property with an integer length and encodes the pair through a nested
 * coder that accepts only version 0. Because this is a data class, two instances are equal when
 * both fields match.
 */
package com.cytadex.data.gtfs.templates.model

import java.io.IOException
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class FrozenLengthCondition(val testProperty: FrozenLineTextProperty, val length: Int) {
    class FrozenLengthConditionCoder internal constructor(type: Int, clazz: Class<*>) : AbstractCoder<FrozenLengthCondition>(type, clazz) {
        public override fun isSupported(version: Int): Boolean {
            return version == 0
        }

        @Throws(IOException::class)
        protected override fun readBody(source: Reader, version: Int): FrozenLengthCondition {
            val testProperty: FrozenLineTextProperty = source.readNonNullObject(FrozenLineTextProperty.CODER)
            // The length is read as a plain Int right after the property. This matches writeBody,
            // which writes the property through its coder before calling writeInt.
            val length: Int = source.readInt()
            return FrozenLengthCondition(testProperty, length)
        }

        @Throws(IOException::class)
        override fun writeBody(obj: FrozenLengthCondition, target: DataOutput) {
            val testProperty: FrozenLineTextProperty = obj.testProperty
            FrozenLineTextProperty.CODER.write(testProperty, target)
            target.writeInt(obj.length)
        }
    }

    companion object {
        val CODER: FrozenLengthConditionCoder = FrozenLengthConditionCoder(0, FrozenLengthCondition::class.java)
    }
}
