/*
 * Sealed interstitial ad base; its subclasses must share its package and module.
 */
package com.cytadex.ads

sealed class InterstitialAd : Ad()
