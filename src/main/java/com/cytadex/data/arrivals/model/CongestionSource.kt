/*
 * The companion object itself is the coder, not a nested coder class.
 */
package com.cytadex.data.arrivals.model

import serialization.ObjectCoder

enum class CongestionSource {
    SENSOR, USER, PREDICTION;

    companion object : ObjectCoder<CongestionSource>(
        CongestionSource::class.java,
        SENSOR, USER, PREDICTION
    )
}
