package keys;

import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.internal.ProtoParametersSerialization;

import java.security.GeneralSecurityException;

/**
 * The ways key templates are read back as key parameters.
 */
public interface ParametersParser {

    /** Reads the key template of one key type as its parameters. */
    interface Function {
        Parameters parseXChaCha20Poly1305Parameters(ProtoParametersSerialization serialization) throws GeneralSecurityException;
    }
}
