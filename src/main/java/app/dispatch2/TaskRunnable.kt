/*
 * Packs three untyped arguments and a trailing integer kind into a Runnable whose run() casts them
 * and performs one deferred task. There are eight numbered branches plus a fallback for every
 * other kind. The work covers: performance gauge and metric logging, swapping a session callback,
 * a fragment call with a view and rectangle, completing a future from a function unless a flag is
 * set, pruning a future registry, place detail lookup, serial execution, and choosing between two
 * follow-up actions. Each branch reads only the objects it is given, so the three arguments must
 * match the types the chosen kind expects.
 */
package app.dispatch2

import android.graphics.Rect
import android.view.View
import androidx.camera.core.impl.u0_2
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.g0_2
import app.bridge.PlaceDetailsHandler
import app.bridge.PlaceDetailsRequest
import app.clicks3.SearchLocationItem2
import app.collections.FutureRegistry
import app.perf.MetricTransport
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.perf.session.gauges.GaugeManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.cytadex.extension.getRequestContext as getRequestContext2
import com.cytadex.transit.LocationDescriptor
import place.search.GooglePlaceAutocompleteProvider
import processing.SurfaceProcessor
import serial.SerialExecutor
import serial.TaskQueue
import java.util.Objects
import java.util.concurrent.atomic.AtomicBoolean

class TaskRunnable(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                GaugeManager.a(first as GaugeManager, second as String, third as ApplicationProcessState)
            }
            1 -> {
                val sessionConfig = first as u0_2
                val surfaceCallback = second as u0_2.a_2?
                val newSurfaceCallback = third as u0_2.a_2
                val cameraResources = sessionConfig.a
                // i is called with the previous callback only when one was supplied; f is always
                // called with the new callback afterwards.
                if (surfaceCallback != null) {
                    cameraResources.i(surfaceCallback)
                }
                cameraResources.f(newSurfaceCallback)
            }
            2 -> {
                val impl = first as g0_2
                val view = second as View
                val epicenterRect = third as Rect
                g0_2.j(view, epicenterRect)
            }
            3 -> {
                val atomicBoolean = first as AtomicBoolean
                val completer = second as CallbackToFutureAdapter.Completer<Any?>
                val function = third as () -> Any?
                if (!atomicBoolean.get()) {
                    try {
                        completer.set(function())
                    } catch (throwable: Throwable) {
                        completer.setException(throwable)
                    }
                }
            }
            4 -> {
                val collections = first as FutureRegistry
                val collectionsStateListener = second as FutureRegistry.Entry
                val future = third as com.google.common.util.concurrent.n_2
                Objects.toString(collectionsStateListener)
                // Only the future is removed from the registry's pending collection; the entry is
                // neither stored nor changed.
                collections.pending.remove(future)
            }
            5 -> {
                val transport = first as MetricTransport
                val c = second as com.google.firebase.perf.v1.i_2
                val applicationProcessState = third as ApplicationProcessState
                // A new g_2 builder receives the i_2 value through k and is then logged through
                // the transport with the process state.
                val builder = com.google.firebase.perf.v1.g_2.n()
                builder.k(c)
                transport.log(builder, applicationProcessState)
            }
            6 -> {
                val googlePlaceAutocompleteProvider = first as GooglePlaceAutocompleteProvider
                val searchLocationItem2 = second as SearchLocationItem2
                val task = third as TaskCompletionSource<LocationDescriptor>
                try {
                    // The token is cleared under the provider's lock only after a response is
                    // read. If the request throws, the token is kept and the task fails instead.
                    // trySetResult and trySetException leave a task that is already settled
                    // unchanged.
                    val response = PlaceDetailsRequest(googlePlaceAutocompleteProvider.context.getRequestContext2(), searchLocationItem2, googlePlaceAutocompleteProvider.getOrCreateSessionToken()).sendAndReadResponse() as PlaceDetailsHandler
                    synchronized(googlePlaceAutocompleteProvider.lock) {
                        googlePlaceAutocompleteProvider.sessionToken = null
                    }
                    val locationDescriptor = response.locationDescriptor
                    task.trySetResult(locationDescriptor)
                } catch (e: Exception) {
                    task.trySetException(e)
                }
            }
            7 -> {
                val executor = first as SerialExecutor
                val runnable = second as Runnable
                val callback = third as TaskQueue.Callback
                // The runnable and its callback are wrapped together in one f_2 and given to the
                // delegate executor, so they do not run on this thread.
                executor.delegate.execute(com.dorrono.ecsdk.database.f_2(9, runnable, callback))
            }
            else -> {
                val processor = first as SurfaceProcessor
                val endAction = second as Runnable
                val notAnimatingAction = third as Runnable
                // The released flag is read once. When it is set, only endAction runs; otherwise
                // only notAnimatingAction runs.
                if (processor.released) {
                    endAction.run()
                } else {
                    notAnimatingAction.run()
                }
            }
        }
    }
}
