/*
 * Keeps one process-wide Retrofit instance, built lazily by getClient, that parses replies with
 * Gson over a single shared OkHttp client.
 */
package com.velvidex.spinn.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static Retrofit retrofit;

    /**
     * A call fails with a timeout after 60 s trying to connect, 600 s without read progress or 650
     * s without write progress.
     */
    private static final OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(1, TimeUnit.MINUTES)
            .readTimeout(600, TimeUnit.SECONDS)
            .writeTimeout(650, TimeUnit.SECONDS) // Set the write timeout
            .build();

    // Built once; later calls reuse the first base URL.
    public static Retrofit getClient(String baseUrl) {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder().client(httpClient)
                    .baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).build();
        }
        return retrofit;
    }
}
