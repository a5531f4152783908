package keys;

import com.google.crypto.tink.Key;

import java.security.GeneralSecurityException;

/**
 * The ways a key is turned into the primitive that uses it.
 */
public interface PrimitiveConstructor {

    /** Makes the primitive of one key type. */
    interface Function {
        Object createPrimitive(Key key) throws GeneralSecurityException;
    }
}
