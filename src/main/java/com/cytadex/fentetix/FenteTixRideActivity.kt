package com.cytadex.fentetix

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import com.cytadex.network.model.ServerId

/**
 * A micro-mobility ride, in its plainest form: shows the ride's id that its opener hands it.
 */
class FenteTixRideActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rideId = IntentCompat.getParcelableExtra(intent, "rideId", ServerId::class.java)
        if (rideId == null) {
            finish()
            return
        }
        setContentView(TextView(this).apply { text = rideId.toString() })
    }

    companion object {
        @JvmStatic
        fun createStartIntent(context: Context, rideId: ServerId) =
            Intent(context, FenteTixRideActivity::class.java).putExtra("rideId", rideId)
    }
}
