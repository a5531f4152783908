/*
 * Runs one of nine calls chosen by the integer tag, casting the two stored arguments to the types
 * that call needs. Because it is a no-argument function, one class can carry many different
 * deferred actions.
 */
package app.map.overlay

import android.app.Activity
import android.os.Bundle
import com.braze.Braze
import com.braze.models.Banner
import com.braze.models.push.BrazeNotificationPayload
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.map.MapFragment
import com.cytadex.mediation.AdMediationException
import kotlin.jvm.internal.Ref

class ActionInvoker(
    @JvmField val roomSensorReaderRunnable: Int,
    @JvmField val fastDifferMainContainer: Any?,
    @JvmField val selector: Any?,
) : Function0<Any?> {

    /**
     * Branches 0 and 6 return Unit, and the others return whatever the called function returns.
     * Any tag outside 0 to 7 runs the last branch.
     */
    override fun invoke(): Any? = when(roomSensorReaderRunnable) {
        0 -> {
            (fastDifferMainContainer as MapFragment).showLocation(selector as LatLonE6)
            Unit
        }
        1 -> com.braze.triggers.managers.a_2.a(fastDifferMainContainer as Ref.ObjectRef<*>, selector as String)
        2 -> AdMediationException.buildMessage(fastDifferMainContainer as AdMediationException, selector as Throwable)
        3 -> com.braze.managers.g_2.a(fastDifferMainContainer as String, selector as Banner)
        4 -> {
            val appId = fastDifferMainContainer as String
            BrazeNotificationPayload.Companion.j(selector as Bundle, appId)
        }
        5 -> com.braze.requests.d_2.a(fastDifferMainContainer as com.braze.requests.d_2, selector as com.braze.models.response.m_2)
        6 -> {
            val value = fastDifferMainContainer as androidx.compose.ui.h_2?
            (selector as androidx.compose.runtime.m1_2<Any?>).value = value
            Unit
        }
        7 -> com.braze.storage.j_2.a(fastDifferMainContainer as Ref.ObjectRef<*>, selector as com.braze.storage.j_2)
        else -> Braze.p(fastDifferMainContainer as Activity, selector as Braze)
    }
}
