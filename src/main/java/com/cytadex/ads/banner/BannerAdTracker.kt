/*
 * Banner tracker: all event reporting comes from AdTracker unchanged.
 */
package com.cytadex.ads.banner

import android.content.Context
import com.cytadex.ads.AdTracker

class BannerAdTracker(context: Context, placementId: String) : AdTracker(context, placementId)
