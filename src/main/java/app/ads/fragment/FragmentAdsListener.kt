/*
 * Declares a callback contract for hooking up to a fragment with a context and measurement object,
 * then unhooking it.
 */
package app.ads.fragment

import android.content.Context
import androidx.fragment.app.p_2
import androidx.privacysandbox.ads.adservices.measurement.d_2

interface FragmentAdsListener {
    fun attach(context: Context, measurement: d_2, fragment: p_2)

    fun detach(fragment: p_2)
}
