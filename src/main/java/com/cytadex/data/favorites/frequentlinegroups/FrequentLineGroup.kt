/*
 * Wraps one TransitLineGroup2 as an entry in a frequent-groups list.
 */
package com.cytadex.data.favorites.frequentlinegroups

import app.metro2.TransitLineGroup2

data class FrequentLineGroup(
    @JvmField val lineGroup: TransitLineGroup2
)
