package com.cytadex.metroentities

import com.cytadex.network.model.ServerId

class ItemPageMapper(
    val type: MetroEntityType,
    val pageSize: Int
) : (Any?) -> Pair<MetroEntityType, Int> {

    override fun invoke(p1: Any?): Pair<MetroEntityType, Int> {
        val id = p1 as ServerId
        val idValue = id.id
        // Rounds the id down to the first id of its page.
        return type to (idValue - idValue % pageSize)
    }
}
