package authtoken;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * Stand-in for Firebase Authentication's ID token result (firebase-auth is not served), under the
 * name the code imports it by: the token and its claims.
 */
public class TokenResult {

    @NonNull
    public final String token;

    @NonNull
    private final Map<String, Object> claims;

    public TokenResult(@NonNull String token, @NonNull Map<String, Object> claims) {
        this.token = token;
        this.claims = claims;
    }

    /**
     * The claim as a number, 0 when the token does not hold it.
     */
    public long getLongClaim(@NonNull String name) {
        Object value = claims.get(name);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }
}
