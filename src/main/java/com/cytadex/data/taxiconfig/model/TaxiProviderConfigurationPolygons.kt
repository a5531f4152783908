/*
 * Holds an optional set of supported taxi regions and a polygons visibility value, and serialises
 * them with a length-prefixed layout. The set is written as a count followed by each polygon. A
 * count of -1 stands for a null set, and decode checks for it before reading any element. The
 * visibility value always follows the set.
 */
package com.cytadex.data.taxiconfig.model

import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class TaxiProviderConfigurationPolygons(val supportedRegions: Set<TaxiPolygon>?,
                                             val polygonsVisibilityAffect: TaxiPolygonsVisibilityAffect) {
    class TaxiProviderConfigurationPolygonsCoder(version: Int, clazz: Class<*>) : AbstractCoder<Any>(version, clazz) {

        override fun isVersionSupported(version: Int): Boolean {
            return version == 0
        }

        @Suppress("UNCHECKED_CAST")
        override fun decode(`in`: Reader, version: Int): Any {
            // A length of -1 marks a null set
            val supportedRegionsLength = `in`.readInt()
            // For example, a set of three polygons is stored as 3 followed by three polygon
            // records and is decoded into a HashSet sized 3. An empty set is stored as 0 and comes
            // back as an empty set, not null.
            val supportedRegions = if (supportedRegionsLength == -1) {
                null
            } else {
                HashSet<TaxiPolygon?>(supportedRegionsLength).also { set ->
                    repeat(supportedRegionsLength) { _ ->
                        set.add(`in`.readObject(TaxiPolygon.CODER))
                    }
                }
            }

            val polygonsVisibilityAffect = TaxiPolygonsVisibilityAffect.CODER.read(`in`) as TaxiPolygonsVisibilityAffect

            // Elements are gathered as TaxiPolygon? because readObject returns a nullable type.
            // The set is therefore cast unchecked, which the suppress annotation on decode covers.
            return TaxiProviderConfigurationPolygons(supportedRegions as Set<TaxiPolygon>?, polygonsVisibilityAffect)
        }

        override fun encode(obj: Any, out: DataOutput) {
            val polygons = obj as TaxiProviderConfigurationPolygons

            val supportedRegions = polygons.supportedRegions
            if (supportedRegions == null) {
                out.writeInt(-1)
            } else {
                // The count must come before the elements, since decode uses it to know how many
                // polygon records to read.
                out.writeInt(supportedRegions.size)
                supportedRegions.forEach { polygon -> out.writeObject(polygon, TaxiPolygon.CODER) }
            }

            TaxiPolygonsVisibilityAffect.CODER.write(polygons.polygonsVisibilityAffect, out)
        }
    }

    companion object {
        @JvmField
        val CODER = TaxiProviderConfigurationPolygonsCoder(0, TaxiProviderConfigurationPolygons::class.java)
    }
}
