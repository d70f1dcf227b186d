/*
 * Creates Retrofit instances for ApiInterface over two OkHttp clients, a plain one and one with
 * longer timeouts for slow calls, each with Gson conversion and replies posted to the main looper.
 * The host fields are public and mutable. Every getClient() or getClientAdvanced() call builds a
 * new Retrofit from BASE_URL as it stands at that moment, so a change reaches only services
 * created afterwards.
 */
package com.ralsatia.games.rest;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients for ApiInterface. BASE_URL must end in "/" and point at the folder
 * that holds webservices/, uploads/ and images/; runs and tests set it and the two image and chart
 * hosts below to the stand-in server on this machine, and the next getClient() uses it.
 */
public class ApiClient {
    public static String BASE_URL = "https://admin.app.example/";
    /** Host of the full-screen images (ShowImage loads images/<name> from it); ends in "/". */
    public static String IMAGE_BASE_URL = "https://cdn.example/";
    /** Host of the game chart pages (ChartsActivity opens game_chart.php from it); ends in "/". */
    public static String CHART_BASE_URL = "https://admin.games.example/";

    /**
     * Uses OkHttp's default timeouts; it is created once per process and shared by every Retrofit
     * built from it.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * For multipart uploads and bids, which may take longer; it shares the connection pool.
     */
    private static final OkHttpClient clientAdvanced = client.newBuilder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .build();

    public static Retrofit getClient() {
        return build(client);
    }

    public static Retrofit getClientAdvanced() {
        return build(clientAdvanced);
    }

    /**
     * Answers are handed to the screens on the main thread, as Retrofit does on a device, also
     * where it can't tell it runs on Android.
     */
    private static final Executor mainThread = new Executor() {
        @Override
        public void execute(Runnable command) {
            // Each command gets a Handler on the main looper, so callbacks fired from OkHttp's
            // worker threads run on the UI thread.
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    /**
     * Retrofit's baseUrl throws IllegalArgumentException when the URL's path does not end in "/",
     * which is why BASE_URL must keep its trailing slash.
     */
    private static Retrofit build(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .callbackExecutor(mainThread)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
