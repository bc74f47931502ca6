package com.lemon.choiceDiamond.Server;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the backend's address and builds the Retrofit service on it.
 */
public class RetroClient {

    /**
     * The backend's base address, ending in "/". By default the backend stand-in on this machine.
     */
    public static String BASE_URL = "http://127.0.0.1:8080/";

    public static ApiService getApiService() {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
