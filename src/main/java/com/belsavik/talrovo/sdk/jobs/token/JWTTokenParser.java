/*
 * Decodes the payload segment of a JSON web token into a JSONObject and returns either that object
 * or an error converted from the exception.
 */
package com.belsavik.talrovo.sdk.jobs.token;

import android.util.Base64;

import com.belsavik.talrovo.sdk.helpers.ExceptionToErrorConverter;
import com.belsavik.talrovo.sdk.jobs.JobResult;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the claims of a JSON web token (its middle, base64url-encoded part) without checking its
 * signature; the server that takes the token checks that.
 */
public class JWTTokenParser {

    private final ExceptionToErrorConverter exceptionToErrorConverter;

    public JWTTokenParser(final ExceptionToErrorConverter exceptionToErrorConverter) {
        this.exceptionToErrorConverter = exceptionToErrorConverter;
    }

    public JobResult<JSONObject> getJSONObject(final String token) {
        try {
            // A token with fewer than two dot-separated parts fails here. Only the second part is
            // read; the header and signature are not.
            final String[] parts = token.split("\\.");
            if (parts.length < 2) {
                throw new IllegalArgumentException("Not a JSON web token");
            }
            // URL_SAFE together with NO_PADDING matches the unpadded base64url encoding of token
            // segments. Bad base64 throws IllegalArgumentException, which is caught below along
            // with JSON errors.
            final byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            return new JobResult<>(new JSONObject(new String(payload, StandardCharsets.UTF_8)), null);
        } catch (IllegalArgumentException | JSONException e) {
            return new JobResult<>(null, exceptionToErrorConverter.convertExceptionToError(e));
        }
    }
}
