package com.cytadex.data.taxiconfig.model

import serialization.ObjectCoder

/**
 * The file format of a taxi animation.
 */
enum class TaxiAnimationFormat {
    /**
     * Only one format exists, yet it is still written through the coder, so adding formats later
     * needs no layout change.
     */
    LOTTIE;

    companion object {
        internal val CODER = ObjectCoder<TaxiAnimationFormat>(TaxiAnimationFormat::class.java, TaxiAnimationFormat.values())
    }
}
