package com.cytadex.fentetix;

import app.serialization.EnumValueCoder;

/**
 * What the app can do with a micro-mobility vehicle of a leg: open the provider's app, reserve the
 * vehicle, or unlock it.
 */
public enum FenteTixIntegrationFlow {
    DEEP_LINK,
    RESERVE,
    UNLOCK;

    /** Codes a flow by its place in this list, so new flows go at the end. */
    public static final EnumValueCoder<FenteTixIntegrationFlow> CODER = new EnumValueCoder<>(FenteTixIntegrationFlow.class, values());
}
