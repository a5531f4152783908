/*
 * Defines what every proximity targeting area provides: the map tiles it covers and a containment
 * test for a location. The companion builds the type coder that serializes lists of mixed area
 * types by tagging each area with an integer code.
 */
package com.cytadex.app.ads.targerting.proximity.model

import android.os.Parcelable
import com.cytadex.commons.geo.LatLonE6
import app.serialization.ImageTypeCoder
import app.serialization.VersionedSerializer
import app.util.ImmutablePair
import app.util.Preconditions2

interface TargetingArea : Parcelable {

    fun getTiles(): HashSet<*>

    fun isWithin(location: LatLonE6): Boolean

    companion object {
        // Writes each area together with a numeric type code so it can be read back as the right class
        val targetingAreaTypeCoder: ImageTypeCoder<TargetingArea, Int>

        init {
            val serializers = HashMap<Class<out TargetingArea>, ImmutablePair<Int, VersionedSerializer<out TargetingArea>>>()
            val deserializers = HashMap<Int, VersionedSerializer<out TargetingArea>>()
            // Code 1 stands for CircularTargetingArea. The same code goes into both maps so that a
            // written code resolves back to the same serializer, and any further area type needs
            // its own distinct code registered in both maps.
            val areaCode = 1
            val serializer = CircularTargetingArea.serializer
            Preconditions2.checkNotNull(serializer, "writer")
            serializers[CircularTargetingArea::class.java] = ImmutablePair(areaCode, serializer)
            deserializers[areaCode] = serializer
            targetingAreaTypeCoder = ImageTypeCoder(serializers, deserializers)
        }
    }
}
