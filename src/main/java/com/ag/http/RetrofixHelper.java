/*
 * Setters store the time-out, interceptor placement and base URL in fields, and initHttpLaunch
 * reads them once to build the OkHttp client and the Retrofit instance, with Gson conversion and
 * RxJava call adaptation. A setting changed after initHttpLaunch has no effect until
 * initHttpLaunch runs again. The singleton also keeps the application context and an optional
 * dialog factory, which ProgressSubscriber reads through getInstance.
 */
package com.ag.http;

import android.content.Context;

import com.ag.controls.common.dialog.AGProgressDialog;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The shared Retrofit client: set the time-out, interceptor mode and base URL, then
 * initHttpLaunch builds the client that createHttpService uses.
 */
public class RetrofixHelper {

    /**
     * Receives two lines per call: one before the request is sent and one after its response
     * arrives.
     */
    public interface HttpLogger {
        void log(String message);
    }

    public interface ProgressDialogFactory {
        AGProgressDialog create(Context context);
    }

    private static RetrofixHelper instance;
    /**
     * Used when setTimeOut is never called: 30 seconds each for connect, read and write.
     */
    private int mTimeOut = 30;
    private boolean mNetworkInterceptor;
    private String mBaseUrl;
    private Context mContext;
    private Retrofit mRetrofit;
    private ProgressDialogFactory mProgressDialogFactory;

    /**
     * Synchronized, so concurrent first calls cannot create two instances.
     */
    public static synchronized RetrofixHelper getInstance() {
        if (instance == null) {
            instance = new RetrofixHelper();
        }
        return instance;
    }

    /** In seconds, for connect, read and write. */
    public void setTimeOut(int seconds) {
        mTimeOut = seconds;
    }

    /** True logs as an OkHttp network interceptor (each network call), false as an application one. */
    public void setNetworkInterceptor(boolean networkInterceptor) {
        mNetworkInterceptor = networkInterceptor;
    }

    public void initBaseUrl(String baseUrl) {
        mBaseUrl = baseUrl;
    }

    /**
     * Must follow initBaseUrl, because Retrofit.Builder rejects a null base URL. Must precede
     * createHttpService, which dereferences mRetrofit.
     */
    public void initHttpLaunch(Context context, HttpLogger logger) {
        // Keeps the application context rather than the caller's, so the singleton does not hold
        // on to an activity.
        mContext = context.getApplicationContext();
        // Logs, for example, "--> GET <url>" and then "<-- 200 <url>". The second line reads the
        // response's request, which can differ from the first if the chain rewrote or redirected
        // it.
        Interceptor log = chain -> {
            logger.log("--> " + chain.request().method() + " " + chain.request().url());
            Response response = chain.proceed(chain.request());
            logger.log("<-- " + response.code() + " " + response.request().url());
            return response;
        };
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(mTimeOut, TimeUnit.SECONDS)
                .readTimeout(mTimeOut, TimeUnit.SECONDS)
                .writeTimeout(mTimeOut, TimeUnit.SECONDS);
        if (mNetworkInterceptor) {
            builder.addNetworkInterceptor(log);
        } else {
            builder.addInterceptor(log);
        }
        mRetrofit = new Retrofit.Builder()
                .baseUrl(mBaseUrl)
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public void initProgressDialog(ProgressDialogFactory factory) {
        mProgressDialogFactory = factory;
    }

    /**
     * Returns null when initProgressDialog was never called; ProgressSubscriber then shows no
     * dialog.
     */
    public AGProgressDialog createProgressDialog(Context context) {
        return mProgressDialogFactory == null ? null : mProgressDialogFactory.create(context);
    }

    /** The application context given to initHttpLaunch. */
    public Context getContext() {
        return mContext;
    }

    /**
     * Returns a Retrofit proxy whose methods are backed by the client built in initHttpLaunch.
     */
    public <T> T createHttpService(Class<T> service) {
        return mRetrofit.create(service);
    }
}
