/*
 * Packs many unrelated one-argument callbacks into a single Function1 class. The integer a picks
 * the branch, and b holds the object that branch works on. Each instance must therefore pair an a
 * with a b of the matching runtime type, or the casts throw ClassCastException. The branches cover
 * scroll and layer arithmetic, text selection and text substitution, result handlers that show
 * messages or finish screens, a travel-leg-to-preview mapper, request builders and cleanup on
 * completion. Both fields are immutable, so any effect lands on b, on arg or on what they reach;
 * some branches return Unit and others return a computed value.
 */
package androidx.compose.foundation.lazy

import android.widget.Toast

import androidx.compose.foundation.text.p1_2
import androidx.compose.material3.i8_2
import androidx.compose.runtime.e3_2
import androidx.compose.runtime.h3_2
import androidx.compose.runtime.n3_2
import androidx.compose.ui.layout.h1_2
import androidx.compose.ui.node.g1_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.i1_2

import com.braze.BrazeUser
import com.braze.enums.Gender
import com.braze.ui.UserJavascriptInterfaceBase
import com.cytadex.CytadexActivity
import com.cytadex.app.home.dashboard.suggestions.notifications.TripNotificationCompactFragment
import com.cytadex.app.tod.center.subscriptions.TodSubscriptionDetailsActivity
import com.cytadex.app.tod.center.subscriptions.TodWeeklySubscriptionDetailsFragment
import com.cytadex.app.tod.model.TodSubscription
import com.cytadex.app.tod.model.TodWeeklyShuttleSubscription
import com.cytadex.app.tripplanner.TripPlanBridgeImpl
import com.cytadex.core.model.color.ColorRef
import com.cytadex.data.tripplan.model.leg.DockedLegLocation
import com.cytadex.data.tripplan.model.leg.DocklessVehicleInfo
import com.cytadex.data.tripplan.preferences.TripPlanPreferences
import com.cytadex.data.tripplan.preferences.TripPlanTransportType
import com.cytadex.feature.settings.metro.MetroSelectionViewModel
import com.cytadex.feature.tripplan.TripPlanDrawables
import com.cytadex.feature.tripplan.TripPlanStrings
import com.cytadex.feature.tripplan.model.LegPreviewItem
import com.cytadex.feature.tripplan.model.LegPreviewMappers
import com.cytadex.payment.contacts.PaymentAccountContactDetailsActivity
import com.cytadex.request.RequestContext
import com.cytadex.ticketing.ticket.TicketDisputeActivity
import com.cytadex.ticketing.wallet.widget.PayAsYouGoViewModel
import com.passportparking.mobile.transit.jta.R

import app.bridge.ErrorMessageFactory
import app.bridge.UriServerRequest
import app.configuration.AppTripPlanLegPreviewConfiguration
import app.resources.StringIds
import state.ActionState
import app.tripplan.legs.BicycleLeg2
import app.tripplan.legs.BicycleRentalLeg2
import app.tripplan.legs.CarLeg2
import app.tripplan.legs.CarpoolLeg2
import app.tripplan.legs.DocklessLeg
import app.tripplan.legs.Leg2
import app.tripplan.legs.TaxiLeg2
import app.tripplan.legs.WaitToMultiTransitLinesLeg2
import app.tripplan.legs.WaitToTransitLineLeg2
import app.tripplan.legs.WalkLeg2
import app.util.TaskResult
import fonts.TypefaceLoader
import fonts.TypefaceRequest
import geometry.PositionBox
import images.ImageResource
import immutable.ListFactory
import insets.InsetsConsumingNode
import insets.PaddingSpec
import log.Logger2
import mapcategories.CategoryItemsRequestFactory
import mapcategories.CategoryItemsResponse
import mathutil.Rounding
import paymentres.PaymentStrings
import persistent.VectorList
import styledtext.UiText
import textlayout.AnnotatedTextNode
import textlayout.TextLayoutCache
import ticketingres.TicketingStrings
import units.DimensionValue
import units.PackedOffset
import units.PixelDensity
import io.ktor.client.HttpClient

import java.util.Locale

import kotlin.math.abs
import kotlin.time.DurationUnit

import okhttp3.ResponseBody

public class h_2(@JvmField val b: Any?, @JvmField val a: Int) : Function1<Any?, Any?> {
  /**
   * Any a outside 0 to 28 reaches the final branch, which casts b to a typeface loader. An
   * unexpected a therefore fails with a cast error there rather than doing nothing.
   */
  override fun invoke(arg: Any?): Any? {
    return when (a) {
        0 -> {
            val content = b as Function2<Any?, Any?, Any?>
            val it = arg as e0_2
            // Calls content with the index of the e0_2 and the result of its a(). Whatever content
            // returns is dropped, and the branch returns Unit.
            content.invoke(it.index, it.a())
            Unit
        }
        1 -> {
            val state = b as androidx.compose.foundation.pager.n0_2
            // Returns the part of the float delta that was taken: the full delta, or the clamped
            // integer step when the position hit a bound.
            val delta = arg as Float
            var consumedDelta = delta
            val previousPosition = androidx.compose.foundation.pager.i0_2.a(state)
            // The fraction left over after rounding is carried in state.i to the next call. With a
            // carry of 0.3 and a delta of 2.4, accumulated is 2.7; if Rounding gives 3, the carry
            // becomes -0.3 and the step is 3.
            val accumulated = state.i + consumedDelta
            val rounded = Rounding.roundToLong(accumulated)
            state.i = accumulated - rounded
            // A delta under 0.0001 in magnitude skips the move and is returned unchanged, although
            // state.i was already updated above.
            if (!(abs(consumedDelta) < 0.0001f)) {
                val afterScroll = previousPosition + rounded
                // coerceIn throws when state.h is greater than state.g. Example: previous 100 plus
                // step 3 gives 103; with bounds 0 and 101 it becomes 101, so absorbedByBounds is
                // true and the warped step is 1.
                val newPosition = afterScroll.coerceIn(state.h, state.g)
                val absorbedByBounds = afterScroll != newPosition
                val warpedDelta = newPosition - previousPosition
                val warpedDeltaFloat = warpedDelta.toFloat()
                state.j = warpedDeltaFloat
                if (abs(warpedDelta) != 0L) {
                    (state.I as h3_2<Boolean>).value = warpedDeltaFloat > 0.0f
                    (state.J as h3_2<Boolean>).value = warpedDeltaFloat < 0.0f
                }
                val layoutInfo = (state.p as h3_2<*>).value as androidx.compose.foundation.pager.e0_2
                val intDelta = warpedDelta.toInt()
                // The layout info is queried with the negated step, so a step of 3 asks l for -3.
                val shift = -intDelta
                // Both the current layout info and the approach one (if any) must support the shift.
                val pagerItem = layoutInfo.l(shift)?.let { candidate ->
                    val approach = state.b
                    // If state.b exists, it must also accept the shift. When it does, it is
                    // replaced by its shifted result; when it does not, the shortcut is dropped
                    // even though the current layout accepted the shift.
                    if (approach != null) {
                        val pagerItemOffset = approach.l(shift)
                        if (pagerItemOffset != null) {
                            state.b = pagerItemOffset
                            candidate
                        } else {
                            null
                        }
                    } else {
                        candidate
                    }
                }
                if (pagerItem != null) {
                    // On the shortcut, h receives the found item, state.a and true, and E is
                    // written so that its readers see a new assignment.
                    state.h(pagerItem, state.a, true)
                    state.E.value = Unit
                } else {
                    val scrollPosition = state.d
                    val mainAxisLayoutSize = scrollPosition.a
                    val scrollDistance = scrollPosition.c as e3_2
                    // When the shortcut fails, the integer step becomes a fraction of q(). For
                    // example, 30 over 600 adds 0.05 to the scroll distance. A q() of 0 adds 0
                    // instead of the Infinity that float division would give.
                    val relativeDiff = if (mainAxisLayoutSize.q() == 0) {
                        0.0f
                    } else {
                        intDelta.toFloat() / mainAxisLayoutSize.q()
                    }
                    scrollDistance.l(scrollDistance.e() + relativeDiff)
                    // g() runs only when a measure result is stored; null skips it.
                    val pagerMeasureResult = (state.A as h3_2<*>).value as h1_2?
                    pagerMeasureResult?.g()
                }
                // In the example above, 1.0 is returned instead of 2.4, so the caller learns that
                // only the clamped part was consumed.
                consumedDelta = if (absorbedByBounds) warpedDelta.toFloat() else delta
            }
            consumedDelta
        }
        2 -> {
            (b as p1_2).b((arg as PositionBox).position, androidx.compose.foundation.text.selection.v_2.a_2.a)
            Unit
        }
        3 -> {
            val n = b as androidx.compose.foundation.text.contextmenu.modifier.c_2
            val state = arg as ActionState
            // Calls the node's q with the action state and the value d_2.a reads for n and
            // AndroidCompositionLocals_androidKt.b.
            n.q.invoke(state, androidx.compose.ui.node.d_2.a(n, AndroidCompositionLocals_androidKt.b))
            Unit
        }
        4 -> {
            val selection = b as androidx.compose.foundation.text.selection.n_2
            val event = arg as androidx.compose.ui.input.pointer.r_2
            // a() is called on the event only when the selection's c accepts the event's c;
            // otherwise the event is left untouched.
            if (selection.c(event.c)) event.a()
            Unit
        }
        5 -> {
            val sheet = b as i8_2
            val layer = arg as androidx.compose.ui.graphics.m0_2
            val anchoredState = sheet.d
            val offset = (anchoredState.j as e3_2).e()
            val anchor = anchoredState.e().d()
            // The overshoot is how far the offset lies below the anchor and is never negative.
            // Offset 40 with anchor 100 gives 60; offset 120 gives 0.
            val overshoot = if (offset < anchor) {
                anchor - offset
            } else {
                0.0f
            }
            // With an overshoot, t receives H/(H+overshoot), where H is the float whose bits are
            // the low 32 bits of layer.b(). H = 300 and an overshoot of 60 give 300/360, about
            // 0.833. Without an overshoot, t receives exactly 1.
            layer.t(
                if (overshoot > 0.0f)
                    1 / ((Float.fromBits((layer.b() and 0xffffffffL).toInt()) + overshoot)
                        / Float.fromBits((0xffffffffL and layer.b()).toInt()))
                else 1.0f
            )
            // q0 is given the same fixed value on every call, whether or not there is an
            // overshoot.
            layer.q0(androidx.compose.foundation.text.input.internal.a0_2.b(0.5f, 0.0f))
            Unit
        }
        6 -> {
            val elements = b as Collection<Any?>
            (arg as MutableList<Any?>).retainAll(elements)
        }
        7 -> {
            // This branch and the next hand the captured value and the user object to static
            // helpers and return whatever those helpers return.
            UserJavascriptInterfaceBase.C(b as Gender, arg as BrazeUser)
        }
        8 -> {
            UserJavascriptInterfaceBase.G(b as String, arg as BrazeUser)
        }
        // Passes the captured object and the list straight to the static m and returns its result.
        9 -> {
            com.zalririx.sdk.internal.services.position.n_2.m(
                b as com.zalririx.sdk.internal.services.position.n_2,
                arg as List<*>
            )
        }
        10 -> {
            val fragment = b as TripNotificationCompactFragment
            val throwable = arg as Throwable?
            if (null == throwable) {
                Logger2.debug("TripNotificationCompactFragment", "Canceled trip notification successfully.")
                fragment.trackCancellation("success", null)
                Toast.makeText(fragment.context, fragment.getString(R.string.live_arrival_update_cancel_success), 1).show()
            } else {
                Logger2.error("TripNotificationCompactFragment", throwable, "Failed to cancel trip notification.")
                fragment.trackCancellation("error", throwable.message)
                // requireContext throws if the fragment is no longer attached. On failure, the
                // error message is tracked and shown in a dialog tagged error_dialog.
                ErrorMessageFactory.createErrorDialog(fragment.requireContext(), null, throwable)
                    .show(fragment.childFragmentManager, "error_dialog")
            }
            Unit
        }
        11 -> {
            val activity = b as TodSubscriptionDetailsActivity
            val result = arg as TaskResult<*>
            val success = result.success
            val it = result.value
            // Three cases. A failure with no value finishes the activity. Any weekly shuttle
            // value, even from a failed result, shows the weekly fragment. Any other value,
            // including a null value from a successful result, finishes the activity.
            if (!success && it == null) {
                activity.finish()
            } else if ((it as TodSubscription?) is TodWeeklyShuttleSubscription) {
                val fragment = TodWeeklySubscriptionDetailsFragment()
                // A transaction built on the activity's supportFragmentManager gets the new
                // fragment for R.id.fragment_container through h, and then e() is called.
                val transaction = androidx.fragment.app.a_2(activity.supportFragmentManager)
                transaction.h(R.id.fragment_container, fragment, null)
                transaction.e()
            } else {
                activity.finish()
            }
            Unit
        }
        12 -> {
            // b is only type-checked; the result depends on the transport type alone.
            b as TripPlanBridgeImpl
            val type = arg as TripPlanTransportType
            // Returns a string id. TRAIN maps to rail and CABLE to cableCar; every other constant
            // uses its name lowercased with Locale.ROOT, so the result does not shift with the
            // device language.
            when (type) {
                TripPlanTransportType.TRAIN -> "rail"
                TripPlanTransportType.CABLE -> "cableCar"
                else -> type.toString().lowercase(Locale.ROOT)
            }
        }
        13 -> {
            val model = b as MetroSelectionViewModel
            val query = arg as String
            // The same string, even an empty one, goes through savedStateHandle.e together with
            // the key searchQuery and then into the searchQuery state holder.
            model.savedStateHandle.e(query, "searchQuery")
            (model.searchQuery as h3_2<String>).value = query
            Unit
        }
        14 -> {
            val config = b as AppTripPlanLegPreviewConfiguration
            val it = arg as Leg2
            // Returns a LegPreviewItem or null. Null comes from legs that are too short, hidden or
            // without a line image, and from leg types that no branch handles.
            when (it) {
                is BicycleLeg2 -> {
                    // Durations are end minus start. With a minCyclingTime of 2 minutes and a
                    // minCyclingTimeToShowDuration of 5 minutes, a 1-minute ride gives null, a
                    // 3-minute ride gives an item without a duration, and a 7-minute ride shows 7.
                    // The spoken text always carries the whole minutes, truncated toward zero.
                    val duration = it.time.end - it.time.start
                    if (duration >= config.minCyclingTime) {
                        val shownDuration = if (duration >= config.minCyclingTimeToShowDuration) duration else null
                        LegPreviewItem(
                            ImageResource.ResourceImage2(TripPlanDrawables.ic_bicycle_24, ColorRef.ON_SURFACE_EMPHASIS_HIGH),
                            shownDuration,
                            texts = ListFactory.immutableListOf(
                                UiText.FormattedRes(
                                    TripPlanStrings.voice_over_suggest_routes_bike,
                                    ListFactory.immutableListOf(duration.toLong(DurationUnit.MINUTES))
                                )
                            )
                        )
                    } else null
                }

                is BicycleRentalLeg2 -> {
                    // Rentals use the same thresholds as bicycles. The icon is the station icon
                    // only when the start is docked, and the bicycle icon otherwise.
                    val duration = it.time.end - it.time.start
                    if (duration >= config.minCyclingTime) {
                        val startLocation = it.startLocation
                        val icon = if (startLocation is DockedLegLocation) {
                            LegPreviewMappers.dockedStationIcon(startLocation.station)
                        } else {
                            ImageResource.ResourceImage2(TripPlanDrawables.ic_bicycle_24, ColorRef.ON_SURFACE_EMPHASIS_HIGH)
                        }
                        val shownDuration = if (duration >= config.minCyclingTimeToShowDuration) duration else null
                        LegPreviewItem(
                            icon,
                            shownDuration,
                            texts = ListFactory.immutableListOf(
                                UiText.FormattedRes(
                                    TripPlanStrings.voice_over_suggest_routes_bike,
                                    ListFactory.immutableListOf(duration.toLong(DurationUnit.MINUTES))
                                )
                            )
                        )
                    } else null
                }

                is CarLeg2 -> {
                    // Car legs have no minimum time, and their duration is always shown.
                    val icon = ImageResource.ResourceImage2(TripPlanDrawables.ic_car_24, ColorRef.ON_SURFACE)
                    val duration = it.time.end - it.time.start
                    LegPreviewItem(
                        icon,
                        duration,
                        texts = ListFactory.immutableListOf(
                            UiText.FormattedRes(
                                TripPlanStrings.voice_over_suggest_routes_drive,
                                ListFactory.immutableListOf(duration.toLong(DurationUnit.MINUTES))
                            )
                        )
                    )
                }

                is CarpoolLeg2 -> LegPreviewItem(com.canhub.cropper.g_2(it))

                is DocklessLeg -> {
                    // Dockless legs pass no duration to the item. The spoken text reads as driving
                    // for car vehicles and as riding for every other type.
                    val duration = it.time.end - it.time.start
                    val vehicleInfo = it.vehicleInfo
                    val textRes = if (vehicleInfo.type == DocklessVehicleInfo.Type.CAR) {
                        TripPlanStrings.voice_over_suggest_routes_drive
                    } else {
                        TripPlanStrings.voice_over_suggest_routes_ride
                    }
                    LegPreviewItem(
                        ImageResource.ImageResourceItem(vehicleInfo.image),
                        texts = ListFactory.immutableListOf(
                            UiText.FormattedRes(
                                textRes,
                                ListFactory.immutableListOf(duration.toLong(DurationUnit.MINUTES))
                            )
                        )
                    )
                }

                is TaxiLeg2 -> {
                    val provider = it.provider
                    val logo = provider?.branding?.logo
                    // A missing provider, branding or logo all fall back to the taxi drawable, and
                    // a missing title falls back to the plain taxi title.
                    val icon = if (logo != null) {
                        ImageResource.ImageResourceItem(logo)
                    } else {
                        ImageResource.ResourceImage2(TripPlanDrawables.ic_taxi_24, ColorRef.ON_SURFACE)
                    }
                    val title = provider?.texts?.title
                    val text = if (title != null) {
                        UiText.ResIdWithParams(title)
                    } else {
                        UiText.PlainRes(TripPlanStrings.taxi_title)
                    }
                    LegPreviewItem(icon, texts = ListFactory.immutableListOf(text))
                }

                is WaitToMultiTransitLinesLeg2 -> {
                    val firstLeg = it.firstLeg
                    // Only the first leg's hidden flag is checked, even though labels come from
                    // every leg.
                    if (!firstLeg.isHidden) {
                        val category = LegPreviewMappers.alertCategoryOfLines(it)
                        val group = firstLeg.line.lineGroup()
                        // The leg's own image wins; otherwise the first leg's line group is
                        // searched with findImage. If neither gives an image, the result is null.
                        val image = it.image ?: group.findImage(4, group.images)
                        if (image != null) {
                            val texts = VectorList.EMPTY.newBuilder()
                            // A divider label goes before every leg except the first. Three legs
                            // give labels1, divider, labels2, divider, labels3.
                            it.legs.forEachIndexed { index, leg ->
                                if (index > 0) {
                                    texts.add(UiText.PlainRes(TripPlanStrings.tripplan_itinerary_alt_route_divide_label))
                                }
                                texts.addAll(LegPreviewMappers.lineLabels(leg.line))
                            }
                            // Transit previews carry no duration, but they do carry an alert
                            // category.
                            LegPreviewItem(ImageResource.ImageResourceItem(image), null, category, texts.build())
                        } else null
                    } else null
                }

                is WaitToTransitLineLeg2 -> {
                    val transitLine = it.line
                    // A hidden leg, or a line group without a found image, gives null.
                    if (!it.isHidden) {
                        val category = LegPreviewMappers.alertCategoryOfLine(it)
                        val group = transitLine.lineGroup()
                        val image = group.findImage(4, group.images)
                        if (image != null) {
                            LegPreviewItem(
                                ImageResource.ImageResourceItem(image),
                                null,
                                category,
                                LegPreviewMappers.lineLabels(transitLine)
                            )
                        } else null
                    } else null
                }

                is WalkLeg2 -> {
                    val duration = it.time.end - it.time.start
                    // Walking works like cycling but uses the walking thresholds: under
                    // minWalkingTime gives null, and below minWalkingTimeToShowDuration the
                    // duration is left out.
                    if (duration >= config.minWalkingTime) {
                        val shownDuration = if (duration >= config.minWalkingTimeToShowDuration) duration else null
                        LegPreviewItem(
                            ImageResource.ResourceImage2(TripPlanDrawables.ic_walk_24, ColorRef.ON_SURFACE_EMPHASIS_HIGH),
                            shownDuration,
                            texts = ListFactory.immutableListOf(
                                UiText.FormattedRes(
                                    TripPlanStrings.voice_over_suggest_routs_walk,
                                    ListFactory.immutableListOf(duration.toLong(DurationUnit.MINUTES))
                                )
                            )
                        )
                    } else null
                }

                else -> null
            }
        }
        15 -> {
            val action = b as Function0<*>
            // The Boolean is only type-checked; the action runs for true and false alike.
            arg as Boolean
            action.invoke()
            Unit
        }
        16 -> {
            val it = b as Int?
            (arg as TripPlanPreferences).copy(maxWalkingMinutes = it)
        }
        17 -> {
            val state = b as n3_2
            val density = arg as PixelDensity
            // The rounded pixels fill the low 32 bits and the high 32 bits stay 0. Thus 24 packs
            // to 24, and -3 packs to 0x00000000FFFFFFFD, because the mask removes the sign
            // extension.
            val packed = density.toRoundedPixels((state.value as DimensionValue).value).toLong() and 0xffffffffL or (0L shl 32)
            PackedOffset(packed)
        }
        18 -> {
            val activity: CytadexActivity = b as PaymentAccountContactDetailsActivity
            val result = arg as Result<Boolean>
            val value = result.getOrNull()
            val throwable = result.exceptionOrNull()
            if (null == throwable) {
                // A successful false shows nothing. Only true shows the resend confirmation, and a
                // failure shows an error dialog.
                if (value as Boolean) {
                    Toast.makeText(activity, PaymentStrings.payment_account_options_resend_link_confirm, 1)
                        .show()
                }
            } else {
                activity.showAlertDialog(ErrorMessageFactory.createErrorDialog(activity, null, throwable))
            }
            Unit
        }
        19 -> {
            val activity = b as TicketDisputeActivity
            val result = arg as Result<Unit>
            val throwable = result.exceptionOrNull()
            // On success the code confirms and finishes the activity. On failure it shows an error
            // dialog and leaves the activity open, so the user can try again.
            if (null == throwable) {
                Toast.makeText(activity, TicketingStrings.open_dispute_confirmed, 1).show()
                activity.finish()
            } else {
                ErrorMessageFactory.createErrorDialog(activity, null, throwable)
                    .show(activity.supportFragmentManager, "TicketDisputeActivity")
            }
            Unit
        }
        20 -> {
            val model = b as PayAsYouGoViewModel
            val values = arg as List<*>
            // The stored list is replaced whole, not merged.
            model.storedValues.value = values
            Unit
        }
        21 -> {
            val factory = b as CategoryItemsRequestFactory
            val it = arg as RequestContext
            val context = it.context
            val session = it.session
            val itemSource = factory.itemSource
            val urlResId = itemSource.urlResId
            val protocolVersion = itemSource.protocolVersion
            // The URI is built from the request's context and session, the CDN base path id and
            // the item source's url id and protocol version. The last argument is null.
            val uri = UriServerRequest.buildUri(
                context,
                StringIds.server_path_cdn_resources_base_path,
                urlResId,
                protocolVersion,
                session,
                null
            )
            // Wraps the request context and URI in a server request that expects a
            // CategoryItemsResponse.
            UriServerRequest(it, uri, CategoryItemsResponse::class.java)
        }
        22 -> {
            val client = b as HttpClient
            // Only a non-null throwable leads to the h0_2.b call on client.a; normal completion
            // does nothing.
            if ((arg as Throwable?) != null) kotlinx.coroutines.h0_2.b(client.a, null)
            Unit
        }
        23 -> {
            // A null body is skipped. The throwable is ignored, so the body is closed on success
            // and failure alike.
            val body = b as ResponseBody?
            arg as Throwable?
            body?.close()
            Unit
        }
        24 -> {
            val job = b as kotlinx.coroutines.m1_2
            arg as Throwable?
            job.b()
            Unit
        }
        25 -> {
            val handle = b as kotlinx.coroutines.w0_2
            arg as Throwable?
            handle.dispose()
            Unit
        }
        26 -> {
            val node = b as InsetsConsumingNode
            val ancestor = arg as g1_2
            // The ancestor must be an InsetsConsumingNode, or the cast throws. Its consumed insets
            // are copied to this node, and the branch returns false.
            node.ancestorConsumedInsets = (ancestor as InsetsConsumingNode).consumedInsets
            false
        }
        27 -> {
            val padding = b as PaddingSpec
            val info = arg as i1_2
            // Records the padding on the inspector info under the name paddingValues.
            info.a.c(padding, "paddingValues")
            Unit
        }
        28 -> {
            val source = b as AnnotatedTextNode
            val text = arg as androidx.compose.ui.text.b_2
            val substitution = source.substitution
            if (substitution != null) {
                // Replacing the substitute with equal text changes nothing in the cache, but the
                // calls at the end still run. The branch always returns true.
                if (text != substitution.substitute) {
                    substitution.substitute = text
                    val cache = substitution.layoutCache
                    if (cache != null) {
                        val style = source.style
                        val fontResolver = source.fontResolver
                        val overflow = source.overflow
                        val softWrap = source.softWrap
                        val maxLines = source.maxLines
                        val minLines = source.minLines
                        cache.text = text
                        // Text, style and the other settings are copied from the node into the
                        // cache. A layout-relevant style change also clears the cached layout.
                        val sameLayout = style.hasSameLayoutAs(cache.style)
                        cache.style = style
                        if (!sameLayout) {
                            // Each update shifts the history left by two. For a history of 1, a
                            // style change gives 4 and then 18; an unchanged style gives 6.
                            cache.invalidationHistory = cache.invalidationHistory shl 2
                            cache.layoutResult = null
                            cache.intrinsics = null
                            // -1 marks the width and height as unmeasured, so the next measure
                            // cannot reuse a stale size.
                            cache.lastMeasuredWidth = -1
                            cache.lastMeasuredHeight = -1
                        }
                        cache.fontResolver = fontResolver
                        cache.overflow = overflow
                        cache.softWrap = softWrap
                        cache.maxLines = maxLines
                        cache.minLines = minLines
                        cache.placeholders = emptyList()
                        cache.invalidationHistory = cache.invalidationHistory shl 2 or 2L
                        cache.layoutResult = null
                        cache.intrinsics = null
                        cache.lastMeasuredWidth = -1
                        cache.lastMeasuredHeight = -1
                    }
                }
            } else {
                // The first substitution keeps the node's original text next to the new text, and
                // gets a fresh cache set to the layout density.
                val newSubstitution = AnnotatedTextNode.TextSubstitution(source.text, text)
                val newCache = TextLayoutCache(
                    text,
                    source.style,
                    source.fontResolver,
                    source.overflow,
                    source.softWrap,
                    source.maxLines,
                    source.minLines,
                    emptyList()
                )
                newCache.updateDensity(source.layoutInfo().density)
                newSubstitution.layoutCache = newCache
                source.substitution = newSubstitution
            }
            // Both paths end here: T and S are called on the node that f_2.f returns, and o_2.a is
            // called with the source.
            androidx.compose.ui.node.f_2.f(source).T()
            androidx.compose.ui.node.f_2.f(source).S()
            androidx.compose.ui.node.o_2.a(source)
            true
        }
        else -> {
            val loader = b as TypefaceLoader
            val request = arg as TypefaceRequest
            val weight = request.weight
            val style = request.style
            val synthesis = request.synthesis
            val cacheKey = request.cacheKey
            // Rebuilds the request with its first argument set to null while keeping weight,
            // style, synthesis and cacheKey, then returns the value the loader produces for it.
            loader.load(TypefaceRequest(null, weight, style, synthesis, cacheKey)).value
        }
    }
  }
}
