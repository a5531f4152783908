package com.cytadex.app.braze

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.braze2.BrazePaymentAttributes as BrazeUserPaymentAttributesCallback
import app.listeners2.BrazeConsentAttributeSync as BrazeUserUpdateCallback
import com.braze.Braze
import com.google.android.gms.tasks.Tasks
import com.cytadex.CytadexApplication
import com.cytadex.braze.BrazeManager
import com.cytadex.braze.BrazeUserAttributesCallback
import com.cytadex.payment.account.model.PaymentAccount
import app.installation.InstallationProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.tasks.await
import logging.Logger2
import app.home.clicks.PaymentAccountManager
import locator.ServiceLocator as ServiceLocator2

class BrazeUpdateUserWorker(
    ctx: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(ctx, workerParams) {

    val context = ctx

    private suspend fun resetBrazeUserLocally() {
        Logger2.d(TAG, "resetBrazeUserLocally()")

        // Installation is reset before wiping Braze so the following profile update runs against a
        // fresh installation.
        ServiceLocator2[context, InstallationProvider::class.java].installation.deleteBrazeUniqueId()
        val brazeManager = BrazeManager.getInstance()
        Braze.wipeData(brazeManager.application) // Reset Braze user locally.
        brazeManager.brazeAnalytics.context.getSharedPreferences("com.cytadex.braze.profile", Context.MODE_PRIVATE).edit().clear().apply() // Clear Braze user local profile config.
    }

    private suspend fun updateNewBrazeProfile() {
        Logger2.d(TAG, "updateNewBrazeUser()")

        val ctx = CytadexApplication.getInstance()

        // A payment account lookup failure is not fatal; the profile is still updated with the
        // attributes that don't need payment data.
        val paymentAccount: PaymentAccount? = try {
            PaymentAccountManager.getInstance().getPaymentAccount(false).await()
        } catch (t: Throwable) {
            null
        }

        val brazeAnalytics = BrazeManager.getInstance().brazeAnalytics

        // Only one attributes callback runs: the payment variant when an account is available,
        // otherwise the plain one.
        val userAttributesTask = if (paymentAccount == null) {
            brazeAnalytics.update(BrazeUserAttributesCallback(ctx))
        } else {
            brazeAnalytics.update(BrazeUserPaymentAttributesCallback(ctx, paymentAccount))
        }

        val userUpdateTask = brazeAnalytics.update(BrazeUserUpdateCallback(ctx))

        // whenAllComplete waits for both tasks whether they succeed or fail, so a failed update
        // doesn't throw here; the alias check below decides the outcome.
        Tasks.whenAllComplete(userAttributesTask, userUpdateTask).await()
    }

    override suspend fun doWork(): Result {
        Logger2.d(TAG, "Begin update user worker.")

        // Order matters: the local wipe must finish before the re-sync, or the update would write
        // into the old profile that is about to be cleared.
        resetBrazeUserLocally() // Reset braze user and clear local profile configuration.
        updateNewBrazeProfile() // Re-sync your Braze user profile.

        // Give the profile update time to store the new alias before checking it.
        delay(5_000)

        // Reads the same preferences file that resetBrazeUserLocally clears, so a non-null value
        // here was written after the reset.
        val currBrazeUniqueId = context.getSharedPreferences("com.cytadex.braze.profile", Context.MODE_PRIVATE).getString("alias_braze_unique_id", null)
        val oldBrazeUniqueId = inputData.getString(INPUT_OLD_BRAZE_UNIQUE_ID)

        // Successful case is if currBrazeUniqueId != null & have changed after updating Braze user.
        // Note that failing to set braze alias or failing to get a new braze alias will end with retrying the worker.
        return if (currBrazeUniqueId != null && currBrazeUniqueId != oldBrazeUniqueId) {
            // The old id is passed on as output so a chained worker can report both the old and
            // the new alias.
            val data = workDataOf(INPUT_OLD_BRAZE_UNIQUE_ID to oldBrazeUniqueId)
            Logger2.d(TAG, "Braze user updated and alias changed successfully.")
            Result.success(data)
        } else {
            Logger2.d(TAG, "Failed to set braze unique id alias.")
            Result.retry()
        }
    }

    companion object {
        private const val TAG = "BrazeUpdateUserWorker"
        internal const val INPUT_OLD_BRAZE_UNIQUE_ID = "oldBrazeUniqueId"
    }
}
