package keys;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.internal.ProtoKeySerialization;

import java.security.GeneralSecurityException;

/**
 * The ways keys are written as their serialized key data.
 */
public interface KeySerializer {

    /** Writes a key of one type, secret material included, as key data. */
    interface Function {
        ProtoKeySerialization createAesCmacKey(Key key) throws GeneralSecurityException;
    }
}
