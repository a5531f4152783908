/*
 * Wraps a deferred call as a plain Runnable by storing a branch number and two objects, so it can
 * be given to anything that accepts a Runnable. Each kind from 0 to 18 has its own branch, and any
 * other value falls through to the last one. Every branch casts target and argument to the types
 * it expects, so a kind paired with the wrong objects fails with ClassCastException. The three
 * fields are set once at construction, and no state carries over between runs.
 */
package app.tasks2

import android.app.job.JobParameters
import android.content.Context
import android.graphics.Typeface
import android.hardware.camera2.TotalCaptureResult
import android.location.Address
import android.os.Process
import android.os.StrictMode
import androidx.camera.camera2.internal.ProcessingCaptureSession
import androidx.camera.camera2.internal.o_2
import androidx.camera.camera2.internal.q_2
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.h0_2
import androidx.camera.core.impl.q0_2
import androidx.work.impl.k0_2
import androidx.work.impl.v_2
import ads.MobileAdsManager
import app.work.scheduling.DelayedWorkTracker
import camera2.CameraControl
import capture.CaptureResultHandler
import com.braze.ui.banners.BannerView
import com.dorrono.ecsdk.ui.location.ECLocationHelper
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.FlushReason
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.util.Timer
import com.cytadex.app.useraccount.manager.profile.UserAdsTargetingData
import metrics.MetricCollector
import observable.ObservedValue
import push.PushRegistrar
import reporting.ResultCallback
import safety.CrashGuard
import settings.SettingsReceiver
import storage.ObjectFiles
import threading.ThreadChecks
import threads.DelegatingFuture
import threads.PriorityThreadFactory
import java.util.HashMap
import java.util.HashSet
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Runs one of several small callbacks, selected by [kind], on [target] with [argument].
 */
class DispatchRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {

    /**
     * Work runs on whichever thread calls run, and exactly one branch executes per call.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val callback = target as DocklessRouteLeg.TypefaceCallback
                val typeface = argument as Typeface
                callback.onTypefaceRetrieved(typeface)
            }
            1 -> {
                val collector = target as MetricCollector
                val timer = argument as Timer
                // A reading is stored only when collectReading returns non-null, so a timer that
                // yields nothing adds no entry.
                val reading = collector.collectReading(timer)
                if (reading != null) {
                    collector.readings.add(reading)
                }
            }
            2 -> {
                val workManager = target as k0_2
                val id = argument as UUID
                // The work id is passed on in its string form, not as a UUID.
                val idString = id.toString()
                androidx.work.impl.utils.c_2.a(workManager, idString)
            }
            3 -> {
                val tracker = target as DelayedWorkTracker
                val token = argument as v_2
                tracker.launcher.stopWork(token, 3)
            }
            4 -> {
                val helper = target as ECLocationHelper
                val address = argument as Address
                ECLocationHelper.a(helper, address)
            }
            5 -> {
                val accessTokenAppId = target as AccessTokenAppIdPair
                val appEvent = argument as AppEvent
                // The whole branch is skipped while CrashGuard reports this event class as
                // crashing. Any Throwable raised inside is handed to CrashGuard instead of
                // propagating to the caller.
                if (!CrashGuard.isCrashing(com.facebook.appevents.f_2::class.java)) {
                    try {
                        val collection = com.facebook.appevents.f_2.c
                        // The event is added while holding the collection's lock, so concurrent
                        // adds to the same state do not interleave. The threshold check below runs
                        // after the lock is released.
                        synchronized(collection) {
                            val state = collection.d(accessTokenAppId)
                            if (state != null) {
                                state.a(appEvent)
                            }
                        }

                        // An immediate flush happens only when the flush behavior is not
                        // EXPLICIT_ONLY and f_2.c.c() is greater than f_2.b. Otherwise a delayed
                        // task is scheduled.
                        if (com.facebook.appevents.i_2.a_2.b() != AppEventsLogger.FlushBehavior.EXPLICIT_ONLY &&
                            com.facebook.appevents.f_2.c.c() > com.facebook.appevents.f_2.b
                        ) {
                            com.facebook.appevents.f_2.d(FlushReason.EVENT_THRESHOLD)
                        } else if (com.facebook.appevents.f_2.e == null) {
                            com.facebook.appevents.f_2.e = com.facebook.appevents.f_2.d.schedule(
                                com.facebook.appevents.f_2.f,
                                15L,
                                TimeUnit.SECONDS
                            )
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(com.facebook.appevents.f_2::class.java, e)
                    }
                }
            }
            6 -> {
                val messaging = target as FirebaseMessaging
                val completionSource = argument as TaskCompletionSource<*>
                FirebaseMessaging.e(messaging, completionSource)
            }
            7 -> {
                val value = target as ObservedValue
                val observer = argument as q0_2.a_2
                observer.c(value)
            }
            8 -> {
                val handler = target as CaptureResultHandler
                val image: AutoCloseable = argument as androidx.camera.core.j_2
                val callback = handler.callback
                // Must run on the main thread. An aborted capture only closes the image, releasing
                // it without delivering it.
                ThreadChecks.checkMainThread()
                if (callback.aborted) {
                    image.close()
                } else {
                    androidx.appcompat.widget.j_2.k(
                        "onImageCaptured() must be called before onFinalResult()",
                        callback.captureFuture.b.isDone
                    )
                    // The callback is marked complete before the image is handed off. The
                    // follow-up work then runs on the request's app executor rather than the
                    // current thread.
                    callback.markComplete()
                    val request = callback.request
                    request.appExecutor().execute(androidx.activity.n_2(8, request, image))
                }
            }
            9 -> {
                val resultCallback = target as ResultCallback
                val values = argument as HashMap<*, *>
                ResultCallback.deliver(resultCallback, values)
            }
            10 -> {
                val banner = target as BannerView
                val text = argument as String
                BannerView.b(banner, text)
            }
            11 -> {
                val service = target as JobInfoSchedulerService
                val parameters = argument as JobParameters
                service.jobFinished(parameters, false)
            }
            12 -> {
                val factory = target as PriorityThreadFactory
                val runnable = argument as Runnable
                // The priority and the optional StrictMode policy apply to the current thread
                // before the runnable runs. They remain on that thread afterwards.
                Process.setThreadPriority(factory.priority)
                val policy = factory.threadPolicy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }

                runnable.run()
            }
            13 -> {
                val runnable = target as Runnable
                val resolver = argument as DelegatingFuture.Resolver
                val future = resolver.outer

                // Success completes the outer future through i(null), and any Exception goes to j.
                // Errors are not caught and propagate from run.
                try {
                    runnable.run()
                    future.i(null)
                } catch (e: Exception) {
                    future.j(e)
                }
            }
            14 -> {
                val manager = target as MobileAdsManager
                val targetingData = argument as UserAdsTargetingData?
                val context = manager.context
                // A null value deletes the stored file; otherwise the data is written to the same
                // file name with its serializer. Either way the file reflects the latest value.
                if (targetingData == null) {
                    context.deleteFile("mobile_ads_manager_user_targeting_data.dat")
                } else {
                    ObjectFiles.write(
                        context,
                        "mobile_ads_manager_user_targeting_data.dat",
                        targetingData,
                        UserAdsTargetingData.SERIALIZER
                    )
                }
            }
            15 -> {
                val receiver = target as SettingsReceiver
                val settings = argument as com.google.firebase.crashlytics.internal.settings.a_2
                receiver.onSettings(settings)
            }
            16 -> {
                val context = target as Context
                val value = argument as String
                PushRegistrar.instance.register(context, value)
            }
            17 -> {
                val sessionCallback = target as CameraControl.SessionCallback
                val result = argument as TotalCaptureResult
                val matched = HashSet<CameraControl.ResultListener>()
                val listeners = sessionCallback.resultListeners
                // Listeners that return true are collected during the loop and removed only
                // afterwards, which avoids changing the collection while iterating it. For
                // example, with three listeners where only the second returns true, only the
                // second is removed.
                for (listener in listeners) {
                    if (listener.onCaptureResult(result)) {
                        matched.add(listener)
                    }
                }

                if (!matched.isEmpty()) {
                    listeners.removeAll(matched)
                }
            }
            18 -> {
                val session = target as ProcessingCaptureSession
                val surface = argument as DeferrableSurface?
                h0_2.a(session.e)
                // The surface call runs only when an argument was given, after h0_2.a has been
                // applied to the session's e.
                if (surface != null) {
                    surface.b()
                }
            }
            else -> {
                // Reached for kind 19 and for any value outside 0 to 18.
                val session = target as q_2
                val state = argument as o_2
                session.f.q(state)
            }
        }
    }
}
