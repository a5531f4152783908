package com.cytadex.ads

/**
 * Base type for interstitial ads; it carries no placement id itself.
 */
abstract class InterstitialAd : Ad()
