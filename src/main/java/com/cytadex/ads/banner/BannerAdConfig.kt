/*
 * Banner request settings: the base config values plus the requested ad size.
 */
package com.cytadex.ads.banner

import adcore.AdConfig
import com.cytadex.ads.AdSize
import com.cytadex.ads.AdTargeting

class BannerAdConfig(
    placementId: String,
    key: String,
    adTargeting: AdTargeting,
    val adSize: AdSize
) :
    AdConfig(placementId, key, adTargeting)
