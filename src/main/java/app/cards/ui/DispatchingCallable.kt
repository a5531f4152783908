/*
 * Wraps one receiver and an integer selector into a no-argument function, so a single class can
 * stand for several different deferred calls. Each invocation casts the receiver to the type its
 * case expects and forwards it to one static or companion call. Case 3 instead uses reflection
 * through the receiver's class loader to check whether the window extensions provider declares a
 * public getWindowExtensions that returns the WindowExtensions type.
 */
package app.cards.ui

import android.webkit.WebView
import classloader.ClassLoaderHolder
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.models.FeatureFlag
import com.braze.models.cards.Card
import com.braze.storage.ContentCardsDataStoreProvider
import com.braze.storage.FeatureFlagsDataStoreProvider
import com.braze.support.BrazeFileUtils
import com.braze.support.d_2
import com.braze.support.n_2
import com.braze.ui.inappmessage.views.`InAppMessageHtmlBaseView$messageWebView$6`
import java.io.File
import java.lang.reflect.Modifier
import java.util.Date
import org.json.JSONObject

class DispatchingCallable(private val receiver: Any?, private val kind: Int) : Function0<Any?> {
    override operator fun invoke(): Any? {
        // Selectors 0 through 8 map to fixed calls, and any other value falls through to the
        // lifecycle listener branch. A receiver of the wrong type fails its cast with a
        // ClassCastException.
        when (kind) {
            0 -> return Card.a(receiver as Card)
            1 -> return `InAppMessageHtmlBaseView$messageWebView$6`.f(receiver as WebView.HitTestResult)
            2 -> return com.braze.requests.b_2.b(receiver as com.braze.requests.b_2)
            3 -> {
                val clazz = (receiver as ClassLoaderHolder).classLoader.loadClass(
                    "androidx.window.extensions.WindowExtensionsProvider"
                )
                val method = clazz.getDeclaredMethod("getWindowExtensions")
                val returnType = (receiver as ClassLoaderHolder)
                    .classLoader.loadClass(
                        "androidx.window.extensions.WindowExtensions"
                    )
                var result = false
                // Both Class objects come from the same loader, so comparing them checks the
                // return type exactly. A class or method that cannot be found throws instead of
                // giving false.
                if (method.returnType == returnType) {
                    result = true && Modifier.isPublic(
                        method.modifiers
                    )
                }
                return result
            }
            4 -> return ContentCardsDataStoreProvider.Companion
                .b(receiver)
            5 -> return FeatureFlagsDataStoreProvider.Companion
                .b(receiver as FeatureFlag)
            6 -> return BrazeFileUtils.h(receiver as File)
            7 -> return d_2.c(receiver as Date)
            8 -> return n_2.a(receiver as JSONObject)
            else -> return BrazeActivityLifecycleCallbackListener.g(receiver as BrazeActivityLifecycleCallbackListener)
        }
    }
}
