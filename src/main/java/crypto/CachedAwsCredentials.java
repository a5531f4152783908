package crypto;

/**
 * The key material of one encrypted request: the AES key and IV that encrypting the request makes,
 * kept so that the reply to the same request can be decrypted.
 */
public class CachedAwsCredentials {

    public byte[] key;
    public byte[] initVector;
}
