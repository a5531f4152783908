/*
 * Produces a value on invoke by casting target to the type its kind needs. Kinds 0 to 8 have their
 * own branches, and every other kind treats target as a Context.
 */
package app.init

import android.app.Activity
import android.content.Context
import app.resources.StringIds
import bicycle.stops.db.BicycleStopDaoImpl
import classloader.ClassLoaderHolder
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.ui.support.UriUtils
import com.cytadex.data.gtfs.database.GtfsDatabase_Impl
import kotlin.jvm.internal.Ref
import payment.contact.FirstNameContactFragment

// Deferred factory; [kind] selects which value is produced from [target].
class ServiceFactory(val target: Any?, val kind: Int) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> BicycleStopDaoImpl(target as GtfsDatabase_Impl)
        1 -> UriUtils.b(target as Ref.ObjectRef<*>)
        2 -> com.braze.models.response.g_2.a(target as com.braze.models.response.g_2)
        3 -> {
            (target as Activity?)?.onBackPressed()
            Unit
        }
        4 -> com.braze.requests.b_2.a(target as com.braze.requests.b_2)
        // Loads the named class through the holder's loader, and a missing class makes loadClass
        // throw ClassNotFoundException.
        5 -> (target as ClassLoaderHolder).classLoader.loadClass("androidx.window.extensions.WindowExtensionsProvider")
        6 -> com.braze.requests.util.b_2.a(target as com.braze.requests.util.b_2)
        7 -> (target as FirstNameContactFragment).getString(StringIds.required_fields_error)
        8 -> BrazeActivityLifecycleCallbackListener.i(target as BrazeActivityLifecycleCallbackListener)
        else -> {
            // Sets the builder's f field from a named template, passes the context with a keyset
            // name and a preference name, sets a keystore URI, and returns whatever builder.a()
            // gives.
            val context = target as Context
            pf.j_2.a()
            val builder = jf.a_2.a_3()
            builder.f = bf.g_2.a("AES256_GCM_HKDF_4KB")
            builder.h(context, "cytadex_crypto_encrypted_file_keyset", "cytadex_crypto_encrypted_file_pref")
            builder.g("android-keystore://cytadex_crypto_master_key")
            builder.a()
        }
    }
}
