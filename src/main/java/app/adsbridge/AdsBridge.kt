package app.adsbridge

/**
 * The app's side of ads as the feature screens see it (app.ads3.AdBannerFactory implements it):
 * whether ads are shown at all.
 */
interface AdsBridge {
    fun isAdsEnabled(): Boolean
}
