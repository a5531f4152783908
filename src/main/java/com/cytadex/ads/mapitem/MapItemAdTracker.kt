/*
 * Ties an AdTracker to a context and placement id for map-item ads.
 */
package com.cytadex.ads.mapitem

import android.content.Context
import com.cytadex.ads.AdTracker

class MapItemAdTracker(context: Context, placementId: String) : AdTracker(context, placementId)
