/*
 * Works the same way as the dispatcher above: the payload and opcode are fixed at construction,
 * and invoke casts the payload for the branch the opcode selects and returns that branch's result,
 * or Unit for branches run only for their effect. Opcodes 0 to 28 have their own branches; every
 * other value falls to the last branch, which passes the payload as a Banner. Branch 26 returns
 * the payload unchanged, and a payload of the wrong type fails at the cast.
 */
package androidx.compose.animation.core

import app.analytics2.AnalyticsSession
import android.app.NotificationChannel
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.material3.TimePickerKt
import androidx.compose.material3.ca_2
import androidx.compose.runtime.g3_2
import androidx.compose.runtime.h3_2
import androidx.compose.runtime.n3_2
import app.clicks.ClickDispatcher
import com.braze.events.BrazeUserChangeEvent
import com.braze.images.DefaultBrazeImageLoader
import com.braze.models.Banner
import com.braze.models.push.BrazeNotificationPayload
import com.braze.push.BrazeFirebaseMessagingService
import com.braze.push.BrazeNotificationStyleFactory
import com.braze.push.BrazeNotificationUtils
import com.braze.push.BrazePushReceiver
import com.braze.ui.actions.UriAction
import com.cytadex.app.actions.notifications.TripNotificationsChooserFragment
import com.cytadex.feature.settings.metro.progress.ChangeMetroProgressViewModel
import com.cytadex.feature.settings.metro.progress.MetroChangeState
import com.cytadex.feature.tripplan.preferences.TripPlanPreferencesSection
import com.cytadex.payment.account.actions.OptionSelectionFragment
import app.analytics.convert.AppComponent
import java.lang.reflect.Modifier
import locator.ServiceLocator2
import theme.ThemeColors
import theme.ThemeSpec

/**
 * Runs one of several small function bodies, selected by [opcode], against [payload].
 */
class CaseDispatchFunctionB(@JvmField val payload: Any?, @JvmField val opcode: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (opcode) {
            0 -> {
                // True when any of three conditions holds: the value in d differs from a.a(), the
                // Long in g is not Long.MIN_VALUE, or h holds true; || stops at the first true
                // condition, so later states are then not read.
                val transition = payload as Transition<*>
                (transition.d as h3_2).value != transition.a.a() ||
                    (transition.g as g3_2).k() != Long.MIN_VALUE ||
                    (transition.h as h3_2).value as Boolean
            }
            1 -> androidx.compose.foundation.lazy.p0_2(payload as androidx.compose.foundation.lazy.layout.s_2, 0, 0)
            // Reads the third element; a list shorter than 3 throws IndexOutOfBoundsException, and
            // an element that is not an Int throws ClassCastException.
            2 -> (payload as List<*>)[2] as Int
            // The mask clears bit 31 and bit 63 before the comparison, so two values that differ
            // only in those bits give the same answer.
            3 -> ((payload as androidx.compose.foundation.text.selection.o_2).a() and 0x7fffffff7fffffffL) != 9205357640488583168L
            // Strictly greater: 0.0f and negative values give false.
            4 -> ((payload as Animatable<*, *>).d() as Number).toFloat() > 0.0f
            5 -> {
                val pickerState = payload as ca_2
                // Adds 12 to g() only when TimePickerKt.k returns false, so a g() of 3 becomes 15;
                // when k returns true, the picker is left as it is.
                if (!TimePickerKt.k(pickerState)) {
                    pickerState.c(pickerState.g() + 12)
                }
                Unit
            }
            6 -> ((payload as n3_2).value as Number).toFloat() > 0.0f
            7 -> {
                (payload as androidx.room.n_2).javaClass
                Unit
            }
            8 -> {
                val provider = payload as androidx.window.layout.e_2
                // getMethod throws NoSuchMethodException when the method is absent, and this
                // branch does not catch it.
                val method = provider.b().getMethod("getSupportedWindowFeatures")
                // The method must be public and return SupportedWindowFeatures.
                Modifier.isPublic(method.modifiers) &&
                    method.returnType == provider.a.loadClass("androidx.window.extensions.layout.SupportedWindowFeatures")
            }
            9 -> {
                val themeSpec = payload as ThemeSpec
                // Both elements are built from the dark color scheme only; the first holds the app
                // colors and the second the material scheme.
                Pair(
                    ThemeColors.toAppColors(themeSpec.darkColorScheme),
                    ThemeColors.toMaterialColorScheme(themeSpec.darkColorScheme)
                )
            }
            10 -> com.braze.triggers.managers.f_2.c(payload as com.braze.triggers.events.b_2)
            11 -> BrazeFirebaseMessagingService.Companion.k(payload as Map<*, *>)
            12 -> BrazeNotificationStyleFactory.Companion.r(payload as BrazeNotificationPayload.ConversationMessage)
            13 -> BrazeNotificationUtils.g0(payload as NotificationChannel)
            14 -> BrazePushReceiver.Companion.r(payload as Bundle)
            15 -> com.zalririx.sdk.internal.stateMachine.domains.a_2.A(
                payload as com.zalririx.sdk.internal.stateMachine.domains.b_2.e_2
            )
            16 -> com.zalririx.sdk.internal.stateMachine.domains.a_2.l(
                payload as com.zalririx.sdk.internal.stateMachine.domains.d_2
            )
            17 -> {
                // Same check as the argument branches above: a missing bundle or a missing lineIds
                // key ends in IllegalStateException, and a found list is returned at once.
                val arguments = (payload as TripNotificationsChooserFragment).arguments
                if (arguments != null) {
                    val lineIds = arguments.getParcelableArrayList<Parcelable>("lineIds")
                    if (lineIds != null) {
                        return lineIds
                    }
                }
                throw IllegalStateException("Did you called TripNotificationsChooserFragment.newInstance(...)?")
            }
            18 -> {
                val uiState = (payload as ChangeMetroProgressViewModel).mutableUiState
                // Moves the UI state to Finished; the null first argument is passed to h as given.
                uiState.h(null, MetroChangeState.Finished(null))
                Unit
            }
            // Fails with ClassCastException when the stored value is not a
            // TripPlanPreferencesSection.
            19 -> (payload as androidx.compose.runtime.m1_2).value as TripPlanPreferencesSection
            20 -> (payload as androidx.compose.foundation.lazy.p0_2).i.a()
            // Builds a new ClickDispatcher on every call, passing 16 as the second argument.
            21 -> ClickDispatcher(payload as OptionSelectionFragment.AccountActionsViewModel, 16)
            22 -> {
                // The context provider is called anew on each invoke, and its application context
                // is used to look up AppComponent, whose dependency is returned.
                val applicationContext = (payload as AnalyticsSession).contextProvider.invoke().applicationContext
                ServiceLocator2.get(applicationContext, AppComponent::class.java).dependency()
            }
            23 -> com.braze.dispatch.f_2.d(payload as com.braze.dispatch.f_2)
            24 -> UriAction.e(payload as UriAction)
            25 -> com.braze.events.a_2.a(payload as com.braze.events.e_2)
            // Returns the payload unchanged, null included.
            26 -> payload
            27 -> DefaultBrazeImageLoader.g(payload as Uri)
            28 -> com.braze.managers.g_2.a(payload as BrazeUserChangeEvent)
            else -> com.braze.managers.g_2.b(payload as Banner)
        }
    }
}
