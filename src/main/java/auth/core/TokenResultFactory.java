/*
 * Builds a GetTokenResult holding the raw token together with its parsed claims.
 */
package auth.core;

import com.google.android.gms.common.logging.Logger;
import com.google.android.gms.internal.firebase_auth_api.zzaao;
import com.google.firebase.auth.GetTokenResult;

import java.util.HashMap;
import java.util.Map;

public final class TokenResultFactory {
    public static final Logger logger = new Logger("GetTokenResultFactory");

    public static GetTokenResult create(String str) {
        Map<String, Object> hashMap;
        try {
            hashMap = JsonParser.parseIdTokenClaims(str);
        } catch (zzaao e) {
            logger.e("Error parsing token claims", e, new Object[0]);
            hashMap = new HashMap<>();
        }
        GetTokenResult tokenResult = new GetTokenResult(0);
        tokenResult.token = str;
        tokenResult.claims = hashMap;
        return tokenResult;
    }
}
