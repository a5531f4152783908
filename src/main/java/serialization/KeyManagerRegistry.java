package serialization;

import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.internal.ProtoParametersSerialization;

import java.security.GeneralSecurityException;

/**
 * The ways key parameters are turned into key templates.
 */
public interface KeyManagerRegistry {

    /** Writes the parameters of one key type as its key template. */
    interface KeyTemplateCallback {
        ProtoParametersSerialization serializeKey(Parameters format) throws GeneralSecurityException;
    }
}
