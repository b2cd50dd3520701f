/*
 * Holds one lazily created OkHttpClient behind a process-wide instance; changing the timeout swaps
 * in a rebuilt client.
 */
package com.ag.common.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The shared plain OkHttp client.
 */
public class OkHttpUtils {

    private static OkHttpUtils instance;
    private OkHttpClient mOkHttpClient = new OkHttpClient();

    /**
     * Synchronised, so two threads calling at the same time still get the same instance.
     */
    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    public void setConnectTimeout(long timeout, TimeUnit unit) {
        // newBuilder starts from the current client's settings, so earlier changes are kept.
        mOkHttpClient = mOkHttpClient.newBuilder().connectTimeout(timeout, unit).build();
    }
}
