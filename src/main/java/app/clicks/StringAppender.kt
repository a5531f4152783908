/*
 * Gathers small stateless static helpers alongside a class that implements many single-method
 * callback interfaces. The companion functions cover string building, integer and floating
 * arithmetic, and a few platform lookups, and none of them touches instance state. An instance's
 * kind decides which branch convert and accept run, while the other callbacks ignore kind, so one
 * class can serve as many small callback objects.
 */
package app.clicks

import android.content.pm.PackageInfo
import android.content.pm.SigningInfo
import android.view.WindowInsets
import android.view.autofill.AutofillValue
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.collections3.Converter
import collectionutils.Predicate
import com.amazonaws.regions.Region
import com.facebook.internal.FeatureManager
import com.google.android.gms.internal.contextmanager.zzlk
import com.google.android.gms.internal.mlkit_vision_barcode.zzfa
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.datatransport.TransportRegistrar
import com.belsavik.talrovo.sdk.models.purchase.ProductSummary
import com.cytadex.app.mot.model.MotQrCodeEstimation
import com.cytadex.app.tod.model.TodRideVehicleAction
import com.cytadex.fentetix.FenteTixIntegrationFlow
import com.cytadex.payment.gateway.PaymentGateway
import com.telmezo.cytadex.protocol.tod.passenger.MVTodVehicleAction
import components.InstanceContainer
import components.InstanceFactory
import crashshield.CrashLogger
import fragments.TabFragment
import java.util.Arrays
import java.util.Locale
import kotlin.jvm.internal.Intrinsics
import mapping.Mapper
import fentetix.FenteTixIntegrationConverter
import monitoring.Reporter
import scanning.ScanOptions
import sdk.SdkConfig

class StringAppender(
    // Selects which of the shared implementations a call runs.
    @JvmField val kind: Int
) : Converter<Any?, Any?>, InstanceFactory<Any?>, CallbackToFutureAdapter.Resolver<Any?>, Mapper<Any?, Any?>,
    Predicate<Any?>, FeatureManager.Callback, com.google.common.base.c_2<Any?>, Continuation<Any?, Any?>,
    RecyclerView.ChildDrawingOrderCallback {

    companion object {
        @JvmStatic
        fun multiplyAdd(first: Double, second: Double, third: Double, offset: Double): Double {
            // For example, 2, 3, 4 and 1 give 25.
            return first * second * third + offset
        }

        @JvmStatic
        fun encodedSizePlus(value: Int, first: Int, second: Int): Int {
            return zzlk.zzD(value) + first + second
        }

        @JvmStatic
        fun scaleAndOffset(value: Int, divisor: Int, factor: Int, offset: Int): Int {
            // Integer division truncates before multiplying. For example, value 7, divisor 2,
            // factor 3 and offset 1 give 10. Divisor 0 throws ArithmeticException.
            return value / divisor * factor + offset
        }

        @JvmStatic
        fun signingInfoOf(info: PackageInfo): SigningInfo? {
            // This is null unless the package info was fetched with signing certificates
            // requested.
            return info.signingInfo
        }

        @JvmStatic
        fun consumedInsets(): WindowInsets {
            return WindowInsets.CONSUMED
        }

        @JvmStatic
        fun asAutofillValue(o: Any?): AutofillValue? {
            // A null input returns null. Any other non-AutofillValue throws ClassCastException.
            return o as AutofillValue?
        }

        @JvmStatic
        fun buildScanOptions(format: Int, builder: ScanOptions.Builder): ScanOptions {
            val formatBuilder = zzfa()
            formatBuilder.zza(format)
            // The config must be set on the builder before build so that the built options include
            // the format.
            builder.setConfig(formatBuilder.zzb())
            return builder.build()
        }

        @JvmStatic
        fun addRegion(name: String, domain: String, regions: ArrayList<Any?>): Region {
            // The new region is added to the caller's list and the same instance is returned.
            // Duplicates are not checked.
            val region = Region(name, domain)
            regions.add(region)
            return region
        }

        @JvmStatic
        fun concatWithInts(first: Int, second: Int, prefix: String, separator: String?, suffix: String?): String {
            // For example, "(", 1, ",", 2 and ")" give "(1,2)".
            return StringBuilder(prefix).append(first).append(separator).append(second).append(suffix).toString()
        }

        @JvmStatic
        fun appendIntAndStrings(value: Int, prefix: String, first: String?, second: String?): String {
            // For example, 5, "n=", "a" and "b" give "n=5ab".
            return StringBuilder(prefix).append(value).append(first).append(second).toString()
        }

        @JvmStatic
        fun appendLong(value: Long, suffix: String?, builder: StringBuilder): String {
            // The caller's builder is changed in place, and its full accumulated text is returned.
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun appendRecyclerLabel(view: RecyclerView, builder: StringBuilder): String {
            builder.append(view.C())
            return builder.toString()
        }

        @JvmStatic
        fun formatChecked(args: Array<Any?>, count: Int, locale: Locale?, format: String, expression: String?): String {
            // A null locale makes String.format apply no localization. Only the first count
            // arguments are used.
            val formatted = String.format(locale, format, *Arrays.copyOf(args, count))
            Intrinsics.checkNotNullExpressionValue(formatted, expression)
            return formatted
        }
    }

    override fun apply(o: Any?): Any? {
        val list = o as List<*>?
        return null
    }

    /**
     * Kind 0 reads a gateway, 15 a vehicle-action name and 19 an estimation. Any other kind
     * encodes an integration flow.
     */
    override fun convert(o: Any?): Any? {
        when (kind) {
            0 -> return (o as PaymentGateway).type.analyticsName
            15 -> {
                // valueOf needs an exact, case-sensitive constant name and throws
                // IllegalArgumentException otherwise. A null input fails the cast first.
                val action = MVTodVehicleAction.valueOf(o as String)
                // Five protocol actions map one to one. Any other constant throws.
                val vehicleAction: TodRideVehicleAction = when (action) {
                    MVTodVehicleAction.COLOR_BAR -> TodRideVehicleAction.COLOR_BAR
                    MVTodVehicleAction.AC -> TodRideVehicleAction.AC
                    MVTodVehicleAction.AUDIO -> TodRideVehicleAction.AUDIO
                    MVTodVehicleAction.BEEP -> TodRideVehicleAction.BEEP
                    MVTodVehicleAction.FLASH -> TodRideVehicleAction.FLASH
                    else -> throw IllegalStateException("Unknown action type: " + action)
                }
                return vehicleAction
            }
            19 -> return (o as MotQrCodeEstimation).details
            else -> return FenteTixIntegrationConverter.encodeIntegrationFlow(o as FenteTixIntegrationFlow)
        }
    }

    override fun create(container: InstanceContainer): Any? {
        return TransportRegistrar.a(container)
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return androidx.work.o_2.a(completer)
    }

    override fun get(): Any? {
        throw IllegalStateException()
    }

    // Draws children in reverse order.
    override fun onGetChildDrawingOrder(childCount: Int, index: Int): Int {
        // For example, with childCount 4, index 0 draws child 3 and index 3 draws child 0.
        return childCount - index - 1
    }

    override fun onCompleted(enabled: Boolean) {
        // Work is scheduled only when the feature is enabled and the reporter is not already
        // marked as crashing.
        if (enabled) {
            if (!CrashLogger.isObjectCrashing(Reporter::class.java)) {
                try {
                    try {
                        // An Exception from execute, such as a rejection, is swallowed by the
                        // inner catch. The outer catch then only sees non-Exception throwables,
                        // which it passes to CrashLogger.
                        SdkConfig.getExecutor().execute(androidx.compose.ui.platform.l_2(2))
                        return
                    } catch (e: Exception) {
                        return
                    }
                } catch (e: Throwable) {
                    CrashLogger.handleThrowable(Reporter::class.java, e)
                }
            }
        }
    }

    override fun accept(o: Any?): Boolean {
        return when (kind) {
            // A null fragment gives false, because is-checks on null are false.
            17 -> (o as Fragment?) is TabFragment
            else -> (o as ProductSummary).maxQuantity.toInt() > 0
        }
    }

    override fun then(task: Task<Any?>): Any? {
        return 403
    }
}
