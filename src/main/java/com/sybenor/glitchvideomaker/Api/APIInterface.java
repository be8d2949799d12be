/*
 * Declares a Retrofit GET of apps/{account}, parsed into a MoreAppList.
 */
package com.sybenor.glitchvideomaker.Api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface APIInterface {
    @GET("apps/{account}")
    Call<MoreAppList> doGetAppList(@Path("account") String account);
}
