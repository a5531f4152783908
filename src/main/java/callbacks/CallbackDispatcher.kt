/*
 * Bundles many unrelated callback interfaces into one class built from a target object and an
 * integer type code. Each interface method casts target to the class it expects and, where a
 * method serves several uses, switches on type to pick a branch, so the code given at construction
 * must match the interface the instance is registered under; a mismatch only shows up as a
 * ClassCastException when the callback fires. Many branches forward to one call on the target,
 * while d assembles and wires a whole Crashlytics instance from a service locator and l evaluates
 * a piecewise curve.
 */
package callbacks

import app.ui.misc.q_2
import app.accessibility.AccessibilityUtils
import app.dispatch2.ActionRunnable
import app.analytics3.AnalyticsEvent
import android.app.Activity
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import androidx.activity.result.ActivityResult
import androidx.compose.animation.core.j1_2
import androidx.compose.animation.core.o2_2
import androidx.compose.ui.graphics.colorspace.i_2
import androidx.compose.ui.node.l_2
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.constraintlayout.compose.k_2
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.work.impl.p0_2
import cart.TaskDispatcher
import clicks.DispatchingCallback
import app.collections3.CollectionConverters
import app.collections3.CollectionUtils2
import app.collections3.Converter
import app.collections3.Predicate
import com.canhub.cropper.CropImageActivity
import com.dorrono.ecsdk.ui.fragments.ECCreateMessageFragment
import com.dorrono.ecsdk.workers.ECMessageSendOfflineWorker
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.search.SearchView
import com.google.firebase.crashlytics.CrashlyticsRegistrar
import com.google.firebase.crashlytics.internal.common.CommonUtils
import com.google.firebase.crashlytics.internal.common.DeliveryMechanism
import com.google.firebase.sessions.api.SessionSubscriber
import com.belsavik.talrovo.sdk.jobs.Job
import com.belsavik.talrovo.sdk.jobs.JobResult
import com.belsavik.talrovo.sdk.jobs.fare_blocks.FareBlocksRepository
import com.belsavik.talrovo.sdk.models.wallet.TicketSummary
import com.belsavik.talrovo.sdk.ui.features.universalticket.UniversalTicketFragment
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.mot.model.MotActivation
import com.cytadex.app.mot.purchase.MultiTypeDispatcher
import com.cytadex.app.dordenex.LineServiceAlertDigestView
import com.cytadex.app.lanlelin.LanleLinFragment3
import com.cytadex.app.tod.shuttle.model.TodZoneDaySchedule
import com.cytadex.app.tripplanner.TripPlannerPreferencesDialog
import com.cytadex.commons.utils.TextViewUtils
import com.cytadex.commons.utils.UiUtils
import com.cytadex.commons.view.CountDownView
import com.cytadex.domain.favorites.locations.FavoriteItem
import com.cytadex.image.ImageProviderFragment
import com.cytadex.location.LocationSettingsHelper
import com.cytadex.map.MapFragment
import com.cytadex.ticketing.purchase.PurchaseStep
import com.cytadex.ticketing.purchase.PurchaseTicketActivity
import com.cytadex.ticketing.validation.TicketValidationActivity
import com.cytadex.view.address.AddressInputView
import com.cytadex.view.cc.CompositeAdapter
import com.passportparking.mobile.transit.jta.R
import com.telmezo.cytadex.protocol.tod.shuttles.MVTodZoneDaySchedule
import converters.ConverterDispatcher
import decorations.BottomSpacingDecoration
import decorations.ItemSpacingDecoration
import decorations.TopSpacingDecoration
import dispatch.ListenerDispatcher
import favorites.FavoriteLocationsAdapter
import functions.ResultHandler
import lists.SimpleListFragment
import logging.Logger
import motqr.MotQrCodeViewerFragment
import observable.ObservableValue
import ph0.f_2
import purchase.PurchaseStepsFragment
import purchase.PurchaseStepsRepository
import qg.c0_2
import qg.r_2
import qg.v_2
import qg.z_2
import sg.o_2
import shuttle.TodShuttleParser
import state.StateController
import app.tasks2.DispatchRunnable
import ticketing.TicketingManager
import util.ListenerInvoker
import app.util.ThemeAttrUtils
import ticketing.receipt2.AlneViaFragment
import web.FileChooserHandler
import java.io.File
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.UUID
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Shared callback implementation; [type] selects which behavior runs against [target].
 */
class CallbackDispatcher(@JvmField val target: Any?, @JvmField val type: Int) :
    Job<Any?>,
    i_2,
    OnSuccessListener<Any?>,
    LocationSettingsHelper.Listener<Any?>,
    f.a_2<Any?>,
    CallbackToFutureAdapter.Resolver<Any?>,
    OnApplyWindowInsetsListener,
    Predicate<Any?>,
    ListenerInvoker<Any?>,
    Converter<Any?, Any?>,
    SuccessContinuation<Any?, Any?>,
    CountDownView.OnFinishListener,
    kg.e_2<Any?> {

    /**
     * Handles an activity or picker result: type 5 feeds a crop result back into the crop
     * activity, type 6 passes picked URIs to the message fragment, and any other type answers a
     * pending web file-chooser request.
     */
    @Suppress("UNCHECKED_CAST")
    override fun a(o: Any?) {
        when (type) {
            5 -> {
                // The result's own data URI wins; cropper.e is used only when it is null, and D1
                // is called instead of loading when both are null or the result code is not
                // RESULT_OK.
                val cropper = target as com.canhub.cropper.j_2
                val launcher = cropper.b
                val result = o as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    var resultUri: Uri? = result.data?.data
                    if (resultUri == null) {
                        resultUri = cropper.e
                    }
                    val cropImageActivity = launcher.a as CropImageActivity
                    if (resultUri == null) {
                        cropImageActivity.D1()
                    } else {
                        // The URI is stored on the activity before the load starts, so field a is
                        // set even when view c is null and the safe call skips the load.
                        cropImageActivity.a = resultUri
                        cropImageActivity.c?.setImageUriAsync(resultUri)
                    }
                } else {
                    (launcher.a as CropImageActivity).D1()
                }
            }
            // The list is cast without checking its element type before it reaches u1.
            6 -> ECCreateMessageFragment.u1(target as ECCreateMessageFragment, o as List<Uri>)
            else -> {
                // getAndSet(null) takes the pending callback out atomically, so a second result
                // for the same request finds null and delivers nothing; parseResult turns the
                // result code and intent into the value the page receives.
                val handler = target as FileChooserHandler
                val activityResult = o as ActivityResult
                handler.filePathCallback.getAndSet(null)?.onReceiveValue(
                    WebChromeClient.FileChooserParams.parseResult(activityResult.resultCode, activityResult.data)
                )
            }
        }
    }

    /**
     * Runs when the countdown ends: stops the view, asks the ticketing manager to refresh, then
     * finishes the hosting activity, which the cast requires to be a TicketValidationActivity.
     */
    override fun onFinish() {
        val alneViaFragment = target as AlneViaFragment
        alneViaFragment.countDownView.stop()
        TicketingManager.get().refresh()
        (alneViaFragment.cytadexActivity as TicketValidationActivity).finish()
    }

    /**
     * Maps one element for a collection conversion: type 17 builds a country item, type 25
     * rebuilds a shuttle day schedule, and any other type wraps a favorite location in an adapter
     * item.
     */
    override fun convert(o: Any?): Any? {
        when (type) {
            17 -> {
                val locale = target as Locale
                val countryCode = o as String
                // The target locale's language is combined with the incoming country code, so
                // displayCountry is rendered in that language; for example target Locale("fr")
                // with code "DE" yields the French name of Germany, paired with the untouched code
                // "DE".
                val countryLocale = Locale(locale.language, countryCode)
                return AddressInputView.CountryItem(countryLocale.displayCountry, countryCode)
            }
            25 -> {
                val parser = target as TodShuttleParser
                val schedule = o as MVTodZoneDaySchedule
                val day = schedule.day
                // Each trip is converted by a second dispatcher on the same parser with type 24,
                // so trip mapping happens in that branch rather than here.
                val trips = CollectionConverters.convert(schedule.trips, null, ConverterDispatcher(parser, 24))
                return TodZoneDaySchedule(day, trips)
            }
            else -> {
                val section = target as FavoriteLocationsAdapter.Section
                val location = o as FavoriteItem
                // Item is an inner class of the adapter, so it is created through the section's
                // outer-instance reference this$0.
                return section.`this$0`.Item(location)
            }
        }
    }

    /**
     * Builds the crash-reporting object from the component service locator: it resolves the app,
     * installations, native, analytics and remote-config providers plus three executors, assembles
     * the core and settings controller, reads build identifiers from resources, installs a default
     * uncaught-exception handler and returns a wrapper around the core. It returns null when
     * package info cannot be read and throws when a required build ID is missing.
     */
    @Suppress("UNCHECKED_CAST")
    override fun d(serviceLocator: kg.s_2): Any? {
        val registrar = target as CrashlyticsRegistrar
        System.currentTimeMillis()
        val firebaseApp = serviceLocator.a(tf.e_2::class.java)
        val installationsApi = serviceLocator.a(kh.c_2::class.java)
        val nativeComponent = serviceLocator.h(ng.a_2::class.java)
        val analyticsConnector = serviceLocator.h(xf.a_2::class.java)
        val remoteConfigInterop = serviceLocator.h(hi.a_2::class.java)
        // The three executors are looked up with the registrar's fields a, b and c as keys; the
        // first two go into the shared executors object, the third only receives settings
        // failures.
        val analyticsExecutor = serviceLocator.e(registrar.a)
        val backgroundExecutor = serviceLocator.e(registrar.b)
        val blockingExecutor = serviceLocator.e(registrar.c)
        firebaseApp.a()
        val context = firebaseApp.a
        val packageName = context.packageName

        val executors = com.google.firebase.crashlytics.internal.concurrency.a_2(analyticsExecutor, backgroundExecutor)
        val storage = wg.e_2(context)
        val dataCollectionArbiter = v_2(firebaseApp)
        val idManager = z_2(context, packageName, installationsApi, dataCollectionArbiter)
        val nativeComponentProxy = ng.b_2(nativeComponent)
        val analyticsProxy = mg.a_2(analyticsConnector)
        val sessionsSubscriber = qg.i_2(dataCollectionArbiter, storage)
        val name = SessionSubscriber.Name.CRASHLYTICS
        // A subscriber is registered under the Crashlytics name only if none is set yet; only that
        // first registration calls j(null) on the dependency's a, and later calls keep the
        // existing subscriber.
        val dependency = com.google.firebase.sessions.api.a_2.a(name)
        if (dependency.b != null) {
            Objects.toString(name)
        } else {
            dependency.b = sessionsSubscriber
            Objects.toString(name)
            dependency.a.j(null)
        }
        val remoteConfigProxy = ng.g_2(remoteConfigInterop)
        // Two dispatchers wrap the same analytics proxy with type codes 9 and 4, giving the
        // breadcrumb source and the event logger handed to the core.
        val breadcrumbSource = TaskDispatcher(analyticsProxy, 9)
        val analyticsEventLogger = ListenerDispatcher(analyticsProxy, 4)
        val crashlyticsCore = r_2(
            firebaseApp,
            idManager,
            nativeComponentProxy,
            dataCollectionArbiter,
            breadcrumbSource,
            analyticsEventLogger,
            storage,
            sessionsSubscriber,
            remoteConfigProxy,
            executors
        )
        // This worker set is used later for the crash check, the foreground finish task and the
        // background fallback.
        val crashlyticsWorkers = crashlyticsCore.o

        firebaseApp.a()
        val googleAppId = firebaseApp.c.b

        // The mapping-file ID resource is tried first and the legacy build_id key second;
        // getResourcesIdentifier returns 0 for an absent name, so mappingFileId is null only when
        // both are missing.
        var crashlyticsId = CommonUtils.getResourcesIdentifier(context, "com.google.firebase.crashlytics.mapping_file_id", "string")
        if (crashlyticsId == 0) {
            crashlyticsId = CommonUtils.getResourcesIdentifier(context, "com.crashlytics.android.build_id", "string")
        }
        val mappingFileId = if (crashlyticsId != 0) context.resources.getString(crashlyticsId) else null

        val buildIdInfos = ArrayList<qg.e_2>()
        // Native build IDs come from three parallel string arrays zipped by index, only when all
        // three exist and have equal lengths; otherwise buildIdInfos stays empty. Sizes 2, 2, 2
        // give two entries; sizes 2, 2, 3 give none.
        val libsId = CommonUtils.getResourcesIdentifier(context, "com.google.firebase.crashlytics.build_ids_lib", "array")
        val archesId = CommonUtils.getResourcesIdentifier(context, "com.google.firebase.crashlytics.build_ids_arch", "array")
        val buildIdsId = CommonUtils.getResourcesIdentifier(context, "com.google.firebase.crashlytics.build_ids_build_id", "array")
        if (libsId != 0 && archesId != 0 && buildIdsId != 0) {
            val buildLibs = context.resources.getStringArray(libsId)
            val buildArches = context.resources.getStringArray(archesId)
            val buildBuildIds = context.resources.getStringArray(buildIdsId)

            if (buildLibs.size == buildBuildIds.size && buildArches.size == buildBuildIds.size) {
                for (i in buildBuildIds.indices) {
                    val lib = buildLibs[i]
                    val arch = buildArches[i]
                    val buildId = buildBuildIds[i]
                    buildIdInfos.add(qg.e_2(lib, arch, buildId))
                }
            } else {
                String.format(
                    "Lengths did not match: %d %d %d",
                    buildLibs.size,
                    buildArches.size,
                    buildBuildIds.size
                )
            }
        } else {
            String.format(
                "Could not find resources: %d %d %d",
                libsId,
                archesId,
                buildIdsId
            )
        }
        for (info in buildIdInfos) {
            info.a
        }

        val developmentPlatformProvider = ng.d_2(context)

        // A NameNotFoundException here ends setup and makes d return null before any handler or
        // marker file is created.
        val appData: qg.a_2
        try {
            appData = qg.a_2.a(
                context,
                idManager,
                googleAppId,
                mappingFileId,
                buildIdInfos,
                developmentPlatformProvider
            )
        } catch (e: PackageManager.NameNotFoundException) {
            System.currentTimeMillis()
            return null
        }

        val httpRequestFactory = k_2()
        val versionCode = appData.f
        val versionName = appData.g
        val installerPackageName = idManager.d()
        val currentTimeProvider = q_2()
        val settingsJsonParser = com.google.android.play.core.appupdate.r_2()
        // The settings parser shares currentTimeProvider with the controller built below, and
        // cached settings are kept in a fixed JSON file under storage.c.
        settingsJsonParser.a = currentTimeProvider
        val cachedSettingsIo = o2_2()
        cachedSettingsIo.a = File(storage.c, "com.crashlytics.settings.json")
        val locale = Locale.US
        // The settings request path embeds the app ID between a fixed prefix and "/settings".
        val settingsUrl = StringFormatter.concat3("https://firebase-settings.crashlytics.com/spi/v2/platforms/android/gmp/", googleAppId, "/settings")
        val settingsSpiCall = f_2(settingsUrl, httpRequestFactory)
        val manufacturer = Build.MANUFACTURER
        val forbiddenChars = z_2.h
        // Device model is manufacturer and model joined by "/", each stripped of characters
        // matching the z_2.h pattern; the OS build and release strings are stripped the same way.
        val deviceModel = MultiTypeDispatcher.concatThree(
            manufacturer.replace(Regex(forbiddenChars), ""), "/", Build.MODEL.replace(Regex(forbiddenChars), "")
        )
        val osBuildVersion = Build.VERSION.INCREMENTAL.replace(Regex(forbiddenChars), "")
        val osDisplayVersion = Build.VERSION.RELEASE.replace(Regex(forbiddenChars), "")

        // The same mapping-file lookup is repeated to supply the first value of the instance
        // signature.
        var crashlyticsId2 = CommonUtils.getResourcesIdentifier(context, "com.google.firebase.crashlytics.mapping_file_id", "string")
        if (crashlyticsId2 == 0) {
            crashlyticsId2 = CommonUtils.getResourcesIdentifier(context, "com.crashlytics.android.build_id", "string")
        }
        val rawSigValues = arrayOf<String?>(
            if (crashlyticsId2 != 0) context.resources.getString(crashlyticsId2) else null,
            googleAppId,
            versionName,
            versionCode
        )
        // Up to four values feed the instance ID: nulls are dropped, hyphens removed and text
        // lowercased, then the list is sorted and concatenated, so array order does not matter.
        // "1-A" and "b2" become "1a" and "b2", joined as "1ab2"; if all are null the string is
        // empty and instanceId is null instead of passing through CommonUtils.h.
        val arrayList = ArrayList<String>()
        for (i in 0 until 4) {
            val setValue = rawSigValues[i]
            if (setValue != null) {
                arrayList.add(setValue.replace("-", "").lowercase(Locale.US))
            }
        }
        Collections.sort(arrayList)
        val sb = StringBuilder()
        for (v3 in arrayList) {
            sb.append(v3)
        }
        val rawSig = sb.toString()
        val instanceId = if (rawSig.length > 0) CommonUtils.h(rawSig) else null
        // The delivery mechanism ID is derived from the installer package name idManager reports.
        val deliveryMechanismId = DeliveryMechanism.determineFrom(installerPackageName).id
        val settingsRequest = yg.e_2(
            googleAppId,
            deviceModel,
            osBuildVersion,
            osDisplayVersion,
            idManager,
            instanceId,
            versionName,
            versionCode,
            deliveryMechanismId
        )

        // The controller shares dataCollectionArbiter with idManager and the core, and reuses the
        // parser, cache file and spi call built above.
        val settingsController = com.google.firebase.crashlytics.internal.settings.a_2(
            context,
            settingsRequest,
            currentTimeProvider,
            settingsJsonParser,
            cachedSettingsIo,
            settingsSpiCall,
            dataCollectionArbiter
        )
        // Settings loading starts at once on the executors; only failures are observed, on the
        // blocking executor, so this method does not wait for settings.
        settingsController.c(executors).addOnFailureListener(blockingExecutor, mg.c_2(0))

        val fileStore = crashlyticsCore.i
        val coreContext = crashlyticsCore.a

        // requireBuildId defaults to true; a bool resource of this name overrides it, and only
        // without one is a string resource parsed, where any text other than "true" in any case
        // gives false.
        var requireBuildId = true
        if (coreContext != null) {
            val resources = coreContext.resources
            if (resources != null) {
                val boolId = CommonUtils.getResourcesIdentifier(coreContext, "com.crashlytics.RequireBuildId", "bool")
                if (boolId > 0) {
                    requireBuildId = resources.getBoolean(boolId)
                } else {
                    val stringId = CommonUtils.getResourcesIdentifier(coreContext, "com.crashlytics.RequireBuildId", "string")
                    if (stringId > 0) {
                        requireBuildId = java.lang.Boolean.parseBoolean(coreContext.getString(stringId))
                    }
                }
            }
        }

        val buildId = appData.b
        // This throw sits outside the try block below, so a missing build ID propagates out of d
        // instead of being swallowed.
        if (requireBuildId && TextUtils.isEmpty(buildId)) {
            throw IllegalStateException("The Crashlytics build ID is missing. This occurs when the Crashlytics Gradle plugin is missing from your app's build configuration. Please review the Firebase Crashlytics onboarding instructions at https://firebase.google.com/docs/crashlytics/get-started?platform=android#add-plugin")
        }
        val sessionId = qg.f_2().a
        var finishInBackground = false
        try {
            // Both marker files are created in the core's file store before the controller is
            // built, since the crash marker f is passed to it.
            crashlyticsCore.f = ja.d_2("crash_marker", fileStore)
            crashlyticsCore.e = ja.d_2("initialization_marker", fileStore)
            val userMetadata = o_2(sessionId, fileStore, crashlyticsWorkers)
            val logFileManager = sg.f_2(fileStore)
            val trimmingStrategies = arrayOf<zg.a_2>(l_2())
            val stackTraceTrimmer = jg.u_2()
            stackTraceTrimmer.a = trimmingStrategies
            stackTraceTrimmer.b = ab.b_2()
            val remoteConfigProxyRef = crashlyticsCore.n
            val rolloutsSubscriber = ng.c_2(userMetadata)
            val remoteConfigDeferred = remoteConfigProxyRef.a
            // Rollout updates reach userMetadata through a dispatcher of type 18 registered on the
            // remote-config reference held by the core.
            val callback = DispatchingCallback(rolloutsSubscriber, 18)
            (remoteConfigDeferred as kg.q_2<hi.a_2>).a(callback)
            val reportingCoordinator = c0_2.d(
                crashlyticsCore.a,
                crashlyticsCore.h,
                crashlyticsCore.i,
                appData,
                logFileManager,
                userMetadata,
                stackTraceTrimmer,
                settingsController,
                crashlyticsCore.c,
                crashlyticsCore.l,
                crashlyticsCore.o
            )
            crashlyticsCore.g = com.google.firebase.crashlytics.internal.common.b_2(
                crashlyticsCore.a,
                crashlyticsCore.h,
                crashlyticsCore.b,
                crashlyticsCore.i,
                crashlyticsCore.f,
                appData,
                userMetadata,
                logFileManager,
                reportingCoordinator,
                crashlyticsCore.m,
                crashlyticsCore.k,
                crashlyticsCore.l,
                crashlyticsCore.o
            )

            // Whether the initialization marker already existed is read before any worker task
            // runs, and decides below whether finishing waits here or moves to the background.
            val internalMarkerFile = crashlyticsCore.e
            val markerStore = internalMarkerFile.b as wg.e_2
            val markerName = internalMarkerFile.a as String
            val markerExisted = File(markerStore.c, markerName).exists()
            // A check on the core runs on the worker queue and is awaited at most 3 seconds; its
            // Boolean is compared with TRUE but not kept, and any exception, timeouts included, is
            // dropped.
            val crashCheck = crashlyticsWorkers.a.a.submit(p0_2(crashlyticsCore, 2))
            try {
                val crashed = crashCheck.get(3L, TimeUnit.SECONDS) as Boolean?
                java.lang.Boolean.TRUE == crashed
            } catch (e: Exception) {
                // The previous-crash check is optional; failures are ignored.
            }

            val controller = crashlyticsCore.g
            // The previous default handler is captured before the new one is installed and passed
            // into it, so the chain of handlers is kept.
            val uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            // A task bound to this session ID is queued on the controller's worker before the
            // exception handler is installed.
            controller.e.a.a(ActionRunnable(11, controller, sessionId))
            val crashListener = qg.j_2(controller)
            val nativeComponentRef = controller.j
            val exceptionHandler = qg.u_2(crashListener, settingsController, uncaughtExceptionHandler, nativeComponentRef)
            controller.n = exceptionHandler
            Thread.setDefaultUncaughtExceptionHandler(exceptionHandler)
            // With no earlier marker, finishing is deferred to the background; otherwise it is
            // waited on for up to 3 seconds when the network looks reachable. A permission result
            // of 0 means granted; without that permission the device is treated as connected.
            if (!markerExisted) {
                finishInBackground = true
            } else {
                var connected = true
                if (coreContext.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0) {
                    val activeNetworkInfo =
                        (coreContext.getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo
                    connected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
                }
                if (!connected) {
                    finishInBackground = true
                } else {
                    val finishTask = crashlyticsWorkers.a.a.submit(
                        com.appsflyer.internal.o_2(5, crashlyticsCore, settingsController)
                    )
                    try {
                        finishTask.get(3L, TimeUnit.SECONDS)
                    } catch (e: InterruptedException) {
                        // Restores the interrupt flag so callers still see it; execution and
                        // timeout failures only end the wait without retrying.
                        Thread.currentThread().interrupt()
                    } catch (e: ExecutionException) {
                        // The wait is bounded; failures are ignored.
                    } catch (e: TimeoutException) {
                        // The wait is bounded; failures are ignored.
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure inside the block clears the controller, yet d still goes on to return a
            // wrapper around the core.
            crashlyticsCore.g = null
        }
        // Background finishing is queued only when chosen above; a foreground finish that timed
        // out is not queued again.
        if (finishInBackground) {
            crashlyticsWorkers.a.a(DispatchRunnable(15, crashlyticsCore, settingsController))
        }
        val crashlytics = mg.d_2(crashlyticsCore)
        System.currentTimeMillis()
        return crashlytics
    }

    /**
     * Hands the completer to the offline send worker; whatever it returns serves as the adapter's
     * debug tag.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return ECMessageSendOfflineWorker.b(target as ECMessageSendOfflineWorker, completer)
    }

    /**
     * Type 0 refreshes fare blocks only when they are old, and any other type runs the ticket
     * fragment's y1; both results are cast without checking to JobResult.
     */
    @Suppress("UNCHECKED_CAST")
    override fun execute(): JobResult<Any?> {
        when (type) {
            0 -> return (target as FareBlocksRepository).refreshFareBlocksIfOld() as JobResult<Any?>
            else -> return UniversalTicketFragment.y1(target as UniversalTicketFragment) as JobResult<Any?>
        }
    }

    /**
     * Re-applies the controller's current state for any event, whatever its code or value.
     */
    override fun onEvent(code: Int, value: Any?) {
        val controller = target as StateController
        controller.update(controller.current())
    }

    /**
     * Type 12 logs a message-bar tap with type "search_filters_off" and clears the listener's
     * filters; type 13 applies the target set as the selected filters; both return false. Any
     * other type pushes the observable's current value to the given observer and returns true.
     */
    override fun invoke(o: Any?): Boolean {
        when (type) {
            12 -> {
                val fragment = target as LanleLinFragment3
                val listener = o as TripPlannerPreferencesDialog.Listener
                val event = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.MESSAGE_BAR_TAPPED)
                event.withString(AnalyticsAttributeKey.TYPE, "search_filters_off")
                fragment.submit(event.build())
                listener.onClearFilters()
                return false
            }
            13 -> {
                (o as TripPlannerPreferencesDialog.Listener).onFiltersSelected(target as HashSet<*>)
                return false
            }
            else -> {
                val observable = target as ObservableValue
                (o as ObservableValue.Observer).onChanged(observable.value)
                return true
            }
        }
    }

    /**
     * Piecewise curve from params: at or above d it returns (a·x + b)^gamma, below d the line c·x.
     * With a = 0.5, b = 0.5, c = 2, d = 0.25, gamma = 2, x = 0.5 gives 0.75² = 0.5625 and x = 0.1
     * gives 0.2; x equal to d takes the power branch.
     */
    override fun l(x: Double): Double {
        val params = target as androidx.compose.ui.graphics.colorspace.s_2
        val a = params.b
        val b = params.c
        val c = params.d
        val d = params.e
        val gamma = params.a
        if (x >= d) {
            return Math.pow(a * x + b, gamma)
        }
        return c * x
    }

    /**
     * Type 11 keeps items contained in the target set; any other type keeps tickets purchased
     * strictly after the target date, since before is false for equal times.
     */
    @Suppress("UNCHECKED_CAST")
    override fun test(o: Any?): Boolean {
        when (type) {
            11 -> return (target as Set<Any?>).contains(o)
            else -> return (target as Date).before((o as TicketSummary).purchasedDate)
        }
    }

    /**
     * The search view handles the insets, and the same object is returned rather than a consumed
     * copy.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        SearchView.e(target as SearchView, insets)
        return insets
    }

    /**
     * Routes a success value by type: 2, 15 and 16 pass it to a function, 3 stores location
     * settings on the map, 8 calls c_2.e, 14 reports a saved image, 18 binds a service alert
     * digest, 20 starts a purchase step, 23 fills a list, and any other type shows activation QR
     * codes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(o: Any?) {
        when (type) {
            2 -> {
                (target as (Any?) -> Any?).invoke(o)
            }
            3 -> {
                val fragment = target as MapFragment
                // A null result is ignored; otherwise it is stored even when the fragment has no
                // view, and controls are refreshed only while the view exists.
                val result = o as LocationSettingsHelper.LocationSettingsResult?
                if (result != null) {
                    Logger.debug(
                        "MapFragment",
                        "onLocationSettingsChanged: isLocationPresent=%s, isLocationUsable=%s, hasResolution=%s",
                        result.isLocationPresent(), result.isLocationUsable(), result.hasResolution()
                    )
                    fragment.locationSettingsResult = result
                    if (fragment.view != null) {
                        fragment.applyLocationMode(fragment.locationMode)
                        fragment.refreshLocationControls()
                    }
                }
            }
            8 -> com.zalririx.sdk.internal.services.activity.c_2.e(target as j1_2, o)
            14 -> {
                (target as ImageProviderFragment).onImageSaved()
            }
            15 -> {
                (target as ResultHandler).invoke(o)
            }
            16 -> {
                (target as ResultHandler).invoke(o)
            }
            18 -> {
                val view = target as LineServiceAlertDigestView
                val digest = o as LineServiceAlertDigestView.Digest
                val descriptionView = view.descriptionView
                view.visibility = View.VISIBLE
                // Status text and start icon come from the line status, and the header's
                // background tint is resolved from the category's theme attribute against the
                // view's context.
                val status = digest.lineStatus.status
                val statusView = view.statusView
                statusView.text = status.message
                val category = status.category
                TextViewUtils.setStartDrawable(statusView, category.smallIconResId)
                val headerView = view.headerView
                headerView.setBackgroundResource(R.drawable.bg_top_rounded_corners_4)
                headerView.backgroundTintList = ThemeAttrUtils.getColorStateList(view.context, category.colorAttrId)
                val alert = digest.alert
                val alertTitle = alert?.title
                // A missing alert gives a null title; the divider copies the description's
                // visibility right after setTextOrGone, so both are shown or hidden together.
                UiUtils.setTextOrGone(descriptionView, alertTitle)
                view.descriptionDivider.visibility = descriptionView.visibility
                view.setBackgroundResource(R.drawable.bg_line_service_alert)
                view.setOnClickListener(LineServiceAlertDigestView.AlertClickListener(digest))
                // The content description joins the status message and alert title for
                // accessibility services.
                view.contentDescription = AccessibilityUtils.joinDescriptions(status.message, alertTitle)
            }
            20 -> {
                val fragment = target as PurchaseStepsFragment
                val stepId = o as String
                // The step ID is both the key into the activity's step holder and the argument
                // passed to start.
                val activity = fragment.cytadexActivity as PurchaseTicketActivity
                (activity.stepsHolder.steps.get(stepId) as PurchaseStep).start(activity, stepId)
            }
            23 -> {
                val fragment = target as SimpleListFragment
                val items = o as List<Any?>
                // Empty lists show the empty view; otherwise the adapter is set and spacings of 16
                // dp above, 8 dp between items and 16 dp below are converted to pixels and passed
                // to recyclerView.i.
                if (CollectionUtils2.isEmpty(items)) {
                    fragment.showEmptyView()
                } else {
                    val resources = fragment.resources
                    fragment.recyclerView.setAdapter(fragment.ItemsAdapter(items))
                    fragment.recyclerView.i(TopSpacingDecoration.create(UiUtils.dpToPx(resources, 16.0f)))
                    fragment.recyclerView.i(ItemSpacingDecoration.create(UiUtils.dpToPx(resources, 8.0f)))
                    fragment.recyclerView.i(BottomSpacingDecoration.create(UiUtils.dpToPx(resources, 16.0f)))
                }
            }
            else -> {
                val fragment = target as MotQrCodeViewerFragment
                val activations = o as List<MotActivation>
                // Nothing happens without a view. The show-activation control is visible only for
                // exactly one activation, so a list of two hides it.
                if (fragment.view != null) {
                    fragment.activations = activations
                    val qrCodes = CollectionConverters.convert(activations, null, CompositeAdapter(14))
                    fragment.qrCodeView.setQrCodes(qrCodes)
                    fragment.viewById(R.id.show_activation).visibility =
                        if (activations.size == 1) View.VISIBLE else View.GONE
                    // Only the first activation picks the impression name, so an empty list throws
                    // at this index; BUS, LIGHT_RAIL and CARMELIT map to names and any other type
                    // throws IllegalStateException.
                    val activation = activations[0]
                    val impressionType = when (activation.transitType.name) {
                        "BUS" -> "mot_activation_qr_viewer_location_impression"
                        "LIGHT_RAIL" -> "mot_activation_qr_viewer_light_rail_impression"
                        "CARMELIT" -> "mot_activation_qr_viewer_carmelit_impression"
                        else -> throw IllegalStateException("Wrong activation transit type: " + activation.transitType)
                    }
                    // The event carries the first activation's ID and agency, a null agency
                    // reference yielding a null server ID, plus the total activation count.
                    val event = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)
                    event.withString(AnalyticsAttributeKey.TYPE, impressionType)
                    event.withServerId(AnalyticsAttributeKey.ID, activation.id)
                    event.withInt(AnalyticsAttributeKey.COUNT, activations.size)
                    val key = AnalyticsAttributeKey.AGENCY_ID
                    val agencyRef = activation.agencyRef
                    event.withServerId(key, agencyRef?.serverId)
                    event.withText(AnalyticsAttributeKey.AGENCY_NAME, activation.getAgencyName())
                    fragment.submit(event.build())
                }
            }
        }
    }

    /**
     * Gives the step a random UUID string, records the step-to-ID pair in the repository map, and
     * returns an already completed task holding the ID, so the continuation does no asynchronous
     * work.
     */
    override fun then(o: Any?): Task<Any?> {
        val repository = target as PurchaseStepsRepository
        val step = o as PurchaseStep
        val stepId = UUID.randomUUID().toString()
        repository.steps.put(step, stepId)
        return Tasks.forResult(stepId)
    }
}
