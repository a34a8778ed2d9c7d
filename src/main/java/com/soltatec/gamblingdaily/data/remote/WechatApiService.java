/*
 * Retrofit interface for the WeChat OAuth endpoints. Every call returns the raw response text as a
 * String through ToStringConverterFactory, so JSON parsing is left to the caller. Creator builds
 * an instance against the base URL, which the system property "wechat.api" can override.
 */
package com.soltatec.gamblingdaily.data.remote;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WechatApiService {

    /**
     * Retrofit requires the base URL to end with '/' so that the relative paths below resolve
     * under it.
     */
    String BASE_URL = "https://api.weixin.qq.com/";

    @GET("sns/oauth2/access_token")
    Call<String> accessToken(@Query("appid") String appid,
                             @Query("secret") String secret,
                             @Query("code") String code,
                             @Query("grant_type") String grantType);

    @GET("sns/oauth2/refresh_token")
    Call<String> refreshToken(@Query("appid") String appid,
                              @Query("grant_type") String grantType,
                              @Query("refresh_token") String refreshToken);

    /**
     * 检查access token是否有效。
     */
    @GET("sns/auth")
    Call<String> checkAccessTokenValid(@Query("access_token") String accessToken,
                                      @Query("openid") String openId);

    /**
     * 用access_token获取用户信息
     */
    @GET("sns/userinfo")
    Call<String> accessUserInfo(@Query("access_token") String accessToken,
                                     @Query("openid") String openId);


    class Creator {

        /**
         * Each call builds a new Retrofit instance, and the property is read at that moment.
         */
        public static WechatApiService newWechatApiService() {
            return new Retrofit.Builder()
                                        .baseUrl(System.getProperty("wechat.api", BASE_URL))
                                        .addConverterFactory(new ToStringConverterFactory())
                                        .build()
                                        .create(WechatApiService.class);
        }
    }
}
