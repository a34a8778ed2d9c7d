/*
 * Describes the app's HTTP API as a Retrofit interface, and its nested Creator builds a working
 * client from it. Four GET calls put a code into the URL path and one call uploads a multipart
 * file. Every other call is a form POST whose single "key" field carries a JSON string built by
 * the caller. Each method returns an RxJava Observable, mostly wrapping Resp, so the request is
 * sent only when something subscribes. The base URL comes from the "soltatec.endpoint" system
 * property and falls back to ENDPOINT.
 */
package com.soltatec.gamblingdaily.data.remote;

import com.soltatec.gamblingdaily.data.model.AccountInfo;
import com.soltatec.gamblingdaily.data.model.AddFriendResult;
import com.soltatec.gamblingdaily.data.model.AlipayBuyChip;
import com.soltatec.gamblingdaily.data.model.AvatarResp;
import com.soltatec.gamblingdaily.data.model.BuyStockIndexResult;
import com.soltatec.gamblingdaily.data.model.Contacts;
import com.soltatec.gamblingdaily.data.model.ContactsResult;
import com.soltatec.gamblingdaily.data.model.Feedback;
import com.soltatec.gamblingdaily.data.model.FetchingInfoAfterPayed;
import com.soltatec.gamblingdaily.data.model.FriendAccountInfo;
import com.soltatec.gamblingdaily.data.model.FriendApply;
import com.soltatec.gamblingdaily.data.model.FriendApplyResult;
import com.soltatec.gamblingdaily.data.model.InviteInfoResult;
import com.soltatec.gamblingdaily.data.model.LastBuyStockIndexResult;
import com.soltatec.gamblingdaily.data.model.LoginInfo;
import com.soltatec.gamblingdaily.data.model.PayLadderInfo;
import com.soltatec.gamblingdaily.data.model.PositionInfo;
import com.soltatec.gamblingdaily.data.model.SearchFriend;
import com.soltatec.gamblingdaily.data.model.SendFeedback;
import com.soltatec.gamblingdaily.data.model.ShippingAddress;
import com.soltatec.gamblingdaily.data.model.SignResult;
import com.soltatec.gamblingdaily.data.model.StockAction;
import com.soltatec.gamblingdaily.data.model.StockHistoryData;
import com.soltatec.gamblingdaily.data.model.StockIndex;
import com.soltatec.gamblingdaily.data.model.StockList;
import com.soltatec.gamblingdaily.data.model.StockRealtimeData;
import com.soltatec.gamblingdaily.data.model.StockSellOutResult;
import com.soltatec.gamblingdaily.data.model.StockSubscription;
import com.soltatec.gamblingdaily.data.model.UpdateInfo;
import com.soltatec.gamblingdaily.data.model.WXpayBuyChip;
import com.soltatec.gamblingdaily.netty.Event;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

import rx.Observable;

public interface SoltatecService {
    /**
     * Every relative path below resolves against this base. Retrofit's baseUrl rejects a URL that
     * does not end in "/", so any replacement value must keep the trailing slash.
     */
    String ENDPOINT = "https://api.example/app/services/";

    /**
     * A class nested in an interface is implicitly public and static, so callers reach it as
     * SoltatecService.Creator.newSoltatecService().
     */
    class Creator {
        /**
         * Each call builds a new Gson and a new Retrofit instance. Two calls therefore return
         * separate clients that share no converter or adapter objects.
         */
        public static SoltatecService newSoltatecService() {
            // 先构造 gson 对象, 设置时间格式
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").create();
            Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("soltatec.endpoint", ENDPOINT))
                // Add the Gson Converter
                .addConverterFactory(GsonConverterFactory.create(gson))
                    // 支持 JavaBean 以外的返回值, 比如 rxJava 的对象.
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

            // Returns a dynamic proxy. Retrofit reads each method's annotations and builds its
            // request when that method is invoked.
            return retrofit.create(SoltatecService.class);
        }
    }

    /**
     * The phase argument is substituted into the {phase} segment of the path.
     */
    @GET("stock/data/indexes/{phase}")
    Observable<Resp<List<StockIndex>>> fetchingStockIndexList(@Path("phase") String phase);

    @GET("stock/data/cpoint/{sicode}")
    Observable<Resp<StockRealtimeData>> fetchingStockRealTimeData(@Path("sicode") String stock_code);

    /**
     * This method and fetchingStockDailyHistory use the same path and the same return type, so the
     * two send identical requests.
     */
    @GET("stock/data/daliyPoints/{sicode}")
    Observable<Resp<List<String>>> fetchingStockHistory(@Path("sicode") String stock_code);
    @GET("stock/data/daliyPoints/{sicode}")
    Observable<Resp<List<String>>> fetchingStockDailyHistory(@Path("sicode") String stock_code);

    @FormUrlEncoded
    @POST("stock/data/getStockHistory")
    Observable<Resp<StockHistoryData>> fetchingStockHistoryData(@Field("key") String json);


    @FormUrlEncoded
    @POST("stock/bet/result")
    Observable<Resp<List<LastBuyStockIndexResult>>> fetchingLastBuyStockIndexResult(@Field("key") String json);


    @FormUrlEncoded
    @POST("stock/bet")
    Observable<Resp<BuyStockIndexResult>> buyStockIndex(@Field("key") String json);


    @FormUrlEncoded
    @POST("stock/bet/mypos")
    Observable<Resp<PositionInfo>> fetchingPositionInfo(@Field("key") String json);

    @FormUrlEncoded
    @POST("stock/bet/sellout")
    Observable<Resp<StockSellOutResult>> stockSellOut(@Field("key") String json);


    @FormUrlEncoded
    @POST("fri/search")
    Observable<Resp<SearchFriend>> searchFriend(@Field("key") String json);

    @FormUrlEncoded
    @POST("fri/add")
    Observable<Resp<AddFriendResult>> addFriend(@Field("key") String json);

    @FormUrlEncoded
    @POST("fri/applies")
    Observable<Resp<List<FriendApply>>> fetchingFriendApplies(@Field("key") String json);

    @FormUrlEncoded
    @POST("fri/myFriends")
    Observable<Resp<List<Contacts>>> fetchingMyFriends(@Field("key") String json);


    @FormUrlEncoded
    @POST("fri/accept")
    Observable<Resp<FriendApplyResult>> handleFriendApply(@Field("key") String json);

    @FormUrlEncoded
    @POST("fri/get")
    Observable<Resp<FriendAccountInfo>> fetchingFriendInfo(@Field("key") String json);

    /**
     * Each map value must be an integer in the JSON. Gson fails the whole response if one value
     * is, for example, a fraction or text.
     */
    @FormUrlEncoded
    @POST("fri/last7dayEarn")
    Observable<Resp<List<Map<String,Integer>>>> fetchingFriendLastEarnInfo(@Field("key") String json);

    /**
     * Declared with a raw Resp, so the converter gets no model type for the payload. Callers can
     * rely only on the outer response.
     */
    @FormUrlEncoded
    @POST("fri/rename")
    Observable<Resp> remarkFriendName(@Field("key") String json);

    @FormUrlEncoded
    @POST("fri/upContacts")
    Observable<Resp<List<ContactsResult>>> uploadContacts(@Field("key") String json);


    @FormUrlEncoded
    @POST("acc/invite")
    Observable<Resp<InviteInfoResult>> fetchingInviteInfo(@Field("key") String json);

    @FormUrlEncoded
    @POST("acc/saveInvite")
    Observable<Resp<InviteInfoResult>> saveInvite(@Field("key") String json);

    @FormUrlEncoded
    @POST("acc/bindPushUser")
    Observable<Resp> bindPushUser(@Field("key") String json);







    /**
     * Posts to the same path as alipayBuyChip, and only the declared type differs. Gson maps the
     * reply onto WXpayBuyChip here and onto AlipayBuyChip there.
     */
    @FormUrlEncoded
    @POST("pay/and/getOrder")
    Observable<Resp<WXpayBuyChip>> wxpayBuyChip(@Field("key") String json);


    /**
     * The caller picks this method or wxpayBuyChip, and that choice decides how the reply is
     * parsed, not anything in the path.
     */
    @FormUrlEncoded
    @POST("pay/and/getOrder")
    Observable<Resp<AlipayBuyChip>> alipayBuyChip(@Field("key") String json);




    @FormUrlEncoded
    @POST("stock/data/getPayParam")
    Observable<Resp<PayLadderInfo>> fetchingPayLadder(@Field("key") String json);


    @FormUrlEncoded
    @POST("pay/and/getOrderAfterPayed")
    Observable<Resp<FetchingInfoAfterPayed>> fetchingInfoAfterPayed(@Field("key") String json);


    @FormUrlEncoded
    @POST("my/acc2")
    Observable<Resp<AccountInfo>> fetchingLastAccountInfo(@Field("key") String json);


    @FormUrlEncoded
    @POST("my/last7dayEarn")
    Observable<Resp<List<Map<String,Integer>>>> fetchingMyLastEarnInfo(@Field("key") String json);



    @Multipart
    @POST("user/uploadIcon")
    Observable<AvatarResp> uploadIcon(@Part("key") RequestBody userKey, @Part MultipartBody.Part file1);

    /**
     * Both login calls return LoginInfo. They differ only in path and in the JSON the caller
     * builds.
     */
    @FormUrlEncoded
    @POST("user/login/thirdacc")
    Observable<Resp<LoginInfo>> thirdLogin(@Field("key") String json);

    @FormUrlEncoded
    @POST("user/login/guest")
    Observable<Resp<LoginInfo>> guestLogin(@Field("key") String json);

    @FormUrlEncoded
    @POST("user/rebindMobile")
    Observable<Resp> bindMobile(@Field("key") String json);


    /**
     * Uses the same raw-Resp form as the other calls that only report success or failure, such as
     * bindMobile and the shipping-address updates.
     */
    @FormUrlEncoded
    @POST("comm/smscode")
    Observable<Resp> getSmsCode(@Field("key") String json);


    @FormUrlEncoded
    @POST("user/sign")
    Observable<Resp<SignResult>> userSign(@Field("key") String json);

    @FormUrlEncoded
    @POST("user/updateInfo")
    Observable<Resp> updateUserInfo(@Field("key") String json);

    /**
     * Returns the list of addresses. The add, modify and delete calls below each return a raw
     * Resp, so the list must be fetched again to see the changes.
     */
    @FormUrlEncoded
    @POST("user/myDisAdd")
    Observable<Resp<List<ShippingAddress>>> fetchingShippingAddressList(@Field("key") String json);

    @FormUrlEncoded
    @POST("user/addDisAdd")
    Observable<Resp> createShippingAddress(@Field("key") String json);

    @FormUrlEncoded
    @POST("user/modDisAdd")
    Observable<Resp> updateShippingAddress(@Field("key") String json);

    @FormUrlEncoded
    @POST("user/delDisAdd")
    Observable<Resp> deleteShippingAddress(@Field("key") String json);

    /**
     * Returns the past feedback entries as a list, while sendFeedback returns a single
     * SendFeedback result.
     */
    @FormUrlEncoded
    @POST("user/advises/his")
    Observable<Resp<List<Feedback>>> fetchingHistoryFeedback(@Field("key") String json);

    // 发送意见反馈
    @FormUrlEncoded
    @POST("user/advise")
    Observable<Resp<SendFeedback>> sendFeedback(@Field("key") String json);


    /**
     * The version check also goes through the JSON "key" field, so any client details must go
     * inside that JSON string.
     */
    @FormUrlEncoded
    @POST("comm/appversion")
    Observable<Resp<UpdateInfo>> checkForUpdate(@Field("key") String json);


    /**
     * The stock-watch calls that follow use the same form-POST pattern. addFocusStock and
     * stockWarnList return lists of StockSubscription, and fetchingStockSubscription returns one.
     * alipayBuyWarn and wxpayBuyWarn share a path in the same way as the chip purchase calls.
     */
    @FormUrlEncoded
    @POST("user/setting")
    Observable<Resp> updatePrivacySetting(@Field("key") String json);






    //关注股票计划新增行情
    @FormUrlEncoded
    @POST("stock/data/addIntresteStock")
    Observable<Resp<List<StockSubscription>>> addFocusStock(@Field("key") String json);

    //取消关注股票
    @FormUrlEncoded
    @POST("stock/data/cancelIntresteStock")
    Observable<Resp> cancelFocusStock(@Field("key") String json);

    //同步行情列表
    @FormUrlEncoded
    @POST("stock/data/syncStockList")
    Observable<Resp<StockList>> syncStockList(@Field("key") String json);

    //获取支付宝支付信息
    @FormUrlEncoded
    @POST("stock/data/createStockOrder")
    Observable<Resp<AlipayBuyChip>> alipayBuyWarn(@Field("key") String json);

    //获取微信支付信息
    @FormUrlEncoded
    @POST("stock/data/createStockOrder")
    Observable<Resp<WXpayBuyChip>> wxpayBuyWarn(@Field("key") String json);

    //关注股票计划查询行情
    @FormUrlEncoded
    @POST("stock/data/warn/stockWarnList")
    Observable<Resp<List<StockSubscription>>> stockWarnList(@Field("key") String json);

    //查询获取股票信息 (已订阅的)
    @FormUrlEncoded
    @POST("stock/data/warn/getStockInfo")
    Observable<Resp<StockSubscription>> fetchingStockSubscription(@Field("key") String json);

    //获取盈警信息
    @FormUrlEncoded
    @POST("stock/data/getStockWarn")
    Observable<Resp<List<Event.MarketWarningInformation>>> fetchingStockWarn(@Field("key") String json);

    //创建体验盈警单
    @FormUrlEncoded
    @POST("stock/data/createarlywar")
    Observable<Resp> useTrialStockWarn(@Field("key") String json);

    //获取股票今日开盘状态
    @FormUrlEncoded
    @POST("stock/data/stockaction")
    Observable<Resp<StockAction>> fetchingStockAction(@Field("key") String json);
}
