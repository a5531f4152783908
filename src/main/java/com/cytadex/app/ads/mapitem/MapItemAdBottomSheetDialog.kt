package com.cytadex.app.ads.mapitem

import com.cytadex.CytadexActivity
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.map.MapBottomSheetDialog
import com.cytadex.commons.extension.getParcelableCompat

/**
 * The sheet of a map item's direct ad, opened with the item's location ("itemLocation") and its ad
 * metadata ("metadata"): while it is open the map centres on the item and highlights it. The ad
 * itself is an ad service's, which the app does not hold: the sheet's body is the ad's empty slot.
 */
class MapItemAdBottomSheetDialog : MapBottomSheetDialog<CytadexActivity>() {

    val lazyLocation: Lazy<LatLonE6> = lazy(LazyThreadSafetyMode.NONE) {
        checkNotNull(arguments?.getParcelableCompat("itemLocation", LatLonE6::class.java)) { "itemLocation" }
    }
}
