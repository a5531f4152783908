package keys;

import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.internal.ProtoParametersSerialization;

import java.security.GeneralSecurityException;

/**
 * The ways key parameters are written as key templates.
 */
public interface ParametersSerializer {

    /** Writes the parameters of one key type as its key template. */
    interface Function {
        ProtoParametersSerialization createAesCtrHmacStreamingKey(Parameters parameters) throws GeneralSecurityException;
    }
}
