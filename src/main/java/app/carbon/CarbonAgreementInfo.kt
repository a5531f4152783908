/*
 * Holds whether an agreement was accepted and a timestamp, with a versioned codec that stores just
 * those two fields.
 */
package app.carbon

import app.serialization.DataReader
import app.serialization.DataWriter
import app.serialization.VersionedSerializer

data class CarbonAgreementInfo(val isAgreed: Boolean, val timestamp: Long) {
    companion object {
        /**
         * Only version 0 is accepted; readBody must read fields in the order writeBody writes
         * them, a boolean then a long, or the timestamp would be read from the wrong bytes.
         */
        @JvmField val codec: VersionedSerializer<CarbonAgreementInfo> =
            object : VersionedSerializer<CarbonAgreementInfo>(0, CarbonAgreementInfo::class.java) {
                override fun isSupportedVersion(version: Int): Boolean {
                    return version == 0
                }

                override fun readBody(source: DataReader, version: Int): CarbonAgreementInfo {
                    val isAgreed = source.readBoolean()
                    val timestamp = source.readLong()
                    return CarbonAgreementInfo(isAgreed, timestamp)
                }

                override fun writeBody(obj: CarbonAgreementInfo, target: DataWriter) {
                    target.writeBoolean(obj.isAgreed)
                    target.writeLong(obj.timestamp)
                }
            }
    }
}
