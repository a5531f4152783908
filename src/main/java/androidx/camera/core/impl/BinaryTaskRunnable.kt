/*
 * Runs one of eleven deferred actions picked by an integer code, casting the two stored arguments
 * to the types that code expects. Construction only stores the code and the arguments, and all
 * work happens in run on whatever thread runs it. Codes 0 to 9 each select one branch, and any
 * other value falls through to the camera branch. A code paired with the wrong arguments fails
 * inside run with a ClassCastException or NullPointerException, never when the runnable is built.
 */
package androidx.camera.core.impl

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Surface
import android.view.ViewGroup
import androidx.camera.camera2.internal.Camera2CameraImpl
import androidx.camera.core.m_2
import callback.ValueConsumer
import cameracore.CameraStateRegistry
import com.appsflyer.internal.AFj1rSDK
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.braze.ui.inappmessage.`DefaultInAppMessageViewWrapper$open$2`
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.cytadex.CytadexBaseComponentActivity
import com.vungle.ads.internal.platform.AndroidPlatform
import crashshield.CrashShield
import eventlogging.CustomEventLogger
import events.DispatchedEvent
import events.EventDispatcher
import app.util.ActivityLauncher
import processing.GlSurfaceProcessor
import processing.OutputSurfaceListener
import sdk.SdkContext
import surface.OutputSurface

/**
 * Runnable that performs one of several deferred tasks on two arguments, selected by [taskType].
 */
class BinaryTaskRunnable(
    @JvmField val taskType: Int,
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
) : Runnable {
    override fun run() {
        val firstValue = firstArg
        val secondValue = secondArg
        when (taskType) {
            0 -> (firstValue as u0_2).a.i(secondValue as u0_2.a_2)
            1 -> AFj1rSDK.f(
                (firstValue as AFj1rSDK),
                (secondValue as Runnable),
            )
            2 -> `DefaultInAppMessageViewWrapper$open$2`.b(
                (firstValue as DefaultInAppMessageViewWrapper),
                (secondValue as ViewGroup),
            )
            3 -> FirebaseMessaging.d(
                (firstValue as FirebaseMessaging),
                (secondValue as TaskCompletionSource<*>),
            )
            4 -> {
                val rideTicketUri: Uri = firstValue as Uri
                val activity: CytadexBaseComponentActivity = secondValue as CytadexBaseComponentActivity
                // The flags are added to the built intent before it is started, and the activity
                // finishes itself only after startActivity has been called.
                val modernIntent: Intent = ActivityLauncher.createIntent(rideTicketUri).addFlags(603979776)
                activity.startActivity(modernIntent)
                activity.finish()
            }
            5 -> AndroidPlatform.b(
                firstValue as AndroidPlatform,
                secondValue as ValueConsumer,
            )
            6 -> {
                val customizedProcessor: m_2 = firstValue as m_2
                // Only the first processor is required; the second may be null, and then its f()
                // is skipped. When both are present, the first one's f() always runs first.
                val modifiedPreviewProcessor: m_2? = secondValue as m_2?
                customizedProcessor.f()
                modifiedPreviewProcessor?.f()
            }
            7 -> (firstValue as EventDispatcher).dispatch(secondValue as DispatchedEvent)
            8 -> {
                val eventName: String = firstValue as String
                val supplementalParameters: Bundle = secondValue as Bundle
                // Returns without logging when the crash guard reports the logger class as
                // crashing. Any throwable from logging is handed to the guard and does not escape
                // run.
                if (CrashShield.isObjectCrashing(CustomEventLogger::class.java)) {
                    return
                }
                try {
                    val context: Context = SdkContext.getApplicationContext()
                    // The logger is built on the application context with a null second argument,
                    // so it does not hold on to the activity passed to other branches.
                    com.facebook.appevents.i_2(context, null).d(supplementalParameters, eventName)
                } catch (throwable: Throwable) {
                    CrashShield.handleThrowable(CustomEventLogger::class.java, throwable)
                }
            }
            9 -> {
                val pipelineStage: GlSurfaceProcessor = firstValue as GlSurfaceProcessor
                val config: OutputSurface = secondValue as OutputSurface
                // The surface is obtained on the processor's GL executor, and the listener gets
                // both the processor and the output config.
                val receivingSurface: Surface = config.getSurface(pipelineStage.glExecutor, OutputSurfaceListener(pipelineStage, config))
                pipelineStage.glRenderer.registerOutputSurface(receivingSurface)
                // The map entry keyed by the config is written only after the renderer has
                // registered the surface. A registration exception therefore leaves the map
                // unchanged.
                pipelineStage.outputSurfaces.put(config, receivingSurface)
            }
            else -> {
                val camera2CameraImpl: Camera2CameraImpl = firstValue as Camera2CameraImpl
                val sessionConfigs: ArrayList<*> = secondValue as ArrayList<*>
                val cameraStateRegistry: CameraStateRegistry = camera2CameraImpl.h
                // The operation-finished notice runs in finally, so the registry is told the
                // operation ended even when the session-config call throws.
                try {
                    camera2CameraImpl.I(sessionConfigs)
                } finally {
                    cameraStateRegistry.onOperationFinished()
                }
            }
        }
    }
}
