/*
 * Holds shared serializers for a list of selected extras and for one nullable selected extra.
 */
package com.cytadex.app.tod.order.extras

import app.serialization.NullableValue
import app.serialization.Serializers

object ExtraListSerializers {
    @JvmField
    val extraListSerializer = Serializers.arrayList(TodOrderSelectedExtra.serializer, true)

    @JvmField
    val extraSerializer = NullableValue(TodOrderSelectedExtra.serializer, true)
}
