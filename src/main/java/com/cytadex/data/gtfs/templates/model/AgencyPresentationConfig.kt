/*
 * Holds one agency's identifier together with the presentation settings for its lines, and encodes
 * it through a nested coder. Reading takes the identifier string first and then the list of line
 * configs, each decoded by LinePresentationConfig.CODER. Writing emits the same two fields in the
 * same order, so readBody and writeBody must be changed together.
 */
package com.cytadex.data.gtfs.templates.model

import java.io.IOException
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class AgencyPresentationConfig(val agencyId: String, val linePresentationConfigs: List<LinePresentationConfig>) {
    class AgencyPresentationConfigCoder internal constructor(type: Int, clazz: Class<*>) : AbstractCoder<AgencyPresentationConfig>(type, clazz) {
        public override fun isSupported(version: Int): Boolean {
            // Only version 0 is accepted; every other version is reported as unsupported.
            return version == 0
        }

        @Throws(IOException::class)
        protected override fun readBody(source: Reader, version: Int): AgencyPresentationConfig {
            val agencyId: String = source.readNonNullString()
            val linePresentationConfigs: List<LinePresentationConfig> = source.readNonNullCollectionNonNull(LinePresentationConfig.CODER)
            return AgencyPresentationConfig(agencyId, linePresentationConfigs)
        }

        @Throws(IOException::class)
        override fun writeBody(obj: AgencyPresentationConfig, target: DataOutput) {
            target.writeNonNullString(obj.agencyId)
            target.writeList(obj.linePresentationConfigs, LinePresentationConfig.CODER)
        }
    }

    companion object {
        val CODER: AgencyPresentationConfigCoder = AgencyPresentationConfigCoder(0, AgencyPresentationConfig::class.java)
    }
}
