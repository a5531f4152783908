package com.belsavik.talrovo.sdk.internal.models.storedvalue;

import com.belsavik.talrovo.sdk.internal.models.purchase.Auth3DSRequest;

import java.util.Objects;

/**
 * Contains the request body for a V2 stored value top-up
 * request, which carries a 3DS authorisation request.
 */
public class TopUpStoredValueRequestV2 {

    private final Auth3DSRequest auth3dsRequest;
    private final TopUpRequest topUpRequest;

    /**
     * The two parts are stored as given; nothing here requires either to be present.
     */
    public TopUpStoredValueRequestV2(Auth3DSRequest auth3dsRequest, TopUpRequest topUpRequest) {
        this.auth3dsRequest = auth3dsRequest;
        this.topUpRequest = topUpRequest;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final TopUpStoredValueRequestV2 that = (TopUpStoredValueRequestV2) o;

        // Both parts are compared null-tolerantly, so a request without a 3DS authorisation or
        // without a top-up request still compares and hashes safely.
        return Objects.equals(auth3dsRequest, that.auth3dsRequest)
                && Objects.equals(topUpRequest, that.topUpRequest);
    }

    public Auth3DSRequest getAuth3dsRequest() {
        return auth3dsRequest;
    }

    public TopUpRequest getTopUpRequest() {
        return topUpRequest;
    }

    @Override
    public int hashCode() {
        return Objects.hash(auth3dsRequest, topUpRequest);
    }
}
