/*
 * Packs many small, unrelated callbacks into one Function1 class: each instance holds one captured
 * object and an integer kind, and invoke chooses the behaviour by switching on kind. Every branch
 * casts captured, and usually the argument, to the types that branch expects, so a mismatched
 * kind, captured value or argument fails with a ClassCastException only when invoke runs, not at
 * construction. Branches either compute a value (an index, a Boolean, a Float, a request, a
 * decoded channel) or perform a side effect and return Unit. The secondary constructors fix kind
 * at 28 and 14, while the primary constructor lets any caller pick the kind; any kind not matched
 * falls through to the SwipeButton branch.
 */
package androidx.compose.foundation.lazy.layout

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View

import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.recyclerview.widget.RecyclerView

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import com.zalririx.sdk.internal.domains.events.ActivityEvent
import com.cytadex.app.home.dashboard.suggestions.CompactSmartCardsFragment
import com.cytadex.app.home.dashboard.suggestions.SuggestionCardConfig
import com.cytadex.app.home.dashboard.suggestions.itinerary.FrequentItinerarySuggestionFragment
import com.cytadex.app.home.homepage2.Homepage2Fragment
import com.cytadex.app.itinerary2.view.ItineraryLegsView
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEventKey
import com.cytadex.core.network.auth.AuthTokenInterceptor
import com.cytadex.core.network.auth.AuthTokenProvider
import com.cytadex.data.gtfs.collection.GtfsDataCollectionIdsBuilder
import com.cytadex.data.tripplan.itinerary.utils.ItineraryEntitiesLoader
import com.cytadex.data.tripplan.preferences.TripPlanTransportType
import com.cytadex.data.tripplan.preferences.TripPlanUserPreferences
import com.cytadex.design.view.swipebutton.SwipeButton
import com.cytadex.feature.tripplan.model.UiInput
import com.cytadex.gallery.EmbeddedGalleryFragment
import com.cytadex.gallery.EmbeddedGalleryImage
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.network.model.ServerId
import com.cytadex.payment.contacts.PaymentAccountAddContactActivity
import com.cytadex.payment.wallet.widget.MyWalletViewModel
import com.cytadex.request.RequestContext
import com.cytadex.ticketing.purchase.fare.PurchaseDaySelectionFragment
import com.cytadex.ticketing.purchase.fare.PurchaseDaySelectionStep
import com.cytadex.ticketing.purchase.fare.PurchaseDaySelectionStepResult
import com.cytadex.ticketing.purchase.fare.PurchaseDaySelectionViewModel
import com.cytadex.transit.LocationDescriptor
import com.telmezo.cytadex.protocol.stopDetails.MVStopImageRequest

import io.ktor.client.plugins.auth.AuthConfig
import io.ktor.client.plugins.compression.ContentEncodingKt

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

import payment.contact.AddContactBase
import codec.UriCodec
import database.RoomDatabase2
import dialogs.ZensarelValidationDialogFragment
import app.tripplanner.history.TripPlanHistoryResolver
import host.ComposableContentHost
import app.itinerary.ItineraryEntity
import trip.legs.BicycleLegEntity
import trip.legs.BicycleRentalLegEntity
import trip.legs.CarLegEntity
import trip.legs.CarpoolLeg2
import trip.legs.DocklessLeg
import trip.legs.MultiTransitLinesLegEntity
import trip.legs.PathwayWalkLegEntity
import trip.legs.TaxiLegEntity
import trip.legs.TransitLineLegEntity
import trip.legs.WaitToMultiTransitLinesLegEntity
import trip.legs.WaitToTaxiLegEntity
import trip.legs.WaitToTransitLineLegEntity
import trip.legs.WalkLegEntity
import logutil.LogLevels
import selvoro.images.StopImageRequest
import selvoro.images.StopImageResponse
import ticketing.TicketingStrings
import feature.tripplan.action.TripPlanContentAction
import util.Checks
import app.util.TaskResult

class d1_2(@JvmField val captured: Any?, @JvmField val kind: Int) : Function1<Any?, Any?> {

    /**
     * Builds the gallery-click callback of kind 28, storing the image as captured.
     */
    constructor(image: EmbeddedGalleryImage, ignored: Int) : this(captured = image, kind = 28)

    /**
     * Builds the kind 14 callback that walks this itinerary's legs; only the itinerary is stored
     * as captured.
     */
    constructor(itinerary: ItineraryEntity, loader: ItineraryEntitiesLoader) : this(itinerary, 14)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val captured = captured as LazyLayoutSemanticsModifierNode
                // The provider is obtained afresh on every call, so a changed item count is seen
                // at once; the search compares p1 with e(i) using equals and returns the first
                // matching index. For example, with e giving [a, b, b] and p1 = b the result is 1;
                // no match, or zero items, gives -1. The cost is linear in the item count.
                val itemProvider = captured.o.invoke()
                val itemCount = itemProvider.getItemCount()
                for (i in 0..<itemCount) {
                    if (itemProvider.e(i) == p1) return i
                }
                return -1
            }

            1 -> {
                val captured = captured as TextFieldSelectionManager
                return androidx.compose.foundation.text.p0_2(captured)
            }

            2 -> {
                val captured = captured as androidx.compose.foundation.text.g1_2
                return captured.r.b((p1 as androidx.compose.ui.text.input.o_2).a)
            }

            3 -> {
                val captured = captured as androidx.compose.foundation.text.contextmenu.provider.a_2
                return androidx.compose.foundation.text.contextmenu.internal.m_2(captured, 1)
            }

            4 -> {
                val session = captured as androidx.compose.foundation.text.input.internal.z_2

                session.b(p1 as androidx.compose.ui.text.input.j_2)
                return Unit
            }

            5 -> {
                val captured = captured as Function0<*>
                // The Float argument is only type-checked and otherwise ignored; the result comes
                // from calling the captured Function0 and converting its Number, so an Int 3
                // yields 3.0f.
                p1 as Float

                return (captured.invoke() as Number).toFloat()
            }

            6 -> {
                val captured = captured as androidx.room.s_2
                p1 as RoomDatabase2
                captured.g = p1

                return Unit
            }

            7 -> {
                // Appends one byte of a URI to the captured builder, so bytes must be fed in order
                // for the output to be correct.
                val captured = captured as StringBuilder
                val b = p1 as Byte
                val charCode = b.toInt()
                when {
                    // Space is tested first, so it always becomes "%20" and never reaches the set
                    // checks; bytes in either UriCodec set are appended as the character with that
                    // code, and every other byte goes through UriCodec.percentEncode.
                    charCode == 0x20 -> captured.append("%20")

                    UriCodec.unreservedBytes.contains(b) || UriCodec.specialBytes.contains(b) -> {
                        captured.append(charCode.toChar())
                    }

                    else -> {
                        captured.append(UriCodec.percentEncode(b))
                    }
                }

                return Unit
            }

            8 -> {
                return com.zalririx.sdk.internal.services.activity.e_2.b(captured as Instant, p1 as ActivityEvent)
            }

            9 -> {
                return com.zalririx.sdk.internal.services.position.n_2.k(
                    captured as com.zalririx.sdk.internal.services.position.n_2,
                    p1 as PositionProviderStatus
                )
            }

            10 -> {
                captured as CompactSmartCardsFragment
                // p1 maps each suggestion card config to a time value; the values are later summed
                // into the total duration.
                p1 as Map<SuggestionCardConfig, Float>

                val adapter = captured.adapter
                // Only with exactly one adapter item is the direction-dependent spacing object
                // applied: rtlSpacing for right-to-left layouts, ltrSpacing otherwise.
                if (adapter.items.size == 1) {
                    val viewPager = captured.viewPager
                    val itemDecoration: RecyclerView.m_2 =
                        if (captured.isRtl) captured.rtlSpacing else captured.ltrSpacing
                    viewPager.j.g0(itemDecoration)
                }
                val homepageSection = captured.homepageSection
                if (homepageSection != null) {
                    val fragment = homepageSection.fragment
                    // The flag is true when at least one config is not empty; true enables compact
                    // cards and schedules them to be shown, false animates them through
                    // Homepage2Fragment instead.
                    val cannotShowItems = p1.keys.any { !it.isEmpty }

                    fragment.compactCardsAllowed = cannotShowItems
                    if (cannotShowItems) {
                        val view = homepageSection.view
                        val offset = homepageSection.offset
                        // The show is deferred by 400 ms on the view's message queue; offset is
                        // read now, so a later change to homepageSection.offset is not seen by the
                        // posted action.
                        view.postDelayed({
                            Homepage2Fragment.showCompactCards(
                                fragment,
                                offset
                            )
                        }, 400L)
                    } else {
                        Homepage2Fragment.animateCompactCards(fragment)
                    }
                }
                val typeList = mutableListOf<String>()
                // Successful configs record DATA_LOADED with their type and time and add their
                // name to typeList; failed ones record EXPERIMENT_DATA with emptiness, distance
                // and SUCCESS false, and are left out of typeList.
                for ((configMain, time) in p1) {
                    val name = configMain.name
                    if (configMain.success) {
                        val recorder = captured.analyticsRecorder
                        val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.DATA_LOADED)
                        builder.putString(AnalyticsAttributeKey.TYPE, configMain.type)
                        builder.putString(AnalyticsAttributeKey.DURATION, time.toString())
                        recorder.record(builder.build())
                        typeList.add(name)
                        continue
                    }
                    val recorder = captured.analyticsRecorder
                    val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.EXPERIMENT_DATA)
                    builder.putString(AnalyticsAttributeKey.TYPE, name)
                    builder.putBoolean(AnalyticsAttributeKey.IS_EMPTY, configMain.isEmpty)
                    builder.putString(AnalyticsAttributeKey.DISTANCE, configMain.distance.toString())
                    builder.putBoolean(AnalyticsAttributeKey.SUCCESS, false)
                    recorder.record(builder.build())
                }
                val resultRecorder = captured.analyticsRecorder
                val resultBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.DATA_LOADED)
                resultBuilder.putString(AnalyticsAttributeKey.TYPE, "suggestions_result")
                // The total duration sums every map value, successful or not; for example {A→1.5,
                // B→2.0} gives "3.5". RESULTS_QUERY_STRING lists only the successful names,
                // comma-separated in map iteration order, and is empty when none succeeded.
                resultBuilder.putString(AnalyticsAttributeKey.DURATION, p1.values.sum().toString())
                resultBuilder.putString(AnalyticsAttributeKey.RESULTS_QUERY_STRING, typeList.joinToString(separator = ","))
                resultRecorder.record(resultBuilder.build())

                val impressionRecorder = captured.analyticsRecorder
                // The impression event is recorded on every call, even when the map is empty.
                val impressionBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)
                impressionBuilder.putString(AnalyticsAttributeKey.TYPE, "suggestions_impression")
                impressionRecorder.record(impressionBuilder.build())

                return Unit
            }

            11 -> {
                captured as FrequentItinerarySuggestionFragment
                p1 as TaskResult<Itinerary?>
                // An itinerary is shown only when success is true and value is non-null; a
                // successful task with a null value, or a failed task carrying a value, both lead
                // to showError.
                val result = p1.value?.takeIf { p1.success }
                if (result != null) {
                    captured.showItinerary(result)
                } else {
                    captured.showError()
                }

                return Unit
            }

            12 -> {
                // Returns the captured text whatever the argument is.
                return captured as CharSequence
            }

            13 -> {
                val captured = captured as AuthTokenProvider
                p1 as AuthConfig

                // Each call appends a new AuthTokenInterceptor wrapping the captured provider, so
                // applying this twice to one config adds two interceptors.
                p1.a.add(AuthTokenInterceptor(captured))
                return Unit
            }

            14 -> {
                // Fills the builder with ids from each leg of the captured itinerary, in leg
                // order. Journey-based legs go through addJourney, transit legs through
                // addTransitLeg, and carpool and wait-to-taxi legs through addLocation; pathway
                // and wait legs add their stops directly, and wait legs also add line ids through
                // addTo. A leg of a type the when does not match contributes nothing.
                captured as ItineraryEntity
                p1 as GtfsDataCollectionIdsBuilder

                for (leg in captured.legs) {
                    when (leg) {
                        is BicycleLegEntity -> ItineraryEntitiesLoader.addJourney(leg.journey, p1)
                        is BicycleRentalLegEntity -> {
                            ItineraryEntitiesLoader.addJourney(leg.journey, p1)
                            // Besides its journey, a rental leg adds every origin and destination
                            // id to stopIds.
                            leg.originIds.forEach { p1.addTo(p1.stopIds, it) }
                            leg.destinationIds.forEach { p1.addTo(p1.stopIds, it) }
                        }
                        is CarLegEntity -> ItineraryEntitiesLoader.addJourney(leg.journey, p1)
                        is CarpoolLeg2 -> {
                            ItineraryEntitiesLoader.addLocation(leg.origin, p1)
                            ItineraryEntitiesLoader.addLocation(leg.destination, p1)
                        }
                        is DocklessLeg -> ItineraryEntitiesLoader.addJourney(leg.journey, p1)
                        is MultiTransitLinesLegEntity -> {
                            leg.lineLegs.forEach { ItineraryEntitiesLoader.addTransitLeg(it, p1) }
                        }
                        is PathwayWalkLegEntity -> {
                            p1.add(leg.origin)
                            p1.add(leg.destination)
                        }
                        is TaxiLegEntity -> ItineraryEntitiesLoader.addJourney(leg.journey, p1)
                        is TransitLineLegEntity -> ItineraryEntitiesLoader.addTransitLeg(leg, p1)
                        is WaitToMultiTransitLinesLegEntity -> {
                            for (entity in leg.waitLegs) {
                                p1.addTo(p1.lineIds, entity.lineId)
                                p1.add(entity.originStop)
                                p1.add(entity.destinationStop)
                            }
                        }
                        is WaitToTaxiLegEntity -> ItineraryEntitiesLoader.addLocation(leg.origin, p1)
                        is WaitToTransitLineLegEntity -> {
                            p1.addTo(p1.lineIds, leg.lineId)
                            p1.add(leg.originStop)
                            p1.add(leg.destinationStop)
                        }
                        is WalkLegEntity -> ItineraryEntitiesLoader.addJourney(leg.journey, p1)
                    }
                }

                return Unit
            }

            15 -> {
                val captured = captured as TripPlanUserPreferences
                val type = p1 as TripPlanTransportType
                // True when the transport type is not in excludedTypes, so an empty exclusion set
                // allows every type.
                return captured.excludedTypes.contains(type).not()
            }

            16 -> {
                val captured = captured as androidx.compose.runtime.m1_2<String>
                captured.setValue(p1 as String)
                return Unit
            }

            17 -> {
                val captured = captured as TripPlanContentAction.SetContentUiMode
                // Returns a copy of the input with only uiMode replaced by the captured action's
                // mode; the passed UiInput itself is left unchanged.
                return (p1 as UiInput).copy(uiMode = captured.uiMode)
            }

            18 -> {
                val captured = captured as PaymentAccountAddContactActivity
                val settings = captured.addContactSettings

                // True when the contact entry's info type is among the activity's required info
                // types.
                return settings.requiredInfoTypes.contains((p1 as AddContactBase).getInfoType())
            }

            19 -> {
                val captured = captured as MyWalletViewModel
                captured.activeWalletItems.value = p1 as List<Nothing>
                return Unit
            }

            20 -> {
                val captured = captured as PurchaseDaySelectionFragment
                // An error opens a validation dialog; a selected date completes the purchase step.
                when (val result = p1 as PurchaseDaySelectionViewModel.Result2) {
                    is PurchaseDaySelectionViewModel.Result2.Error -> {
                        val context = captured.requireContext()
                        Checks.notNull(context, "context")
                        val resources = context.resources
                        Checks.notNull(resources, "resources")
                        val bundle = Bundle()
                        val message = result.errorMessage
                        // A null error message removes the key, so the dialog receives no message
                        // entry instead of a null value.
                        if (message == null) {
                            bundle.remove("message")
                        } else {
                            bundle.putCharSequence("message", message)
                        }
                        var positiveButton: CharSequence? = null
                        val actionOk = TicketingStrings.action_ok
                        // A resource id of 0 is treated as absent, leaving the positive button
                        // text out of the bundle.
                        if (actionOk != 0) {
                            positiveButton = resources.getText(actionOk)
                        }
                        if (positiveButton == null) {
                            bundle.remove("positiveButton")
                        } else {
                            bundle.putCharSequence("positiveButton", positiveButton)
                        }
                        // The dialog is always cancelable; only the message and positive button
                        // text are put into its arguments.
                        bundle.putBoolean("cancelable", true)
                        val dialog = ZensarelValidationDialogFragment()
                        bundle.getCharSequence("positiveButton")
                        bundle.getCharSequence("negativeButton")
                        bundle.getCharSequence("neutralButton")
                        dialog.arguments = bundle
                        // The dialog is shown on the parent fragment manager under a fixed tag.
                        dialog.show(captured.parentFragmentManager, "ZensarelValidationDialogFragment")
                    }
                    is PurchaseDaySelectionViewModel.Result2.DateSelected -> {
                        // Pairs the step's contextId with the chosen timestamp; this requires
                        // captured.step to be a PurchaseDaySelectionStep, otherwise the cast
                        // throws.
                        captured.completeStep(
                            PurchaseDaySelectionStepResult(
                                (captured.step as PurchaseDaySelectionStep).contextId,
                                result.timestamp,
                            )
                        )
                    }
                }
                return Unit
            }

            21 -> {
                val captured = captured as ComposableContentHost

                val handler = captured.handler
                // Delegates to the host's handler; when no handler is set, or handle returns null,
                // the result is true.
                return handler?.handle(p1) ?: true
            }

            22 -> {
                val captured = captured as ServerId
                p1 as RequestContext

                val stopId = captured.id
                // Builds, without sending, a stop image request from the request context in p1,
                // two string resources for the server and path, and StopImageResponse as the
                // expected response type.
                val request = StopImageRequest(
                    p1,
                    com.passportparking.mobile.transit.jta.R.string.server_path_app_server_url,
                    com.passportparking.mobile.transit.jta.R.string.api_path_stop_images_request_path,
                    true,
                    StopImageResponse::class.java
                )
                // The body carries the captured server id as the stop id.
                request.body = MVStopImageRequest(stopId)

                return request
            }

            23 -> {
                return captured as io.ktor.utils.io.b_2
            }

            24 -> {
                // Chains every entry in captured over the response body: the channel from
                // response.a() goes to the first entry, its output to the next, and so on, so list
                // order is application order. An empty list returns the original channel
                // unchanged.
                val captured = captured as ArrayList<*>

                val response = p1 as io.ktor.client.statement.c_2
                var current: io.ktor.utils.io.b_2 = response.a()
                var entry: io.ktor.util.n_2
                val iterator = captured.iterator()
                while (iterator.hasNext()) {
                    entry = iterator.next() as io.ktor.util.i_2
                    val logger = ContentEncodingKt.a
                    // The trace message, with the request URL, is built only when trace logging is
                    // enabled, avoiding string work otherwise.
                    if (LogLevels.isTraceEnabled(logger)) {
                        logger.trace("Decoding response with $entry for ${response.m().c().url}")
                    }
                    current = entry.a(current, response.coroutineContext)

                }

                return current
            }

            25 -> {
                // Membership test through the collection's contains; an empty collection gives
                // false for every argument.
                return (captured as Collection<*>).contains(p1)
            }

            26 -> {
                // Resolves the location descriptor through the captured resolver and returns its
                // result unchanged.
                return (captured as TripPlanHistoryResolver.JourneyLocationResolver).resolveCurrentLocation(p1 as LocationDescriptor)
            }

            27 -> {
                // Forwards the captured view to the listener's train-assist click handler for a
                // wait leg with several transit lines.
                val captured = captured as View

                (p1 as ItineraryLegsView.OnLegActionListener).onWaitMultiTransitLegTrainAssistClick(
                    captured
                )

                return Unit
            }

            28 -> {
                // Notifies the listener of an image click and always returns false.
                val listener = p1 as EmbeddedGalleryFragment.GalleryFragmentListener
                listener.onImageClick()
                return false
            }

            else -> {
                // Reached for every kind not matched above, including any kind above 28; sets the
                // SwipeButton's off-state text colour to the given ColorStateList.
                val captured = captured as SwipeButton

                p1 as ColorStateList

                captured.offText.setTextColor(p1)
                return Unit
            }
        }
    }


}
