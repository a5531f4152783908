/*
 * Carries an authentication challenge made of a return URL, a script and a signature, all fixed at
 * construction and compared by value.
 */
package com.belsavik.talrovo.sdk.internal.models.purchase;

import java.util.Objects;

public class AuthenticationChallenge {
    private final String returnURL;
    private final String authenticationScript;
    private final String signature;

    public AuthenticationChallenge(
            final String returnURL,
            final String authenticationScript,
            final String signature) {
        this.returnURL = returnURL;
        this.authenticationScript = authenticationScript;
        this.signature = signature;
    }

    public String getAuthenticationScript() {
        return authenticationScript;
    }

    public String getReturnURL() {
        return returnURL;
    }

    public String getSignature() {
        return signature;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final AuthenticationChallenge that = (AuthenticationChallenge) obj;
        // Calls equals on this instance's own fields, so all three must be non-null here or a
        // NullPointerException follows; nulls on the other instance only make the result false.
        return returnURL.equals(that.returnURL)
               && authenticationScript.equals(that.authenticationScript)
               && signature.equals(that.signature);
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts nulls and hashes the three fields in the same order that equals
        // compares them.
        return Objects.hash(returnURL, authenticationScript, signature);
    }
}
