/*
 * Routes several unrelated callbacks through one class. Each interface method it implements casts
 * the constructor values p1 and p2 to the types that callback needs and then acts on them, so a
 * caller must pair each callback with matching p1 and p2 values or the casts throw
 * ClassCastException. Only onComplete also reads type: 4 handles a cart update, 7 relays a
 * broadcast, and any other value fills the payment account personal-info screen. The other methods
 * ignore type, and none of the three fields changes after construction.
 */
package app.activations

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.view.View
import android.widget.Toast
import androidx.camera.core.CameraX
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.q0_2
import androidx.camera.core.processing.util.GLUtils
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.CallbackDispatcher
import app.accessibility.AccessibilityUtils
import app.bridge.ErrorMessageFactory
import app.broadcast.BroadcastSender
import app.camera.SurfaceProcessor
import app.collections3.CollectionUtils2
import config.AppConfiguration
import app.crypto.keys.KeyProcessor
import app.crypto.primitives.SecretKeyCipher
import app.crypto.primitives.SharedSecretKey
import app.livedata.SingleLiveEvent
import app.payment.UpdatePaymentAccountSettingsRequest
import app.requests.RequestIdBuilder
import app.tasks.TaskContinuation
import app.ticketing.cart.UpdateCartQuantityResponse
import cart.CartViewModel
import app.util.Predicate
import app.util.TaskResult
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.cytadex.CytadexExecutors
import com.cytadex.app.mot.protocol.GetMotUserActivationsRequest
import com.cytadex.commons.utils.UiUtils
import com.cytadex.commons.view.CountDownView
import com.cytadex.payment.account.model.PaymentAccount
import com.cytadex.payment.account.model.PersonalDetails
import com.cytadex.payment.account.personalinfo.PaymentAccountPersonalInfoFragment
import com.cytadex.payment.account.settings.PaymentAccountSettingsActivity
import com.cytadex.request.RequestOptions
import com.cytadex.ticketing.activation.ActivationDialogFragment
import com.cytadex.ticketing.ticket.TicketId
import com.cytadex.ticketing.validation.receipt.wetech.WeTechAlneViaFragment
import com.passportparking.mobile.transit.jta.R
import java.security.GeneralSecurityException

class CallbackAdapter
/**
 * Creates an instance.
 * @param type The lambda type index.
 * @param p1   The lambda variable 1.
 * @param p2   The lambda variable 2.
 */
    (
    /**
     * The lambda type index.
     */
    private val type: Int,
    /**
     * The lambda variable 1.
     */
    private val p1: Any?,
    /**
     * The lambda variable 2.
     */
    private val p2: Any?
) : SuccessContinuation<Any?, Any?>, CountDownView.CountDownListener, CallbackToFutureAdapter.Resolver<Any?>,
    q0_2.a_2, OnCompleteListener<Any?>, SurfaceRequest.d_2, Predicate<Any?>, OnSuccessListener<Any?> {
    // Uses the incoming id list as is when it has at least one entry. A null or empty list instead
    // starts a HISTORICAL activations request whose result passes through TaskContinuation(14) and
    // then clicks, both on the COMPUTATION executor, so the returned task completes only after
    // that whole chain.
    override fun then(task: Any?): Task<Any?> {
        val client = p1 as LegRoute
        val clicks = p2 as CallbackDispatcher
        val idList = task as List<String?>?
        return if (!CollectionUtils2.isNullOrEmpty(idList)) Tasks.forResult<Any?>(idList)
        else client.requestActivations(
            GetMotUserActivationsRequest.Source.HISTORICAL,
            client.requestContext,
            null
        )
            .onSuccessTask(CytadexExecutors.COMPUTATION, TaskContinuation(14))
            .onSuccessTask(CytadexExecutors.COMPUTATION, clicks)
    }

    // When the countdown on the receipt screen ends, the countdown view is stopped first and the
    // receipt for the ticket is then reloaded, with false as the second argument.
    override fun onCountDownFinished() {
        val fragment = p1 as WeTechAlneViaFragment
        val ticketId = p2 as TicketId
        fragment.countDownView.stop()
        fragment.viewModel.loadReceipt(ticketId, false)
    }

    // The returned string only labels the future; the real work is posted to the executor read
    // from cameraX.d, and that work receives the completer and is left to settle it.
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        val cameraX = p1 as CameraX
        val context = p2 as Context
        val executor = cameraX.d
        // Captured before posting, so any time spent waiting in the executor queue is included in
        // what the posted task receives.
        val elapsedRealtime = SystemClock.elapsedRealtime()
        executor.execute(androidx.camera.core.f_2(1, elapsedRealtime, context, cameraX, completer, executor))
        return "CameraX initInternal"
    }

    // Finishes a settings save: a missing account is shown as an error, a marketing consent that
    // differs from the stored one is sent as an update, and otherwise the save is reported as
    // done.
    override fun onSuccess(result: Any?) {
        val activity = p1 as PaymentAccountSettingsActivity
        val marketingConsent = p2 as Boolean?
        val paymentAccount = result as PaymentAccount?
        if (paymentAccount == null) {
            // Progress is hidden before the error dialog so it does not stay on screen behind it.
            activity.hideProgress()
            activity.showAlertDialog(ErrorMessageFactory.createErrorDialog(activity, null, null))
            return
        }
        val oldSettings = paymentAccount.settings

        // A null consent means nothing to change. For example, consent true with stored false
        // sends the update, while true with stored true falls through to the saved toast.
        if (marketingConsent != null && marketingConsent != oldSettings.marketingConsent) {
            val request = UpdatePaymentAccountSettingsRequest(
                activity.requestContextProvider.getRequestContext(),
                marketingConsent
            )
            // Request id: the request's class name, "_" and the requested value
            val builder = StringBuilder()
            RequestIdBuilder.appendClassName(UpdatePaymentAccountSettingsRequest::class.java, builder, "_")
            val requestId = builder.append(request.marketingConsent).toString()
            // The response goes to updateSettingsCallback, and hideProgress is not called on this
            // path.
            activity.sendRequest(
                requestId,
                request,
                RequestOptions().also {
                    it.forceRequest = true
                },
                activity.updateSettingsCallback,
            )
            return
        }
        // Reached when the consent is null or matches the stored value, so no request was sent.
        activity.hideProgress()
        Toast.makeText(
            activity,
            R.string.settings_account_settings_saved_message,
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun onComplete(task: Task<Any?>) {
        // On success, the response's total price, cartInfo and contextId are handed to the view
        // model's holders. The event result carries null on success and the task exception on
        // failure, so observers tell the outcome apart by whether the error is null.
        if (type == 4) {
            val viewModel = p1 as CartViewModel
            val liveData = p2 as SingleLiveEvent<TaskResult<Any?>>
            if (task.isSuccessful) {
                val response = task.result as UpdateCartQuantityResponse
                val cartInfo = response.cartInfo
                val contextId = response.contextId
                val summary = viewModel.priceSummary
                if (summary != null) {
                    summary.totalPrice.k(cartInfo.totalPrice)
                }
                viewModel.cartInfo.k(cartInfo)
                // priceSummary is read again after cartInfo is set, and contextId is passed only
                // through this second read; if no summary exists at that point, contextId is not
                // applied.
                val updatedSummary = viewModel.priceSummary
                if (updatedSummary != null) {
                    updatedSummary.totalPrice.k(cartInfo.totalPrice)
                    updatedSummary.contextId.j(contextId)
                }
                liveData.setResult(TaskResult<Any?>(null))
            } else {
                liveData.setResult(TaskResult<Any?>(task.exception))
            }
            return
        }
        // Sends the updated-action broadcast whether or not the task succeeded. The pending
        // result, which may be null, is finished only after the send so the receiver is released
        // last.
        if (type == 7) {
            val context = p1 as Context
            val pendingResult = p2 as BroadcastReceiver.PendingResult?
            BroadcastSender.getInstance(context).send(Intent("com.cytadex.ads.action.updated"))
            pendingResult?.finish()
            return
        }
        // Any other type fills the personal-info block of the payment account screen.
        val fragment = p1 as PaymentAccountPersonalInfoFragment
        val configuration = p2 as AppConfiguration
        // A failed task, a null account or null details all lead to the GONE branch at the end.
        val personalDetails = if (task.isSuccessful) (task.result as PaymentAccount?)?.personalDetails else null
        if (personalDetails != null) {
            val email = personalDetails.email
            // The block is shown when at least one of first name, last name and email is
            // non-empty. For example, with only an email set the block still shows, and the name
            // comes from getFullName.
            if (!app.util.TextUtilities.isEmpty2(personalDetails.firstName) || !app.util.TextUtilities.isEmpty2(personalDetails.lastName) || !app.util.TextUtilities.isEmpty2(
                    email
                )
            ) {
                val fullName =
                    PersonalDetails.getFullName(configuration, personalDetails)
                // View.INVISIBLE is passed to setTextOrVisibility alongside the full name, so the
                // name view keeps its space in the layout.
                UiUtils.setTextOrVisibility(fragment.nameView, fullName, View.INVISIBLE)
                AccessibilityUtils.setContentDescriptionFromParts(
                    fragment.nameView,
                    fragment.resources.getString(R.string.voiceover_user_name),
                    fullName
                )
                // An empty email is replaced by a placeholder string instead of leaving the field
                // blank.
                fragment.emailView.text = if (app.util.TextUtilities.isEmpty2(email)) fragment.emailView.context.getString(
                    R.string.payment_my_account_empty_email
                ) else email
                fragment.personalInfoView.visibility = View.VISIBLE
                return
            }
        }
        // Reached when there are no details or when all three fields are empty.
        fragment.personalInfoView.visibility = View.GONE
    }

    // Picks the renderer's input format for this surface request: YUV only when both
    // surfaceRequest.c.a() and input.e() hold, DEFAULT otherwise.
    override fun a(input: SurfaceRequest.c_2) {
        val outputHandler = p1 as SurfaceProcessor
        val surfaceRequest = p2 as SurfaceRequest
        var inputFormat = GLUtils.InputFormat.DEFAULT
        if (surfaceRequest.c.a() && input.e()) {
            inputFormat = GLUtils.InputFormat.YUV
        }
        val renderer = outputHandler.renderer
        GLUtils.d(renderer.initialized, true)
        GLUtils.c(renderer.glThread)
        // The texture is rebound only when the format actually changes, so repeated calls with the
        // same format skip the rebind.
        if (renderer.inputFormat != inputFormat) {
            renderer.inputFormat = inputFormat
            renderer.bindTexture(renderer.textureId)
        }
    }

    // The reader passed in is ignored; the listener from p2 is called with the proxy held in p1.
    override fun c(imageReader: q0_2) {
        val imageReaderProxy = p1 as androidx.camera.core.m_2
        val imageListener = p2 as q0_2.a_2
        imageListener.c(imageReaderProxy)
    }

    // Starts activation of the plain ticket with the given activation id and always returns true.
    override fun invoke(result: Any?): Boolean {
        val ticketId = p1 as TicketId
        val activationId = p2 as String
        val confirmationResult = result as ActivationDialogFragment.ConfirmationResult
        confirmationResult.activatePlainTicket(ticketId, activationId)
        return true
    }

    // Hands the input's data and the key extracted from the shared secret to the cipher's process.
    // Any GeneralSecurityException from either call propagates to the caller.
    @Throws(GeneralSecurityException::class)
    fun process(plaintext: KeyProcessor.Input): Any {
        val secretKey = p1 as SecretKeyCipher
        val sharedSecretKey = p2 as SharedSecretKey
        return secretKey.process(plaintext.data, sharedSecretKey.extractKey())
    }
}
