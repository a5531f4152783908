@file:JvmName("ContextExtKt")

package com.cytadex.extension

import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import app.analytics3.AnalyticsRecorder
import com.cytadex.CytadexApplication
import com.cytadex.app.AppLocator
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.loadCatching
import com.cytadex.location.LocationProvider2 as LocationProvider
import com.cytadex.request.RequestContext
import app.core.RequestHolder as UserContext
import util.Preconditions

/**
 * Returns the [AnalyticsRecorder] associated with the context's application container.
 */
val Context.analyticsRecorder: AnalyticsRecorder
    get() = AppLocator.get(this, CytadexApplication::class.java).analyticsRecorder

/**
 * Returns the [AppDataManager] of a [Context].
 */
val Context.appDataManager: AppDataManager
    get() = (applicationContext as CytadexApplication<*, *, *>).appDataManager

/**
 * Returns the last known location.
 */
val Context.currentLocation: Location?
    get() = LocationProvider.get(this).lastKnownLocation

/**
 * Retrieves a named [SharedPreferences] instance.
 */
fun Context.getPreferences(name: String): SharedPreferences {
    return getSharedPreferences(name, Context.MODE_PRIVATE)
}

/**
 * Returns the [RequestContext] of a [Context].
 */
fun Context.getRequestContext(): RequestContext {
    return (applicationContext as CytadexApplication<*, *, *>).requestContextProvider.requestContext
}

/**
 * The [RequestContext] of a [Context], as [getRequestContext].
 */
val Context.requestContext2: RequestContext
    get() = getRequestContext()

/**
 * Returns the [RequestContext] of a [Context]. If the current context does not have a user context,
 * the user context is loaded from the app data and a new [RequestContext] is created with it.
 */
suspend fun Context.getUserRequestContext(): RequestContext {
    var userRequestContext = getRequestContext()
    // A request context that already has a user context is returned as is, with no load.
    if (userRequestContext.session != null) return userRequestContext

    // getOrThrow passes any load failure of the user context up to the caller.
    val userRequest = appDataManager.loadCatching<UserContext>("USER_CONTEXT").getOrThrow()

    // The new RequestContext is returned only; the shared one from the application is left without
    // the user context.
    userRequestContext = RequestContext(this, userRequest, null)
    return userRequestContext
}

/**
 * Returns the [RequestContext] of a [Context] immediately.
 *
 * If the current context does not have a user context, the method will attempt to
 * create a new [RequestContext] with the loaded user context.
 *
 * This method is blocking.
 */
fun Context.getUserRequestContextNow(): RequestContext {
    // Loading the data part blocks, so calling this on the main thread fails the precondition.
    Preconditions.checkNotMainThread()

    var userRequestContext = getRequestContext()
    if (userRequestContext.session != null) return userRequestContext

    val userRequest = appDataManager.loadDataPartOrThrow<UserContext>("USER_CONTEXT")

    userRequestContext = RequestContext(this, userRequest, null)
    return userRequestContext
}
