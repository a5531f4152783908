/*
 * Serializes the public TariffId type through TariffIdRest's generated serializer.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.internal.domains.pass.tariff.TariffIdRest
import kotlinx.serialization.KSerializer

/**
 * The cast is unchecked, so decoding yields a TariffIdRest, and encoding needs one too.
 */
@Suppress("UNCHECKED_CAST")
internal object TariffIdSerializer : KSerializer<TariffId> by (TariffIdRest.serializer() as KSerializer<TariffId>)
