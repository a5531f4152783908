package taxi

import android.content.Context
import android.content.Intent
import androidx.core.net.toUri
import app.analytics2.LifecycleAnalyticsSession
import app.util.MiscUtils
import taxi.launcher.TaxiLaunchCondition
import taxi.launcher.TaxiLauncherParams

/**
 * Opens the taxi provider's app at its deep link, with the link's parameters added to it; false
 * when the app is not installed (the caller then offers its download).
 */
object DefaultTaxiLauncher : TaxiLaunchCondition {

    override fun canLaunch(context: Context, session: LifecycleAnalyticsSession, params: TaxiLauncherParams): Boolean {
        if (!MiscUtils.isPackageInstalled(context, params.applicationId)) return false
        val uri = params.deepLink.toUri().buildUpon().apply {
            params.deepLinkParameters?.forEach { (name, value) -> appendQueryParameter(name, value) }
        }.build()
        context.startActivity(Intent(Intent.ACTION_VIEW, uri).setPackage(params.applicationId))
        return true
    }
}
