/*
 * Holds one account's profile values, counters and flags as plain mutable fields, with a getter
 * and setter for each and a toString that prints all of them. Nothing here validates or derives a
 * value, so an int field reads 0 and a String field reads null until its setter runs. The flags
 * friauth, mobilesearch, idsearch and confri use the same "1"/"0" strings that
 * PrivacySettingModel's getters of the same names produce. The sex field holds one of the codes
 * defined in Sex, which turns it into display text.
 */
package com.soltatec.gamblingdaily.data.model;

/**
 * No constructor is declared, so instances come from the implicit no-argument constructor and get
 * every value through the setters.
 */
public class LoginInfo {

    private String birthday;
    /**
     * Expected to hold a Sex code ("1", "0" or "9"). Sex.parseSex maps any other non-null value to
     * the unknown label, and a null value makes its string switch throw NullPointerException.
     */
    private String sex;
    private int votejoincount;
    private int userid;
    private int score;
    /**
     * Kept as a "1"/"0" string. PrivacySettingModel.getFriauth returns "1" when its needVerify
     * flag is true and "0" otherwise, so the value can be copied across unchanged.
     */
    private String friauth;
    private String lng;
    private int votewincount;
    private int level;
    private String token;
    private int ticket;
    /**
     * PrivacySettingModel.getMobilesearch returns this same string form from its searchByMobile
     * flag.
     */
    private String mobilesearch; //是否允许手机搜索 0不允许 1允许
    /**
     * Matches PrivacySettingModel.getIdsearch, which derives the string from searchById.
     */
    private String idsearch;//是否允许ID搜索 0不允许 1允许
    private int age;
    private String headimgurl;
    /**
     * Like the other flags this is a String, and nothing in this class checks that it is "0" or
     * "1".
     */
    private String betopview;//是否公开筹码（0否/1是）
    private String lat;
    /**
     * chip, cash and ticket are ints, so they hold whole numbers only, unlike the Double totals in
     * PositionInfo.
     */
    private int chip;
    private String status;
    private String nickname;
    private String accstatus;
    private String betmonview;//是否公开（0否/1是）
    private int votemaxstra;
    /**
     * This is the only camel-case field, and toString labels it "httpurl", so search printed
     * output for the lower-case name.
     */
    private String httpUrl;
    private int cash;
    private String incode;//邀请码
    private String nnpinyin;
    private int hislevel;
    private int totalscore;
    private int votemaxwin;
    /**
     * Matches PrivacySettingModel.getConfri, which derives the string from its recommendContact
     * flag.
     */
    private String confri;//是否允许好友推荐 0不允许 1允许
    private String mobile;
    private int invitor;
    /**
     * Unlike the string flags above, this flag is an int, so compare it with 1 rather than "1".
     */
    private int isupdate;//是否升级 0没有 1升级

    public int getIsupdate() {
        return isupdate;
    }

    public void setIsupdate(int isupdate) {
        this.isupdate = isupdate;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getVotejoincount() {
        return votejoincount;
    }

    public void setVotejoincount(int votejoincount) {
        this.votejoincount = votejoincount;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getFriauth() {
        return friauth;
    }

    public void setFriauth(String friauth) {
        this.friauth = friauth;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public int getVotewincount() {
        return votewincount;
    }

    public void setVotewincount(int votewincount) {
        this.votewincount = votewincount;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getTicket() {
        return ticket;
    }

    public void setTicket(int ticket) {
        this.ticket = ticket;
    }

    public String getMobilesearch() {
        return mobilesearch;
    }

    public void setMobilesearch(String mobilesearch) {
        this.mobilesearch = mobilesearch;
    }

    public String getIdsearch() {
        return idsearch;
    }

    public void setIdsearch(String idsearch) {
        this.idsearch = idsearch;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getBetopview() {
        return betopview;
    }

    public void setBetopview(String betopview) {
        this.betopview = betopview;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public int getChip() {
        return chip;
    }

    public void setChip(int chip) {
        this.chip = chip;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAccstatus() {
        return accstatus;
    }

    public void setAccstatus(String accstatus) {
        this.accstatus = accstatus;
    }

    public String getBetmonview() {
        return betmonview;
    }

    public void setBetmonview(String betmonview) {
        this.betmonview = betmonview;
    }

    public int getVotemaxstra() {
        return votemaxstra;
    }

    public void setVotemaxstra(int votemaxstra) {
        this.votemaxstra = votemaxstra;
    }

    public String getHttpUrl() {
        return httpUrl;
    }

    public void setHttpUrl(String httpUrl) {
        this.httpUrl = httpUrl;
    }

    public int getCash() {
        return cash;
    }

    public void setCash(int cash) {
        this.cash = cash;
    }

    public String getIncode() {
        return incode;
    }

    public void setIncode(String incode) {
        this.incode = incode;
    }

    public String getNnpinyin() {
        return nnpinyin;
    }

    public void setNnpinyin(String nnpinyin) {
        this.nnpinyin = nnpinyin;
    }

    public int getHislevel() {
        return hislevel;
    }

    public void setHislevel(int hislevel) {
        this.hislevel = hislevel;
    }

    public int getTotalscore() {
        return totalscore;
    }

    public void setTotalscore(int totalscore) {
        this.totalscore = totalscore;
    }

    public int getVotemaxwin() {
        return votemaxwin;
    }

    public void setVotemaxwin(int votemaxwin) {
        this.votemaxwin = votemaxwin;
    }

    public String getConfri() {
        return confri;
    }

    public void setConfri(String confri) {
        this.confri = confri;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getInvitor() {
        return invitor;
    }

    public void setInvitor(int invitor) {
        this.invitor = invitor;
    }

    @Override
    public String toString() {
        // Concatenates all 34 fields, with String values wrapped in single quotes and int values
        // printed bare. A null String prints as the text null inside the quotes, so
        // nickname='null' looks the same as a nickname that really is the word "null".
        return "LoginInfo{" +
                "birthday='" + birthday + '\'' +
                ", sex='" + sex + '\'' +
                ", votejoincount=" + votejoincount +
                ", userid=" + userid +
                ", score=" + score +
                ", friauth='" + friauth + '\'' +
                ", lng='" + lng + '\'' +
                ", votewincount=" + votewincount +
                ", level=" + level +
                ", token='" + token + '\'' +
                ", ticket=" + ticket +
                ", mobilesearch='" + mobilesearch + '\'' +
                ", idsearch='" + idsearch + '\'' +
                ", age=" + age +
                ", headimgurl='" + headimgurl + '\'' +
                ", betopview='" + betopview + '\'' +
                ", lat='" + lat + '\'' +
                ", chip=" + chip +
                ", status='" + status + '\'' +
                ", nickname='" + nickname + '\'' +
                ", accstatus='" + accstatus + '\'' +
                ", betmonview='" + betmonview + '\'' +
                ", votemaxstra=" + votemaxstra +
                ", httpurl='" + httpUrl + '\'' +
                ", cash=" + cash +
                ", incode='" + incode + '\'' +
                ", nnpinyin='" + nnpinyin + '\'' +
                ", hislevel=" + hislevel +
                ", totalscore=" + totalscore +
                ", votemaxwin=" + votemaxwin +
                ", confri='" + confri + '\'' +
                ", mobile='" + mobile + '\'' +
                ", invitor=" + invitor +
                ", isupdate=" + isupdate +
                '}';
    }
}
