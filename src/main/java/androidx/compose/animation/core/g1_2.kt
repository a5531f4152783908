/*
 * Runs one of many small one-argument callbacks, chosen by the integer selector given at
 * construction, against a single captured value. Each branch casts the captured value and the
 * argument to the types it expects, so a selector paired with the wrong value throws
 * ClassCastException only when invoke runs. Some branches return Unit after updating views, view
 * models or analytics, and others return a Boolean, String, Pair or copied object. Branch 14
 * builds another instance with selector 10 to format weekday names, and any selector outside 0 to
 * 27 falls through to a collection membership test.
 */
package androidx.compose.animation.core

import app.analytics3.AnalyticsEvent
import analytics.AnalyticsReporter
import android.text.format.DateUtils
import android.view.View
import android.widget.Toast
import androidx.compose.ui.node.TraversableNode
import androidx.lifecycle.Lifecycle
import com.canhub.cropper.CropImageActivity
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.home.dashboard.PackageSection
import com.cytadex.app.home.dashboard.suggestions.AnalyticVisibility
import com.cytadex.app.home.dashboard.suggestions.SuggestionsSectionFragment
import com.cytadex.app.tod.center.subscriptions.TodWeeklySubscriptionDetailsFragment
import com.cytadex.app.tod.model.TodWeeklyShuttleSubscription
import com.cytadex.data.gtfs.collection.GtfsDataCollectionIdsBuilder
import com.cytadex.data.tripplan.preferences.TripPlanRouteType
import com.cytadex.data.tripplan.preferences.TripPlanUserPreferences
import com.cytadex.design.view.NumericStepperView
import com.cytadex.feature.tripplan.itineraries.ItinerariesUiEvent
import com.cytadex.payment.account.model.PaymentAccount
import com.cytadex.payment.contacts.PaymentAccountAddContactActivity
import com.cytadex.payment.contacts.model.PaymentAccountContactPersonalInfo
import com.cytadex.payment.wallet.widget.WalletItemsViewModel
import com.cytadex.ticketing.validation.receipt.wetech.WeTechAlneViaFragment
import com.cytadex.ticketing.wallet.widget.ShowStoredValue
import com.cytadex.ticketing.wallet.widget.StoredValueEmpty
import com.cytadex.ticketing.wallet.widget.StoredValueViewModel
import com.cytadex.util.phone.ContactInfo
import com.passportparking.mobile.transit.jta.R
import app.itinerary.ItineraryEntity
import items.ItemsHolder
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref
import provider.ValueProvider
import itinerary.RawItineraryEntity
import app.resources.StringIds
import app.dordenex.model.TransitLineGroupDordeNex
import storedvalue.StoredValueItem
import tripplancontent.TripPlanContentUiEvent
import app.util.AndroidUtils
import app.util.TextUtilities

/**
 * Holds one captured value [b] and runs the body selected by [a] against it.
 */
class g1_2(@JvmField val b: Any?, @JvmField val a: Int) : (Any?) -> Any? {
    /**
     * The result type depends on the selector: Unit for side-effect branches, or the computed
     * value for branches such as 1, 10, 16, 19 and 26.
     */
    override fun invoke(arg: Any?): Any? {
        return when (a) {
            0 -> {
                // The unchecked cast only fails when the function is called, not at this line.
                val outer = b as (Any?, Any?) -> Any?
                val converter = t_2.b
                val scope = arg as g_2
                outer(scope.e.value, converter.b.invoke(scope.f))
                Unit
            }
            1 -> {
                val predicate = b as ValueProvider?
                predicate?.accepts(arg) ?: true
            }
            2 -> {
                // The ref carries a list shared across calls, and its element stays null until the
                // first node is seen.
                val set = b as Ref.ObjectRef<MutableList<androidx.compose.foundation.lazy.layout.x0_2>?>
                val current = (arg as androidx.compose.foundation.lazy.layout.z1_2).o
                var list = set.element
                // The list is created on the first call and appended to on later calls, so each
                // visited node lands in the same list in visiting order.
                if (list != null) {
                    list.add(current)
                } else {
                    list = mutableListOf(current)
                }
                set.element = list
                // Skipping the subtree means nodes nested under a collected node are never
                // visited, so only the outermost matches are collected.
                TraversableNode.Companion.TraverseDescendantsAction.SkipSubtreeAndContinueTraversal
            }
            3 -> {
                val pagerState = b as androidx.compose.foundation.pager.n0_2
                val current = arg as androidx.compose.foundation.lazy.layout.o1_2
                val previous = androidx.compose.runtime.snapshots.h_2.a_2.a()
                val readObserver = previous?.e()
                // The value taken before the call is handed back in the finally block, so it is
                // restored even when current.a throws.
                val old = androidx.compose.runtime.snapshots.h_2.a_2.b(previous)
                try {
                    current.a(pagerState.e)
                } finally {
                    androidx.compose.runtime.snapshots.h_2.a_2.d(previous, old, readObserver)
                }
                Unit
            }
            4 -> {
                val outer = b as androidx.compose.foundation.text.input.internal.i_2
                val node = arg as androidx.compose.ui.autofill.r_2
                outer.s.t.value = true
                outer.s.s.value = true
                // Both values are set to true before Z1 runs, and node.a() must be a String or the
                // cast throws. The branch always returns true.
                androidx.compose.foundation.text.input.internal.i_2.Z1(outer.s, node.a() as String, outer.t, outer.u)
                true
            }
            5 -> {
                val callback = b as androidx.compose.foundation.text.p1_2
                val current = arg as androidx.compose.ui.input.pointer.r_2
                callback.d(androidx.compose.ui.input.pointer.l_2.f(current, false))
                current.a()
                Unit
            }
            6 -> {
                val list = b as ArrayList<androidx.compose.ui.layout.e1_2>
                val current = arg as androidx.compose.ui.layout.e1_2.a_2
                list.forEach {
                    androidx.compose.ui.layout.e1_2.a_2.r(current, it, 0, 0)
                }
                Unit
            }
            7 -> {
                val pickerState = b as androidx.compose.material3.ca_2
                val current = arg as androidx.compose.foundation.text.d1_2?
                pickerState.a(1)
                Unit
            }
            8 -> {
                val invalidator = b as androidx.compose.runtime.g1_2
                val onChangedCallback = (arg as androidx.compose.runtime.h1_2).e
                // Unlike most branches, this returns whatever b returns rather than Unit.
                invalidator.a.b(onChangedCallback)
            }
            9 -> {
                val callback = b as androidx.compose.runtime.h0_2
                callback.a(arg)
                Unit
            }
            10 -> {
                val locale = b as Locale
                val current = arg as DayOfWeek
                // Gives the locale's short weekday name, for example MONDAY with an English locale
                // gives "Mon".
                current.getDisplayName(TextStyle.SHORT, locale)
            }
            11 -> {
                val activity = b as CropImageActivity
                val callback = arg as androidx.activity.y_2
                activity.D1()
                Unit
            }
            12 -> {
                val section = b as PackageSection
                val paymentAccount = arg as PaymentAccount
                section.updateSectionVisibility(paymentAccount)
                Unit
            }
            13 -> {
                val fragment = b as SuggestionsSectionFragment
                val durations = arg as Map<AnalyticVisibility, Float>
                // The indicator is hidden and a decoration is applied only when the adapter holds
                // exactly one item, and isCompact picks which decoration is used.
                if (fragment.adapter.items.size == 1) {
                    fragment.indicator.visibility = View.GONE
                    val viewPager = fragment.viewPager
                    val decoration = if (fragment.isCompact) fragment.compactDecoration else fragment.fullDecoration
                    viewPager.j.g0(decoration)
                }
                val pageTypes = arrayListOf<String>()
                for (entry in durations.entries) {
                    val type = entry.key
                    val time = entry.value
                    // Loaded types report DATA_LOADED with their dataType and duration, and they
                    // add their sectionType to the summary list. Types that did not load report
                    // EXPERIMENT_DATA with SUCCESS false and are left out of the list.
                    if (type.isLoaded) {
                        val event = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.DATA_LOADED)
                        event.addString(AnalyticsAttributeKey.TYPE, type.dataType)
                        event.addFloat(AnalyticsAttributeKey.DURATION, time)
                        AnalyticsReporter.report(fragment, Lifecycle.State.RESUMED, event.build())
                        pageTypes.add(type.sectionType)
                    } else {
                        val event = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.EXPERIMENT_DATA)
                        event.addString(AnalyticsAttributeKey.TYPE, type.sectionType)
                        event.addBoolean(AnalyticsAttributeKey.IS_EMPTY, type.isEmpty)
                        event.addFloat(AnalyticsAttributeKey.DISTANCE, type.distance)
                        event.addBoolean(AnalyticsAttributeKey.SUCCESS, false)
                        AnalyticsReporter.report(fragment, Lifecycle.State.RESUMED, event.build())
                    }
                }
                val event = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.DATA_LOADED)
                event.addString(AnalyticsAttributeKey.TYPE, "suggestions_result")
                // This branch only reads hasLoadedBefore and never changes it.
                event.addBoolean(AnalyticsAttributeKey.IS_FIRST_TIME, !fragment.hasLoadedBefore)
                // The summary duration sums every entry, including types that did not load. For
                // example, a loaded entry of 1.5 and an unloaded one of 0.5 report 2.0, while the
                // query string names only the loaded section. An empty map reports 0.0 and an
                // empty string.
                event.addFloat(AnalyticsAttributeKey.DURATION, durations.values.sum())
                event.addString(
                    AnalyticsAttributeKey.RESULTS_QUERY_STRING,
                    pageTypes.joinToString(separator = ",")
                )
                AnalyticsReporter.report(fragment, Lifecycle.State.RESUMED, event.build())
                Unit
            }
            14 -> {
                val fragment = b as TodWeeklySubscriptionDetailsFragment
                val order = arg as TodWeeklyShuttleSubscription?
                if (order != null) {
                    val context = fragment.requireContext()
                    val info = order.shuttleInfo
                    val route = info.journeyInfo
                    var description = info.patternName
                    val till = route.time
                    val dateMillis = if (till != null) {
                        // Uses today's date in the default time zone with the route's hour, minute
                        // and second and zero milliseconds. For example, 08:30:15 becomes today at
                        // 08:30:15.000, and only that time-of-day is formatted below.
                        val calendar = java.util.Calendar.getInstance().run {
                            this.set(java.util.Calendar.HOUR_OF_DAY, till.hour)
                            this.set(java.util.Calendar.MINUTE, till.minute)
                            this.set(java.util.Calendar.SECOND, till.second)
                            this.set(java.util.Calendar.MILLISECOND, 0)
                            this
                        }
                        calendar.timeInMillis
                    } else null
                    // With a time, the text is the pattern name joined by the delimiter to the
                    // formatted shuttle time. Without a time, it is the pattern name alone.
                    fragment.orderDetailsView.setText(
                        if (dateMillis != null) {
                            TextUtilities.joinSpannedVarargs(
                                fragment.getString(R.string.string_list_delimiter_dot),
                                description,
                                fragment.getString(
                                    R.string.tod_recurring_order_shuttle_time,
                                    DateUtils.formatDateTime(context, dateMillis, 2561)
                                )
                            )
                        } else description
                    )
                    fragment.pickupView.setSubtitle(route.pickup.getAddress())
                    fragment.dropOffView.setSubtitle(route.dropOff.getAddress())
                    val days = order.enrolledDays.days
                    // No enrolled days gives a null subtitle rather than an empty string.
                    val daysText = if (days.isEmpty()) {
                        null
                    } else {
                        val locale = AndroidUtils.getLocale(context)
                        // Reuses selector 10 with the context locale, and joinToString's default
                        // ", " separator gives, for example, "Mon, Wed".
                        days.joinToString(transform = g1_2(locale, 10) as (DayOfWeek) -> CharSequence)
                    }
                    fragment.subscriptionView.setSubtitle(daysText)
                    order.shuttleInfo.orderInfo.let { it ->
                        fragment.passengersView.setAccessoryText(it.passengers.toString())
                        fragment.rideFareView.setAccessoryText(it.fare.toString())
                    }
                }
                Unit
            }
            15 -> {
                val stepperView = b as NumericStepperView
                stepperView.setValue(arg as Int, false)
                Unit
            }
            16 -> {
                val originalItineraries = b as LinkedHashMap<String, RawItineraryEntity>
                val entity = arg as ItineraryEntity
                // Yields null when no raw itinerary has the entity's id, otherwise the entity
                // paired with its raw counterpart.
                originalItineraries[entity.id]?.let { raw ->
                    Pair(entity, raw)
                }
            }
            17 -> {
                val groupedAlerts = b as List<TransitLineGroupDordeNex>
                val current = arg as GtfsDataCollectionIdsBuilder
                // Groups whose affected line group has a null id add nothing.
                groupedAlerts.forEach { alerts ->
                    alerts.affectedTransitLineGroup.id?.let { id ->
                        current.addId(current.searchableLineGroupIds, id)
                    }
                }
                Unit
            }
            18 -> {
                val tripPlanUiEventHandler = b as (ItinerariesUiEvent) -> Any?
                val contentUiEvent = arg as TripPlanContentUiEvent
                // Wraps the content event so the itineraries handler receives it as its own event
                // type.
                tripPlanUiEventHandler(ItinerariesUiEvent.ContentEvent(contentUiEvent))
                Unit
            }
            19 -> {
                val routeType = b as TripPlanRouteType
                val oldFilters = arg as TripPlanUserPreferences
                // Returns a new preferences object that changes only the route type and keeps
                // every other filter.
                oldFilters.copy(routeType = routeType)
            }
            20 -> {
                val analyticsLabel = b as String
                val semantics = arg as androidx.compose.ui.semantics.b0_2
                androidx.compose.ui.semantics.z_2.e(semantics, analyticsLabel)
                Unit
            }
            21 -> {
                val activity = b as PaymentAccountAddContactActivity
                val result = arg as Result<ContactInfo>
                // On success, each listener gets the same personal info object, in list order. The
                // first and last constructor arguments are null, and the calling code is passed as
                // a string.
                if (result.isSuccess) {
                    val contactInfo = result.getOrNull() as ContactInfo
                    val personalInfo = PaymentAccountContactPersonalInfo(
                        null,
                        contactInfo.nickname,
                        contactInfo.firstName,
                        contactInfo.lastName,
                        contactInfo.callingCode.toString(),
                        contactInfo.phoneNumber,
                        null
                    )
                    activity.getPersonalInfoListeners().forEach { listener ->
                        listener.bindPersonalInfo(personalInfo)
                    }
                } else {
                    // On failure, the only feedback is a long toast with the general error title.
                    android.widget.Toast.makeText(activity, StringIds.general_error_title, android.widget.Toast.LENGTH_LONG).show()
                }
                Unit
            }
            22 -> {
                val model = b as WalletItemsViewModel
                val manageableAccounts = arg as List<PaymentAccount>
                // Replaces the whole UI state with the given list.
                model.uiState.value = manageableAccounts
                Unit
            }
            23 -> {
                val fragment = b as WeTechAlneViaFragment
                val throwable = arg as Throwable?
                fragment.hideProgress()
                Unit
            }
            24 -> {
                val model = b as StoredValueViewModel
                val storedValues = arg as List<StoredValueItem>?
                if (storedValues != null && !storedValues.isEmpty()) {
                    // Only the first item's amount is shown, as its toString, even when the list
                    // holds several items.
                    val show = storedValues.first()
                    model.uiState.value = ShowStoredValue(show.amount.toString())
                } else {
                    model.uiState.value = StoredValueEmpty
                }
                Unit
            }
            25 -> {
                val holder = b as ItemsHolder
                val list = arg as List<*>
                holder
            }
            26 -> {
                val clazz = b as Class<*>
                // A null argument gives false, because isInstance returns false for null.
                clazz.isInstance(arg)
            }
            27 -> {
                val vector = b as androidx.compose.runtime.collection.c_2<*>
                val current = arg as androidx.compose.ui.layout.e1_2.a_2?
                val content = vector.a
                val size = vector.c
                // The loop stops at vector.c rather than at the content array's length, so slots
                // beyond that count are never touched.
                var index = 0
                while (index < size) {
                    (content[index] as androidx.compose.ui.layout.k0_2).j()
                    index = index + 1
                }
                Unit
            }
            else -> {
                // Any selector not matched above, including negatives, treats the captured value
                // as a collection and returns whether it contains the argument.
                val values = b as Collection<*>
                values.contains(arg)
            }
        }
    }
}
