package serialization;

import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.internal.ProtoParametersSerialization;

import java.security.GeneralSecurityException;

/**
 * The ways key templates are read back into key parameters.
 */
public interface AccessibilityScreenContent {

    /** Reads the key template of one key type into its parameters. */
    interface ParseCallback {
        Parameters parseKey(ProtoParametersSerialization serializedKey) throws GeneralSecurityException;
    }
}
