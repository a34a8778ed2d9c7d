/*
 * Holds five on/off settings set through the constructor or the setters. getFriauth,
 * getMobilesearch, getConfri and getIdsearch turn needVerify, searchByMobile, recommendContact and
 * searchById into "1" for true and "0" for false. That is the string form LoginInfo keeps under
 * the same names. dayNightMode has no string form.
 */
package com.soltatec.gamblingdaily.data.model;

public class PrivacySettingModel {
    private boolean needVerify;       // true开启， false关闭
    private boolean searchByMobile;   // true开启， false关闭
    private boolean recommendContact; // true需要， false不需要
    private boolean searchById;       // true开启， false关闭
    private boolean dayNightMode;

    /**
     * All five parameters are booleans, so two swapped arguments still compile. The order is
     * needVerify, searchByMobile, recommendContact, searchById, dayNightMode.
     */
    public PrivacySettingModel(boolean needVerify, boolean searchByMobile, boolean recommendContact, boolean searchById, boolean dayNightMode) {
        this.needVerify = needVerify;
        this.searchByMobile = searchByMobile;
        this.recommendContact = recommendContact;
        this.searchById = searchById;
        this.dayNightMode = dayNightMode;
    }

    public boolean getNeedVerify() {
        return needVerify;
    }

    public void setNeedVerify(boolean needVerify) {
        this.needVerify = needVerify;
    }

    public boolean getSearchByMobile() {
        return searchByMobile;
    }

    public void setSearchByMobile(boolean searchByMobile) {
        this.searchByMobile = searchByMobile;
    }

    public boolean getRecommendContact() {
        return recommendContact;
    }

    public void setRecommendContact(boolean recommendContact) {
        this.recommendContact = recommendContact;
    }

    public boolean getSearchById() {
        return searchById;
    }

    public void setSearchById(boolean searchById) {
        this.searchById = searchById;
    }

    public boolean getDayNightMode() {
        return dayNightMode;
    }

    public void setDayNightMode(boolean dayNightMode) {
        this.dayNightMode = dayNightMode;
    }

    /**
     * needVerify true gives "1" and false gives "0". The method is named after the LoginInfo
     * field, not after the boolean.
     */
    public String getFriauth() {
        return needVerify ? "1" : "0";
    }

    public String getMobilesearch() {
        return searchByMobile ? "1" : "0";
    }

    public String getConfri() {
        return recommendContact ? "1" : "0";
    }

    public String getIdsearch() {
        return searchById ? "1" : "0";
    }
}
