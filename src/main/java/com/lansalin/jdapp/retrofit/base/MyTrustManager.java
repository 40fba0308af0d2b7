/*
 * X509 trust manager whose client and server checks return without throwing, so every chain
 * passes.
 */
package com.lansalin.jdapp.retrofit.base;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * https 信任所有证书: accepts every certificate chain.
 */
public class MyTrustManager implements X509TrustManager {

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // An empty array, not null, is returned as the list of accepted issuers.
        return new X509Certificate[0];
    }
}
