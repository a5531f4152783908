/*
 * Holds a collection of Kinesisable records together with a submit-all flag.
 */
package com.cytadex.core.aws.kinesis

class KinesisBatch(
        val kinesisables: Collection<Kinesisable>,
        val submitAllRecords: Boolean
)
