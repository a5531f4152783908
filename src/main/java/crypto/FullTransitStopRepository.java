package crypto;

/**
 * Hands out the holder for the key material of one encrypted request.
 */
public class FullTransitStopRepository {

    /**
     * A new, empty holder; the flag the callers pass changes nothing.
     */
    public static CachedAwsCredentials get(final boolean flag) {
        return new CachedAwsCredentials();
    }

    public static CachedAwsCredentials getCredentials(final boolean flag) {
        return get(flag);
    }
}
