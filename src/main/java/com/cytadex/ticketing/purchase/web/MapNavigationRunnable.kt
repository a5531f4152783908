package com.cytadex.ticketing.purchase.web

import com.cytadex.map.MapDisplayInfo

/** The page asked to show a place: its map opens (on the UI thread). */
internal class MapNavigationRunnable(private val mapInfo: MapDisplayInfo, private val bridge: PurchaseWebInterface) : Runnable {
    override fun run() = bridge.showMap(mapInfo)
}
