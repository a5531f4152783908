package com.belsavik.talrovo.sdk.platform.crypto;

import com.belsavik.talrovo.sdk.platform.storage.Result;

/**
 * Verifier of RSA signatures.
 */
public interface PlatformSignatureVerifier {

    /**
     * Checks a signature of the data against the RSA public key given by its modulus and public
     * exponent (big-endian bytes).
     * @return result holding whether the signature is valid, or the error that stopped the check
     */
    Result<Boolean> verifySignature(byte[] modulusBytes, byte[] exponentBytes, byte[] data, byte[] signature);
}
