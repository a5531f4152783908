package com.zalririx.sdk.internal.services.oidc;

import com.zalririx.sdk.api.oidc.SubjectToken;
import com.zalririx.sdk.api.oidc.TokenValidationListener;

/**
 * Implementations report the outcome through the callback rather than a return value, so callers
 * must not assume the result is known when the call returns.
 */
public interface SubjectTokenValidator {

    /**
     * Validates a subject token using a given nonce.
     *
     * @param subjectToken      The subject token to validate.
     * @param nonce             The nonce to validate the token against.
     * @param callback          Notified of the validation result.
     */
    void validate(
            SubjectToken subjectToken,
            String nonce, TokenValidationListener callback);
}
