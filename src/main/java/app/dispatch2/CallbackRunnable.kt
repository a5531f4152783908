/*
 * Holds an integer kind and two untyped arguments and, when run, casts them and performs one
 * deferred task. There are eleven numbered branches and a fallback that starts a smooth scroll.
 * Kinds 0 and 1 repeat the metric collection and fragment transition steps of ActionRunnable. The
 * other branches cover: settling a task completion source, delivering Graph request responses, a
 * billing query guarded by CrashLogger, saving or deleting proximity targeting data, and stamping
 * view tags. All state lives in the objects passed in, so the arguments must match the types the
 * chosen kind casts to.
 */
package app.dispatch2

import android.content.Context
import android.location.LocationManager
import android.util.Pair
import android.view.View
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.SpecialEffectsController
import androidx.recyclerview.widget.RecyclerView
import app.ads4.AdsManager
import app.linedetail.listeners.ItemSmoothScroller
import app.serialization.SerializationUtils
import billing.BillingClientWrapper
import com.appsflyer.internal.AFj1wSDK
import com.dorrono.ecsdk.database.ECDBLoader
import com.facebook.GraphRequest
import com.zalririx.sdk.internal.services.position.u_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.t_2
import com.google.firebase.perf.util.Timer
import com.cytadex.app.ads.targerting.proximity.model.ProximityTagsInfo
import crashguard.CrashLogger
import dispatchers.LooperDispatcher
import graph.RequestBatch
import graph.RequestResponse
import java.util.Objects

/**
 * Any kind other than 0 to 10 expects a RecyclerView and an ItemSmoothScroller.
 */
class CallbackRunnable(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val collector = first as MetricCollector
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
                operation.c(effect)
            }
            2 -> AFj1wSDK.a(first as AFj1wSDK, second as Context)
            3 -> ECDBLoader.e(first as ECDBLoader, second as Context)
            4 -> com.zalririx.sdk.internal.services.position.e_2.c(first as LocationManager, second as u_2)
            5 -> {
                val task = first as t_2
                val completionSource = second as TaskCompletionSource<Any?>
                // The task's return value settles the completion source, and so does any Exception
                // it throws. A Throwable that is not an Exception is not caught here and leaves
                // run() without settling the source.
                try {
                    val result1 = task.a()
                    completionSource.setResult(result1)
                } catch (e: Exception) {
                    completionSource.setException(e)
                }
            }
            6 -> {
                val callbackPairs = first as ArrayList<Pair<*, *>>
                val requestBatch = second as RequestBatch
                // Each per-request callback receives its own paired response first. Only after all
                // of them have run are the batch-level callbacks told that the batch completed,
                // and a throwing callback stops every call after it.
                for (pair in callbackPairs) {
                    val requestCallback = pair.first as GraphRequest.b_2
                    val graphResponse = pair.second as RequestResponse
                    requestCallback.b(graphResponse)
                }
                for (callback in requestBatch.callbacks) {
                    callback.onBatchCompleted(requestBatch)
                }
            }
            7 -> {
                val billingClient = first as BillingClientWrapper
                val eventDeactivation = second as com.facebook.appevents.e_2
                // This is skipped while CrashLogger flags BillingClientWrapper as crashing. The
                // purchase history is copied into a new ArrayList, so the query works on a
                // snapshot rather than the live collection. Any Throwable goes to CrashLogger
                // instead of propagating.
                if (!CrashLogger.isCrashing(BillingClientWrapper::class.java)) {
                    try {
                        val list = ArrayList(billingClient.purchaseHistory)
                        billingClient.querySkuDetails(list, eventDeactivation)
                    } catch (e: Throwable) {
                        CrashLogger.handleThrowable(BillingClientWrapper::class.java, e)
                    }
                }
            }
            8 -> {
                val e = first as AdsManager
                val proximityTagsInfo = second as ProximityTagsInfo?
                val context = e.context
                // A null info deletes the stored targeting file. A non-null info is written to
                // that same file name using ProximityTagsInfo.CODER.
                if (proximityTagsInfo == null) {
                    context.deleteFile("mobile_ads_manager_proximity_targeting.dat")
                } else {
                    SerializationUtils.writeToAppFile(context, "mobile_ads_manager_proximity_targeting.dat", proximityTagsInfo, ProximityTagsInfo.CODER)
                }
            }
            9 -> (first as kotlinx.coroutines.k_2<Unit>).A(second as LooperDispatcher, Unit)
            10 -> {
                val constraintLayout = first as androidx.constraintlayout.motion.widget.c_2
                val list2 = second as Array<View>
                // A value of -1 in p or q turns that step off. With p set, every view is tagged
                // with the current System.nanoTime() under key p. With q set, the tag under key q
                // is cleared to null on every view, and both steps can run in one call.
                if (constraintLayout.p != -1) {
                    for (view in list2) {
                        view.setTag(constraintLayout.p, System.nanoTime())
                    }
                }
                if (constraintLayout.q != -1) {
                    var i = 0
                    val size = list2.size
                    while (i < size) {
                        list2[i].setTag(constraintLayout.q, null)
                        i++
                    }
                }
            }
            else -> {
                val recyclerView = first as RecyclerView
                val scroller = second as ItemSmoothScroller
                // The RecyclerView must already have a layout manager, since the non-null
                // assertion throws NullPointerException otherwise.
                recyclerView.layoutManager!!.startSmoothScroll(scroller)
            }
        }
    }
}
