/*
 * Shows a ride from the ServerId that createStartIntent puts under "rideId". onCreate shows the
 * raw id at once. It then fetches the user's wallet on the IO dispatcher and looks the ride up
 * with RideLookupContinuation. Back on the main thread, the text is swapped for the ride's type
 * name.
 */
package com.cytadex.fentetix

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import app.activations.RideLookupContinuation
import com.cytadex.extension.getUserRequestContext
import com.cytadex.fentetix.ride.FenteTixRide
import com.cytadex.network.model.ServerId
import com.google.android.gms.tasks.Tasks
import com.passportparking.mobile.transit.jta.R
import fentetix.FenteTixWalletRequest
import fentetix.FenteTixWalletResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A micro-mobility ride, in its plainest form: shows the ride's id that its opener hands it, then the
 * ride's vehicle type once the user's wallet gives the ride; a ride the wallet lacks closes it.
 */
class FenteTixRideActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rideId = IntentCompat.getParcelableExtra(intent, "rideId", ServerId::class.java)
        // With no id there is nothing to show, so the activity closes before it sets any content.
        if (rideId == null) {
            finish()
            return
        }
        val textView = TextView(this).apply { text = rideId.toString() }
        setContentView(textView)
        lifecycleScope.launch {
            // runCatching turns a failed wallet request, a failed lookup or a result that is not a
            // FenteTixRide into null, and a null result closes the screen.
            val ride = runCatching {
                withContext(Dispatchers.IO) {
                    val wallet = FenteTixWalletRequest(applicationContext.getUserRequestContext(), R.string.server_path_app_server_secured_url,
                        R.string.api_path_history_user_wallet, false, FenteTixWalletResponse::class.java).performSingle().wallet
                    // Tasks.await blocks the IO thread until the lookup task finishes, and it
                    // throws if the task fails.
                    Tasks.await(RideLookupContinuation(rideId).then(wallet)) as FenteTixRide
                }
            }.getOrNull()
            // A ride with no type name keeps the id as its text.
            if (ride == null) finish() else textView.text = ride.typeName ?: rideId.toString()
        }
    }

    companion object {
        /**
         * The extra key used here must match the one onCreate reads.
         */
        @JvmStatic
        fun createStartIntent(context: Context, rideId: ServerId) =
            Intent(context, FenteTixRideActivity::class.java).putExtra("rideId", rideId)
    }
}
