package com.cytadex.app.useraccount.manager.favorites

import com.cytadex.network.model.ServerId

/**
 * A favorite line group, held by the line group's id.
 */
class FavoriteLineGroup(lineGroupId: ServerId, source: FavoriteSource) : Favorite<ServerId>(lineGroupId, source) {

    companion object {
        @JvmField
        val SERIALIZER = ServerIdFavoriteSerializer(FavoriteLineGroup::class.java, ::FavoriteLineGroup)
    }
}
