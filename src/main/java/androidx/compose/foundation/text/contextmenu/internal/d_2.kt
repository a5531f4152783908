/*
 * Packs sixteen unrelated zero-argument actions into one function object: the integer a picks a
 * branch, and b and c are cast to the types that branch needs. A caller must therefore pair each a
 * with matching b and c, or invoke throws ClassCastException. The branches position a text context
 * menu against the toolbar's anchor coordinates, log analytics and forward trip-plan actions, and
 * locate an object in a composition's slot table. Others launch a map comparison screen or
 * delegate to Braze and data-store helpers. Any a outside 0 to 14 falls to the last branch.
 * Nothing is kept between calls, and each invoke reads b and c again.
 */
package androidx.compose.foundation.text.contextmenu.internal

import app.analytics2.EventListener2
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.m1_2
import androidx.compose.runtime.q2_2
import androidx.compose.runtime.z2_2
import androidx.fragment.app.Fragment
import app.collections3.CollectionUtils2
import com.braze.Braze
import com.braze.BrazeUser
import com.braze.models.push.BrazeNotificationPayload
import com.braze.storage.FeatureFlagsDataStoreProvider
import com.braze.ui.support.ViewUtils
import com.zalririx.sdk.api.domains.Instant
import com.cytadex.app.actions.tripOnMap.LegData
import com.cytadex.app.compare.ItineraryCompareOnMapActivity
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEventKey
import com.cytadex.feature.tripplan.model.TripPlanAction
import com.cytadex.feature.tripplan.preferences.TripPlanPreferenceAction
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.itinerary.model.leg.Leg
import datastore.DefaultDataStoreManager
import inspection.CompositionHolder
import inspection.CompositionPath
import inspection.SlotLocation
import inspection.SlotPaths
import app.marketing.MarketingEvent
import app.lanlelin.ItineraryItemList
import app.lanlelin.LegAttributesFormatter
import lanlelin.LanleLinFragment
import app.analytics4.AnalyticsEventLogger
import feature.tripplan.action.TripPlanItemAction
import java.io.File

/**
 * The field a selects the branch. The fields b and c are the two captured arguments, and their
 * types depend on a.
 */
class d_2(@JvmField val a: Int, @JvmField val b: Any?, @JvmField val c: Any?) : () -> Any? {
    override fun invoke(): Any? {
        when (a) {
            0 -> {
                val toolbar = b as f_2
                val menuRequest = c as androidx.compose.foundation.text.contextmenu.provider.f_2
                // The layout coordinates come from the toolbar's c provider on every invoke rather
                // than being captured once, so the result reflects the anchor as laid out at call
                // time.
                val anchorBounds = toolbar.c.invoke()
                return menuRequest.r1(anchorBounds).i(anchorBounds.c0(0L))
            }
            1 -> {
                return com.zalririx.sdk.internal.services.beout.f_2.e(
                    b as com.zalririx.sdk.internal.services.beout.f_2,
                    c as Instant
                )
            }
            2 -> {
                val listener = b as EventListener2
                val onAction = c as (TripPlanPreferenceAction) -> Unit
                // The click is logged before onAction runs, so the event is recorded even if the
                // action handler throws.
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.put(AnalyticsAttributeKey.TYPE, "trip_plan_accessibility_clicked")
                val event = builder.build()
                listener.logEvent(event)
                onAction(TripPlanPreferenceAction.OnPersonalAccessibilityPreferencesClicked)
                return Unit
            }
            3 -> {
                val onAction = b as (TripPlanItemAction) -> Unit
                val state = c as m1_2<*>
                // state.value is read at click time, not when this object was built, so the latest
                // held item is sent. A value that is not a TripPlanAction.Item throws
                // ClassCastException.
                onAction(TripPlanItemAction.TripPlanItemClicked(state.value as TripPlanAction.Item))
                return Unit
            }
            4 -> {
                // The search finds the first group, in index order, whose node, or else one of
                // whose slots, is c itself or a q2_2 whose a field is c. Identity (===) is
                // compared, so an equal but distinct object does not match.
                val composition = (b as CompositionHolder).composition
                val table = composition.c
                var location: SlotLocation? = null
                // Searches the slot table for the group node or slot that holds the target.
                val reader = table.d()
                // The reader is closed in finally, so it is released even when the search throws
                // or breaks out early.
                try {
                    var group = 0
                    search@ while (group < table.b) {
                        // Only groups for which reader.l is true are tested for a node. The node
                        // test runs before the slot test, so a node match gives a SlotLocation
                        // with a null slot.
                        if (reader.l(group)) {
                            val node = reader.n(group)
                            if (node === c || (node as? q2_2)?.a === c) {
                                location = SlotLocation(group, null)
                                break@search
                            }
                        }
                        val groups = reader.b
                        val start = z2_2.c(group, groups)
                        val next = group + 1
                        // The slot count is the next group's start entry minus this group's start,
                        // and for the last group reader.e is used as the end. Example: a start of
                        // 10 and a next start of 13 give slots 0, 1 and 2.
                        val slotCount = (if (next < reader.c) groups[next * 5 + 4] else reader.e) - start
                        for (slot in 0 until slotCount) {
                            val value = reader.h(group, slot)
                            if (value === c || (value as? q2_2)?.a === c) {
                                location = SlotLocation(group, slot)
                                break@search
                            }
                        }
                        group = next
                    }
                } finally {
                    reader.c()
                }
                // When nothing matched, the path is an empty list rather than null.
                val path = if (location != null) {
                    // A second reader is opened because the first one was already closed in the
                    // finally block above.
                    val pathReader = table.d()
                    val slots = try {
                        SlotPaths.pathTo(pathReader, location.group, location.slot)
                    } finally {
                        pathReader.c()
                    }
                    // The list from composition.i0() is placed before the slot path in the
                    // returned CompositionPath.
                    composition.i0() + slots
                } else {
                    emptyList()
                }
                return CompositionPath(path)
            }
            5 -> {
                val fragment: Fragment = b as LanleLinFragment
                val itemList = c as ItineraryItemList
                // requireContext throws if the fragment is not attached, so this branch must run
                // while the fragment is attached.
                val context = fragment.requireContext()
                val itineraries = LegAttributesFormatter.toItineraries(itemList)
                val intent = Intent(context, ItineraryCompareOnMapActivity::class.java)
                // The itineraries travel under the "itineraries" extra. They are converted to an
                // ArrayList because putParcelableArrayListExtra accepts only an ArrayList.
                intent.putParcelableArrayListExtra("itineraries", CollectionUtils2.toArrayList(itineraries))
                fragment.startActivity(intent)
                // This branch returns null rather than Unit, unlike branches 2, 3 and 12.
                return null
            }
            6 -> {
                val regex = b as Regex
                val input = c as CharSequence
                return regex.b(input)
            }
            7 -> {
                val manager = b as DefaultDataStoreManager
                val name = c as String
                // manager.directory.value is read on each call, so the File is resolved against
                // whatever directory is current at that moment.
                return File(manager.directory.value as File, name)
            }
            8 -> {
                return ViewUtils.f(b as View, c as ViewGroup)
            }
            9 -> {
                return LegData(b as Itinerary, c as Leg)
            }
            10 -> {
                val key = b as String
                return BrazeNotificationPayload.Companion.f(c as Bundle, key)
            }
            11 -> {
                return com.braze.requests.d_2.a(b as com.braze.requests.d_2, c as List<*>)
            }
            12 -> {
                (b as AnalyticsEventLogger).trackEvent(c as MarketingEvent)
                return Unit
            }
            13 -> {
                return FeatureFlagsDataStoreProvider.Companion.g(b as Boolean?, c as String)
            }
            14 -> {
                return Braze.P(b as Braze, c as Context)
            }
            else -> {
                // Every a not matched above lands here. The argument order is reversed in this
                // branch: c is passed first, and b is cast to String.
                return BrazeUser.i(c, b as String)
            }
        }
    }
}
