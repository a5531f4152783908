/*
 * Interstitial request type that passes device, placement and targeting unchanged to AdRequest.
 */
package com.cytadex.ads.interstitial

import com.cytadex.ads.AdTargeting
import adcore.AdRequest

class InterstitialAdRequest(
    deviceId: String,
    placementId: String,
    adTargeting: AdTargeting,
) : AdRequest(deviceId, placementId, adTargeting)
