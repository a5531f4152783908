package com.cytadex.app.useraccount.manager.favorites

import com.cytadex.network.model.ServerId

/**
 * A favorite stop, held by the stop's id; [id] is that id under the name the stop screens read.
 */
class FavoriteStop(stopId: ServerId, source: FavoriteSource) : Favorite<ServerId>(stopId, source) {

    @JvmField
    val id: ServerId = stopId

    companion object {
        @JvmField
        val SERIALIZER = ServerIdFavoriteSerializer(FavoriteStop::class.java, ::FavoriteStop)
    }
}
