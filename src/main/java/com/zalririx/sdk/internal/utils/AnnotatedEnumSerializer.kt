/*
 * Converts enum constants to and from strings. Each constant's wire name is computed once by
 * reflection when the serializer is built, and two maps hold the lookups, one for each direction.
 */
package com.zalririx.sdk.internal.utils

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Serializer that writes enum values by their @SerialName value (or the constant name when absent)
  * and falls back to the default value for unknown names.
  */
internal abstract class AnnotatedEnumSerializer<T : Enum<T>>(
  values: Array<T>,
  private val defaultValue: T,
) : KSerializer<T> {
  /**
   * Construction throws if values is empty, because first() needs at least one constant; the
   * descriptor is named after that constant's class.
   */
  override val descriptor: SerialDescriptor =
    PrimitiveSerialDescriptor(values.first()::class.qualifiedName!!, PrimitiveKind.STRING)

  private val serialNames =
    values.associateWith { enumValue -> serialNameOf(enumValue) }
  /**
   * If two constants share a serial name, associateBy keeps the later one, so decoding that name
   * yields the later constant.
   */
  private val enumByName = values.associateBy { enumValue -> serialNameOf(enumValue) }

  private fun serialNameOf(enumValue: Enum<*>): String =
    enumValue
      .javaClass
      .getField(enumValue.name)
      .getAnnotation(SerialName::class.java)
      ?.value ?: enumValue.name

  override fun serialize(
    encoder: Encoder,
    value: T,
  ) {
    // getValue throws NoSuchElementException for a constant missing from the array passed to the
    // constructor.
    encoder.encodeString(serialNames.getValue(value))
  }

  override fun deserialize(decoder: Decoder): T {
    val serialized = decoder.decodeString()
    return enumByName[serialized] ?: defaultValue
  }
}
