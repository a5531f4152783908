/*
 * Acts as a one-argument function whose branch is chosen by kind: first and second hold the values
 * that branch captured, and p1 is the call's argument. The branches are unrelated callbacks. They
 * store text and anchor values through setValue, chain two functions, and add two descriptor
 * elements. Others fill RecyclerView adapters, map stops and search items to line results, start a
 * compare-on-map activity, and insert bicycle stops. The rest forward listener calls or load a URL
 * into a web view fragment. Most branches return Unit, but kinds 6 and 11 return true, kind 12
 * returns null, and kinds 7 and 8 return computed values, so callers must know which kind they
 * hold.
 */
package androidx.compose.foundation.text

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import analytics.AnalyticsProvider
import androidx.compose.material3.b3_2
import androidx.compose.runtime.h3_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.semantics.SemanticsActions
import androidx.fragment.app.Fragment
import arrivals.TransitLineArrivals
import app.adapters.ViewClickListener
import com.cytadex.app.actions.notifications.TripNotificationsChooserFragment
import com.cytadex.app.compare.ItineraryCompareOnMapActivity
import com.cytadex.app.feature.FeatureAvailability
import com.cytadex.app.home.dashboard.DashboardCallbacks
import com.cytadex.app.home.dashboard.suggestions.line.LineGroupItem
import com.cytadex.app.home.dashboard.suggestions.line.ServerIdComparator
import com.cytadex.app.home.dashboard.suggestions.notifications.TripNotificationSuggestionFragment
import com.cytadex.app.itinerary2.view.ItineraryLegsView
import com.cytadex.app.useraccount.manager.favorites.FavoriteRoute
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEventKey
import com.cytadex.database.DbEntityRef
import com.cytadex.feature.tripplan.nogroup.ListSelection
import com.cytadex.feature.tripplan.nogroup.NoGroupState
import com.cytadex.feature.tripplan.nogroup.ResolverLambda
import com.cytadex.feature.tripplan.nogroup.SelectableItemContent
import com.cytadex.home.lines.search.SearchLineItem
import com.cytadex.image.ImageLoader
import com.cytadex.l10n.LinePresentationType
import com.cytadex.metroentities.MetroEntityIndex
import com.cytadex.fentetix.FenteTixIntegrationFlow
import com.cytadex.fentetix.FenteTixIntegrationItem
import com.cytadex.dordenex.LineServiceAlertDigest
import com.cytadex.dordenex.ServiceStatus
import com.cytadex.dordenex.ServiceStatusCategory
import com.cytadex.transit.TransitLine
import com.cytadex.transit.TransitStop
import com.cytadex.view.TransitLineListItemView
import com.passportparking.mobile.transit.jta.R
import app.lanlelin.CompareFragmentHost
import compare.CompareItineraries
import compare.CompareState
import bicycle.stops.db.BicycleStopDaoImpl
import descriptors.DescriptorBuilder
import app.bridge.ErrorMessageFactory
import app.favorites.FavoritesManager
import layout.Anchor
import layout.AnchorPair
import lazyvalue.LazyValue
import log.Logger2
import app.core.MetroContext
import serialization.DescriptorProvider
import sqlite.DatabaseConnection
import textlayout.TextSelectionValue
import app.collections3.CollectionUtils2
import app.webview3.WebViewFragment

// Several single-argument lambda bodies share this class; kind selects which one runs.
class n_2 : Function1<Any?, Any?> {
    /**
     * Values 0 to 14 each have their own branch, and any other value runs the web view branch. The
     * two-function constructor fixes kind at 3, and the six-argument constructor fixes it at 1.
     */
    @JvmField
    val kind: Int

    /**
     * The type of first, like that of second, depends on kind. Both are cast unchecked in invoke,
     * so a wrong combination fails only when the function is called.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * In branch 3, second is invoked before first, so the argument order here sets the call order.
     */
    constructor(second: Function1<*, *>?, first: Function1<*, *>?) {
        this.kind = 3
        this.second = second
        this.first = first
    }

    /**
     * Captures state as first and platform as second for branch 1.
     */
    constructor(
        flag: Boolean,
        label: String?,
        description: String?,
        hint: String?,
        state: b3_2?,
        platform: androidx.compose.ui.platform.b2_2?,
    ) {
        this.kind = 1
        this.first = state
        this.second = platform
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = first as TextLinkScope?
                val function = second as Function1<Any?, Any?>?
                val layoutValue = p1 as TextSelectionValue
                // Both steps tolerate null. The new TextSelectionValue is written through setValue
                // on scope.a when a scope exists, and only then passed to the optional callback,
                // so the callback runs after the store.
                if (scope != null) {
                    (scope.a as h3_2).setValue(layoutValue)
                }
                if (function != null) {
                    function.invoke(layoutValue)
                }
                return Unit
            }
            1 -> {
                val state = first as b3_2
                val platform = second as androidx.compose.ui.platform.b2_2
                val receiver = p1 as androidx.compose.ui.semantics.b0_2
                androidx.compose.ui.semantics.z_2.h(receiver, 6)
                val action = androidx.compose.foundation.text.contextmenu.internal.b_2(1, state, platform)
                receiver.b(SemanticsActions.b, androidx.compose.ui.semantics.a_2(null, action))
                return Unit
            }
            2 -> {
                val anchors = first as androidx.compose.material3.internal.p0_2
                val start = second as Anchor
                val end = p1 as Anchor
                // Joins the captured start anchor and the argument end anchor into one AnchorPair.
                // It then stores the pair through setValue on anchors.a, replacing the previous
                // value.
                val pair = AnchorPair(start, end)
                (anchors.a as h3_2).setValue(pair)
                return Unit
            }
            3 -> {
                val function = second as Function1<Any?, Any?>
                val function1 = first as Function1<Any?, Any?>
                // Both functions receive the same argument, and both results are discarded. If the
                // first call throws, the second function never runs.
                function.invoke(p1)
                function1.invoke(p1)
                return Unit
            }
            4 -> {
                val firstSerializer = first as DescriptorProvider
                val secondSerializer = second as DescriptorProvider
                val builder = p1 as DescriptorBuilder
                // Adds "first" and then "second", each with the descriptor of its own captured
                // serializer.
                DescriptorBuilder.addElement(builder, "first", firstSerializer.descriptor)
                DescriptorBuilder.addElement(builder, "second", secondSerializer.descriptor)
                return Unit
            }
            5 -> {
                val fragment = first as TripNotificationsChooserFragment
                val view = second as View
                val result = p1 as Result<*>
                val context: Context = view.context
                // getOrNull gives null for a failed Result, so a failure and an empty success both
                // get the error adapter. Only a non-empty list gets a LineAdapter with the
                // fragment's lineClickListener. When the fragment has no RecyclerView, nothing
                // happens.
                val value = result.getOrNull()
                val recyclerView = fragment.recyclerView
                if (recyclerView != null) {
                    val list = value as List<*>?
                    if (list != null && !list.isEmpty()) {
                        recyclerView.setAdapter(
                            TripNotificationsChooserFragment.LineAdapter(
                                list,
                                R.layout.trip_notification_line_chooser_item_view,
                                fragment.lineClickListener
                            )
                        )
                    } else {
                        recyclerView.setAdapter(ErrorMessageFactory.createErrorAdapter(context, result))
                    }
                }
                return Unit
            }
            6 -> {
                val route = first as FavoriteRoute
                val name = second as String
                val listener = p1 as DashboardCallbacks.OnFavoriteRouteEditedListener
                listener.onFavoriteRouteEdited(route, name)
                // Forwards the captured route and new name to the listener, and returns true
                // rather than Unit.
                return true
            }
            7 -> {
                val index = first as MetroEntityIndex
                val favorites = second as FavoritesManager
                val stop = p1 as TransitStop
                val lineRefs: List<DbEntityRef<TransitLine>> = stop.lineRefs
                // Turns the stop's line references into a sequence and passes it through the a_2
                // helpers. The middle step gets an l_2 built from the metro entity index, and the
                // last step gets a ServerIdComparator backed by favorites. Whatever that last call
                // returns is returned.
                return kotlin.sequences.a_2.z(
                    kotlin.sequences.a_2.v(
                        kotlin.sequences.a_2.w(
                            kotlin.sequences.a_2.v(lineRefs.asSequence(), androidx.compose.animation.core.k2_2(12)),
                            androidx.compose.foundation.lazy.l_2(index, 5)
                        ),
                        androidx.compose.animation.core.m2_2(9)
                    ),
                    ServerIdComparator<TransitLine>(favorites)
                )
            }
            8 -> {
                val map = first as Map<*, *>
                val favorites = second as FavoritesManager?
                val item = p1 as SearchLineItem
                // Category stays null when the map has no digest for the line id or the digest has
                // no service status. Favorite is false when no FavoritesManager was captured. For
                // example, a digest whose status has a category, with favorites present but not
                // marking the line, gives LineGroupItem(item, that category, false).
                var category: ServiceStatusCategory? = null
                val digest = map[item.lineId] as LineServiceAlertDigest?
                if (digest != null) {
                    val status: ServiceStatus? = digest.serviceStatus
                    if (status != null) {
                        category = status.category
                    }
                }
                val favorite = favorites != null && favorites.isLineFavorite(item.lineId)
                return LineGroupItem(item, category, favorite)
            }
            9 -> {
                val fragment = first as TripNotificationSuggestionFragment
                val view = second as View
                val arrivals = p1 as TransitLineArrivals
                // The captured view must contain a TransitLineListItemView with id line_view; a
                // missing or differently typed view makes this cast throw.
                val lineView = view.findViewById<View>(R.id.line_view) as TransitLineListItemView
                // The line presentation comes from the METRO_CONTEXT app data part, which must be
                // a MetroContext.
                val metroContext = fragment.getAppDataPart("METRO_CONTEXT")
                lineView.bindLine(
                    (metroContext as MetroContext).getLinePresentation(LinePresentationType.STOP_DETAIL),
                    fragment.getLine()
                )
                lineView.setSchedule(arrivals.schedule)
                lineView.setOnClickListener(ViewClickListener(fragment, 12))
                return Unit
            }
            10 -> {
                val success = first as NoGroupState.Success
                val selectedState = second as androidx.compose.runtime.m1_2
                val scope = p1 as androidx.compose.foundation.lazy.i0_2
                val itineraries = success.itineraries
                // Passes scope.a the itinerary count, a ListSelection over the itineraries with a
                // k0_2 lambda, and a ResolverLambda over the itineraries. It also passes a
                // SelectableItemContent that shares selectedState, so every item built from it
                // reads and writes the same state.
                val keyLambda = androidx.compose.foundation.lazy.k0_2(13)
                val size = itineraries.size
                val keys = ListSelection(keyLambda, itineraries)
                val contentTypes = ResolverLambda(itineraries, 0)
                val itemContent = SelectableItemContent(itineraries, selectedState)
                scope.a(size, keys, contentTypes, ComposableLambdaImpl(true, 2039820996, itemContent))
                return Unit
            }
            11 -> {
                val exception = first as Exception
                val bundle = second as Bundle
                val callback = p1 as ImageLoader.Callback
                val counter = ImageLoader.counter
                // Hands the captured exception and bundle to the callback, and returns true.
                callback.onError(exception, bundle)
                return true
            }
            12 -> {
                val fragment: Fragment = first as CompareFragmentHost
                val state = second as CompareState
                p1 as FeatureAvailability.Available
                // This branch runs only with an Available result. The compare state's itineraries
                // are collected into an ArrayList extra named itineraries. The activity is started
                // for result with ItineraryCompareOnMapActivity.REQUEST_CODE, so the fragment
                // receives the outcome under that code.
                val context = fragment.requireContext()
                val list = CompareItineraries.collect(state)
                val requestCode = ItineraryCompareOnMapActivity.REQUEST_CODE
                val intent = Intent(context, ItineraryCompareOnMapActivity::class.java)
                intent.putParcelableArrayListExtra("itineraries", CollectionUtils2.toArrayList(list))
                fragment.startActivityForResult(intent, requestCode)
                return null
            }
            13 -> {
                val dao = first as BicycleStopDaoImpl
                val collection = second as Collection<*>
                val connection = p1 as DatabaseConnection
                // Inserts the whole captured collection through the DAO's insertionAdapter on the
                // connection given as the argument.
                dao.insertionAdapter.insert(connection, collection)
                return Unit
            }
            14 -> {
                val item = first as FenteTixIntegrationItem
                val flow = second as FenteTixIntegrationFlow
                val listener = p1 as ItineraryLegsView.OnLegActionListener
                // Forwards the captured item and flow to the leg action listener.
                listener.onFenteTixClick(item, flow)
                return Unit
            }
            else -> {
                val state = first as androidx.compose.runtime.m1_2
                val url = second as String
                val fragment = p1 as WebViewFragment
                // The fragment is stored in state first, so it is recorded even when its webView
                // is null and the rest is skipped.
                state.setValue(fragment)
                val webView: WebView? = fragment.webView
                if (webView != null) {
                    Logger2.debug("WebViewFragment", "setUrl: $url")
                    // When the fragment's webViewClient takes over the URL, it is not loaded, and
                    // the activity finishes if the web view has no current URL. Otherwise the URL
                    // is loaded directly.
                    if (fragment.webViewClient.shouldOverrideUrlLoading(webView, url)) {
                        val activity: Activity? = fragment.activity
                        if (activity != null && TextUtils.isEmpty(webView.url)) {
                            activity.finish()
                        }
                    } else {
                        webView.loadUrl(url)
                    }
                    // The recorder comes from the lazily resolved analyticsTracker. A
                    // WEB_VIEW_LOAD event carrying the URL goes to k0_2.p whenever a web view
                    // exists, whether or not the URL was loaded into it.
                    val analyticsRecorder =
                        ((fragment.analyticsTracker as LazyValue).getValue() as AnalyticsProvider).getAnalyticsRecorder()
                    androidx.appcompat.widget.k0_2.p(
                        AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.WEB_VIEW_LOAD),
                        AnalyticsAttributeKey.WEB_VIEW_URL,
                        url,
                        "build(...)",
                        analyticsRecorder
                    )
                }
                return Unit
            }
        }
    }
}
