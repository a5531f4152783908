/*
 * Holds a ChallengeV1 and an AuthenticationChallenge together, with value equality and hashing
 * over both. Both comparisons use Objects.equals, so either challenge may be null.
 */
package com.belsavik.talrovo.sdk.internal.models.purchase;

import java.util.Objects;

public class Pay3DSChallengeResponse {

    private final AuthenticationChallenge authenticationChallenge;
    private final ChallengeV1 challengeV1;

    /**
     * Takes challengeV1 first, the reverse of the field declaration order. Both values are stored
     * as given, without checks.
     */
    public Pay3DSChallengeResponse(
            final ChallengeV1 challengeV1,
            final AuthenticationChallenge authenticationChallenge) {

        this.challengeV1 = challengeV1;
        this.authenticationChallenge = authenticationChallenge;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final Pay3DSChallengeResponse response = (Pay3DSChallengeResponse) o;
        return Objects.equals(challengeV1, response.challengeV1)
                && Objects.equals(authenticationChallenge, response.authenticationChallenge);
    }

    public AuthenticationChallenge getAuthenticationChallenge() {
        return authenticationChallenge;
    }

    public ChallengeV1 getChallengeV1() {
        return challengeV1;
    }

    @Override
    public int hashCode() {
        return Objects.hash(challengeV1, authenticationChallenge);
    }
}
