package app.referrer

/**
 * Holds the install referrer the app was installed through, once it is known; null before.
 */
object ReferrerManager {

    @Volatile
    var lastReferrerInfo: ReferrerInfo? = null
}
