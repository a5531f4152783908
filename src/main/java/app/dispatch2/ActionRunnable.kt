/*
 * Defers one of many unrelated actions behind a single Runnable. The constructor stores an integer
 * kind and two untyped arguments, and run() casts those arguments to the types that kind expects
 * and then does the work. There are sixteen numbered branches, plus a fallback for every other
 * value. Because the casts happen only inside run(), a kind paired with the wrong arguments fails
 * with ClassCastException when the runnable executes, not when it is built. Nothing is kept
 * between runs; each branch acts only on the two objects handed in.
 */
package app.dispatch2

import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.SensorEvent
import android.hardware.camera2.CameraCaptureSession
import android.net.Uri
import android.view.Surface
import androidx.appcompat.widget.y0_2
import androidx.camera.core.CameraControl
import androidx.camera.core.SurfaceRequest
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.SpecialEffectsController
import app.adapters.MultiFunctionAdapter
import app.analytics3.AnalyticsEvent
import app.callbacks3.ListenerAdapter
import app.camera3.CameraControlSession
import app.tod.bookingorder.OriginStepFragment
import app.util.ActivityLauncher
import cameracontrol.CameraControlImpl
import cameracontrol.SessionUpdateResolver
import capturesession.SessionStateCallbacks
import com.appsflyer.internal.AFa1uSDK
import com.appsflyer.internal.AFh1jSDK
import com.appsflyer.internal.AFj1nSDK
import com.appsflyer.internal.AFj1uSDK
import com.facebook.appevents.AccessTokenAppIdPair
import com.google.firebase.perf.util.Timer
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.navigation.MultiLegNavActivity
import com.cytadex.app.navigation.checkin.Checkin
import com.cytadex.app.tod.bookingflow.TodBookingOrderActivity
import com.cytadex.map.MapFragment
import com.cytadex.ticketing.zalririx.journey.ZalririxAdditionalOptionsActivity
import com.cytadex.transit.LocationDescriptor
import com.passportparking.mobile.transit.jta.R
import consumers.ResultConsumer
import crashguard.CrashLogger
import executors.CameraExecutors
import futures.FutureUtils
import processing.OutputCloseListener
import processing.SurfaceProcessor
import surfaces.OutputSurface
import java.util.Objects

/**
 * The kind decides how first and second are cast. Any kind outside 0 to 15 is treated as a session
 * state callback adapter paired with a capture session, whose configure-failed callback is
 * invoked.
 */
class ActionRunnable(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val collector = first as MetricCollector
                // collectReading may return null, and then nothing is added. Only non-null
                // readings reach the collector's shared readings list.
                val reading = collector.collectReading(second as Timer)
                if (reading != null) {
                    collector.readings.add(reading)
                }
            }
            1 -> {
                val operation = first as SpecialEffectsController.Operation
                val effect = second as DefaultSpecialEffectsController.TransitionEffect
                if (FragmentManager.isLoggingEnabled(2)) {
                    Objects.toString(operation)
                }
                // The transition effect is applied to the operation whether or not fragment
                // logging at level 2 is enabled.
                operation.c(effect)
            }
            2 -> AFa1uSDK.c(first as AFa1uSDK, second as AFh1jSDK)
            3 -> AFj1nSDK.a(first as AFj1nSDK, second as SensorEvent)
            4 -> AFj1uSDK.a(first as AFj1uSDK, second as Context)
            5 -> {
                val pair = first as AccessTokenAppIdPair
                val appEvents = second as com.facebook.appevents.n_2
                // The whole call is skipped while CrashLogger reports f_2 as crashing. Any
                // Throwable it raises is handed to CrashLogger for that class instead of escaping
                // run().
                if (!CrashLogger.isCrashing(com.facebook.appevents.f_2::class.java)) {
                    try {
                        com.facebook.appevents.g_2.a(pair, appEvents)
                    } catch (e: Throwable) {
                        CrashLogger.handleThrowable(com.facebook.appevents.f_2::class.java, e)
                    }
                }
            }
            6 -> (first as MultiLegNavActivity.CheckinListener).activity.handleCheckin(second as Checkin)
            7 -> {
                val activity = first as ZalririxAdditionalOptionsActivity
                val url = second as String
                val analyticsLogger = activity.analyticsLogger
                // The button click with type read_more is logged before the link is opened, so the
                // event is recorded even if the launch that follows throws.
                MultiFunctionAdapter.logAnalyticsEvent(
                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK),
                    AnalyticsAttributeKey.TYPE,
                    "read_more",
                    "build(...)",
                    analyticsLogger
                )
                // The string is parsed as a Uri and opened through a view intent started from this
                // activity.
                ActivityLauncher.startActivity(activity, ActivityLauncher.createViewIntent(Uri.parse(url)))
            }
            8 -> {
                val session = first as CameraControlSession
                val completer = second as CallbackToFutureAdapter.Completer<Void>
                // Any completer already stored is failed with OperationCanceledException and
                // replaced, so only the latest caller's future stays open. For example, two
                // updates in a row leave the first caller with a cancelled future.
                session.pendingEnable = true
                val e = CameraControl.OperationCanceledException("Camera2CameraControl was updated with new options.")
                session.completer?.setException(e)
                session.completer = completer
                // Only when the session is active is the update pushed now through the camera
                // control. Cancelling the returned future is not propagated upstream, and its
                // listener runs on the session executor. pendingEnable is then cleared; an
                // inactive session keeps the flag set.
                if (session.active) {
                    FutureUtils.nonCancellationPropagating(CallbackToFutureAdapter.getFuture(ListenerAdapter(session.cameraControl, 21))).addListener(y0_2(session, 9), session.executor)
                    session.pendingEnable = false
                }
            }
            9 -> (first as ResultConsumer<Any?>).accept(androidx.camera.core.d_2(4, second as Surface))
            10 -> {
                val processor = first as SurfaceProcessor
                val output = second as OutputSurface
                // The texture is obtained on the processor's GL executor with a close listener
                // tied to this processor and output. It is registered with the renderer, then
                // recorded in outputSurfaces under the output as key.
                val surfaceTexture = output.getSurface(processor.glExecutor, OutputCloseListener(processor, output))
                processor.renderer.registerOutputSurface(surfaceTexture)
                processor.outputSurfaces.put(output, surfaceTexture)
            }
            11 -> {
                val b = first as com.google.firebase.crashlytics.internal.common.b_2
                val value = second as String
                b.c(false, value)
            }
            12 -> {
                // The host must be a TodBookingOrderActivity and the fragment with id map_fragment
                // must be a MapFragment, otherwise the casts throw.
                val fragment = first as OriginStepFragment
                val descriptor = second as LocationDescriptor
                ((fragment.hostActivity as TodBookingOrderActivity).getFragmentById(R.id.map_fragment) as MapFragment).moveToLocation(descriptor.location)
            }
            13 -> {
                val e = first as androidx.camera.view.e_2
                val request = second as SurfaceRequest
                val currentRequest = e.h
                // The reference check (===) clears h and g only when the stored request is this
                // exact request, so a newer request that replaced it is left alone. The closer in
                // l is run and dropped whenever one is present, whichever request is stored.
                if (currentRequest != null && currentRequest === request) {
                    e.h = null
                    e.g = null
                }
                val closer = e.l
                if (closer != null) {
                    closer.b()
                    e.l = null
                }
            }
            14 -> {
                val control = first as CameraControlImpl
                val completer = second as CallbackToFutureAdapter.Completer<Any?>
                // The completer is settled by a future built from the control's updated session
                // config. The direct executor forwards the outcome on whatever thread completes
                // that future.
                FutureUtils.propagate(true, CallbackToFutureAdapter.getFuture(SessionUpdateResolver(control, control.updateSessionConfig())), completer, CameraExecutors.directExecutor())
            }
            15 -> {
                val surface = first as Surface
                val surfaceTexture = second as SurfaceTexture
                // Both objects are released here, the Surface before the SurfaceTexture, so
                // neither may be used after this runs.
                surface.release()
                surfaceTexture.release()
            }
            else -> (first as SessionStateCallbacks.Adapter).callback.onConfigureFailed(second as CameraCaptureSession)
        }
    }
}
