/*
 * Creates banner ad views for the ads bridge and reports whether ads are on. Each create call
 * wraps the caller's context in the app theme and builds a CytadexBannerAdView with either the
 * banner or the inline style attribute. It then sets the ad source, after mapping the library's
 * AdSource enum to the app's enum of the same name. isAdsEnabled reads the AdsManager singleton on
 * every call, and the class keeps no state of its own.
 */
package app.ads3

import android.content.Context
import app.ads4.AdsManager
import app.adsbridge.AdsBridge
import androidx.appcompat.view.ContextThemeWrapper as ThemedContext
import com.cytadex.app.ads.AdSource
import com.cytadex.app.ads.CytadexBannerAdView
import com.passportparking.mobile.transit.jta.R

class AdBannerFactory : AdsBridge {

    /**
     * Maps each library constant to the app constant of the same name, one to one. The when is the
     * function's value, so it must cover every library constant. A constant added to the library
     * without a branch here stops the build instead of failing at run time.
     */
    private fun com.cytadex.lib.ads.AdSource.toAppAdSource(): AdSource =
        when (this) {
            com.cytadex.lib.ads.AdSource.APP_OPEN -> AdSource.APP_OPEN
            com.cytadex.lib.ads.AdSource.OPEN_APP_INTERSTITIAL -> AdSource.OPEN_APP_INTERSTITIAL
            com.cytadex.lib.ads.AdSource.TRANSITION_INTERSTITIAL -> AdSource.TRANSITION_INTERSTITIAL
            com.cytadex.lib.ads.AdSource.MOT_INTERSTITIAL -> AdSource.MOT_INTERSTITIAL
            com.cytadex.lib.ads.AdSource.DASHBOARD_BANNER -> AdSource.DASHBOARD_BANNER
            com.cytadex.lib.ads.AdSource.NEARBY_BANNER -> AdSource.NEARBY_BANNER
            com.cytadex.lib.ads.AdSource.LINES_BANNER -> AdSource.LINES_BANNER
            com.cytadex.lib.ads.AdSource.SUGGESTED_ROUTES_BANNER -> AdSource.SUGGESTED_ROUTES_BANNER
            com.cytadex.lib.ads.AdSource.STATION_SCREEN_BANNER -> AdSource.STATION_SCREEN_BANNER
            com.cytadex.lib.ads.AdSource.LINE_SCREEN_BANNER -> AdSource.LINE_SCREEN_BANNER
            com.cytadex.lib.ads.AdSource.ITINERARY_SCREEN_BANNER -> AdSource.ITINERARY_SCREEN_BANNER
            com.cytadex.lib.ads.AdSource.ITINERARY_PREVIEW_SCREEN_BANNER -> AdSource.ITINERARY_PREVIEW_SCREEN_BANNER
            com.cytadex.lib.ads.AdSource.NAVIGATION_SCREEN_BANNER -> AdSource.NAVIGATION_SCREEN_BANNER
            com.cytadex.lib.ads.AdSource.ITINERARY_SCHEDULE_SCREEN_BANNER -> AdSource.ITINERARY_SCHEDULE_SCREEN_BANNER
            com.cytadex.lib.ads.AdSource.LINE_SCHEDULE_SCREEN_BANNER -> AdSource.LINE_SCHEDULE_SCREEN_BANNER
            com.cytadex.lib.ads.AdSource.TRAIN_SCHEDULE_SCREEN_BANNER -> AdSource.TRAIN_SCHEDULE_SCREEN_BANNER
            com.cytadex.lib.ads.AdSource.REPORTS_SCREEN_BANNER -> AdSource.REPORTS_SCREEN_BANNER
            com.cytadex.lib.ads.AdSource.SERVICE_ALERT_SCREEN_BANNER -> AdSource.SERVICE_ALERT_SCREEN_BANNER
            com.cytadex.lib.ads.AdSource.STOP_ARRIVALS_SCREEN_BANNER -> AdSource.STOP_ARRIVALS_SCREEN_BANNER
            com.cytadex.lib.ads.AdSource.CHOOSE_ON_MAP_SCREEN_BANNER -> AdSource.CHOOSE_ON_MAP_SCREEN_BANNER
            com.cytadex.lib.ads.AdSource.DASHBOARD_SECTION_BANNER -> AdSource.DASHBOARD_SECTION_BANNER
            com.cytadex.lib.ads.AdSource.NEARBY_INLINE_BANNER -> AdSource.NEARBY_INLINE_BANNER
            com.cytadex.lib.ads.AdSource.SUGGESTED_ROUTES_INLINE_BANNER -> AdSource.SUGGESTED_ROUTES_INLINE_BANNER
            com.cytadex.lib.ads.AdSource.LINE_SCHEDULE_INLINE_BANNER -> AdSource.LINE_SCHEDULE_INLINE_BANNER
            com.cytadex.lib.ads.AdSource.EXIT_POPUP_BANNER -> AdSource.EXIT_POPUP_BANNER
            com.cytadex.lib.ads.AdSource.ITINERARY_LEG_AD -> AdSource.ITINERARY_LEG_AD
            com.cytadex.lib.ads.AdSource.LINES_INLINE_BANNER -> AdSource.LINES_INLINE_BANNER
            com.cytadex.lib.ads.AdSource.SMART_COMPONENT_INLINE_BANNER -> AdSource.SMART_COMPONENT_INLINE_BANNER
            com.cytadex.lib.ads.AdSource.SERVICE_ALERT_INLINE_BANNER -> AdSource.SERVICE_ALERT_INLINE_BANNER
            com.cytadex.lib.ads.AdSource.SUGGESTED_ROUTES_NATIVE_AD -> AdSource.SUGGESTED_ROUTES_NATIVE_AD
            com.cytadex.lib.ads.AdSource.AD_FREE_REWARDED_AD -> AdSource.AD_FREE_REWARDED_AD
        }

    override fun isAdsEnabled(): Boolean {
        // Nothing is cached, so a change to the manager's enabled flag shows up on the next call.
        return AdsManager.getInstance().isEnabled
    }

    /**
     * Wraps the caller's context in CytadexTheme so `cytadexBannerAdStyle` resolves even when the
     * caller's theme lacks it. With a null attribute set, the look comes only from that default
     * style attribute.
     */
    fun createBannerAdView(context: Context, adSource: com.cytadex.lib.ads.AdSource): CytadexBannerAdView {
        // A new theme wrapper and a new view are made on every call. Nothing here attaches the
        // view to a parent, so the caller must add the returned view to a layout.
        return CytadexBannerAdView(ThemedContext(context, R.style.CytadexTheme), null, R.attr.cytadexBannerAdStyle).apply {
            // The source is set inside apply, before the view is returned, so a caller never
            // receives a view without a source.
            setAdSource(adSource.toAppAdSource())
        }
    }

    /**
     * Works like createBannerAdView, except that the default style comes from
     * cytadexInlineBannerAdStyle, still resolved through the same CytadexTheme wrapper, so inline
     * placements get their own look from one theme.
     */
    fun createInlineBannerAdView(context: Context, adSource: com.cytadex.lib.ads.AdSource): CytadexBannerAdView {
        return CytadexBannerAdView(ThemedContext(context, R.style.CytadexTheme), null, R.attr.cytadexInlineBannerAdStyle).apply {
            setAdSource(adSource.toAppAdSource())
        }
    }

}
