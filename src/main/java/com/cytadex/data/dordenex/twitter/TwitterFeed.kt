/*
 * Pairs an entity id with a Twitter handle. ADAPTER gives its version-0 binary coder, which writes
 * and reads the id first and then the handle.
 */
package com.cytadex.data.dordenex.twitter

import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class TwitterFeed(
    val entityId: String,
    val handle: String
) {
    private object TwitterFeedAdapter : AbstractCoder<TwitterFeed>(
        0,
        TwitterFeed::class.java
    ) {
        override fun isVersionSupported(version: Int) = version == 0

        override fun decode(source: Reader, version: Int): TwitterFeed {
            return TwitterFeed(
                entityId = source.readNonNullString(),
                handle = source.readNonNullString()
            )
        }

        /**
         * Must follow decode's order, entityId before handle. Both are written as non-null
         * strings.
         */
        override fun encode(obj: TwitterFeed, target: DataOutput) {
            target.writeNonNullString(obj.entityId)
            target.writeNonNullString(obj.handle)
        }
    }

    companion object {
        val ADAPTER: AbstractCoder<TwitterFeed> = TwitterFeedAdapter
    }
}
