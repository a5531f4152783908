/*
 * Acts as a zero-argument function that returns a value chosen only by its integer id, with no
 * captured object. Some branches delegate to static accessors, some build a new object on every
 * call, and one always throws. The id is fixed at construction, so every call runs the same
 * branch.
 */
package app.braze.supplier

import androidx.compose.material3.r5_2
import androidx.compose.ui.graphics.d0_2
import androidx.compose.ui.graphics.f1_2
import androidx.lifecycle.b0_2
import com.braze.configuration.BrazeConfigurationProvider
import com.braze.push.BrazeNotificationStyleFactory
import com.braze.push.BrazeNotificationUtils
import com.braze.push.BrazePushReceiver
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.braze.ui.inappmessage.`DefaultInAppMessageViewWrapper$open$4$dismissInAppMessageCallback$1`
import com.braze.ui.inappmessage.listeners.DefaultInAppMessageViewLifecycleListener
import com.braze.ui.inappmessage.listeners.DefaultInAppMessageWebViewClientListener
import com.braze.ui.inappmessage.utils.BackgroundInAppMessagePreparer
import com.braze.ui.inappmessage.utils.InAppMessageViewUtils
import com.zalririx.sdk.api.services.tracking.domain.TravellerDraft
import com.cytadex.braze.BrazeManager
import com.cytadex.braze.contentcards.WalletTabContentCard
import com.cytadex.core.analytics.model.AnalyticsFlowKey
import platform.ObservableValue
import platform.PlatformData
import java.util.ArrayList

/**
 * Runs one of several merged zero-argument lambdas that capture nothing,
 * picked by [lambdaId].
 */
class ConstantInvoker(
    @JvmField val lambdaId: Int
) : Function0<Any?> {
    /**
     * Any id outside 0 to 28 returns AnalyticsFlowKey.FULL_ROUTES_LIST_SCREEN rather than failing.
     */
    override fun invoke(): Any? = when (lambdaId) {
        0 -> com.braze.triggers.actions.c_2.d()
        1 -> true
        2 -> f1_2(d0_2.b(1308617531))
        3 -> r5_2.a_2.a
        // This branch never returns a value: each call throws IllegalStateException.
        4 -> throw IllegalStateException("No LocalIsDarkTheme provided")
        5 -> BrazeConfigurationProvider.p()
        6 -> com.braze.triggers.managers.f_2.j()
        // A new empty list is created on each call, so callers never share it.
        7 -> ArrayList<Any?>()
        8 -> BrazeNotificationStyleFactory.k()
        9 -> BrazeNotificationStyleFactory.g()
        10 -> BrazeNotificationUtils.a0()
        11 -> BrazeNotificationUtils.p()
        12 -> BrazeNotificationUtils.a()
        13 -> BrazePushReceiver.i()
        14 -> BrazePushReceiver.q()
        15 -> BrazeInAppMessageManager.J()
        16 -> BrazeInAppMessageManager.j()
        17 -> DefaultInAppMessageViewWrapper.p()
        18 -> `DefaultInAppMessageViewWrapper$open$4$dismissInAppMessageCallback$1`.a()
        19 -> DefaultInAppMessageViewLifecycleListener.c()
        20 -> DefaultInAppMessageWebViewClientListener.c()
        21 -> BackgroundInAppMessagePreparer.q()
        22 -> BackgroundInAppMessagePreparer.o()
        23 -> InAppMessageViewUtils.c()
        24 -> TravellerDraft.c()
        25 -> com.zalririx.sdk.internal.stateMachine.domains.a_2.i()
        26 -> b0_2<Any?>()
        // Goes through the BrazeManager singleton and asks its content cards manager for the most
        // important card flow restricted to WalletTabContentCard.
        27 -> BrazeManager.getInstance().contentCardsManager
            .getMostImportantContentCardFlow(WalletTabContentCard::class.java)
        // Each call returns a new ObservableValue that starts at PlatformData.DEFAULT.
        28 -> ObservableValue(PlatformData.DEFAULT)
        else -> AnalyticsFlowKey.FULL_ROUTES_LIST_SCREEN
    }
}
