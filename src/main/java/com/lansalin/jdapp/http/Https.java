/*
 * Turns optional certificate and key-store streams into an SSLParams pair for TLS.
 * getSslSocketFactory first builds one X509 trust manager from the given certificates, or the
 * platform default if there are none. It then loads key managers from the BKS stream if both that
 * stream and a password are given. It starts a TLS context with both and returns its socket
 * factory along with the very same trust manager. Any security or I/O failure is rethrown as an
 * IllegalStateException.
 */
package com.lansalin.jdapp.http;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * HTTPS 证书: builds the TLS socket factory and trust manager for OkHttp. Without certificates
 * it trusts what the platform trusts; with certificates it trusts those. A BKS key store, if
 * given, supplies the client certificate.
 */
public class Https {

    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }

    /**
     * @param certificates the trusted certificates (X.509), or null for the platform's trust
     * @param bksFile      a BKS key store with the client key, or null
     * @param password     the key store's password
     */
    public static SSLParams getSslSocketFactory(InputStream[] certificates, InputStream bksFile, String password) {
        try {
            X509TrustManager trustManager = trustManager(certificates);
            KeyManager[] keyManagers = keyManagers(bksFile, password);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean that no client certificate is offered, and a null
            // SecureRandom lets the platform pick its default source.
            sslContext.init(keyManagers, new TrustManager[]{trustManager}, null);
            SSLParams sslParams = new SSLParams();
            sslParams.sSLSocketFactory = sslContext.getSocketFactory();
            sslParams.trustManager = trustManager;
            return sslParams;
        } catch (GeneralSecurityException | IOException e) {
            // This wraps checked failures, such as an unreadable certificate or a wrong key-store
            // password, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    private static X509TrustManager trustManager(InputStream[] certificates) throws GeneralSecurityException, IOException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        if (certificates == null) {
            // A null KeyStore makes the factory use the platform's installed trusted roots.
            factory.init((KeyStore) null);
        } else {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // A KeyStore must be loaded before entries can be added; loading from null makes it
            // start empty.
            keyStore.load(null, null);
            int index = 0;
            for (InputStream certificate : certificates) {
                Certificate cert = certificateFactory.generateCertificate(certificate);
                // The aliases are "0", "1", and so on, in stream order, so each certificate gets
                // its own entry.
                keyStore.setCertificateEntry(Integer.toString(index++), cert);
                certificate.close();
            }
            factory.init(keyStore);
        }
        // The first X509TrustManager that the factory offers is returned.
        for (TrustManager trustManager : factory.getTrustManagers()) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        throw new IllegalStateException("no X509TrustManager");
    }

    private static KeyManager[] keyManagers(InputStream bksFile, String password) throws GeneralSecurityException, IOException {
        // A client key store is used only when both the stream and the password are given;
        // otherwise the connection runs without key managers.
        if (bksFile == null || password == null) {
            return null;
        }
        // BKS is the Bouncy Castle key-store format that Android provides.
        KeyStore keyStore = KeyStore.getInstance("BKS");
        keyStore.load(bksFile, password.toCharArray());
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        // The same password unlocks both the store and the private keys inside it.
        factory.init(keyStore, password.toCharArray());
        return factory.getKeyManagers();
    }
}
