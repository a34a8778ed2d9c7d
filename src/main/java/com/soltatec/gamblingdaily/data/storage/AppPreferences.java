/*
 * Keeps the app's login state, display and notification settings and a few cached server values in
 * one private SharedPreferences file, with object and list values stored as JSON text through
 * Gson. Each save opens an editor and ends with apply(), which updates the in-memory values at
 * once and writes the file in the background, so a following get sees the new value. Each getter
 * supplies its own default for a missing key. clear() removes every key, so afterwards isLoggedIn
 * is false and the getters return those defaults.
 */
package com.soltatec.gamblingdaily.data.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.soltatec.gamblingdaily.data.model.GrandTotalInfo;
import com.soltatec.gamblingdaily.data.model.LoginInfo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class AppPreferences {

    // Constants
    private static final String PREF_FILE_NAME = "PREF_FILE_GAMBLING_DAILY";
    private static final String PREF_KEY_LOGIN_INFO = "PREF_KEY_LOGIN_INFO";
    private static final String PREF_KEY_TOKEN = "PREF_KEY_TOKEN";
    private static final String PREF_KEY_IS_LOGIN = "PREF_KEY_IS_LOGIN";
    private static final String PREF_KEY_STOCK_VERSION = "PREF_KEY_STOCK_VERSION";
    private static final String PREF_KEY_POLICY_STOCK_CODE = "PREF_KEY_POLICY_STOCK_CODE";
    private static final String PREF_KEY_DAY_NIGHT_MODE = "PREF_KEY_DAY_NIGHT_MODE";
    private static final String PREF_KEY_DAY_NIGHT_AUTO = "PREF_KEY_DAY_NIGHT_AUTO";
    private static final String PREF_KEY_RECEIVE_NOTIFICATION = "PREF_KEY_RECEIVE_NOTIFICATION";
    private static final String PREF_KEY_GRAND_TOTAL_INFO = "PREF_KEY_GRAND_TOTAL_INFO";
    private static final String PREF_KEY_FOCUSED_STOCKS_SYNCED = "PREF_KEY_FOCUSED_STOCKS_SYNCED";
    private static final String PREF_KEY_SEARCH_KEYWORD = "PREF_KEY_SEARCH_KEYWORD";

    // Fields
    private final SharedPreferences prefs;
    /**
     * Shared by the login and policy code methods; its date pattern is what Gson uses for any Date
     * field it meets while converting those values.
     */
    private final Gson gson;

    public AppPreferences(Context context) {
        this.prefs = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
        gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSz")
                .create();
    }

    //默认偏好文件内容清空
    public void clear() {
        // Removes every key in the file, including the login flag and token, not only the entries
        // written by one save method.
        prefs.edit().clear().apply();
    }

    /**
     * loginInfo
     */
    public void saveLoginInfo(LoginInfo loginInfo) {
        // All three puts go through one editor and one apply(), so the JSON, the token and the
        // login flag are written together; loginInfo must not be null because its token is read
        // here.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PREF_KEY_LOGIN_INFO, gson.toJson(loginInfo));
        editor.putString(PREF_KEY_TOKEN, loginInfo.getToken());
        editor.putBoolean(PREF_KEY_IS_LOGIN, true);
        editor.apply();
    }

    public LoginInfo getLoginInfo() {
        // Null when no login has been saved or after clear(), and then the method returns null.
        String loginInfoJson = prefs.getString(PREF_KEY_LOGIN_INFO, null);
        LoginInfo loginInfo = null;
        if (loginInfoJson != null) {
            loginInfo = gson.fromJson(loginInfoJson, LoginInfo.class);
        }

        return loginInfo;
    }

    public boolean isLoggedIn() {
        // In this class only saveLoginInfo sets this flag to true, and only clear() removes it
        // again.
        return prefs.getBoolean(PREF_KEY_IS_LOGIN, false);
    }

    public String getToken() {
        // Kept under its own key, so the token can be read without parsing the stored JSON; null
        // until a login is saved.
        return prefs.getString(PREF_KEY_TOKEN, null);
    }

    /**
     * stockVersion
     */
    public void saveStockVersion(String code) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PREF_KEY_STOCK_VERSION, code);
        editor.apply();
    }

    public String getStockVersion() {
        // Falls back to "0" when no version has been saved.
        return prefs.getString(PREF_KEY_STOCK_VERSION, "0");
    }

    /**
     * policyStockCodes
     */
    public void savePolicyStockCodes(List<String> stockCodeList) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PREF_KEY_POLICY_STOCK_CODE, gson.toJson(stockCodeList));
        editor.apply();
    }

    public List<String> getPolicyStockCodes() {
        // Example: saving the list ["a","b"] stores the text ["a","b"], which reads back as a
        // two-element list; a missing or empty stored string yields a new empty ArrayList instead
        // of null.
        String stockCodes = prefs.getString(PREF_KEY_POLICY_STOCK_CODE, null);
        List<String> stockCodeList = new ArrayList<>();
        if (stockCodes != null && !stockCodes.isEmpty()) {
            stockCodeList = gson.fromJson(
                    stockCodes, new TypeToken<List<String>>(){}.getType()
            );
        }
        return stockCodeList;
    }

    /**
     * dayNightMode
     */
    public void saveDayNightMode(int dayNightMode) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(PREF_KEY_DAY_NIGHT_MODE, dayNightMode);
        editor.apply();
    }

    public int getDayNightMode() {
        // Returns 0 until a mode has been saved.
        return prefs.getInt(PREF_KEY_DAY_NIGHT_MODE, 0);
    }

    /**
     * dayNightAuto
     */
    public void saveDayNightAuto(boolean auto) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(PREF_KEY_DAY_NIGHT_AUTO, auto);
        editor.apply();
    }

    public boolean isDayNightAuto() {
        // Reads as true until false has been saved.
        return prefs.getBoolean(PREF_KEY_DAY_NIGHT_AUTO, true);
    }

    /**
     * receiveNotification
     */
    public void saveReceiveNotification(boolean receive) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(PREF_KEY_RECEIVE_NOTIFICATION, receive);
        editor.apply();
    }

    public boolean isReceiveNotification() {
        // Reads as true until false has been saved.
        return prefs.getBoolean(PREF_KEY_RECEIVE_NOTIFICATION, true);
    }

    /**
     * Whether the followed stocks have been fetched from the server since login.
     */
    public void setFocusedStocksSynced(boolean synced) {
        prefs.edit().putBoolean(PREF_KEY_FOCUSED_STOCKS_SYNCED, synced).apply();
    }

    public boolean isFocusedStocksSynced() {
        // Defaults to false, so after clear() or on a fresh install it reads as not yet synced.
        return prefs.getBoolean(PREF_KEY_FOCUSED_STOCKS_SYNCED, false);
    }

    /**
     * The last searched keyword.
     */
    public void saveSearchKeyword(String keyword) {
        prefs.edit().putString(PREF_KEY_SEARCH_KEYWORD, keyword).apply();
    }

    /**
     * grandTotalInfo
     */
    public void saveGrandTotalInfo(GrandTotalInfo grandTotalInfo) {
        SharedPreferences.Editor editor = prefs.edit();
        // Uses a fresh default Gson rather than the shared field, so the custom date pattern does
        // not apply here; the getter below does the same, so the write and read formats match.
        editor.putString(PREF_KEY_GRAND_TOTAL_INFO, new Gson().toJson(grandTotalInfo));
        editor.apply();
    }

    public GrandTotalInfo getGrandTotalInfo() {
        // Null when nothing has been saved, and the method then returns null.
        String grandTotalInfoString = prefs.getString(PREF_KEY_GRAND_TOTAL_INFO, null);
        GrandTotalInfo grandTotalInfo = null;
        if (grandTotalInfoString != null) {
            grandTotalInfo = new Gson().fromJson(grandTotalInfoString, GrandTotalInfo.class);
        }
        return grandTotalInfo;
    }
}
