/*
 * Declares sign-in to a metro, optionally with an Activity, plus sign-out and clearing user data.
 */
package com.cytadex.data.user

import android.app.Activity
import android.content.Context

interface UserSessionHandler {
    fun clearUserData(context: Context)

    fun signIn(context: Context, metroId: String, activity: Activity?)

    fun signOut(context: Context)
}
