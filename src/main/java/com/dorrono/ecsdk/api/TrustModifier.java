/*
 * Builds one shared TLS socket factory whose trust manager hands every certificate check to the
 * platform's default X.509 trust manager, and pairs it with a hostname verifier that hands off to
 * the default HttpsURLConnection verifier. relaxHostChecking is the entry point: for an HTTPS
 * connection it calls prepFactory, which creates the factory once and caches it in a static field
 * under the class lock, then installs that factory and the verifier on the connection. Setup
 * failures reach callers as KeyManagementException or NoSuchAlgorithmException.
 */
package com.dorrono.ecsdk.api;

import java.net.HttpURLConnection;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class TrustModifier
{
    private static final TrustingHostnameVerifier TRUSTING_HOSTNAME_VERIFIER = new TrustingHostnameVerifier();
    /**
     * Null until the first successful prepFactory call, then shared by every connection this class
     * touches; it is read and written only inside the synchronized prepFactory.
     */
    private static SSLSocketFactory factory;

    public static synchronized SSLSocketFactory prepFactory(HttpsURLConnection urlConnection)
            throws KeyManagementException, NoSuchAlgorithmException
    {
        // If getInstance or init throws, the field stays null and the next call tries again; after
        // one success every later call returns the same instance.
        if (factory == null)
        {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers and a null random source let the installed provider supply its
            // defaults, so only the trust side is customised here.
            sslContext.init(null, new TrustManager[]{new AlwaysTrustManager(platformTrustManager())}, null);
            factory = sslContext.getSocketFactory();
        }
        return factory;
    }

    // Returns the platform's default X.509 trust manager.
    private static X509TrustManager platformTrustManager() throws KeyManagementException, NoSuchAlgorithmException
    {
        TrustManagerFactory trustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        try
        {
            // A null keystore makes the factory load the platform's default trust store; the
            // KeyStoreException is wrapped so callers only see the two declared exception types.
            trustManagerFactory.init((KeyStore) null);
        }
        catch (KeyStoreException e)
        {
            throw new KeyManagementException(e);
        }
        // The first X509TrustManager in the factory's array is used; any others are ignored.
        for (TrustManager trustManager : trustManagerFactory.getTrustManagers())
        {
            if (trustManager instanceof X509TrustManager)
            {
                return (X509TrustManager) trustManager;
            }
        }
        throw new KeyManagementException("No X509TrustManager available");
    }

    public static void relaxHostChecking(HttpURLConnection httpConnection)
            throws KeyManagementException, NoSuchAlgorithmException
    {
        // A plain HTTP connection, or null, fails this check and is left unchanged.
        if (httpConnection instanceof HttpsURLConnection)
        {
            HttpsURLConnection connection = (HttpsURLConnection) httpConnection;
            SSLSocketFactory socketFactory = prepFactory(connection);
            connection.setSSLSocketFactory(socketFactory);
            // One static verifier instance serves all connections, since it keeps no state of its
            // own.
            connection.setHostnameVerifier(TRUSTING_HOSTNAME_VERIFIER);
        }
    }

    /**
     * Each of the three methods forwards to the wrapped manager, so a CertificateException thrown
     * there propagates unchanged and fails the handshake.
     */
    public static class AlwaysTrustManager implements X509TrustManager
    {
        // Certificate chains are validated by the platform trust manager.
        private final X509TrustManager platformTrustManager;

        AlwaysTrustManager(X509TrustManager platformTrustManager)
        {
            this.platformTrustManager = platformTrustManager;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException
        {
            platformTrustManager.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
        {
            platformTrustManager.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers()
        {
            return platformTrustManager.getAcceptedIssuers();
        }
    }

    public static final class TrustingHostnameVerifier implements HostnameVerifier
    {
        @Override
        public boolean verify(String hostname, SSLSession session)
        {
            // The default verifier is looked up on each call, so a later change made through
            // setDefaultHostnameVerifier takes effect here.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }
}
