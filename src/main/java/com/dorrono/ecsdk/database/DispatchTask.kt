/*
 * Runs one of many unrelated jobs, chosen by the opcode, with its two arguments cast to the types
 * that opcode expects. Callers must pair each opcode with arguments of matching types; a mismatch
 * throws ClassCastException only when run, not at construction. Opcodes 0 to 11 have their own
 * branches, and every other value, negative ones included, falls to the capture-session configured
 * callback.
 */
package com.dorrono.ecsdk.database

import app.callbacks3.ListenerAdapter
import android.content.res.ColorStateList
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.location.Location
import android.util.Size
import android.view.Surface
import androidx.camera.core.CameraControl
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.processing.util.GLUtils
import androidx.concurrent.futures.CallbackToFutureAdapter
import callbacks.ValueConsumer
import capturesession.SessionCallbacks
import app.util.Preconditions2
import com.facebook.AccessToken
import com.vungle.ads.internal.session.UnclosedAdDetector
import crash.CrashLogger
import futures.FutureUtils
import gl.FrameProcessor
import gl.SurfaceReleaser
import gl.TextureRenderer
import imagecapture.CaptureListener
import indexing.TreeUploader
import app.camera3.CameraControlSession
import scheduler.TaskScheduler
import sdk.SdkConfig
import threads.MainThreadCheck
import widget.TitledGroup
import worker.TaskRunner

class DispatchTask(
    private val opcode: Int,
    private val first: Any,
    private val second: Any
            ) : Runnable {
    /**
     * Generic casts such as List<Nothing>, the lambda and Completer<Void?> are not checked at
     * runtime, so a wrong element type only fails later where it is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (opcode) {
            0 -> ECDBLoader.deliverResults(
                first as ECDBDataLoaderListener,
                second as List<Nothing>
            )
            1 -> com.vungle.ads.internal.util.g_2.a(first as String, second as (Any?) -> Unit)
            2 -> {
                val apl = first as CameraControlSession
                val it = second as CallbackToFutureAdapter.Completer<Void?>
                // pendingUpdate stays true unless the session is active, leaving the update
                // flagged for later.
                apl.pendingUpdate = true
                val operationError = CameraControl.OperationCanceledException("Camera2CameraControl was updated with new options.")
                val g: CallbackToFutureAdapter.Completer<Void?>? = apl.completer
                // A completer still waiting is failed with the cancel exception before the new one
                // replaces it, so its future completes instead of being dropped.
                if (g != null) {
                    g.setException(operationError)
                    apl.completer = null
                }
                apl.completer = it
                if (apl.isActive) {
                    // Only an active session starts the refresh future; its listener runs on
                    // apl.executor and the pending flag is then cleared.
                    val mRefreshSessionOptionsFuture: com.google.common.util.concurrent.ListenableFuture<Void?> = CallbackToFutureAdapter.getFuture(ListenerAdapter(apl.cameraControl, 21))
                    FutureUtils.wrap(mRefreshSessionOptionsFuture).addListener(androidx.appcompat.widget.y0_2(apl, 9), apl.executor)
                    apl.pendingUpdate = false
                }
            }
            3 -> {
                second as TaskScheduler
                // All reads and writes of the scheduler's task map, priority and queue happen
                // under its lock.
                synchronized(second) {
                    val requestId = (first as TaskScheduler.PendingTask).key
                    // Identity check: the task is removed and the listener told only if it is
                    // still the entry for its key; a stale or replaced task leaves the map
                    // unchanged.
                    if (first === second.activeTasks[requestId]) {
                        Preconditions2.checkNotNull(second.activeTasks.remove(requestId))
                        second.listener.onRemoved(requestId)
                    }
                    // Highest priority among the tasks still running, or null when none are left
                    var newProcessingSize: Int? = null
                    // Finds the highest priority still running, e.g. running priorities 3 and 5
                    // give 5; with no running tasks the result stays null.
                    for (task in second.activeTasks.values) {
                        if (newProcessingSize != null && task.request.priority <= newProcessingSize) {
                            continue
                        }
                        newProcessingSize = task.request.priority
                    }
                    second.currentPriority = newProcessingSize
                    var highestPriorityTask: TaskScheduler.PendingTask? = second.pendingQueue.peek()
                    // Queued tasks start from the head while their priority is at least
                    // currentPriority, or always when it is null; with currentPriority 5, a head
                    // of 5 runs and a head of 4 ends the loop. A task is removed only after
                    // execute returns, so a throwing execute leaves it queued.
                    while (highestPriorityTask != null) {
                        val limit = second.currentPriority
                        if (limit != null && highestPriorityTask.request.priority < limit) {
                            break
                        }
                        second.executor.execute(highestPriorityTask)
                        second.pendingQueue.remove()
                        highestPriorityTask = second.pendingQueue.peek()
                    }
                }
            }
            4 -> (first as SurfaceRequest.TransformationInfoListener).onTransformationInfoUpdate(second as SurfaceRequest.TransformationInfo)
            5 -> (first as ValueConsumer<Location?>).accept(second as Location?)
            6 -> {
                val outb = first as CaptureListener
                val tb = second as ImageCaptureException
                val h = outb.request
                // Main-thread checks surround the work, and an aborted request gets no callback.
                MainThreadCheck.verify()
                // For a request not aborted, the capture future's done state is checked with that
                // message, the request is marked finished, and the exception is posted to its
                // callbacks' executor.
                if (!h.isAborted) {
                    androidx.appcompat.widget.j_2.k("onImageCaptured() must be called before onFinalResult()", h.captureState.future.isDone)
                    h.markFinished()
                    MainThreadCheck.verify()
                    h.callbacks.callbackExecutor().execute(androidx.appcompat.app.i_2(h.callbacks, tb))
                }
            }
            7 -> UnclosedAdDetector.a( first as UnclosedAdDetector, second as String)
            8 -> {
                val sourceNameWithPrefix = first as String
                val hashRequestCallback = second as TreeUploader
                // Skipped entirely when CrashLogger blocks TreeUploader; any throwable is
                // reported, not rethrown.
                if (!CrashLogger.isBlocked(TreeUploader::class.java)) {
                    try {
                        val hash: String? = com.facebook.internal.d0_2.t("MD5", sourceNameWithPrefix.toByteArray(Charsets.UTF_8))
                        val sdkToken: AccessToken? = AccessToken.getCurrentAccessToken()
                        // A request is sent when the computed value is null or differs from
                        // lastHash, so repeating the last value sends nothing.
                        if (hash == null || hash != hashRequestCallback.lastHash) {
                            hashRequestCallback.send(
                                TreeUploader.Requests.build(sourceNameWithPrefix, sdkToken, SdkConfig.getApplicationId()),
                                hash
                            )
                        }
                    } catch (e: Throwable) {
                        CrashLogger.report(TreeUploader::class.java, e)
                    }
                }
            }
            9 -> {
                first as Runnable
                second as TaskRunner.Job
                // An Exception is handed to the job's owner and then rethrown to the running
                // thread; an Error skips fail and propagates directly.
                try {
                    first.run()
                } catch (e: Exception) {
                    second.owner.fail(e)
                    throw e
                }
            }
            10 -> {
                val processor: FrameProcessor = first as FrameProcessor
                val surfaceRequest: SurfaceRequest = second as SurfaceRequest
                // inputCount rises for each surface request, before the renderer checks run.
                processor.inputCount++
                val glRenderer: TextureRenderer = processor.renderer
                val requiresProtectedContent: Boolean = surfaceRequest.e
                val resolution: Size = surfaceRequest.resolution
                GLUtils.d(glRenderer.initialized, true)
                GLUtils.c(glRenderer.glThread)
                // Protected requests use the protected texture id and others the default; the
                // buffer takes the requested resolution, e.g. 1920 by 1080.
                val texture: Int = if (requiresProtectedContent) (glRenderer.protectedTextureId) else (glRenderer.defaultTextureId)
                val surfaceTexture = SurfaceTexture(texture)
                surfaceTexture.setDefaultBufferSize(resolution.width, resolution.height)
                val surface = Surface(surfaceTexture)
                // SurfaceReleaser receives the processor, texture and surface so they can be
                // released together once the surface is done.
                surfaceRequest.provideSurface(surface, processor.executor, SurfaceReleaser(processor, surfaceTexture, surface))
                // Only the default texture gets a frame-available listener, delivered on
                // processor.handler; the protected texture is stored without one.
                if (requiresProtectedContent) {
                    processor.protectedSurfaceTexture = surfaceTexture
                } else {
                    processor.defaultSurfaceTexture = surfaceTexture
                    surfaceTexture.setOnFrameAvailableListener( processor, processor.handler)
                }
            }
            11 -> {
                val view: TitledGroup = first as TitledGroup
                val colors: ColorStateList = second as ColorStateList
                // All three titles receive the same ColorStateList.
                view.thirdItem.titleView.setTextColor(colors)
                view.firstItem.titleView.setTextColor(colors)
                view.secondItem.titleView.setTextColor(colors)
            }
            else -> {
                // Every opcode not matched above lands here, forwarding the configured session to
                // the wrapped callback.
                val wrapper = first as SessionCallbacks.ExecutorWrapper
                val captureSession = second as CameraCaptureSession
                wrapper.wrappedCallback.onConfigured(captureSession)
            }
        }
    }
}
