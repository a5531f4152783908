package com.cytadex.app.ads.reward

/** A reward granted at [timestamp] (epoch millis). */
open class RewardTimestamp(val timestamp: Long)
