/*
 * Defers one of many small actions behind a single Runnable: b holds the object to act on, and a
 * picks what run() does with it. The actions range from finishing a holder and sending lifecycle
 * events to showing or hiding views, continuing a side-sheet settle and recording a start-up
 * metric. The secondary constructors fix the selector, 17 for the loader form and 12 for the
 * violation form, so those branches receive the target they cast to. Any value outside 0 to 19
 * falls through to the last branch.
 */
package androidx.compose.foundation.text.contextmenu.internal

import abtesting.AbTestingLoaderConfig
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.camera.core.impl.DeferrableSurface
import androidx.fragment.app.strictmode.Violation
import androidx.lifecycle.Lifecycle
import com.appsflyer.internal.AFa1uSDK
import com.appsflyer.internal.AFc1bSDK
import com.appsflyer.internal.AFj1oSDK
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.util.Timer
import com.cytadex.map.MapFragmentView
import com.cytadex.navigation.NavigationService
import com.cytadex.payment.wallet.widget.WalletWidgetFragment
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor
import common.CrashReporter
import common.ViewInflater
import nearby.NearbyCardCoordinator
import app.resources.StringIds
import registration.PaymentRegistrationFragment
import request.RequestResultHandler
import stream.StreamHandler
import task.PendingTask
import toggle.ToggleHost
import tracing.Tracer
import java.io.ByteArrayInputStream
import java.io.IOException

/** Runnable whose behaviour is selected by [a]. */
class h_2(
    @JvmField val b: Any?,
    @JvmField val a: Int
) : Runnable {

    constructor(
        b1: androidx.compose.animation.core.k_2?,
        context: Context?,
        config: AbTestingLoaderConfig?
    ) : this(b1, 17)

    /**
     * Stores the violation rather than the string as the target, so that branch 12 can throw it.
     */
    constructor(s: String?, violation: Violation?) : this(violation, 12)

    override fun run() {
        val kind = a
        val target = b
        when (kind) {
            0 -> {
                // If h is null, nothing is finished.
                val h1 = (target as f_2).h
                h1?.finish()
            }
            1 -> {
                val owner = target as androidx.lifecycle.e0_2
                val registry = owner.f

                // ON_PAUSE is sent first, and only when owner.b is 0; c is set at the same time.
                if (owner.b == 0) {
                    owner.c = true
                    registry.f(Lifecycle.Event.ON_PAUSE)
                }

                // ON_STOP needs owner.a at 0 and c set, so a stop always follows a pause, whether
                // c was set just above or on an earlier run. d then records that the stop was
                // sent.
                if (owner.a == 0 && owner.c) {
                    registry.f(Lifecycle.Event.ON_STOP)
                    owner.d = true
                }
            }
            2 -> {
                val view = target as MapFragmentView
                view.update()
            }
            3 -> {
                val host = target as ToggleHost
                val toggles = host.toggles
                val enabled = host.enabled
                // Both toggles get the same enabled value, read once, so they cannot end up in
                // different states.
                toggles.primary.setEnabled(enabled)
                toggles.secondary.setEnabled(enabled)
            }
            4 -> StreamHandler.handle(target as ByteArrayInputStream)
            5 -> (target as com.airbnb.lottie.i0_2).c()
            6 -> AFa1uSDK.h(target as AFc1bSDK)
            7 -> AFj1oSDK.a(target as AFj1oSDK)
            8 -> (target as TextInputLayout).d.requestLayout()
            9 -> {
                (target as WalletWidgetFragment).headerView?.run {
                    visibility = View.GONE
                }
            }
            10 -> VungleThreadPoolExecutor.d(target as VungleThreadPoolExecutor)
            11 -> (target as PendingTask).execute()
            // Rethrows the stored violation from run(), so it propagates on whichever thread runs
            // this Runnable.
            12 -> throw target as Violation
            13 -> NavigationService.runScheduledTask(target as NavigationService)
            14 -> (target as DeferrableSurface).b()
            15 -> {
                val settleRunnable = target as SideSheetBehavior.c_2
                // b is cleared before anything else, whether the settle goes on or ends.
                settleRunnable.b = false
                val _this = settleRunnable.`this$0`
                val dragHelper = _this.i

                // While the drag helper's h(true) returns true, the settle goes on and
                // settleRunnable.a is called again with its stored value. Once it returns false,
                // that value is applied as the state only if _this.h is 2.
                if (dragHelper != null && dragHelper.h(true)) {
                    settleRunnable.a(settleRunnable.a)
                } else if (_this.h == 2) {
                    _this.setStateInternal(settleRunnable.a)
                }
            }
            16 -> {
                val fragment = target as PaymentRegistrationFragment
                val context = fragment.context
                // The fragment's context is null once it is detached. In that case the toast is
                // skipped, but the callback below still fires.
                if (context != null) {
                    Toast.makeText(context, StringIds.payment_registration_payment_method_success_message, Toast.LENGTH_LONG).show()
                }
                fragment.notifyCallback(PaymentRegistrationFragment.PaymentRegistrationKey::class.java, ViewInflater(7))
            }
            17 -> {
                val loader = target as androidx.compose.animation.core.k_2
                try {
                    loader.javaClass
                } catch (e: IOException) {
                    Tracer.logError("AbTestingManagerLoader", e, "Failed to retrieve A/B testing variants")
                    CrashReporter.getInstance().report(e)
                }
            }
            18 -> (target as RequestResultHandler).handle()
            19 -> {
                val appStartTrace = target as AppStartTrace
                val traceMetric = appStartTrace.d
                // Only the first run creates the timer o and records the metric. Later runs see o
                // already set and do nothing, so the metric is added at most once per
                // AppStartTrace.
                if (appStartTrace.o == null) {
                    appStartTrace.o = Timer()
                    val v1 = com.google.firebase.perf.v1.i_2.A()
                    v1.r("_experiment_preDrawFoQ")
                    v1.p(appStartTrace.b().a)
                    v1.q(appStartTrace.b().d(appStartTrace.o))
                    traceMetric.k(v1.build())
                    appStartTrace.e(traceMetric)
                }
            }
            else -> {
                // Selector 20 and any other value not listed above end here and make the card
                // button visible.
                val nearbyCardCoordinator = target as NearbyCardCoordinator
                nearbyCardCoordinator.showCardButton.visibility = View.VISIBLE
            }
        }
    }
}
