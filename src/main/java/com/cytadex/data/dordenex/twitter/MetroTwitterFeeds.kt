/*
 * Holds a metro's agency and line-group Twitter feeds for one revision, with an update time. A
 * private coder, exposed as ADAPTER, defines the binary form. Encoding writes the update time, id,
 * revision, agency list and line-group list in that order. Decoding reads them back in the same
 * order and hands nested items to UtcTime.ADAPTER and TwitterFeed.ADAPTER.
 */
package com.cytadex.data.dordenex.twitter

import com.cytadex.core.model.time.UtcTime
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class MetroTwitterFeeds(
    val updateTime: UtcTime,
    val metroId: String,
    val metroRevision: String,
    val agencyTwitterFeeds: List<TwitterFeed>,
    val lineGroupTwitterFeeds: List<TwitterFeed>
) {

    private object MetroTwitterFeedsAdapter : AbstractCoder<MetroTwitterFeeds>(
        0,
        MetroTwitterFeeds::class.java
    ) {

        /**
         * Only format version 0 is accepted, which matches the version passed to the constructor
         * above.
         */
        override fun isVersionSupported(version: Int) = version == 0

        override fun decode(source: Reader, version: Int): MetroTwitterFeeds {
            return MetroTwitterFeeds(
                updateTime = source.readNonNullObject(UtcTime.ADAPTER),
                metroId = source.readNonNullString(),
                metroRevision = source.readNonNullString(),
                agencyTwitterFeeds = source.readNonNullCollectionNonNull(TwitterFeed.ADAPTER),
                lineGroupTwitterFeeds = source.readNonNullCollectionNonNull(TwitterFeed.ADAPTER)
            )
        }

        /**
         * The write order must mirror decode's read order. Swapping any two writes would make
         * decode read fields out of place.
         */
        override fun encode(obj: MetroTwitterFeeds, target: DataOutput) {
            target.encode(UtcTime.ADAPTER, obj.updateTime)
            target.writeNonNullString(obj.metroId)
            target.writeNonNullString(obj.metroRevision)
            target.writeList(obj.agencyTwitterFeeds, TwitterFeed.ADAPTER)
            target.writeList(obj.lineGroupTwitterFeeds, TwitterFeed.ADAPTER)
        }
    }

    companion object {
        val ADAPTER: AbstractCoder<MetroTwitterFeeds> = MetroTwitterFeedsAdapter
    }
}
