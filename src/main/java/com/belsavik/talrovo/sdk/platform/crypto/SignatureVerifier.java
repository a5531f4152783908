package com.belsavik.talrovo.sdk.platform.crypto;

import androidx.annotation.NonNull;

import com.belsavik.talrovo.sdk.helpers.ExceptionToErrorConverter;
import com.belsavik.talrovo.sdk.platform.storage.Result;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;

public class SignatureVerifier implements PlatformSignatureVerifier {

    @NonNull private final ExceptionToErrorConverter exceptionToErrorConverter;

    /**
     * Private so instances are built through create, which supplies the converter.
     */
    private SignatureVerifier(@NonNull ExceptionToErrorConverter exceptionToErrorConverter) {
        this.exceptionToErrorConverter = exceptionToErrorConverter;
    }

    /**
     * Creates a new SignatureVerifier
     */
    public static SignatureVerifier create() {
        return new SignatureVerifier(new ExceptionToErrorConverter());
    }

    private PublicKey getPublicKey(
            byte[] modulusBytes,
            byte[] exponentBytes)
            throws NoSuchAlgorithmException, InvalidKeySpecException {
        // The modulus bytes are read as an unsigned big-endian magnitude, so a modulus whose
        // first byte has its top bit set stays positive without a leading zero byte.
        BigInteger modulus = new BigInteger(1, modulusBytes);
        BigInteger exponent = new BigInteger(exponentBytes);
        RSAPublicKeySpec rsaPublicKeySpec = new RSAPublicKeySpec(modulus, exponent);
        // An unusable modulus or exponent surfaces here as InvalidKeySpecException.
        return KeyFactory.getInstance("RSA").generatePublic(rsaPublicKeySpec);
    }

    private boolean isSignatureValid(
            PublicKey publicKey,
            byte[] data,
            byte[] signature)
            throws NoSuchAlgorithmException, InvalidKeyException, SignatureException {
        // A new Signature object is made on each call, so no verification state is shared between
        // calls.
        Signature sign = Signature.getInstance("SHA256WithRSA");
        sign.initVerify(publicKey);
        sign.update(data);
        return sign.verify(signature);
    }

    /**
     * Verifies the specified signature. The signature was created using an SHA 256 digest and
     * RSA using a modulus/exponent key.
     * @param modulusBytes Modulus of the RSA public key
     * @param exponentBytes Public exponent of the RSA public key
     * @param data Data that was signed
     * @param signature Signature of the data
     * @return true if the signature matches the data, false otherwise (with an error on failure)
     */
    @Override
    public Result<Boolean> verifySignature(
            byte[] modulusBytes,
            byte[] exponentBytes,
            byte[] data,
            byte[] signature) {
        try {
            PublicKey publicKey = getPublicKey(modulusBytes, exponentBytes);
            boolean signatureValid = isSignatureValid(publicKey, data, signature);
            return new Result<>(signatureValid, null);
        } catch (NoSuchAlgorithmException |
                 InvalidKeyException |
                 SignatureException |
                 InvalidKeySpecException e) {
            // Every failure to build the key or run the check yields false together with an error,
            // while a plain mismatch yields false with a null error; callers must check the error
            // to tell them apart.
            return new Result<>(false, exceptionToErrorConverter.convertExceptionToError(e));
        }
    }
}
