/*
 * Lists taxi affiliation kinds and exposes a coder built from all constants.
 */
package com.cytadex.data.taxiconfig.model

import serialization.ObjectCoder

enum class TaxiAffiliationType {
    NONE,
    DEEP_LINK;

    companion object {
        val CODER: ObjectCoder<TaxiAffiliationType> = ObjectCoder(TaxiAffiliationType::class.java, values())
    }
}
