/*
 * Has the same shape as TaskRunnable: three untyped arguments and a trailing integer kind, with
 * run() casting them and performing one deferred task. There are seven numbered branches plus a
 * geocoding fallback. The work covers: gauge handling, fragment transition setup between an
 * outgoing and an incoming operation, reporting a finished worker to listeners, logging a gauge
 * metric, storing event data, updating map padding, reporting an SDK error, and turning a search
 * item into a location. A kind paired with the wrong arguments fails with ClassCastException
 * inside run().
 */
package app.dispatch2

import android.content.Context
import android.view.View
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.SpecialEffectsController
import androidx.fragment.app.c0_2
import androidx.work.impl.p_2
import androidx.work.impl.q0_2
import app.clicks3.SearchLocationItem2
import app.locate.GeocodeRequest
import app.locate.GeocodeResponse
import app.perf.MetricTransport
import com.dorrono.ecsdk.api.model.event.ECEventData
import com.dorrono.ecsdk.database.ECDBLoader
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.perf.session.gauges.GaugeManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.cytadex.app.itinerary2.ItineraryActivity2
import com.cytadex.transit.LocationDescriptor
import com.vungle.ads.AnalyticsClient
import com.vungle.ads.internal.protos.Sdk.SDKError
import place.search.GooglePlaceAutocompleteProvider
import workspec.WorkSpecIds
import java.util.concurrent.ExecutionException

/**
 * Unlike ActionRunnable, the kind comes last here, and any value outside 0 to 6 runs the geocoding
 * branch.
 */
class WorkRunnable(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                GaugeManager.d(first as GaugeManager, second as String, third as ApplicationProcessState)
            }
            1 -> {
                val firstOut = first as SpecialEffectsController.Operation
                val lastIn = second as SpecialEffectsController.Operation
                val effect = third as DefaultSpecialEffectsController.TransitionEffect
                // The c value of the outgoing operation goes first, then the c value of the
                // incoming one, followed by the effect's o and n fields.
                c0_2.a(firstOut.c, lastIn.c, effect.o, effect.n)
            }
            2 -> {
                val processor = first as p_2
                val future1 = second as CallbackToFutureAdapter.c_2<*>
                val workSpecWorkerPair = third as q0_2
                // isSuccess takes the Boolean from the future. If get() throws
                // InterruptedException or ExecutionException, it keeps its starting value of true.
                var isSuccess = true
                try {
                    isSuccess = future1.b.get() as Boolean
                } catch (e1: InterruptedException) {
                } catch (e2: ExecutionException) {
                }
                // Everything after this point runs under processor.k. The entry for this work spec
                // ID is passed to b only if c still returns this very pair (===), so a newer pair
                // registered under the same ID is left in place. Every callback in j then receives
                // the generational ID and the result.
                synchronized(processor.k) {
                    val id = WorkSpecIds.generationalId(workSpecWorkerPair.a)
                    val workSpecId = id.workSpecId
                    if (processor.c(workSpecId) === workSpecWorkerPair) {
                        processor.b(workSpecId)
                    }
                    androidx.work.p_2.a()
                    for (callback in processor.j) {
                        callback.b(id, isSuccess)
                    }
                }
            }
            3 -> {
                val transport = first as MetricTransport
                val gaugeMetric = second as com.google.firebase.perf.v1.f_2
                val applicationProcessState = third as ApplicationProcessState
                // This mirrors TaskRunnable kind 5, except the builder receives an f_2 gauge
                // metric through i before it is logged with the process state.
                val builder = com.google.firebase.perf.v1.g_2.n()
                builder.i(gaugeMetric)
                transport.log(builder, applicationProcessState)
            }
            4 -> {
                val eCDBLoader = first as ECDBLoader
                val context = second as Context
                val eCEventData = third as ECEventData
                ECDBLoader.f(eCDBLoader, context, eCEventData)
            }
            5 -> {
                val itineraryActivity2 = first as ItineraryActivity2
                val view = second as View
                val bottomSheetBehavior = third as BottomSheetBehavior<*>
                val lazyAttribute = ItineraryActivity2.defaultValue
                itineraryActivity2.updateMapPadding(view, bottomSheetBehavior)
            }
            6 -> {
                val reason = first as SDKError.Reason
                val message = second as String
                val exception = third as com.vungle.ads.internal.util.j_2
                AnalyticsClient.c(reason, message, exception)
            }
            else -> {
                val googlePlaceAutocompleteProvider = first as GooglePlaceAutocompleteProvider
                val searchLocationItem2 = second as SearchLocationItem2
                val task = third as TaskCompletionSource<LocationDescriptor>
                try {
                    // The request is built from the provider's context, its metro context and the
                    // item. A null descriptor fails the task with an IllegalStateException naming
                    // the item id, and any Exception from the request also fails it. The trySet
                    // calls ignore a task that is already settled.
                    val locationDescriptor = (GeocodeRequest(googlePlaceAutocompleteProvider.context, googlePlaceAutocompleteProvider.metroContext, searchLocationItem2).sendAndReadResponse() as GeocodeResponse).locationDescriptor
                    if (locationDescriptor != null) {
                        task.trySetResult(locationDescriptor)
                    } else {
                        task.trySetException(IllegalStateException("Unable to find place id: ${searchLocationItem2.id}"))
                    }
                } catch (e: Exception) {
                    task.trySetException(e)
                }
            }
        }
    }
}
