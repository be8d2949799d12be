package com.sybenor.glitchvideomaker.Api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {
    /**
     * A new Retrofit on each call. The base address is the system property "moreapps.url",
     * by default the stand-in server on this machine.
     */
    public static Retrofit getAppClient() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("moreapps.url", "http://localhost:8089/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
