/*
 * Fetches an interstitial ad and turns it into an Intent for the activity that can show it.
 * loadAdIntent calls loadAd, which executes an InterstitialAdFetchRequest and returns the
 * response's interstitial.
 */
package com.cytadex.ads.interstitial

import android.content.Context
import android.content.Intent
import com.cytadex.ads.HtmlInterstitialAd
import com.cytadex.ads.InterstitialAd
import com.cytadex.ads.interstitial.html.HtmlInterstitialActivity
import com.cytadex.commons.request.execute
import interstitialfetch.InterstitialAdFetchRequest

object InterstitialAdLoader {

    suspend fun loadAd(context: Context, request: InterstitialAdRequest): InterstitialAd {
        val response = InterstitialAdFetchRequest(context, request).execute()
        return response.interstitial
    }

    suspend fun loadAdIntent(context: Context, request: InterstitialAdRequest): Intent {
        val ad = loadAd(context, request)
        // With no else branch this when must be exhaustive, so HtmlInterstitialAd is the only ad
        // kind the compiler accepts here.
        return when (ad) {
            is HtmlInterstitialAd -> HtmlInterstitialActivity.createStartIntent(context, ad)
        }
    }
}
