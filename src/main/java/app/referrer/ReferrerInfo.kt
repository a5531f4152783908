package app.referrer

/**
 * Where an install came from: the attribution id of the referrer, and when its link was clicked
 * and the app installed (epoch milliseconds).
 */
class ReferrerInfo(
    val attributionId: String,
    val clickTime: Long,
    val installTime: Long
)
