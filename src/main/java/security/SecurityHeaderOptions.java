package security;

/**
 * Which tokens the server asked to add to a web page's request: the device's access token and the
 * payment account's authorization token.
 */
public final class SecurityHeaderOptions {
    public final boolean includeAccessToken;
    public final boolean includeAuthorization;

    public SecurityHeaderOptions(boolean includeAccessToken, boolean includeAuthorization) {
        this.includeAccessToken = includeAccessToken;
        this.includeAuthorization = includeAuthorization;
    }
}
