/*
 * Wraps an SSLSocketFactory built from a "TLS" SSLContext with the given trust managers. Each
 * createSocket overload delegates to that internal factory, then passes the socket through
 * enableTLSOnSocket, which limits any SSLSocket to TLSv1.2. Cipher suite queries are delegated
 * unchanged.
 */
package com.belsavik.talrovo.sdk.platform.network;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class TLSSocketFactory extends SSLSocketFactory {
    @NonNull
    private final SSLSocketFactory internalSSLSocketFactory;

    public TLSSocketFactory(final TrustManager[] trustManager)
            throws KeyManagementException, NoSuchAlgorithmException {
        final SSLContext context = SSLContext.getInstance("TLS");
        // Null key managers mean no client certificate is offered. A null SecureRandom lets the
        // provider use its default source of randomness.
        context.init(null, trustManager, null);
        internalSSLSocketFactory = context.getSocketFactory();
    }

    private Socket enableTLSOnSocket(final Socket socket) {
        // A socket that is not an SSLSocket is returned unchanged. Setting the enabled list
        // replaces it entirely, so every protocol other than TLSv1.2, newer or older, is switched
        // off.
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(new String[]{"TLSv1.2"});
        }

        return socket;
    }

    @Override
    public Socket createSocket(final Socket socket, final String s, final int i, final boolean b)
            throws IOException {
        // Layers TLS over an already connected socket. The boolean tells the internal factory
        // whether closing the returned socket also closes the underlying one.
        return enableTLSOnSocket(internalSSLSocketFactory
                .createSocket(socket, s, i, b));
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return internalSSLSocketFactory.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return internalSSLSocketFactory.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(final String s, final int i) throws IOException {
        return enableTLSOnSocket(internalSSLSocketFactory.createSocket(s, i));
    }

    @Override
    public Socket createSocket(
            final String s, final int i, final InetAddress inetAddress, 
                    final int i2) throws IOException {
        return enableTLSOnSocket(internalSSLSocketFactory.createSocket(s, i, inetAddress, i2));
    }

    @Override
    public Socket createSocket(final InetAddress inetAddress, final int i) throws IOException {
        return enableTLSOnSocket(internalSSLSocketFactory.createSocket(inetAddress, i));
    }

    @Override
    public Socket createSocket(
            final InetAddress inetAddress, 
            final int i, 
            final InetAddress inetAddress2, 
            final int i2) throws IOException {
        return enableTLSOnSocket(internalSSLSocketFactory.createSocket(inetAddress, 
                i, inetAddress2, i2));
    }



}
