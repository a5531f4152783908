/*
 * Packs an opcode, a target and an argument into one Runnable, so that many unrelated small jobs
 * can be queued on an executor or thread as one kind of object. When run executes, the opcode
 * selects one of twenty numbered branches or the fallback. That branch casts target and argument
 * to the exact types it needs and then acts on them. The three fields are fixed at construction
 * and no other state is kept, so the caller must pair each opcode with matching objects. A
 * mismatch only shows up as a ClassCastException inside run, not at construction.
 */
package app.dispatch2

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.hardware.camera2.CameraCaptureSession
import android.util.Log

import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.SessionConfig
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.SpecialEffectsController

import app.camera2.CameraRegistry
import app.camera2.CaptureSession
import app.camera2.SessionCallbackCompat
import app.capture.ShowMoreItem
import app.common.ThreadGuard
import app.crash.ForcedSender
import app.crashshield.CrashLogger
import app.dashboard.DashboardFragment2
import app.delivery.ReportTransport
import app.events.EventSubscriber
import app.events.PublishedEvent
import app.futures.CallableFuture
import app.gcm.GcmPopupManager
import app.indexing.ImageLayer
import app.inject.InjectableFragment
import app.inject.TextSanitizer
import logging.Logger2
import app.preview.PreviewSurface
import app.reports.CrashReport
import app.support2.ConfigService
import app.tags.LogTags
import app.threads.MainThreadCheck
import app.transport.DeliveryContext
import app.transport.DeliveryRuntime
import app.transport.EventTransport
import app.web.WebLinkHandler

import com.appsflyer.internal.AFj1rSDK
import com.google.android.datatransport.Priority
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.util.Timer
import com.cytadex.CytadexActivity
import com.cytadex.gcm.GcmCallbackIntentService
import com.cytadex.gcm.popup.GcmPopup
import com.cytadex.web.WebViewActivity
import com.passportparking.mobile.transit.jta.R
import com.vungle.ads.internal.load.c_2

import java.util.TimerTask
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicMarkableReference

import kotlin.jvm.functions.Function2

class TaskDispatcher(
    @JvmField val opcode: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {

    override fun run() {
        // Every cast is unchecked against the opcode. For example, opcode 13 expects a Map.Entry
        // whose key is an EventSubscriber together with a PublishedEvent, and any other pair fails
        // at the cast.
        when (opcode) {
            0 -> {
                val collector = target as GaugeMetricCollector
                val reading = collector.collectReading(argument as Timer)
                // A null reading is dropped, so only non-null readings are stored.
                if (reading != null) collector.readings.add(reading)
            }
            1 -> {
                val d = target as DefaultSpecialEffectsController
                val op = argument as SpecialEffectsController.Operation
                d.a(op)
            }
            2 -> {
                val configService = target as ConfigService
                val taskCompletionSource = argument as TaskCompletionSource<String>
                configService.ensureNotDeleted()
                val context: Context = configService.context
                val persistenceKey = configService.persistenceKey()
                Preconditions.checkNotNull(context)
                Preconditions.checkNotEmpty(persistenceKey)
                // The preference file name is the fixed prefix plus the service's persistence key,
                // so each key gets its own store. The checks above fail fast on a null context or
                // an empty key.
                val sharedPreferences: SharedPreferences = context.getSharedPreferences(
                    "com.google.firebase.appcheck.debug.store." + persistenceKey, 0
                )
                var secret = sharedPreferences.getString("com.google.firebase.appcheck.debug.DEBUG_SECRET", null)
                // The value is generated once. The first run stores a random UUID with apply,
                // later runs read it back, and so every result for the same key is the same
                // string.
                if (secret == null) {
                    secret = UUID.randomUUID().toString()
                    sharedPreferences.edit().putString("com.google.firebase.appcheck.debug.DEBUG_SECRET", secret)
                        .apply()
                }
                taskCompletionSource.setResult(secret)
            }
            3 -> {
                val afJ1rSDK = target as AFj1rSDK
                val runnable = argument as Runnable
                AFj1rSDK.c(afJ1rSDK, runnable)
            }
            4 -> {
                val firebaseMessaging = target as FirebaseMessaging
                FirebaseMessaging.m(firebaseMessaging, argument as TaskCompletionSource<Void>)
            }
            5 -> {
                val fm = target as FragmentManager
                val frag = argument as Fragment // Фрагмент с подпиской
                val aTransaction = androidx.fragment.app.a_2(fm)
                aTransaction.h(R.id.homepage2_subscription_promo, frag, null)
                aTransaction.m(true, true)
            }
            6 -> c_2.a.a(target as c_2, argument as Throwable)
            7 -> com.vungle.ads.internal.util.g_2.b(target as String, argument as Function2<Any?, Any?, Unit>)
            8 -> {
                val providerOpenGLView = target as PreviewSurface.SurfaceCallback
                val ctx = argument as SurfaceRequest
                providerOpenGLView.onSurfaceRequested(ctx)
            }
            9 -> {
                val checker = target as ShowMoreItem
                val bitmap = argument as Bitmap
                val legChecker = checker.legChecker
                // The main-thread check runs before the heartbeat flag is read. The bitmap reaches
                // the executor only when the heartbeat is disabled; otherwise the branch does
                // nothing.
                MainThreadCheck.verify()
                if (!legChecker.isHeartbeatEnabled) {
                    val taskExecutor = legChecker.taskExecutor
                    taskExecutor.executor().execute(androidx.activity.d_2(taskExecutor, bitmap))
                }
            }
            10 -> open(target, argument)
            11 -> {
                val imageLayer = target as ImageLayer
                val task: TimerTask = argument as ImageLayer.IndexingTask
                // If CrashLogger already reports ImageLayer as crashing, the branch returns at
                // once and leaves any running timer as it is.
                if (CrashLogger.isCrashing(ImageLayer::class.java)) return
                try {
                    try {
                        // The previous timer is cancelled and lastResult is cleared before the new
                        // timer is stored, so this path does not leave an old timer running
                        // alongside the new one.
                        imageLayer.indexingTimer?.cancel()
                        imageLayer.lastResult = null
                        val timer = java.util.Timer().also {
                            // The task runs immediately (delay 0) and then every 1000 ms at a
                            // fixed rate, until the timer is cancelled on the next restart.
                            it.scheduleAtFixedRate(task, 0L, 1000L)
                        }
                        imageLayer.indexingTimer = timer
                    } catch (e: Exception) {
                    }
                } catch (e: Throwable) {
                    // The inner catch swallows ordinary Exceptions, so only Errors and other
                    // non-Exception throwables reach CrashLogger.handle.
                    CrashLogger.handle(ImageLayer::class.java, e)
                }
            }
            12 -> {
                val completer = target as CallbackToFutureAdapter.a_2<Any?>
                val future = argument as CallbackToFutureAdapter.c_2<*>
                // The completer receives null first, and only then is the future cancelled with
                // mayInterruptIfRunning set to true.
                completer.b(null)
                future.cancel(true)
            }
            13 -> {
                val entry = target as Map.Entry<*, *>
                val event = argument as PublishedEvent
                (entry.key as EventSubscriber).onEvent(event)
            }
            14 -> {
                val runnable = (target as Callable<Any?>)
                val task = argument as CallableFuture.Task
                val future = task.outer
                try {
                    // The Callable's return value goes to the outer future's i, and any Exception
                    // it throws goes to j instead. For a normal return or an Exception, exactly
                    // one of the two is called.
                    future.i(runnable.call())
                } catch (e: Exception) {
                    future.j(e)
                }
            }
            15 -> {
                val dashboardFragment2 = target as DashboardFragment2
                val shortcut = argument as String
                val fragment: InjectableFragment = dashboardFragment2.core.metadata
                // The value compared and stored is the one passed through TextSanitizer.truncate
                // with a limit of 1024, not the raw shortcut. The comparison below treats a null
                // result as equal only to a null current value.
                val sanitized = TextSanitizer.truncate(1024, shortcut)
                val storedValue: AtomicMarkableReference<String> = fragment.storedValue
                synchronized(storedValue) {
                    val current = fragment.storedValue.reference
                    val unchanged = if (sanitized == null) current == null else sanitized == current
                    // This return leaves run itself, so an unchanged value skips both the update
                    // and the background submit. Because the compare and the set share the
                    // storedValue lock, they happen as one step.
                    if (unchanged) return
                    fragment.storedValue.set(sanitized, true)
                }
                // Background work is queued outside the lock, and only after a changed value has
                // been stored.
                fragment.workers.background.submit(androidx.appcompat.app.i_2(fragment, 15))
            }
            16 -> {
                val cytadexActivity = target as CytadexActivity
                val popup = argument as GcmPopup?
                // Reading the field makes sure the service class is initialized first
                GcmCallbackIntentService.DEFAULT_ID
                // The popup list is read, edited and written back entirely under
                // GcmPopupManager.LOCK, so concurrent dispatches cannot interleave their
                // read-modify-write.
                synchronized(GcmPopupManager.LOCK) {
                    ThreadGuard.check()
                    val popups: MutableList<GcmPopup> = GcmPopupManager.readPopups(cytadexActivity)
                    // Nothing is written or reported unless the popup is non-null and was present
                    // in the stored list. A second dispatch for the same popup finds it already
                    // removed and does nothing.
                    if (popup != null && popups.remove(popup)) {
                        Logger2.log("GcmPopupManager", "GCM popup has seen, type=%s", popup.payload.getType())
                        GcmPopupManager.writePopups(cytadexActivity, popups)
                        GcmPopupManager.onPopupSeen(cytadexActivity, popup)
                        GcmPopupManager.updatePending(popups)
                        GcmPopupManager.refreshDisplay(cytadexActivity, popups)
                        GcmPopupManager.reportSeen(cytadexActivity, popup)
                    }
                }
            }
            17 -> {
                val listener = target as SessionConfig.d_2
                val sessionConfig = argument as SessionConfig
                // The session config is reported to the listener with
                // SESSION_ERROR_SURFACE_NEEDS_RESET as the error.
                listener.a(sessionConfig, SessionConfig.SessionError.SESSION_ERROR_SURFACE_NEEDS_RESET)
            }
            18 -> {
                val sender = target as ForcedSender
                val latch = argument as CountDownLatch
                try {
                    val transport: ReportTransport<CrashReport> = sender.transport
                    val priority = Priority.HIGHEST
                    // Only an EventTransport is uploaded, using a delivery context derived with
                    // Priority.HIGHEST. Any other transport type skips the upload.
                    if (transport is EventTransport) {
                        val context: DeliveryContext = transport.context.withPriority(priority)
                        DeliveryRuntime.getInstance().uploader.upload(context, 1)
                    } else if (Log.isLoggable(LogTags.tag("ForcedSender"), 5)) {
                        String.format("Expected instance of `TransportImpl`, got `%s`.", transport)
                    }
                } catch (e: Exception) {
                }
                // countDown sits outside the try, so the waiting thread is released whether the
                // upload succeeded, was skipped or threw an Exception.
                latch.countDown()
            }
            19 -> {
                val stateCallback = target as CaptureSession.StateCallback
                val cameraCaptureSession = argument as CameraCaptureSession
                // The session is handed to the callback's delegate rather than to the callback
                // itself.
                SessionCallbackCompat.dispatch(stateCallback.delegate, cameraCaptureSession)
            }
            else -> {
                // Every opcode not matched above, not only 20, lands here, so the target must be
                // an AvailabilityForwarder and the argument a camera id string.
                val forwarder = target as CameraRegistry.AvailabilityForwarder
                val cameraId = argument as String
                forwarder.listener.onCameraAvailable(cameraId)
            }
        }
    }

    /**
     * Used by opcode 10. It builds the intent from the WebLinkHandler's context, with null as the
     * second parameter and the argument cast to String as the third, and then starts it from that
     * same context.
     */
    private fun open(target: Any?, argument: Any?) {
        val context = (target as WebLinkHandler).context
        context.startActivity(WebViewActivity.createIntent(context, null, argument as String))
    }
}
