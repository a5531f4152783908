package com.cytadex.payment.account.model;

import androidx.annotation.Nullable;

/** The account holder's answer to marketing: true, false, or null when never asked. */
public final class MarketingConsent {

    @Nullable
    public final Boolean status;

    public MarketingConsent(@Nullable Boolean status) {
        this.status = status;
    }
}
