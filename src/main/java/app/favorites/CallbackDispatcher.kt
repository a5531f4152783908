/*
 * Routes many unrelated callbacks through one class. Each instance holds one target object and an
 * integer type, and every callback method casts target to the class that role needs. Methods
 * shared by several roles switch on type, and any type not named in a branch falls to that
 * method's else case. So target and type must match for the methods that will actually be called,
 * or a ClassCastException follows. The file callback reads a weights file, renames its tensors and
 * builds a model, then passes each waiting handler a rule file through FileCallbackDispatcher. The
 * other roles cover predicates, task continuations, success, failure and completion listeners, and
 * future completers.
 */
package app.favorites

import android.content.Context
import android.location.Location
import android.widget.TextView
import androidx.camera.core.impl.a0_2
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.o_2
import callbacks.FileCallbackDispatcher
import com.facebook.appevents.ml.ModelManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.perf.FirebasePerfRegistrar
import com.cytadex.CytadexExecutors
import com.cytadex.app.ads.loaders.LoadAdException
import com.cytadex.app.tod.bookingflow.model.TodZoneShape
import com.cytadex.app.useraccount.manager.favorites.FavoriteStop
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.data.favorites.stop.FavoriteStopEntity
import com.cytadex.inputfields.InputFieldValue
import com.cytadex.inputfields.InputFieldWidget
import com.cytadex.metroentities.MetroEntityHelper
import com.cytadex.fentetix.FenteTixRideDetailsActivity
import com.cytadex.network.model.ServerId
import com.cytadex.payment.account.paymentmethod.PaymentAccountPaymentMethodsFragment
import com.cytadex.payment.confirmation.options.PaymentOptions
import com.cytadex.payment.confirmation.summary.PaymentSummaryInfo
import com.cytadex.payment.registration.steps.input.InputFieldsInstructions
import commons.CollectionUtils
import commons.Predicate
import config.AppConfiguration
import app.bridge.ErrorMessageFactory
import app.callbacks4.InputFieldsInstructionsFragment
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import listeners.InstructionResultHelper
import app.location.BaseLocationProvider
import app.fentetix.ui.MapImageProvider
import micromobilitymap.MapItemsLoader
import org.json.JSONObject
import payments.PaymentTask
import paymentsummary.PaymentSummaryHelper
import presenter.MapPresenter
import profiles.ProfilesAdapter
import profiles.ProfilesFragment
import app.payment.PaymentRegistrationProfilesListResponse
import push.PushRegistration
import push.PushTokenStore
import reporting.CrashReporter
import ticketing.validation.TicketCache

/**
 * Callback shared by several call sites; [type] selects the behaviour of methods used by more than one of them.
 */
@Suppress("UNCHECKED_CAST")
internal class CallbackDispatcher(private val target: Any?, private val type: Int) : Predicate<Any?>,
                                                                             nb.g_2.a_2,
                                                                             OnCompleteListener<Any?>,
                                                                             InstructionResultHelper<InputFieldsInstructionsFragment.Listener>,
                                                                             kg.e_2<Any?>,
                                                                             SuccessContinuation<Any?, Any?>,
                                                                             OnFailureListener,
                                                                             OnSuccessListener<Any?>,
                                                                             CallbackToFutureAdapter.Resolver<Any?>,
                                                                             j0.a_2<Any?, Any?> {
    /**
     * Pairs the payment-methods fragment with type 13, which reaches the else branch of onFailure
     * and clears the fragment's content.
     */
    constructor(fragment: PaymentAccountPaymentMethodsFragment, config: AppConfiguration) : this(fragment, 13)

    /**
     * Pairs the builder with type 15, which reaches the else branch of attachCompleter; the
     * builder becomes the target.
     */
    constructor(request: x.v_2.d_2, builder: a0_2.a_2) : this(builder, 15)

    /**
     * Builds a model from the downloaded weights file, then loads the rule file of every waiting handler.
     */
    override fun a(file: File) {
        // target must be the list of handlers waiting for this model; each one gets its rule file
        // once the model exists.
        val slaves = target as ArrayList<ModelManager.a_2>
        ob.b_2.m
        ob.d_2.a
        // Weights are read only when xb.a_2.b returns false for ob.d_2. A throwable from reading
        // goes to xb.a_2.a and counts as no weights, which skips every later step.
        val weights: HashMap<String, ob.a_2>? = if (!xb.a_2.b(ob.d_2::class.java)) {
            try {
                readWeights(file)
            } catch (e: Throwable) {
                xb.a_2.a(ob.d_2::class.java, e)
                null
            }
        } else {
            null
        }
        // Renames tensors through ob.b_2.m: a name found in the mapping takes its mapped value and
        // other names are kept. A mapping entry whose value is null abandons the whole map.
        val renamedWeights: HashMap<String, ob.a_2>? = run {
            if (weights == null) return@run null
            val result = HashMap<String, ob.a_2>()
            val mapping: Map<String, String>? = if (!xb.a_2.b(ob.b_2::class.java)) {
                try {
                    ob.b_2.m
                } catch (e: Throwable) {
                    xb.a_2.a(ob.b_2::class.java, e)
                    null
                }
            } else {
                null
            }
            for ((name, tensor) in weights) {
                var key = name
                if (mapping!!.containsKey(name)) {
                    key = mapping[name] ?: return@run null
                }
                result[key] = tensor
            }
            result
        }
        // Any exception while building the model leaves it null, so no handler is processed.
        val model: ob.b_2? = if (renamedWeights != null) {
            try {
                ob.b_2(renamedWeights)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        if (model != null) {
            for (handler in slaves) {
                // The rule file name is built by MetroEntityHelper.appendWithSuffix from
                // handler.a, a '_' separator, handler.d and the "_rule" suffix. The file lives in
                // the directory returned by ob.d_2.a().
                val fileName = MetroEntityHelper.appendWithSuffix(handler.d, "_rule", StringBuilder().append(handler.a).append('_'))
                val ruleUri = handler.c
                val callback = FileCallbackDispatcher(8, handler, model)
                val ruleFile = File(ob.d_2.a(), fileName)
                // A rule file is fetched only when a URI exists and no local copy is present. The
                // download gets the same callback, so FileCallbackDispatcher finishes the handler
                // on both paths.
                if (ruleUri != null && !ruleFile.exists()) {
                    nb.g_2(ruleUri, ruleFile, callback).execute()
                    continue
                }
                // With a local copy, or with no URI, the callback runs at once on the local path,
                // whether or not that file exists.
                callback.a(ruleFile)
            }
        }
    }

    /**
     * Reads tensors stored after a little-endian length-prefixed JSON header of tensor shapes.
     * Returns null when the file is truncated or cannot be parsed.
     */
    private fun readWeights(file: File): HashMap<String, ob.a_2>? {
        try {
            val stream: InputStream = FileInputStream(file)
            // available() is taken as the file length, and the whole file is read into memory at
            // once.
            val available = stream.available()
            val dataStream = DataInputStream(stream)
            val bytes = ByteArray(available)
            dataStream.readFully(bytes)
            dataStream.close()
            // Files shorter than the 4-byte length prefix are rejected before the header is
            // decoded.
            if (available < 4) return null
            val header = ByteBuffer.wrap(bytes, 0, 4)
            header.order(ByteOrder.LITTLE_ENDIAN)
            val jsonLength = header.getInt()
            // Float data begins right after the JSON text: for a JSON length of 20, the first
            // tensor starts at byte 24.
            var offset = jsonLength + 4
            if (available < offset) return null
            val json = JSONObject(String(bytes, 4, jsonLength, Charsets.UTF_8))
            val names = json.names()
            val length = names.length()
            val keys = arrayOfNulls<String>(length)
            for (i in 0 until length) {
                keys[i] = names.getString(i)
            }
            // Data is consumed in sorted key order, so the file must store tensors alphabetically
            // by name; the JSON's own key order is not used.
            if (length > 1) {
                Arrays.sort(keys)
            }
            val weights = HashMap<String, ob.a_2>()
            for (key in keys) {
                if (key == null) continue
                val shapeArray = json.getJSONArray(key)
                val rank = shapeArray.length()
                val shape = IntArray(rank)
                var count = 1
                for (i in 0 until rank) {
                    shape[i] = shapeArray.getInt(i)
                    count *= shape[i]
                }
                // Each element is a 4-byte little-endian float: a shape [2, 3] holds 6 values,
                // takes 24 bytes and moves the offset from 24 to 48.
                val byteCount = count * 4
                val end = offset + byteCount
                // A tensor running past the end of the file rejects the whole file, and the
                // tensors read so far are not returned.
                if (end > available) return null
                val buffer = ByteBuffer.wrap(bytes, offset, byteCount)
                buffer.order(ByteOrder.LITTLE_ENDIAN)
                val tensor = ob.a_2(shape)
                buffer.asFloatBuffer().get(tensor.c, 0, count)
                weights[key] = tensor
                offset = end
            }
            return weights
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Ignores input and returns the future from request.a.h.b(true); target must be an x.v_2.g_2.
     */
    override fun apply(input: Any?): ListenableFuture<Any?> {
        val request = target as x.v_2.g_2
        return request.a.h.b(true) as ListenableFuture<Any?>
    }

    override fun d(container: kg.s_2): Any? {
        return FirebasePerfRegistrar.b(target as kg.r_2, container)
    }

    /**
     * Types 0 and 4 have their own branches. Every other type compares ticket cache keys, so
     * target must be a String there.
     */
    override fun matches(t: Any?): Boolean {
        return when (type) {
            // Type 0 accepts a favorite stop only if the observer's last model does not already
            // hold it. The ServerId is turned into its decimal string, so id 42 matches an entity
            // whose stop.id is "42". With no stops list, every stop is accepted.
            0 -> {
                val targetCasted = (target as FavoritesManager.StopsObserver)
                val input = (t as FavoriteStop?)
                val stops = targetCasted.lastModel.stops
                if (stops != null) {
                    stops.none { element ->
                        Integer.toString((input!!.id as ServerId).id) == (element as FavoriteStopEntity).stop.id
                    }
                } else {
                    true
                }
            }
            // Type 4 accepts a zone whose geometry contains the target point.
            4 -> {
                val targetCasted = (target as LatLonE6)
                val input = (t as TodZoneShape)
                input.geometry.contains(targetCasted)
            }
            else -> (target as String) == (t as TicketCache.Entry).key
        }
    }

    /**
     * Type 6 starts the payment task; every other type loads map items.
     */
    override fun then(result: Any?): Task<Any?> {
        return when (type) {
            6 -> {
                val options = target as PaymentOptions
                val info = result as PaymentSummaryInfo?
                PaymentSummaryHelper.DEFAULT_AMOUNT
                // The payment task runs on the computation executor with the options and the
                // previous step's summary info, which may be null.
                Tasks.call(CytadexExecutors.COMPUTATION, PaymentTask(1, options, info)) as Task<Any?>
            }
            else -> {
                val provider = target as MapImageProvider
                val items = result as List<*>?
                val activity = provider.activity
                val mapFragment = provider.mapFragment
                // The returned task is the source's task, so this continuation completes only when
                // MapItemsLoader sets a result or an error on source.
                val source = TaskCompletionSource<Any?>()
                MapItemsLoader(activity, mapFragment, items, source).start()
                source.task
            }
        }
    }

    override fun onSuccess(result: Any?) {
        when (type) {
            8 -> {
                val context = target as Context
                val token = result as String?
                PushRegistration.setRegistered(context, false)
                PushTokenStore.save(context, token)
            }
            14 -> {
                val activity = this.target as BaseLocationProvider
                (result as Location?)?.let { location ->
                    activity.lastLocation = location
                    BaseLocationProvider.sharedLocation = location
                }
            }
            else -> {
                val fragment = target as ProfilesFragment
                val response = result as PaymentRegistrationProfilesListResponse?
                if (response != null && !CollectionUtils.isEmpty(response.profiles)) {
                    fragment.recyclerView.setAdapter(ProfilesAdapter(response.profiles, fragment))
                } else {
                    fragment.showAlertDialog(ErrorMessageFactory.createErrorDialog(fragment.requireContext(), "getProfilesErrorTag", null))
                }
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        when (type) {
            2 -> {
                val completer = (target as CallbackToFutureAdapter.Completer<Any?>)
                // Type 2 handles three outcomes: success, failure without an exception (such as a
                // cancelled task), and failure with an exception.
                if (task.isSuccessful()) {
                    completer.set(o_2.a_2.c_2())
                } else if (task.getException() == null) {
                    completer.set(o_2.a_2.a_3())
                } else {
                    completer.setException(task.getException())
                    // Exceptions other than LoadAdException are also passed to mg.d_2.a().c.
                    if (task.getException() !is LoadAdException) {
                        mg.d_2.a().c(task.getException())
                    }
                }
            }
            else -> {
                val fragment = target as MapPresenter
                // Other types only notify the presenter, whatever the task's outcome.
                fragment.onTaskComplete()
            }
        }
    }

    override fun onFailure(exception: Exception) {
        when (type) {
            // Type 7 reports the failure without passing the exception itself on.
            7 -> (this.target as CrashReporter).reportFailure()
            10 -> {
                FenteTixRideDetailsActivity.INITIAL_STATE
                (target as TextView).setText(null)
            }
            else -> (this.target as PaymentAccountPaymentMethodsFragment).content.setData(null)
        }
    }

    /**
     * Collects the values of all input fields and passes them to the listener.
     */
    override fun invoke(listener: InputFieldsInstructionsFragment.Listener): Boolean {
        val self = (target as InputFieldsInstructionsFragment)
        val tag = self.getTag()
        val instructions: InputFieldsInstructions = self.instructions
        val count = self.fieldsContainer.getChildCount()
        val fieldValues = ArrayList<InputFieldValue>(count)

        // Every child of fieldsContainer must be an InputFieldWidget. Children whose value is null
        // are skipped, so the list keeps child order but can be shorter than the child count.
        for (i in 0 until count) {
            (self.fieldsContainer.getChildAt(i) as InputFieldWidget).getFieldValue()?.let { fieldValues.add(it) }
        }

        listener.onInputFieldsCompleted(tag, instructions, fieldValues)
        return true
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        when (type) {
            // Type 12 stores the completer in k so it can be completed later. As with any
            // CallbackToFutureAdapter resolver, the returned string only labels the future for
            // debugging.
            12 -> {
                (target as androidx.camera.view.e_2).k.set(completer)
                return "textureViewImpl_waitForNextFrame"
            }
            else -> {
                (target as a0_2.a_2).b(x.y_2(completer))
                // Every other type, including 15, wraps the completer in x.y_2 and hands it to the
                // builder's b.
                return "submitStillCapture"
            }
        }
    }
}
