package taxi.launcher

import android.content.Context
import app.analytics2.LifecycleAnalyticsSession

/**
 * Implementations decide whether Taxi may launch for the given parameters and session.
 */
interface TaxiLaunchCondition {

    /**
     * Indicates whether Taxi can be launched with the specified parameters.
     */
    fun canLaunch(context: Context, session: LifecycleAnalyticsSession, params: TaxiLauncherParams): Boolean
}
