// Stand-in for me.jessyan.progressmanager.ProgressManager of the ProgressManager library (served by
// no registry here): the upload/download progress hook of an OkHttp client.
package me.jessyan.progressmanager;

import okhttp3.OkHttpClient;

/**
 * Progress listener registry. The app registers no progress listener, so the client it equips
 * needs nothing added.
 */
public final class ProgressManager {

    private static final ProgressManager INSTANCE = new ProgressManager();

    private ProgressManager() {
    }

    public static ProgressManager getInstance() {
        return INSTANCE;
    }

    /**
     * Equips builder for progress reports and returns it.
     */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder;
    }
}
