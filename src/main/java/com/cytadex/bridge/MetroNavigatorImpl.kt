/*
 * Carries out session changes through the application. Signing in switches the active metro to the
 * parsed server id. Signing out and clearing user data both open the home activity configured for
 * the app component. Sign-out starts it as a new task stack, and clearing data starts it through
 * the application's own startActivity.
 */
package com.cytadex.bridge

import android.app.Activity
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import com.cytadex.CytadexApplication
import com.cytadex.app.AppLocator
import com.cytadex.data.user.UserSessionHandler
import com.cytadex.network.model.ServerId

internal class MetroNavigatorImpl: UserSessionHandler {
    override fun signIn(context: Context, newMetroId: String, activity: Activity?) {
        // newMetroId must be a decimal string, or parseInt throws NumberFormatException before the
        // metro changes.
        CytadexApplication.getInstance().changeMetro(ServerId(Integer.parseInt(newMetroId)), activity, null)
    }

    override fun signOut(context: Context) {
        val component = AppLocator.get(context, CytadexApplication::class.java)
        val intent = Intent(context, component.appConfig.homeActivityClass)
        TaskStackBuilder.create(context).addNextIntent(intent).startActivities()
    }

    /**
     * Unlike signOut, this goes through CytadexApplication.startActivity rather than a
     * TaskStackBuilder.
     */
    override fun clearUserData(context: Context) {
        val component = AppLocator.get(context, CytadexApplication::class.java)
        val intent = Intent(context, component.appConfig.homeActivityClass)
        CytadexApplication.getInstance().startActivity(intent,null, null)
    }
}
