package com.cytadex.ticketing.purchase.station

import com.cytadex.core.model.image.Image

/**
 * A station offered for a ticket purchase: its icon (none for stations the provider lists without
 * one), its id (what a selection submits) and its name.
 */
class PurchaseStation(
    @JvmField val icon: Image?,
    @JvmField val id: String,
    @JvmField val name: String,
)
