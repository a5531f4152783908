/*
 * Pairs a metro identifier with the frequent line groups listed for it.
 */
package com.cytadex.data.favorites.frequentlinegroups

data class FrequentLineGroups(
    val metroId: String,
    @JvmField val lineGroups: List<FrequentLineGroup>
)
