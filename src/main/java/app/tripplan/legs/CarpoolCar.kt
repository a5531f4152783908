/*
 * Describes a carpool vehicle by three nullable strings and serializes it with a version-0 coder.
 * The coder writes the licence plate, model name and colour in that order.
 */
package app.tripplan.legs

import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class CarpoolCar(val licensePlate: String?, val modelName: String?, val color: String?) {

  class CarpoolCarAdapter(version: Int, topLevelClass: Class<*>?) : AbstractCoder<CarpoolCar>(version, topLevelClass) {
    /**
     * Only version 0 is accepted.
     */
    override fun isSupportedVersion(version: Int): Boolean = version == 0

    /**
     * Reads the three nullable strings in the exact order write emits them, so reordering either
     * side breaks stored data.
     */
    override fun read(source: Reader, version: Int) =
        CarpoolCar(source.readNullableString(), source.readNullableString(), source.readNullableString())

    override fun write(x: CarpoolCar, target: DataOutput) {
      target.writeNullableString(x.licensePlate)
      target.writeNullableString(x.modelName)
      target.writeNullableString(x.color)
    }
  }

  companion object {
    val ADAPTER = CarpoolCarAdapter(0, CarpoolCar::class.java)
  }
}
