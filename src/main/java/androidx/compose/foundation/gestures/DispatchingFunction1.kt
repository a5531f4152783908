/*
 * Runs one of nineteen single-argument behaviours, chosen by a caseId fixed at construction, so
 * that one class can serve as many different lambdas. The constructor captures the receiver as
 * `target`, and each `invoke` supplies the argument. Each branch casts both to the types it
 * expects and then acts on them. Most branches return Unit, but branches 6, 9, 13, 15 and 16
 * return their own result, and every caseId outside 0–17 falls through to the final branch.
 */
package androidx.compose.foundation.gestures

import app.analytics3.AnalyticsEvent
import app.analytics3.AnalyticsEventReceiver
import android.content.Intent
import android.content.res.ColorStateList
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.text.g1_2
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.material3.i8_2
import androidx.compose.runtime.e3_2
import androidx.compose.runtime.h3_2
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import ch0.l2_2
import com.cytadex.CytadexActivity
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.actions.saferide.SafeRideButtonFragment
import com.cytadex.app.itinerary2.view.ItineraryLegsView
import com.cytadex.app.payment.WalletBridgeImpl
import com.cytadex.data.tripplan.itinerary.utils.ItineraryEntitiesLoader
import com.cytadex.design.view.swipebutton.SwipeButton
import com.cytadex.domain.favorites.locations.FavoriteItem
import com.cytadex.domain.favorites.locations.RemoveFavoriteLocationSyncUseCase
import com.cytadex.itinerary.model.leg.CarLeg
import com.cytadex.payment.contacts.PaymentAccountContactDetailsActivity
import app.bridge.ErrorMessageFactory
import app.favorites.FavoritesManager
import logging.Logger2
import state.EntityState
import state.LoadedEntityState
import state.UpdatingEntityState

/**
 * A target or argument whose runtime type does not match its branch makes the cast throw
 * ClassCastException, so `caseId` must be paired with matching objects.
 */
class DispatchingFunction1(
    val target: Any?,
    val caseId: Int
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (caseId) {
            0 -> {
                // The pointer event is cast but never read, so every event runs `lambda.invoke()`
                // the same way.
                val lambda = target as a8.g_2
                val event = arg as androidx.compose.ui.input.pointer.r_2
                lambda.invoke()
                return Unit
            }
            1 -> {
                val placeables = target as ArrayList<*>
                val scope = arg as Placeable.PlacementScope
                val size = placeables.size
                // Places each Placeable at offset (0, 0) in list order, so later entries in the
                // list are placed after earlier ones.
                for (i in 0 until size) {
                    val placeable = placeables.get(i) as Placeable
                    Placeable.PlacementScope.v(scope, placeable, 0, 0)
                }
                return Unit
            }
            2 -> {
                val state = target as g1_2
                val value = arg as Boolean
                (state.q as h3_2).value = value
                return Unit
            }
            3 -> {
                val manager = target as TextFieldSelectionManager
                val event = arg as f2.d_2
                manager.u()
                return Unit
            }
            4 -> {
                val fragment = target as i8_2
                val scope = arg as GraphicsLayerScope
                val dragState = fragment.d
                // The scale is derived from the gap between these two values. With progress 10 and
                // dragOffset 30 the factor is 20, while progress 30 and dragOffset 10 gives 0.
                val progress = (dragState.j as e3_2).e()
                val dragOffset = dragState.e().d()
                val factor = if (progress < dragOffset) {
                    dragOffset - progress
                } else {
                    0.0f
                }
                val centerRef = 0.5f
                // Size is packed into a long; the low 32 bits hold the height as float bits.
                scope.t(if (factor > 0.0f) (Float.fromBits((scope.b() and 4294967295L).toInt()) + factor) / Float.fromBits((scope.b() and 4294967295L).toInt()) else 1.0f)
                val point = androidx.compose.foundation.text.input.internal.a0_2.b(centerRef, 0.0f)
                scope.q0(point)
                return Unit
            }
            5 -> {
                val animatable = target as Animatable<*, *>
                val scope = arg as GraphicsLayerScope
                // `d()` is converted through Number, so any numeric value the Animatable holds
                // becomes a Float before reaching `scope.x`.
                scope.x((animatable.d() as Number).toFloat())
                return Unit
            }
            6 -> {
                return com.zalririx.sdk.internal.services.device.k_2.a_2.b(target as List<*>, arg as dh0.c_2)
            }
            7 -> {
                val fragment = target as SafeRideButtonFragment
                val result = arg as Result<*>
                val share = result.getOrNull() as String?
                if (share != null) {
                    val shareIntent = Intent("android.intent.action.SEND").setType("text/plain").putExtra("android.intent.extra.TEXT", share)
                    fragment.startActivity(Intent.createChooser(shareIntent, null))
                } else {
                    val exception = result.exceptionOrNull()
                    Logger2.logError("SafeRideButtonFragment", exception, "Safe ride share error!")
                    val recorder = (fragment.analyticsContext as dd0.h_2).value
                    val nonNullRecorder = recorder as AnalyticsEventReceiver
                    val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)
                    builder.addAttribute(AnalyticsAttributeKey.TYPE, "error")
                    builder.addAttribute(AnalyticsAttributeKey.ERROR_MESSAGE, exception?.message)
                    // The event is tagged as an "error" CONTENT_SHOWN event and sent to the
                    // recorder before the dialog appears, so a failed share is recorded even if
                    // the dialog is never seen.
                    androidx.appcompat.widget.k0_2.r(builder, AnalyticsAttributeKey.SOURCE, (fragment.source as dd0.h_2).value as String, "build(...)", nonNullRecorder)
                    ErrorMessageFactory.createErrorDialog(fragment.requireContext(), null, exception).show(fragment.childFragmentManager, null)
                }
                return Unit
            }
            8 -> {
                val bridge = target as WalletBridgeImpl
                val wallets = arg as List<*>
                // The whole wallet list is handed to `activeWalletItemsState.h` with null as the
                // first argument, and no filtering happens here.
                bridge.activeWalletItemsState.h(null, wallets)
                return Unit
            }
            9 -> {
                val loader = target as ItineraryEntitiesLoader
                val entityState = arg as EntityState
                var entity: Any? = null
                // Only loaded and updating states yield a value. Any other EntityState returns
                // null.
                if (entityState is LoadedEntityState) {
                    entity = entityState.value
                } else if (entityState is UpdatingEntityState) {
                    entity = entityState.value
                }
                return entity
            }
            10 -> {
                val provider = target as () -> Any?
                val scope = arg as GraphicsLayerScope
                scope.y((provider.invoke() as Number).toFloat())
                return Unit
            }
            11 -> {
                val activity: CytadexActivity = target as PaymentAccountContactDetailsActivity
                val result = arg as Result<*>
                // A successful Result is ignored, and only a failure shows an error dialog built
                // from its exception.
                if (result.isFailure) {
                    activity.showAlertDialog(ErrorMessageFactory.createErrorDialog(activity, null, result.exceptionOrNull()))
                }
                return Unit
            }
            12 -> {
                val measuredChild = target as Placeable
                val scope = arg as Placeable.PlacementScope
                Placeable.PlacementScope.v(scope, measuredChild, 0, 0)
                return Unit
            }
            13 -> {
                val modifier = target as j1.c0_2
                val node = arg as androidx.compose.ui.node.g1_2
                val consumer = node as j1.c0_2
                val newInsets = modifier.p
                val currentInsets = consumer.o
                // `consumer.o` is written and `X1()` is called only when the values differ, so an
                // equal value triggers no further work.
                if (currentInsets != newInsets) {
                    consumer.o = newInsets
                    consumer.X1()
                }
                // The visited node's descendants are skipped while the traversal moves on to its
                // siblings.
                return TraverseDescendantsAction.SkipSubtreeAndContinueTraversal
            }
            14 -> {
                val carLeg = target as CarLeg
                val listener = arg as ItineraryLegsView.OnLegActionListener
                listener.onCarLegClick(carLeg)
                return Unit
            }
            15 -> {
                val manager = target as FavoritesManager
                val favorite = arg as FavoriteItem.LocationFavorite
                RemoveFavoriteLocationSyncUseCase.removeFavoriteLocation(manager.appContext, manager.metroId, favorite.favoriteLocation)
                // Returns null instead of Unit after the removal call.
                return null
            }
            16 -> {
                val selector = target as q1.o_2
                val layoutResults = arg as MutableList<Any?>
                // When `n` is null nothing is appended and the branch returns false.
                val layoutResult = selector.X1().n
                var added: t2.y_2? = null
                if (layoutResult != null) {
                    val input = layoutResult.a
                    // The input is rebuilt with every field kept except the second, which
                    // `t2.b0_2.e` produces from `selector.p`.
                    val newInput = androidx.compose.ui.text.p_2(
                        input.a,
                        t2.b0_2.e(selector.p, androidx.compose.ui.graphics.b0_2.g, 0L, null, 0L, 0, 0L, 16777214),
                        input.c, input.d, input.e, input.f, input.g, input.h, input.i, input.j
                    )
                    val newLayoutResult = t2.y_2(newInput, layoutResult.b, layoutResult.c)
                    layoutResults.add(newLayoutResult)
                    added = newLayoutResult
                }
                // Returns true only when a rebuilt layout result was appended to the list.
                return added != null
            }
            17 -> {
                val buttonView = target as SwipeButton
                val tint = arg as ColorStateList
                // `cachedTint` is cleared whatever ColorStateList is passed in.
                buttonView.cachedTint = null
                return Unit
            }
            else -> {
                val descriptor = target as yg0.h_2
                val builder = arg as ah0.a_2
                zg0.a_2.d(kotlin.jvm.internal.v_2.a)
                // Adds a "type" element and a "value" element whose name wraps `descriptor.a.q()`
                // in "kotlinx.serialization.Sealed<...>". The branch then copies `descriptor.b`
                // into `builder.b`.
                ah0.a_2.a(builder, "type", l2_2.b)
                ah0.a_2.a(builder, "value", ah0.l_2.c("kotlinx.serialization.Sealed<" + descriptor.a.q() + ">", ah0.m_2.a_2.a, arrayOf<ah0.f_2>(), x8.c_2(descriptor, 2)))
                builder.b = descriptor.b
                return Unit
            }
        }
    }
}
