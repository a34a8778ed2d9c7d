/*
 * Builds the encrypted request body for each remote call. Every method starts from
 * Params.getParamsBuilder with a boolean flag, sets the fields for one call, then build() and
 * toRsaEncryptString() turn the result into the string that is sent. The methods share no state
 * and can be called in any order. Device details for the login calls are read from DeviceUtil at
 * call time. Fixed values such as app type, account type and pay type come from Params.VALUE or
 * from literals here, so a server-side change to one of them means editing each method that sets
 * it.
 */
package com.soltatec.gamblingdaily.data.remote;

import com.soltatec.gamblingdaily.data.model.Mobile;
import com.soltatec.gamblingdaily.data.model.PhaseType;
import com.soltatec.gamblingdaily.util.DeviceUtil;

import java.util.List;

/**
 * All members are static, so no instance is needed.
 */
public class ParamsFactory {
    /**
     * phoneCode goes out twice, as unId and as phonecode. accType "00" is used for this guest
     * login; third-party login sends its provider's.
     */
    public static String createGuestLoginParams(String phoneCode, String appVersion) {
        // OS version and model are read from DeviceUtil on every call, so the body reflects the
        // device at the moment of login.
        return Params.getParamsBuilder(false)
                .unId(phoneCode)
                .osVersion(DeviceUtil.getOsVersion())
                .appType(Params.VALUE.APP_TYPE_ANDROID)
                .appVersion(appVersion)
                .accType(Params.VALUE.ACC_TYPE_ANDROID)
                .mobile(DeviceUtil.getModel())
                .phonecode(phoneCode)
                .build().toRsaEncryptString();
    }

    /**
     * unId comes from the caller here, not from the phone code, and the access token is added.
     * accType names the provider (Params.VALUE: "11" WeChat, "10" QQ, "13" Weibo).
     */
    public static String createThirdLoginParams(String phoneCode, String appVersion, String unId, String accessToken, String accType) {
        // Same fields as guest login plus accessToken; phonecode still carries the phone code
        // while unId carries the caller's value, so the two may differ here.
        return Params.getParamsBuilder(false)
                .unId(unId)
                .osVersion(DeviceUtil.getOsVersion())
                .appType(Params.VALUE.APP_TYPE_ANDROID)
                .appVersion(appVersion)
                .accType(accType)
                .mobile(DeviceUtil.getModel())
                .accessToken(accessToken)
                .phonecode(phoneCode)
                .build().toRsaEncryptString();
    }

    public static String createAlipayParams(String gdId) {
        // payType "10" is the same literal createAlipayWarnParams sends, so changing it in one
        // place and not the other makes the two flows disagree.
        return Params.getParamsBuilder(true)
                .payType("10")
                .gdId(gdId)
                .build().toRsaEncryptString();
    }

    /**
     * payType "11" matches createWxpayWarnParams in the same way "10" pairs the two alipay
     * methods.
     */
    public static String createWXPayParams(String gdId) {
        return Params.getParamsBuilder(true)
                .payType("11")
                .gdId(gdId)
                .build().toRsaEncryptString();
    }

    /**
     * The order number is the only field set here; anything else in the body comes from the
     * builder itself.
     */
    public static String createFetchingInfoAfterPayedParams(String orderNo) {
        return Params.getParamsBuilder(true)
                .orderNo(orderNo)
                .build().toRsaEncryptString();
    }

    /**
     * Sets no field at all, so the body holds only what getParamsBuilder(true) starts with.
     */
    public static String createFetchingAccountInfoParams() {
        return Params.getParamsBuilder(true)
                .build().toRsaEncryptString();
    }

    public static String createUpdateNicknameParams(String nickname) {
        return Params.getParamsBuilder(true)
                .nickName(nickname)
                .build().toRsaEncryptString();
    }

    public static String createUpdateSexParams(String sex) {
        return Params.getParamsBuilder(true)
                .sex(sex)
                .build().toRsaEncryptString();
    }

    public static String createBindMobileParams(
            String username, String password, String smscode) {

        return Params.getParamsBuilder(true)
                .username(username)
                .password(password)
                .smscode(smscode)
                .build().toRsaEncryptString();
    }

    /**
     * mobile here is the phone number passed in, whereas the login methods put
     * DeviceUtil.getModel() into the same builder field.
     */
    public static String createFetchingSmsParams(String mobile, String smstype) {
        return Params.getParamsBuilder(true)
                .mobile(mobile)
                .smstype(smstype)
                .build().toRsaEncryptString();
    }

    /**
     * section is fixed to "unknown" because this method takes no section argument;
     * createUpdateShippingAddressParams passes a caller-supplied section instead.
     */
    public static String createNewShippingAddress(
            String defaultadd, String realname, String tel, String province,
            String city, String district, String add1, String zipcode) {

        return Params.getParamsBuilder(true)
                .defaultadd(defaultadd)
                .realname(realname)
                .tel(tel)
                .province(province)
                .city(city)
                .district(district)
                .section("unknown")
                .add1(add1)
                .zipcode(zipcode)
                .build().toRsaEncryptString();
    }

    public static String createDeleteShippingAddressParams(String udid) {
        return Params.getParamsBuilder(true)
                .udid(udid)
                .build().toRsaEncryptString();
    }

    /**
     * Same fields as createNewShippingAddress plus udid, the same key
     * createDeleteShippingAddressParams sends.
     */
    public static String createUpdateShippingAddressParams(String defaultadd, String udid, String realname,
                                                           String tel, String province, String city, String district,
                                                           String section, String add1, String zipcode) {
        return Params.getParamsBuilder(true)
                .defaultadd(defaultadd)
                .udid(udid)
                .realname(realname)
                .tel(tel)
                .province(province)
                .city(city)
                .district(district)
                .section(section)
                .add1(add1)
                .zipcode(zipcode)
                .build().toRsaEncryptString();
    }

    public static String createFetchingHistoryFeedbackParams(String adid, Integer rows) {
        return Params.getParamsBuilder(true)
                .adid(adid)
                .rows(rows)
                .build().toRsaEncryptString();
    }

    public static String createSendFeedbackParams(String content) {
        return Params.getParamsBuilder(true)
                .content(content)
                .build().toRsaEncryptString();
    }

    public static String createRemarkNameParams(String fid, String nickName) {
        return Params.getParamsBuilder(true)
                .fid(fid)
                .nickName(nickName)
                .build().toRsaEncryptString();
    }

    public static String fetchingFriendAccoutInfoParams(String friid) {
        return Params.getParamsBuilder(true)
                .friid(friid)
                .build().toRsaEncryptString();
    }

    /**
     * type is caller-supplied here, while createUnfollowStockParams fills the same type field with
     * Params.VALUE.UNFOLLOW.
     */
    public static String handleFriendApplies(String adid, String type) {
        return Params.getParamsBuilder(true)
                .adid(adid)
                .type(type)
                .build().toRsaEncryptString();
    }

    /**
     * The whole list goes to the builder in one call, so one request carries every contact passed.
     */
    public static String uploadPhoneContact(List<Mobile> mobiles) {
        return Params.getParamsBuilder(true)
                .mobiles(mobiles)
                .build().toRsaEncryptString();
    }

    /**
     * volume is a float and tradeTime and leverage are ints, unlike most fields here, which are
     * strings; how they are written into the body is decided by Params.
     */
    public static String createBuyStockIndexParams(String stockCode, String phase, String tradeType, float volume,
                                                   int tradeTime, int leverage) {
        return Params.getParamsBuilder(true)
                .stockCode(stockCode)
                .phase(phase)
                .tradeType(tradeType)
                .volume(volume)
                .tradeTime(tradeTime)
                .leverage(leverage)
                .build().toRsaEncryptString();
    }

    /**
     * The betId argument goes into the builder's lowercase betid field.
     */
    public static String createStockSellOutParams(String betId) {
        return Params.getParamsBuilder(true)
                .betid(betId)
                .build().toRsaEncryptString();
    }

    public static String createLastBuyStockIndexResult(String stockCode) {
        return Params.getParamsBuilder(true)
                .stockCode(stockCode)
                .build().toRsaEncryptString();
    }

    /**
     * accType is fixed to ACC_TYPE_ANDROID, the same value guest login sends, while unId comes
     * from the caller.
     */
    public static String createactiveInvitationCodeParams(String unId, String inCode) {
        return Params.getParamsBuilder(true)
                .incode(inCode)
                .accType(Params.VALUE.ACC_TYPE_ANDROID)
                .unId(unId)
                .build().toRsaEncryptString();
    }

    /**
     * Only devicetoken varies between calls; every other field is fixed here.
     */
    public static String createpushtokenParams(String devicetoken) {
        return Params.getParamsBuilder(true)
                .channelid("")
                .appType(Params.VALUE.APP_TYPE_ANDROID)
                .devicetoken(devicetoken)
                .pushtype(Params.VALUE.PUSH_UMENG)
                .disid(Params.VALUE.SOLTATEC)
                .build().toRsaEncryptString();
    }

    /**
     * Same sicode and cudate fields as createStockWarnParams, but the builder is created with
     * false instead of true.
     */
    public static String createStockHistoryParams(String siCode, String cuDate) {
        return Params.getParamsBuilder(false)
                .sicode(siCode)
                .cudate(cuDate)
                .build().toRsaEncryptString();
    }

    public static String createStockWarnParams(String siCode, String cuDate) {
        return Params.getParamsBuilder(true)
                .sicode(siCode)
                .cudate(cuDate)
                .build().toRsaEncryptString();
    }

    /**
     * Passes false to getParamsBuilder, like the login, stock history, pay ladder and subscription
     * requests.
     */
    public static String createSyncStockListParams(String phase) {
        return Params.getParamsBuilder(false)
                .phase(phase)
                .build().toRsaEncryptString();
    }

    /**
     * Joins the codes with commas: for ("A", "B") the loop builds "A,B," and the substring drops
     * the trailing comma, giving "A,B". At least one code is required; with none the string stays
     * empty, lastIndexOf returns -1 and substring(0, -1) throws StringIndexOutOfBoundsException.
     */
    public static String createFollowStockParams(String... codes) {
        String stockCodes = "";
        for (String code : codes) {
            stockCodes += code + ",";
        }
        stockCodes = stockCodes.substring(0, stockCodes.lastIndexOf(","));
        System.out.println(stockCodes);
        return Params.getParamsBuilder(true)
                .stockCodes(stockCodes)
                .build().toRsaEncryptString();
    }

    /**
     * type is fixed to Params.VALUE.UNFOLLOW, while the follow request uses the separate
     * stockCodes field instead.
     */
    public static String createUnfollowStockParams(String siCode) {
        return Params.getParamsBuilder(true)
                .sicode(siCode)
                .type(Params.VALUE.UNFOLLOW)
                .build().toRsaEncryptString();
    }

    public static String createPayLadderParams(String siCode) {
        return Params.getParamsBuilder(false)
                .sicode(siCode)
                .build().toRsaEncryptString();
    }

    /**
     * cycle is passed through as an int; createWxpayWarnParams builds the same body and differs
     * only in sending payType "11".
     */
    public static String createAlipayWarnParams(String siCode, int cycle) {
        return Params.getParamsBuilder(true)
                .sicode(siCode)
                .cycle(cycle)
                .payType("10")
                .build().toRsaEncryptString();
    }

    public static String createWxpayWarnParams(String siCode, int cycle) {
        return Params.getParamsBuilder(true)
                .sicode(siCode)
                .cycle(cycle)
                .payType("11")
                .build().toRsaEncryptString();
    }

    public static String createFetchingStockSubscriptionParams(String siCode) {
        return Params.getParamsBuilder(false)
                .sicode(siCode)
                .build().toRsaEncryptString();
    }


    /**
     * All six privacy values go out in one request; the signature gives no way to send only one of
     * them.
     */
    public static String createUpdatePrivacySettingParams(String friauth, String mobilesearch, String confri,
                                                          String idsearch, String betopview, String betmonview) {
        return Params.getParamsBuilder(true)
                .friauth(friauth)
                .mobilesearch(mobilesearch)
                .confri(confri)
                .idsearch(idsearch)
                .betopview(betopview)
                .betmonview(betmonview)
                .build().toRsaEncryptString();
    }

    /**
     * Only appType is set, to the Android constant the login calls also use.
     */
    public static String createCheckForUpdateParams() {
        return Params.getParamsBuilder(true)
                .appType(Params.VALUE.APP_TYPE_ANDROID)
                .build().toRsaEncryptString();
    }

    /**
     * phase is not a parameter here: it is always PhaseType.PHASE_TWO.value().
     */
    public static String createFetchingPositionInfoParams() {
        return Params.getParamsBuilder(true)
                .phase(PhaseType.PHASE_TWO.value())
                .build().toRsaEncryptString();
    }

    /**
     * Builds exactly the same body as createUseTrailStockWarnParams, from sicode alone.
     */
    public static String createFetchingStockActionParams(String siCode) {
        return Params.getParamsBuilder(true)
                .sicode(siCode)
                .build().toRsaEncryptString();
    }

    public static String createUseTrailStockWarnParams(String siCode) {
        return Params.getParamsBuilder(true)
                .sicode(siCode)
                .build().toRsaEncryptString();
    }
}
