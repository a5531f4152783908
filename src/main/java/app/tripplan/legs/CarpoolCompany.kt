/*
 * Describes a carpool company by a nullable name and email and serializes it with a version-0
 * coder that writes those two fields in that order.
 */
package app.tripplan.legs

import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class CarpoolCompany(val name: String?, val email: String?) {

  class CarpoolCompanyAdapter(version: Int, topLevelClass: Class<*>?) : AbstractCoder<CarpoolCompany>(version, topLevelClass) {
    /**
     * Only version 0 is accepted.
     */
    override fun isSupportedVersion(version: Int): Boolean = version == 0

    /**
     * Reads name before email, matching the order used by write.
     */
    override fun read(source: Reader, version: Int) = CarpoolCompany(source.readNullableString(), source.readNullableString())

    override fun write(x: CarpoolCompany, target: DataOutput) {
      target.writeNullableString(x.name)
      target.writeNullableString(x.email)
    }
  }

  companion object {
    val ADAPTER = CarpoolCompanyAdapter(0, CarpoolCompany::class.java)
  }
}
