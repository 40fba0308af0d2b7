/*
 * Declares the Retrofit endpoints: each is a POST whose argument object becomes the request body,
 * with the parsed response delivered as an RxJava Observable. ServerUtils builds the
 * implementation.
 */
package com.lansalin.jdapp.retrofit;

import com.lansalin.jdapp.bean.AlipayArgs;
import com.lansalin.jdapp.bean.AlipayResult;
import com.lansalin.jdapp.bean.RoomNameOrderArgs;
import com.lansalin.jdapp.bean.RoomNameOrderResult;
import com.lansalin.jdapp.bean.loginResult;
import com.lansalin.jdapp.bean.logonArgs;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ServerApi {
    /**
     * Holds the same address as the base URL in ServerUtils, so these relative paths resolve under
     * it.
     */
    String url = "https://cloud.service.example/api/";

    //账号登录
    @POST("user/login")
    Observable<loginResult> login(@Body logonArgs body);

    @POST("alipay/unifiedorder")
    Observable<AlipayResult> alipay(@Body AlipayArgs body);

    @POST("order/info_v_1_0_7")
    Observable<RoomNameOrderResult> RoomNameOrder(@Body RoomNameOrderArgs body);
}
