/*
 * Adapts one target object to many callback interfaces, so a single instance can be handed to task
 * listeners, continuations, converters, the insets and refresh hooks, and future completers. The
 * kind chosen at construction selects a branch inside the methods that switch on it. The remaining
 * methods cast target to one fixed type and ignore kind. Because every branch casts target, the
 * caller must pair each kind, and each interface it registers the adapter with, with the target
 * type that branch expects.
 */
package app.callbacks3

import android.view.View
import android.webkit.WebChromeClient
import android.widget.Toast
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.c1_2
import androidx.core.view.u_2
import androidx.lifecycle.b0_2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ads4.AdsManager
import app.ads4.AdsUtils
import app.analytics.AnalyticsConnector
import app.analyticsevents.BreadcrumbSource
import app.analyticsevents.EventLogger
import app.analyticsevents.EventRecorder
import app.breadcrumbs.BreadcrumbHandler
import app.camera.CapturePipeline
import app.camera.SessionUpdater
import app.collections3.Converter
import app.core.RequestHolder
import app.crashanalytics.AnalyticsListener
import app.crashanalytics.DeferredAnalyticsProxy
import app.deferred.DeferredResolver
import app.dispatch2.ActionRunnable
import app.favorites.FavoritesManager
import app.futures.ImmediateFuture
import app.futures.Provider
import app.geometry.EdgeInsets
import app.guard.ProviderHost
import app.holders.ValueHolder
import app.inject.ComponentProvider
import app.inject.DeferredComponent
import app.insets.InsetsDispatcher
import app.loading.LoadingHost
import logging.Logger
import app.payment.AllowedPaymentMethodsRequest
import app.payment.certificate.CertificateStep
import app.paymentoptions.PaymentOptionsSource
import app.paymentoptions.PaymentOptionsViewModel
import app.registry.IdRegistry
import app.resources.StringIds
import app.resources7.CrashReporter
import app.scheduling.WorkInitializer
import app.storage.StorageTask
import app.util.CompatUtils
import app.util.ImmutablePair
import app.util.Predicate
import app.util.TaskResult
import app.validation.ValidationState
import app.webregistration.RegistrationWebViewClient
import app.webregistration.WebRegistrationFragment
import com.braze.managers.f0_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.cytadex.CytadexActivity
import com.cytadex.CytadexApplication
import com.cytadex.CytadexExecutors
import com.cytadex.app.AppLocator
import com.cytadex.app.useraccount.notifications.UserNotificationsCenterActivity
import com.cytadex.data.favorites.routes.FavoriteRoute2
import com.cytadex.design.view.NumericStepperView
import com.cytadex.env.EnvironmentProvider
import com.cytadex.env.ServerEnvironment
import com.cytadex.location.mappicker.MapLocationPickerActivity
import com.cytadex.fentetix.FenteTixRideDetailsActivity
import com.cytadex.fentetix.damage.FenteTixReportedDamagesActivity
import com.cytadex.payment.account.external.employee.EmployeeAccountActivity
import com.cytadex.payment.confirmation.options.PaymentOptions
import com.cytadex.payment.registration.steps.cc.WebInstruction
import com.cytadex.payment.registration.steps.profile.certificate.ProfileCertificateTextData
import com.cytadex.request.RequestContext
import com.cytadex.ticketing.activation.BaseTicketActivationActivity
import com.cytadex.ticketing.validation.receipt.offline.AlneViaSyncManager
import com.cytadex.web.WebViewActivity
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import help.center.HelpCenterViewModel
import help.center.HelpSection
import payment.options.ui.PaymentOptionsFragment
import payment.web.GooglePayBridge

/**
 * Holds no state beyond target and kind. The same instance may be registered with several
 * interfaces, and each call re-casts target for the branch it takes.
 */
class ListenerAdapter(
    val target: Any?,
    val kind: Int
) : OnCompleteListener<Any?>, OnSuccessListener<Any?>, Converter, ProviderHost.ProviderListener, OnFailureListener,
    DeferredComponent.Handler, u_2, SuccessContinuation<Any?, Any?>, NumericStepperView.OnValueChangedListener,
    Predicate<Any?>, SwipeRefreshLayout.j_2, CallbackToFutureAdapter.b_2<Any?>, Provider {

    /**
     * Kinds 0, 13 and 19 have their own branches, and every other kind clears the map picker's
     * current task.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            0 -> f0_2.a(target as f0_2, task)
            13 -> {
                val bridge = target as GooglePayBridge
                // Logs before forwarding; on a successful task the exception is null and only the
                // message is logged.
                Logger.warn(bridge.tag, task.exception, "requestPaymentData() onComplete")
                bridge.callback.onTaskComplete(task)
            }
            19 -> {
                val activity = target as BaseTicketActivationActivity
                val screenId = BaseTicketActivationActivity.SCREEN_ID
                // Only the loading indicator is turned off here; the task result itself is not
                // read.
                activity.setLoading(false)
            }
            else -> (target as MapLocationPickerActivity).currentTask = null
        }
    }

    /**
     * Kind 7 shows a toast, kind 18 logs and closes the ride details screen, and kind 20 pushes
     * the error into the loading host.
     */
    override fun onFailure(e: Exception) {
        when (kind) {
            // Any kind other than 18 and 20 reaches else and casts to
            // FenteTixReportedDamagesActivity, so kind 7 must stay listed before it.
            7 -> Toast.makeText(target as CytadexActivity, StringIds.payment_method_save_fail, Toast.LENGTH_SHORT).show()
            18 -> {
                val activity = target as FenteTixRideDetailsActivity
                val screenId = FenteTixRideDetailsActivity.SCREEN_ID
                Logger.error("FenteTixRideDetailsActivity", e, "onRideLoadFailed()")
                activity.finish()
            }
            // Passes false for the loading flag together with the exception, so the host leaves
            // its loading state and can show the failure.
            20 -> (target as LoadingHost).updateState(false, e, null)
            else -> {
                val activity = target as FenteTixReportedDamagesActivity
                val screenId = FenteTixReportedDamagesActivity.SCREEN_ID
                activity.finish()
            }
        }
    }

    /**
     * Branches by kind; unlisted kinds store the result as a string in a ValueHolder.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            1 -> {
                val fragment = target as WebRegistrationFragment
                val pair = result as ImmutablePair<*, *>
                val url = pair.first as String?
                val instructions = pair.second as WebInstruction?
                if (fragment.view == null) return
                // Reached only while the fragment still has a view, so the web view is set up only
                // for a live view. The client receives the instructions from the pair's second
                // element, and the URL comes from the first.
                fragment.webView.setWebChromeClient(WebChromeClient())
                fragment.webView.setWebViewClient(RegistrationWebViewClient(fragment, instructions))
                fragment.webView.loadUrl(url)
            }
            5 -> {
                val viewModel = target as HelpCenterViewModel
                val helpSection = result as HelpSection?
                val live = viewModel.articleLiveData
                // Locks the shared map so concurrent readers see each section added as a whole.
                // Only ids that are not yet present are inserted, so entries that already exist
                // keep their current holders. A null section changes nothing.
                if (helpSection != null) synchronized(live) {
                    helpSection.articles.forEach { article ->
                        val id = article.id
                        if (!live.containsKey(id)) {
                            live.put(id, b0_2(TaskResult(article)))
                        }
                    }
                    helpSection.subsections.forEach { subsection ->
                        val id = subsection.id
                        if (!live.containsKey(id)) {
                            live.put(id, b0_2(TaskResult(subsection)))
                        }
                    }
                }
            }
            6 -> {
                val activity = target as EmployeeAccountActivity
                val phoneNumber = result as String?
                val screenId = EmployeeAccountActivity.SCREEN_ID
                val appContext = AppLocator.get(activity, CytadexApplication::class.java).appConfig
                // The issuer id comes from the user context exposed by the activity's user_context
                // system service.
                val issuerId = (activity.getSystemService("user_context") as RequestHolder).userContext.id
                // Converts the configured locale to a BCP 47 tag, for example en-US, before it is
                // passed into the dashboard URL.
                val currentLocale = CompatUtils.getLocale(activity.resources.configuration).toLanguageTag()
                val allowedMask = appContext.allowedMask
                // STG and QA each use their own portal base. Any other environment uses the
                // default base, with the same mask, issuer, phone number and locale.
                val stgUrl: String =
                    when (EnvironmentProvider.getEnvironment(activity)) {
                        ServerEnvironment.STG -> EmployeeAccountActivity.buildDashboardUrl(
                            allowedMask,
                            "https://stg-portal.transit.example/mobile/employee/dashboard",
                            issuerId,
                            phoneNumber,
                            currentLocale
                        )
                        ServerEnvironment.QA -> EmployeeAccountActivity.buildDashboardUrl(
                            allowedMask,
                            "https://portal.b2b.qa.transit.example/mobile/employee/dashboard",
                            issuerId,
                            phoneNumber,
                            currentLocale
                        )
                        else -> EmployeeAccountActivity.buildDashboardUrl(allowedMask, "https://portal.transit.example/mobile/employee/dashboard", issuerId, phoneNumber, currentLocale)
                    }
                val headerString = activity.getString(StringIds.employers_employees_dashboard_header)
                // Opens the dashboard in the in-app web view, titled with the localized header.
                activity.startActivity(WebViewActivity.createIntent(activity, headerString, stgUrl))
            }
            16 -> {
                val reporter = target as CrashReporter
                // A sync request is sent only when the validation state is flagged as requiring
                // one; otherwise nothing happens.
                if ((result as ValidationState).syncRequired) {
                    AlneViaSyncManager.requestSync(reporter.context)
                }
            }
            else -> (target as ValueHolder).value = result as String?
        }
    }

    /**
     * Kind 11 finishes synchronously, while every other kind starts background work and returns
     * its pending task.
     */
    override fun then(input: Any?): Task<Any?> =
        when (kind) {
            11 -> {
                val manager = target as AdsManager
                val value = input as Boolean?
                manager.experimentPairsRef.set(AdsUtils.experimentPairs())
                Tasks.forResult<Any?>(value)
            }
            else -> {
                val source = target as PaymentOptionsSource
                val requestContext = input as RequestContext?
                val defaultAmount: BigDecimal = PaymentOptionsViewModel.DEFAULT_AMOUNT
                @Suppress("UNCHECKED_CAST")
                Tasks.call(CytadexExecutors.IO, AllowedPaymentMethodsRequest(requestContext, source)) as Task<Any?>
            }
        }

    override fun convert(input: Any?): Any? =
        when (kind) {
            // The !! throws NullPointerException when the registry snapshot holds no entry for the
            // given id.
            2 -> (target as IdRegistry.Snapshot).entries.get(input as Int?)!!.value
            else -> (target as FavoritesManager.RoutesObserver).outer.FavoriteRouteItem(input as FavoriteRoute2?)
        }

    /**
     * Connects the analytics proxy to the connector supplied by the component container. It
     * registers under clx and falls back to crash only when the first registration returns null.
     * If both return null, nothing is wired.
     */
    override fun handle(container: ComponentProvider) {
        val deferred = target as DeferredAnalyticsProxy
        val crashlytics = container.get() as AnalyticsConnector
        val firebaseCrashlytics = EventLogger(crashlytics)
        val logger = AnalyticsListener()
        val lock = crashlytics.registerListener("clx", logger) ?: crashlytics.registerListener("crash", logger)
        lock ?: return
        val onDeferredHandlersAvailable = BreadcrumbSource()
        val unit = TimeUnit.MILLISECONDS
        val stream = EventRecorder(firebaseCrashlytics)
        // Holds the proxy's lock while the handlers are read and both objects receive the same
        // source and recorder, so other code locking the proxy never sees one half updated.
        synchronized(deferred) {
            val handler2 = deferred.breadcrumbHandlers.iterator()
            while (handler2.hasNext()) {
                // Each handler overwrites the previous one, so when the loop ends the source holds
                // the last handler the iterator yielded.
                onDeferredHandlersAvailable.handler = handler2.next() as BreadcrumbHandler?
            }
            logger.breadcrumbSource = onDeferredHandlersAvailable
            logger.eventRecorder = stream
            deferred.breadcrumbSource = onDeferredHandlersAvailable
            deferred.eventRecorder = stream
        }
    }

    /**
     * Hands the completer to a runnable on the session updater's executor, which completes the
     * future later. The returned string serves as the future's debug label.
     */
    override fun e(completer: CallbackToFutureAdapter.a_2<Any?>): Any? {
        val manager = target as SessionUpdater
        manager.executor.execute(ActionRunnable(14, manager, completer))
        return "updateSessionConfigAsync"
    }

    override fun apply(input: Any?): com.google.common.util.concurrent.n_2<*>? {
        val cameraManager = target as CapturePipeline.Step
        // While the step is active, the future comes from the camera control proxy. When the step
        // is inactive, an already-completed null future is returned and the proxy is not touched.
        if (cameraManager.active) {
            val proxy = cameraManager.cameraControl.controlProxy
            return CallbackToFutureAdapter.a(DeferredResolver(proxy, 17))
        }
        return ImmediateFuture.Successful.NULL_FUTURE
    }

    override fun onValueChanged(view: NumericStepperView?, value: Int) {
        val order = value
        val fragment = target as PaymentOptionsFragment
        val viewModel = fragment.viewModel
        // Each stepper change posts a fresh PaymentOptions holding the new count, so observers
        // always receive a new object.
        viewModel.optionsLiveData.k(PaymentOptions(order))
        return
    }

    override fun onApplyWindowInsets(view: View, insets: c1_2): c1_2 {
        val dispatcher = target as InsetsDispatcher
        val listeners = dispatcher.listeners
        val insets2 = insets.a
        // Builds both paddings from the same two inset type masks; g and h are read from the same
        // platform insets.
        val newInsetsBottomPadding = EdgeInsets.combine(
            insets2.g(519),
            insets2.g(64)
        )
        val newInsetsControlPadding = EdgeInsets.combine(
            insets2.h(519),
            insets2.h(64)
        )
        // Listeners are called only when either padding differs from the last stored one, so
        // repeated identical insets cause no notification. The stored values are updated first, so
        // a listener that reads the dispatcher already sees the new values.
        if (newInsetsBottomPadding != dispatcher.lastInsets || newInsetsControlPadding != dispatcher.lastIgnoringVisibilityInsets) {
            dispatcher.lastInsets = newInsetsBottomPadding
            dispatcher.lastIgnoringVisibilityInsets = newInsetsControlPadding
            // Listeners are notified from last to first
            for (i in listeners.indices.reversed()) {
                val listener = listeners[i]
                listener.onInsetsChanged(newInsetsBottomPadding, newInsetsControlPadding)
            }
        }
        // The insets are returned unchanged, so views further down still receive them.
        return insets
    }

    override fun execute_2(): Any? =
        when (kind) {
            3 -> (target as StorageTask).perform()
            else -> {
                val ld = target as WorkInitializer
                ld.store.loadContexts().forEach {
                    ld.scheduler.schedule(it, 1)
                }
                null
            }
        }

    override fun invoke(item: Any?): Boolean {
        val textData = target as ProfileCertificateTextData
        (item as CertificateStep.Callback).applyTextData(textData)
        // Returns true for every item after the certificate text has been applied to it.
        return true
    }

    override fun onRefresh() {
        val screen = target as UserNotificationsCenterActivity
        val screenId = UserNotificationsCenterActivity.SCREEN_ID
        // The refresh spinner is shown before the refresh starts, so the indicator is already
        // visible if the view model answers immediately.
        screen.swipeRefreshLayout.setRefreshing(true)
        screen.viewModel.refresh()
    }
}
