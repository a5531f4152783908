/*
 * Packs a single call behind a no-argument function: invoke switches on kind, casts source to the
 * type that kind expects and forwards it to one Braze or app helper, returning that helper's
 * result. Nothing runs until invoke is called, so a source of the wrong type only fails there,
 * with a ClassCastException from the cast.
 */
package app.braze

import android.widget.ImageView
import app.config.AppInfo
import app.forms.FormFragment
import app.ids.CompositeKey
import app.validation.ValidationStrings
import app.versions.AppVersion
import com.braze.Braze
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.events.InAppMessageEvent
import com.braze.models.IBrazeLocation
import com.braze.models.response.g_2
import com.braze.models.response.m_2
import com.braze.requests.c_2
import com.braze.requests.framework.b_2
import com.braze.requests.framework.h_2
import com.braze.storage.j0_2
import com.braze.support.BrazeFileUtils
import com.braze.support.BrazeImageUtils
import java.io.File
import java.math.BigInteger
import org.json.JSONArray

/** Deferred call into Braze and app helpers; [kind] selects the call made with [source]. */
class LazyBrazeTask(
    @JvmField val source: Any?,
    @JvmField val kind: Int,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(): Any? =
        when (kind) {
            0 -> com.braze.models.outgoing.event.a_2.b(source as IBrazeLocation)
            1 -> {
                val version: String = (source as AppInfo).version
                var appVersion: AppVersion? = null
                try {
                    val parts = version.split('.')
                    val major = parts[0].toInt()
                    val minor = parts[1].toInt()
                    val patch = parts[2].toInt()
                    val build = parts[3].toInt()
                    appVersion = AppVersion(major, minor, patch, build)
                } catch (e: Throwable) {
                    // An unparsable version yields null.
                }
                appVersion
            }
            2 -> g_2.b(source as g_2)
            3 -> m_2.a(source as m_2)
            4 -> c_2.a(source)
            5 -> b_2.a(source as h_2)
            6 -> com.braze.requests.framework.e_2.a(source as com.braze.requests.framework.g_2)
            7 -> {
                val key = source as CompositeKey
                // Packs the three values into one integer with high first, shifting left by 32
                // bits at each step: high 1, middle 0, low 2 gives 2^64 + 2.
                BigInteger.valueOf(key.high.toLong()).shiftLeft(32).or(BigInteger.valueOf(key.middle.toLong()))
                    .shiftLeft(32).or(BigInteger.valueOf(key.low.toLong()))
            }
            8 -> (source as FormFragment).getString(ValidationStrings.required_fields_error)
            9 -> j0_2.a(source as Map.Entry<Nothing, Nothing>)
            10 -> BrazeFileUtils.g(source as File)
            11 -> BrazeImageUtils.m(source as Exception)
            12 -> BrazeImageUtils.l(source as ImageView)
            13 -> com.braze.support.d_2.a(source as JSONArray)
            14 -> Braze.j(source as InAppMessageEvent)
            15 -> Braze.I(source as Braze)
            else -> BrazeActivityLifecycleCallbackListener.c(source as Set<Nothing>)
        }
}
