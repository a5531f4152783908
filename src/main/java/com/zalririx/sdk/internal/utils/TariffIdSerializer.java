package com.zalririx.sdk.internal.utils;

import com.zalririx.sdk.internal.domains.pass.tariff.TariffIdRest;

/**
 * Single shared serializer delegating to the TariffIdRest serializer.
 */
public final class TariffIdSerializer extends DelegatingSerializer {
    public static final TariffIdSerializer INSTANCE = new TariffIdSerializer();

    private TariffIdSerializer() {
        super(TariffIdRest.Companion.serializer());
    }
}
