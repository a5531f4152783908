/*
 * Holds the settings for one map-item ad: the base id, placement and targeting, plus the ad unit
 * id and size.
 */
package com.cytadex.ads.mapitem

import adcommon.BaseAdConfig
import com.cytadex.ads.AdSize
import com.cytadex.ads.AdTargeting

class MapItemAdConfig(
    id: String,
    placementId: String,
    targeting: AdTargeting,
    val adUnitId: String,
    val adSize: AdSize
) : BaseAdConfig(id, placementId, targeting)
