package app.ads.adfree

import app.hashing.HashUtils as MixedUtils
import com.cytadex.app.ads.reward.RewardTimestamp

/**
 * Ad free reward data
 */
public class AdFreeReward(
    timestamp: Long,
    /**
     * @return the type of the reward
     */
    public val type: String
) : RewardTimestamp(timestamp) {

    /**
     * @return true if the reward is ad free.
     */
    public val isAdFree: Boolean = type == "ad_free"

    /**
     * Equality uses only timestamp and type; isAdFree follows from type.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdFreeReward) return false

        return timestamp == other.timestamp && type == other.type
    }

    /**
     * Combines the same two fields as equals, keeping equal rewards hashed alike.
     */
    override fun hashCode(): Int = MixedUtils.hashInts(
        MixedUtils.hashLong(timestamp),
        MixedUtils.safeHashCode(type)
    )
}
