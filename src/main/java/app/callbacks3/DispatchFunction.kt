/*
 * Wraps one of sixteen zero-argument calls behind a single Function0, choosing it by kind and
 * applying it to target. Each branch casts target to the type its call expects, so the caller must
 * pair every kind with a matching target or invoke throws ClassCastException. Every kind outside 0
 * to 14, negative values included, falls to the Intent branch.
 */
package app.callbacks3

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.crypto.CryptoPrimitive
import app.items.Item
import app.keyset.KeysetManager
import app.keystore.KeyStoreHelper
import app.rides.RideDialogFragment
import com.braze.Braze
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.BrazeFlushPushDeliveryReceiver
import com.braze.managers.BrazeGeofenceManager
import com.braze.managers.a0_2
import com.braze.managers.s0_2
import com.braze.managers.w0_2
import com.braze.models.FeatureFlag
import com.braze.models.cards.Card
import com.braze.ui.contentcards.adapters.ContentCardAdapter
import com.cytadex.core.common.extension.ConcurrencyHelper
import com.cytadex.util.CurrencyAmount
import org.json.JSONObject

/**
 * The kind is fixed at construction and read on each invoke, so the same instance always runs the
 * same branch against the same target.
 */
class DispatchFunction(val target: Any?, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? =
        when (kind) {
            0 -> BrazeGeofenceManager.w(target as BrazeGeofenceManager)
            1 -> a0_2.a(target as com.braze.models.dust.d_2)
            2 -> com.braze.managers.o_2.e(target as com.braze.managers.o_2)
            3 -> com.braze.managers.t_2.b(target as com.braze.models.n_2)
            4 -> w0_2.a(target as s0_2)
            5 -> ContentCardAdapter.q(target as Card)
            6 -> FeatureFlag.e(target as FeatureFlag)
            // Fetches the keyset manager held under the keystore reference, or builds one from the
            // target Context, and then asks its keyset handle for the crypto primitive.
            7 -> (ConcurrencyHelper.getOrCreate(
                KeyStoreHelper.keyStoreRef,
                com.google.firebase.sessions.n_2(target as Context, 1)
            ) as KeysetManager).getKeysetHandle().getPrimitive(CryptoPrimitive::class.java) as CryptoPrimitive
            // Widest paragraph, or 0 when there are none
            8 -> (target as androidx.compose.ui.text.h_2).e
                .maxByOrNull { it.paragraph.layout.getMaxWidth() }
                ?.let { it.paragraph.layout.getMaxWidth() } ?: 0.0f
            9 -> com.braze.requests.v_2.a(target as com.braze.models.response.d_2)
            // Yields null when the fragment has no arguments bundle, or when the bundle holds no
            // cancellationFee entry.
            10 -> (target as RideDialogFragment).arguments?.getParcelable<CurrencyAmount>("cancellationFee")
            11 -> com.braze.support.r_2.b(target as JSONObject)
            // Reads only the first element, so an empty list throws IndexOutOfBoundsException and
            // any later elements are ignored.
            12 -> ((target as List<*>).get(0) as Item).getValue()
            13 -> Braze.F0(target as Throwable)
            14 -> BrazeActivityLifecycleCallbackListener.d(target as Activity)
            else -> BrazeFlushPushDeliveryReceiver.a(target as Intent)
        }
}
