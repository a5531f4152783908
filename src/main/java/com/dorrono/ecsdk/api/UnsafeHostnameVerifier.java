/*
 * Adapts the HostnameVerifier interface by passing hostname and session to UnsafeOkHttpClient's
 * companion verifyHostname and returning its result.
 */
package com.dorrono.ecsdk.api;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class UnsafeHostnameVerifier implements HostnameVerifier {
    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return UnsafeOkHttpClient.Companion.verifyHostname(hostname, session);
    }
}
