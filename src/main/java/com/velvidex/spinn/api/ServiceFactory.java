package com.velvidex.spinn.api;

/**
 * Builds the ApiService from the shared Retrofit client.
 */
public class ServiceFactory {

    private ServiceFactory() {
    }

    /**
     * Each call returns a new proxy over the shared client. baseUrl matters only on the first call
     * in the process.
     */
    public static ApiService createService(String baseUrl) {
        return RetrofitClient.getClient(baseUrl).create(ApiService.class);
    }
}
