/*
 * Tracking session for one interstitial placement; all its behavior comes from AdTracker.
 */
package com.cytadex.ads.interstitial

import android.content.Context
import com.cytadex.ads.AdTracker

class InterstitialAdSession(context: Context, placementId: String) : AdTracker(context, placementId)
