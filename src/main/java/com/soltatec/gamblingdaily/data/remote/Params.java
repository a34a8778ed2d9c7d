/*
 * Collects optional request fields into a map, serializes the map to JSON with Gson and
 * RSA-encrypts the result into a single string for remote calls. Callers get a Builder, often from
 * getParamsBuilder so the stored token can be attached, chain setters, then call build and
 * toRsaEncryptString. Every Builder field starts at a sentinel that means unset. The Params
 * constructor copies into the map only the fields whose value differs from that sentinel, under
 * the wire names held in KEY. VALUE holds public code strings for callers to supply as field
 * values.
 */
package com.soltatec.gamblingdaily.data.remote;

import android.util.Log;

import com.soltatec.gamblingdaily.GamblingDailyApp;
import com.soltatec.gamblingdaily.data.model.Mobile;
import com.soltatec.gamblingdaily.util.RsaUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Params can only be created through Builder.build, since the constructor is private, and
 * mParamMap is written only in that constructor, so a built instance's content stays fixed
 * afterwards.
 */
public class Params {
    /**
     * Maps wire names from KEY to values, which are String, Integer, Float or the Mobile list, and
     * Gson serializes each by its runtime type. Because this is a HashMap, the member order of the
     * produced JSON need not follow the order of the puts below.
     */
    private final Map<String, Object> mParamMap = new HashMap<>();

    /**
     * get params builder with token param or not.
     * @param hasToken: specify whether contain token param.
     * @return a params builder contains token or not.
     */
    public static Builder getParamsBuilder(boolean hasToken) {
        // The token is read from the user store on every call, even when hasToken is false and the
        // value is then thrown away.
        String token = GamblingDailyApp.getInstance().getComponent().getUserStore().getToken();
        // A null token becomes an empty string rather than the "-1" sentinel, so the token key is
        // still sent, with an empty value, when the store returns null.
        if (hasToken) return new Builder().token(token == null ? "" : token);
        else return new Builder();
    }

    /**
     * Filters the builder field by field: a value equal to its sentinel ("-1" for strings, -1 for
     * integers, -1.0f for the float) is treated as unset and left out, so a real value of "-1" or
     * -1 can never be sent. Each check calls equals on the builder field, so a setter given null
     * makes this constructor throw NullPointerException; only mobiles is checked for null.
     * Example: new Builder().page(1).rows(20).build() yields a map holding just page=1 and
     * rows=20.
     */
    private Params(final Builder builder) {
        // Integer.equals compares by value, so any Integer holding -1 counts as unset, not only
        // the INVALID_INTEGER instance.
        if (!builder.id.equals(Builder.INVALID_INTEGER)) {
            mParamMap.put(KEY.ID, builder.id);
        }
        if (!builder.token.equals(Builder.INVALID_STRING)) {
            mParamMap.put(KEY.TOKEN, builder.token);
        }
        if (!builder.page.equals(Builder.INVALID_INTEGER)) {
            mParamMap.put(KEY.PAGE, builder.page);
        }
        if (!builder.rows.equals(Builder.INVALID_INTEGER)) {
            mParamMap.put(KEY.ROWS, builder.rows);
        }
        if (!builder.unId.equals(Builder.INVALID_STRING)) {
            mParamMap.put(KEY.UN_ID, builder.unId);
        }
        if (!builder.osVersion.equals(Builder.INVALID_STRING)) {
            mParamMap.put(KEY.OS_VERSION, builder.osVersion);
        }
        if (!builder.appType.equals(Builder.INVALID_STRING)) {
            mParamMap.put(KEY.APP_TYPE, builder.appType);
        }
        if (!builder.mobile.equals(Builder.INVALID_STRING)) {
            mParamMap.put(KEY.MOBILE, builder.mobile);
        }
        if (!builder.accType.equals(Builder.INVALID_STRING)) {
            mParamMap.put(KEY.ACC_TYPE, builder.accType);
        }
        if (!builder.appVersion.equals(Builder.INVALID_STRING)) {
            mParamMap.put(KEY.APP_VERSION, builder.appVersion);
        }
        if (!builder.accessToken.equals(Builder.INVALID_STRING)) {
            mParamMap.put(KEY.ACCESS_TOKEN, builder.accessToken);
        }
        if (!builder.paytype.equals(Builder.INVALID_STRING)) {
            mParamMap.put(KEY.PAY_TYPE, builder.paytype);
        }
        if (!builder.gdid.equals(Builder.INVALID_STRING)) {
            mParamMap.put(KEY.GDID, builder.gdid);
        }
        if (!builder.orderno.equals(Builder.INVALID_STRING)) {
            mParamMap.put(KEY.OREDER_NO, builder.orderno);
        }
        if (!builder.nickame.equals(Builder.INVALID_STRING)) {
            mParamMap.put(KEY.NICKNAME, builder.nickame);
        }
        if (!builder.sex.equals(Builder.INVALID_STRING)) {
            mParamMap.put(KEY.SEX, builder.sex);
        }
        if (!builder.password.equals(Builder.INVALID_STRING)) {
            mParamMap.put(KEY.PASSWORD, builder.password);
        }
        if (!builder.smscode.equals(Builder.INVALID_STRING)) {
            mParamMap.put(KEY.SMSCODE, builder.smscode);
        }
        if (!builder.smstype.equals(Builder.INVALID_STRING)) {
            mParamMap.put(KEY.SMSTYPE, builder.smstype);
        }
        if (!builder.username.equals(Builder.INVALID_STRING)) {
            mParamMap.put(KEY.USERNAME, builder.username);
        }
        if (!builder.realname.equals(Builder.INVALID_STRING)) {
            mParamMap.put(KEY.REALNAME, builder.realname);
        }
        if (!builder.tel.equals(Builder.INVALID_STRING)) {
            mParamMap.put(KEY.TEL, builder.tel);
        }
        if (!builder.province.equals(Builder.INVALID_STRING)) {
            mParamMap.put(KEY.PROVINCE, builder.province);
        }
        if (!builder.city.equals(Builder.INVALID_STRING)) {
            mParamMap.put(KEY.CITY, builder.city);
        }
        if (!builder.district.equals(Builder.INVALID_STRING)) {
            mParamMap.put(KEY.DISTRICT, builder.district);
        }
        if (!builder.section.equals(Builder.INVALID_STRING)) {
            mParamMap.put(KEY.SECTION, builder.section);
        }
        if (!builder.add1.equals(Builder.INVALID_STRING)) {
            mParamMap.put(KEY.ADD1, builder.add1);
        }
        if (!builder.zipcode.equals(Builder.INVALID_STRING)) {
            mParamMap.put(KEY.ZIPCODE, builder.zipcode);
        }
        if (!builder.defaultadd.equals(Builder.INVALID_STRING)) {
            mParamMap.put(KEY.DEFAULTADD, builder.defaultadd);
        }
        if (!builder.udid.equals(Builder.INVALID_STRING)) {
            mParamMap.put(KEY.UDID, builder.udid);
        }
        if (!builder.adid.equals(Builder.INVALID_STRING)) {
            mParamMap.put(KEY.ADID, builder.adid);
        }
        if (!builder.content.equals(Builder.INVALID_STRING)) {
            mParamMap.put(KEY.CONTENT, builder.content);
        }
        if (!builder.fid.equals(Builder.INVALID_STRING)) {
            mParamMap.put(KEY.FID, builder.fid);
        }
        if (!builder.friid.equals(Builder.INVALID_STRING)) {
            mParamMap.put(KEY.FRIID, builder.friid);
        }
        if (!builder.type.equals(Builder.INVALID_STRING)) {
            mParamMap.put(KEY.TYPE, builder.type);
        }
        if (!builder.mname.equals(Builder.INVALID_STRING)) {
            mParamMap.put(KEY.MNAME, builder.mname);
        }
        // The list has no sentinel; it is left out when null, its default, or empty, so an empty
        // list is never sent as [].
        if (builder.mobiles != null && builder.mobiles.size() > 0) {
            mParamMap.put(KEY.MOBILES, builder.mobiles);
        }
        // KEY.STOCK_CODE and KEY.SICODE are both "sicode", so this entry and the one put from
        // builder.sicode share one map slot; when both are set, the later sicode put replaces this
        // value.
        if (!builder.stockCode.equals(Builder.INVALID_STRING)) {
            mParamMap.put(KEY.STOCK_CODE, builder.stockCode);
        }
        if (!builder.tradeType.equals(Builder.INVALID_STRING)) {
            mParamMap.put(KEY.TRADE_TYPE, builder.tradeType);
        }
        // Float.equals also compares by value, so a volume of -1.0f is dropped; any other value is
        // written by Gson as a JSON number, for example 2.5f becomes 2.5.
        if (!builder.volume.equals(Builder.INVALID_FLOAT)) {
            mParamMap.put(KEY.VOLUME, builder.volume);
        }
        if (!builder.tradeTime.equals(Builder.INVALID_INTEGER)) {
            mParamMap.put(KEY.TRADE_TIME, builder.tradeTime);
        }
        if (!builder.leverage.equals(Builder.INVALID_INTEGER)) {
            mParamMap.put(KEY.LEVERAGE, builder.leverage);
        }
        if (!builder.phase.equals(Builder.INVALID_STRING)) {
            mParamMap.put(KEY.PHASE, builder.phase);
        }
        if (!builder.betid.equals(Builder.INVALID_STRING)) {
            mParamMap.put(KEY.BETID, builder.betid);
        }
        if (!builder.incode.equals(Builder.INVALID_STRING)) {
            mParamMap.put(KEY.INCODE, builder.incode);
        }
        if (!builder.channelid.equals(Builder.INVALID_STRING)) {
            mParamMap.put(KEY.CHANNELID, builder.channelid);
        }
        if (!builder.devicetoke.equals(Builder.INVALID_STRING)) {
            mParamMap.put(KEY.DEVICETOKEN, builder.devicetoke);
        }
        if (!builder.pushtype.equals(Builder.INVALID_STRING)) {
            mParamMap.put(KEY.PUSHTYPE, builder.pushtype);
        }
        if (!builder.disid.equals(Builder.INVALID_STRING)) {
            mParamMap.put(KEY.DISID, builder.disid);
        }
        // Replaces any stockCode value already stored under the same key, since this put runs
        // after the one for stockCode.
        if (!builder.sicode.equals(Builder.INVALID_STRING)) {
            mParamMap.put(KEY.SICODE, builder.sicode);
        }
        if (!builder.cudate.equals(Builder.INVALID_STRING)) {
            mParamMap.put(KEY.CUDATE, builder.cudate);
        }
        if (!builder.cycle.equals(Builder.INVALID_INTEGER)) {
            mParamMap.put(KEY.CYCLE, builder.cycle);
        }
        // Filled through Builder.stockCodes, whose name differs from the field it sets.
        if (!builder.sicodes.equals(Builder.INVALID_STRING)) {
            mParamMap.put(KEY.SICODES, builder.sicodes);
        }
        if (!builder.friauth.equals(Builder.INVALID_STRING)) {
            mParamMap.put(KEY.FRIAUTH, builder.friauth);
        }
        if (!builder.mobilesearch.equals(Builder.INVALID_STRING)) {
            mParamMap.put(KEY.MOBILE_SEARCH, builder.mobilesearch);
        }
        if (!builder.confri.equals(Builder.INVALID_STRING)) {
            mParamMap.put(KEY.CONFRI, builder.confri);
        }
        if (!builder.idsearch.equals(Builder.INVALID_STRING)) {
            mParamMap.put(KEY.IDSEARCH, builder.idsearch);
        }
        if (!builder.betopview.equals(Builder.INVALID_STRING)) {
            mParamMap.put(KEY.BETOPVIEW, builder.betopview);
        }
        if (!builder.betmonview.equals(Builder.INVALID_STRING)) {
            mParamMap.put(KEY.BETMONVIEW, builder.betmonview);
        }
        if (!builder.phonecode.equals(Builder.INVALID_STRING)) {
            mParamMap.put(KEY.PHONE_CODE, builder.phonecode);
        }
    }

    /**
     * Gson turns the map into one JSON object whose member order comes from HashMap iteration;
     * when nothing was set the map is empty and the result is {}.
     */
    private String toJson() {
        return new Gson().toJson(mParamMap);
    }

    /**
     * Returns the ciphertext string that RsaUtil produces from the JSON. Any exception from
     * serialization or encryption is caught and logged, and the method then returns the empty
     * string it started with, so callers must treat "" as a failure instead of waiting for an
     * exception.
     */
    public String toRsaEncryptString() {
        String json = "";
        try {
            json = RsaUtil.encrypt(toJson());
        } catch (Exception e) {
            // The stack trace and a debug log line are the only trace of the failure; neither
            // changes the return value.
            e.printStackTrace();
            Log.d("RSA encrypt error:", e.getMessage());
        }
        return json;
    }

    /**
     * Wire names for the JSON members. Several differ from the Builder names, for example PASSWORD
     * is pwd, SMSTYPE is texttype, TRADE_TYPE is tratype and TRADE_TIME is tratime, so read the
     * name here rather than infer it from the setter.
     */
    private static final class KEY {
        static final String ID = "id";
        static final String TOKEN = "token";
        static final String PAGE = "page";
        static final String ROWS = "rows";
        static final String UN_ID = "unid";
        static final String OS_VERSION = "osversion";
        static final String APP_TYPE = "apptype";
        static final String APP_VERSION = "appversion";
        static final String MOBILE = "mobile";
        static final String ACC_TYPE = "acctype";
        static final String ACCESS_TOKEN = "accesstoken";
        static final String PAY_TYPE = "paytype";
        static final String GDID = "gdid";
        static final String OREDER_NO = "orderno";
        static final String NICKNAME = "nickname";
        static final String SEX = "sex";
        static final String PASSWORD = "pwd";
        static final String SMSCODE = "smscode";
        static final String SMSTYPE = "texttype";
        static final String USERNAME = "username";
        static final String REALNAME = "realname";
        static final String TEL = "tel";
        static final String PROVINCE = "province";
        static final String CITY = "city";
        static final String DISTRICT = "district";
        static final String SECTION = "section";
        static final String ADD1 = "add1";
        static final String ZIPCODE = "zipcode";
        static final String DEFAULTADD = "defaultadd";
        static final String UDID = "udid";
        static final String ADID = "adid";
        static final String CONTENT = "content";
        static final String FID = "fid";
        static final String FRIID = "friid";
        static final String TYPE = "type";
        static final String MNAME = "mname";
        static final String MOBILES = "mobiles";
        static final String INCODE = "incode";
        static final String CHANNELID = "channelid";
        static final String DEVICETOKEN = "devicetoken";
        static final String PUSHTYPE = "pushtype";
        static final String DISID = "disid";
        static final String SICODE = "sicode";
        static final String CUDATE = "cudate";
        static final String CYCLE = "cycle";
        static final String SICODES = "sicodes";
        static final String FRIAUTH = "friauth";
        static final String MOBILE_SEARCH = "mobilesearch";
        static final String CONFRI = "confri";
        static final String IDSEARCH = "idsearch";
        static final String BETOPVIEW = "betopview";
        static final String BETMONVIEW = "betmonview";
        static final String PHONE_CODE = "phonecode";
        /**
         * Same string as SICODE above, so the stockCode and sicode fields cannot both reach the
         * map.
         */
        static final String STOCK_CODE = "sicode";
        static final String TRADE_TYPE = "tratype";
        static final String VOLUME = "volume";
        static final String TRADE_TIME = "tratime";
        static final String LEVERAGE = "leverage";
        static final String PHASE = "phase";
        static final String BETID = "betid";
    }

    /**
     * Public code strings for callers to pass as field values; Params itself never reads them and
     * does not check values against them, so any string other than "-1" is forwarded as given.
     */
    public static final class VALUE {
        public static final String APP_TYPE_ANDROID = "0";
        public static final String ACC_TYPE_ANDROID = "00";
        public static final String ACC_TYPE_WECHAT = "11";
        public static final String ACC_TYPE_QQ = "10";
        public static final String ACC_TYPE_SINA_WEIBO = "13";
        public static final String DEFAULTADD = "1";
        public static final String WXPAY = "11";
        public static final String ALIPAY = "10";
        public static final String SOLTATEC = "1000";
        public static final String PUSH_UMENG = "1";
        public static final String FOLLOW = "1";
        public static final String UNFOLLOW = "2";
        public static final String ACCEPT = "1";
        public static final String REFUSE = "2";
    }

    /**
     * Fluent builder: each setter stores its argument and returns the same instance, so calls can
     * be chained and a later call to the same setter replaces the earlier value. Nothing is
     * checked until build, and build can be called more than once, each time making a new Params
     * from the current field values.
     */
    public static class Builder {
        /**
         * Sentinels meaning unset; the constructor compares against them with equals, so a caller
         * who passes these exact values has the field left out rather than sent.
         */
        static final String INVALID_STRING = "-1";
        static final Integer INVALID_INTEGER = -1;
        static final Float INVALID_FLOAT = (float)-1.0;
        static final Double INVALID_DOUBLE = (double)-1.0;

        /**
         * Every scalar field starts at its type's sentinel, so fields never set do not appear in
         * the request.
         */
        private Integer id = INVALID_INTEGER;
        private String token = INVALID_STRING;
        private Integer page = INVALID_INTEGER;
        private Integer rows = INVALID_INTEGER;
        private String unId = INVALID_STRING;
        private String osVersion = INVALID_STRING;
        private String appType = INVALID_STRING;
        private String appVersion = INVALID_STRING;
        private String mobile = INVALID_STRING;
        private String accType = INVALID_STRING;
        private String accessToken = INVALID_STRING;
        private String paytype = INVALID_STRING;
        private String gdid = INVALID_STRING;
        private String orderno = INVALID_STRING;
        private String nickame = INVALID_STRING;
        private String sex = INVALID_STRING;
        private String password = INVALID_STRING;
        private String smscode = INVALID_STRING;
        private String smstype = INVALID_STRING;
        private String username = INVALID_STRING;
        private String realname = INVALID_STRING;
        private String tel = INVALID_STRING;
        private String province = INVALID_STRING;
        private String city = INVALID_STRING;
        private String district = INVALID_STRING;
        private String section = INVALID_STRING;
        private String add1 = INVALID_STRING;
        private String zipcode = INVALID_STRING;
        private String defaultadd = INVALID_STRING;
        private String udid = INVALID_STRING;
        private String adid = INVALID_STRING;
        private String content = INVALID_STRING;
        private String friid = INVALID_STRING;
        private String fid = INVALID_STRING;
        private String type = INVALID_STRING;
        private String mname = INVALID_STRING;
        /**
         * Unlike the other fields, the list defaults to null and is stored by reference into the
         * map, so changes a caller makes to its list before toJson runs are what gets serialized.
         */
        private List<Mobile> mobiles = null;
        private String incode = INVALID_STRING;
        private String channelid = INVALID_STRING;
        private String devicetoke = INVALID_STRING;
        private String pushtype = INVALID_STRING;
        private String disid = INVALID_STRING;
        private String sicode = INVALID_STRING;
        private String sicodes = INVALID_STRING;
        private String cudate = INVALID_STRING;
        private String stockCode = INVALID_STRING;
        private String tradeType = INVALID_STRING;
        private Float volume = INVALID_FLOAT;
        private Integer tradeTime = INVALID_INTEGER;
        private Integer leverage = INVALID_INTEGER;
        private String phase = INVALID_STRING;
        private String betid = INVALID_STRING;
        private Integer cycle = INVALID_INTEGER;
        private String friauth = INVALID_STRING;
        private String mobilesearch = INVALID_STRING;
        private String confri = INVALID_STRING;
        private String idsearch = INVALID_STRING;
        private String betopview = INVALID_STRING;
        private String betmonview = INVALID_STRING;
        private String phonecode = INVALID_STRING;


        public Builder() { }

        /**
         * The parameter is a boxed Integer: null is accepted here but makes build throw, as
         * described at the Params constructor.
         */
        public Builder id(Integer val) {
            id = val;
            return this;
        }

        public Builder token(String val) {
            token = val;
            return this;
        }

        public Builder page(Integer val) {
            page = val;
            return this;
        }

        public Builder rows(Integer val) {
            rows = val;
            return this;
        }

        public Builder unId(String unId) {
            this.unId = unId;
            return this;
        }

        public Builder osVersion(String osVersion) {
            this.osVersion = osVersion;
            return this;
        }

        public Builder appType(String appType) {
            this.appType = appType;
            return this;
        }

        public Builder appVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder mobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        public Builder accType(String acctype) {
            this.accType = acctype;
            return this;
        }

        public Builder accessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public Builder payType(String paytype) {
            this.paytype = paytype;
            return this;
        }

        public Builder gdId(String gdid) {
            this.gdid = gdid;
            return this;
        }

        public Builder orderNo(String orderno) {
            this.orderno = orderno;
            return this;
        }

        /**
         * Stores into the field named nickame, which the constructor sends under KEY.NICKNAME.
         */
        public Builder nickName(String nickname) {
            this.nickame = nickname;
            return this;
        }

        public Builder sex(String sex) {
            this.sex = sex;
            return this;
        }

        /**
         * Sent under the wire name pwd, not password.
         */
        public Builder password(String password) {
            this.password = password;
            return this;
        }

        public Builder smscode(String smscode) {
            this.smscode = smscode;
            return this;
        }

        /**
         * Sent under the wire name texttype, not smstype.
         */
        public Builder smstype(String smstype) {
            this.smstype = smstype;
            return this;
        }

        public Builder username(String username) {
            this.username = username;
            return this;
        }

        public Builder realname(String realname) {
            this.realname = realname;
            return this;
        }

        public Builder tel(String tel) {
            this.tel = tel;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder section(String section) {
            this.section = section;
            return this;
        }

        public Builder add1(String add1) {
            this.add1 = add1;
            return this;
        }

        public Builder zipcode(String zipcode) {
            this.zipcode = zipcode;
            return this;
        }

        public Builder defaultadd(String defaultadd) {
            this.defaultadd = defaultadd;
            return this;
        }

        public Builder udid(String udid) {
            this.udid = udid;
            return this;
        }

        public Builder adid(String adid) {
            this.adid = adid;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder fid(String fid) {
            this.fid = fid;
            return this;
        }

        public Builder friid(String friid) {
            this.friid = friid;
            return this;
        }

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public Builder mname(String mname) {
            this.mname = mname;
            return this;
        }

        public Builder mobiles(List<Mobile> mobiles) {
            this.mobiles = mobiles;
            return this;
        }

        public Builder incode(String incode) {
            this.incode = incode;
            return this;
        }

        public Builder channelid(String channelid) {
            this.channelid = channelid;
            return this;
        }

        /**
         * Stores into the field named devicetoke, which the constructor sends under
         * KEY.DEVICETOKEN.
         */
        public Builder devicetoken(String devicetoken) {
            this.devicetoke = devicetoken;
            return this;
        }

        public Builder pushtype(String pushtype) {
            this.pushtype = pushtype;
            return this;
        }

        public Builder disid(String disId) {
            this.disid = disId;
            return this;
        }

        public Builder sicode(String sicode) {
            this.sicode = sicode;
            return this;
        }

        public Builder cudate(String cudate) {
            this.cudate = cudate;
            return this;
        }

        /**
         * Sent under the key sicode, the same key sicode() uses; if both are called, the sicode
         * value is the one that reaches the JSON.
         */
        public Builder stockCode(String stockCode) {
            this.stockCode = stockCode;
            return this;
        }

        /**
         * Sets the sicodes field, sent under KEY.SICODES, and leaves the stockCode field
         * untouched.
         */
        public Builder stockCodes(String stockCodes) {
            this.sicodes = stockCodes;
            return this;
        }

        public Builder tradeType(String tradeType) {
            this.tradeType = tradeType;
            return this;
        }

        /**
         * A Float equal to -1.0f matches the sentinel and is dropped; null makes build throw.
         */
        public Builder volume(Float volume) {
            this.volume = volume;
            return this;
        }

        /**
         * Stored in tradeTime and sent under tratime; -1 means unset.
         */
        public Builder tradeTime(Integer tradeTimes) {
            this.tradeTime = tradeTimes;
            return this;
        }

        public Builder leverage(Integer leverage) {
            this.leverage = leverage;
            return this;
        }

        public Builder phase(String phase) {
            this.phase = phase;
            return this;
        }

        public Builder betid(String betid) {
            this.betid = betid;
            return this;
        }

        public Builder cycle(Integer cycle) {
            this.cycle = cycle;
            return this;
        }

        public Builder friauth(String friauth) {
            this.friauth = friauth;
            return this;
        }

        public Builder mobilesearch(String mobilesearch) {
            this.mobilesearch = mobilesearch;
            return this;
        }

        public Builder confri(String confri) {
            this.confri = confri;
            return this;
        }

        public Builder idsearch(String idsearch) {
            this.idsearch = idsearch;
            return this;
        }

        public Builder betopview(String betopview) {
            this.betopview = betopview;
            return this;
        }

        public Builder betmonview(String betmonview) {
            this.betmonview = betmonview;
            return this;
        }

        public Builder phonecode(String phonecode) {
            this.phonecode = phonecode;
            return this;
        }

        /**
         * Copies only the set fields into a new Params; the builder keeps its state and can be
         * changed and built again.
         */
        public Params build() {
            return new Params(this);
        }
    }
}
