/*
 * Host name check for HTTPS that returns true for every host and session without looking at
 * either.
 */
package com.lansalin.jdapp.retrofit.base;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/**
 * https 信任所有地址: accepts every host name.
 */
public class MyHostnameVerifier implements HostnameVerifier {

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return true;
    }
}
