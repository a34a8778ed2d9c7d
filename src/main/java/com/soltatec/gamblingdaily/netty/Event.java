/*
 * Groups the payload classes for pushed messages as static nested types: trading status, index
 * changes, bet results, market warnings, and a pair of unid and access token. Each is a plain
 * holder with a constructor taking every field, plus getters and setters. Two of them add small
 * checks that compare a string field with "1".
 */
package com.soltatec.gamblingdaily.netty;

public class Event {

    /**
     * 交易时间变化数据
     *
     */
    public static class StockStatus {
        /**
         * Only this exact value counts as trading; any other trade value, including null, makes
         * isTrading false.
         */
        public static final String TRADING = "1";

        private String sicode;	//股票代码
        private String trade;	//交易状态，1表示交易中

        public StockStatus(String sicode, String trade) {
            this.sicode = sicode;
            this.trade = trade;
        }

        /**
         * Calls equals on the constant, so a null trade returns false rather than throwing.
         */
        public boolean isTrading() {
            return TRADING.equals(trade);
        }

        public String getSicode() {
            return sicode;
        }

        public void setSicode(String sicode) {
            this.sicode = sicode;
        }

        public String getTrade() {
            return trade;
        }

        public void setTrade(String trade) {
            this.trade = trade;
        }
    }

    /**
     * 股票指数变化数据
     *
     */
    public static class StockIndexChangeData {
        /**
         * All nine values are strings, including the points, volume and amount, so any comparison
         * or arithmetic must parse them first.
         */
        private String sicode;	//股票代码
        private String ctime;	//时间
        private String cpoint;	//当前点
        private String hpoint;	//最高点
        private String lpoint;	//最低点
        private String opoint;	//开盘点
        private String chpoint;	//变化点
        private String volume;	//交易量
        private String trans;	//交易额

        /**
         * Arguments follow the field order; with nine parameters of the same type the compiler
         * cannot catch a swapped pair, so callers must match this order exactly.
         */
        public StockIndexChangeData(
            String sicode, String ctime, String cpoint, String hpoint,
            String lpoint, String opoint, String chpoint, String volume,
            String trans) {

            this.sicode = sicode;
            this.ctime = ctime;
            this.cpoint = cpoint;
            this.hpoint = hpoint;
            this.lpoint = lpoint;
            this.opoint = opoint;
            this.chpoint = chpoint;
            this.volume = volume;
            this.trans = trans;
        }

        public String getSicode() {
            return sicode;
        }

        public void setSicode(String sicode) {
            this.sicode = sicode;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getCpoint() {
            return cpoint;
        }

        public void setCpoint(String cpoint) {
            this.cpoint = cpoint;
        }

        public String getHpoint() {
            return hpoint;
        }

        public void setHpoint(String hpoint) {
            this.hpoint = hpoint;
        }

        public String getLpoint() {
            return lpoint;
        }

        public void setLpoint(String lpoint) {
            this.lpoint = lpoint;
        }

        public String getOpoint() {
            return opoint;
        }

        public void setOpoint(String opoint) {
            this.opoint = opoint;
        }

        public String getChpoint() {
            return chpoint;
        }

        public void setChpoint(String chpoint) {
            this.chpoint = chpoint;
        }

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        public String getTrans() {
            return trans;
        }

        public void setTrans(String trans) {
            this.trans = trans;
        }
    }

    /**
     * chip and ticket are boxed Integers and can hold null, while the won amounts and tax are
     * strings, so stake and winnings need different handling when combined.
     */
    public static class StockBetResult {
        private String betid;		//投注ID
        private String bastatus;	//用户是否赢
        private Integer chip;		//筹码
        private Integer ticket;		//门票
        private String bapoint;		//买入点
        private String batime;		//买入点时间

        private String winchip;		//赢得筹码
        private String winticket;	//赢得奖券
        private String tax;			//税率

        /**
         * Argument order follows the field order, with the won amounts and tax last.
         */
        public StockBetResult(String betid, String bastatus, Integer chip, Integer ticket,
                             String bapoint, String batime, String winchip, String winticket,
                             String tax) {
            this.betid = betid;
            this.bastatus = bastatus;
            this.chip = chip;
            this.ticket = ticket;
            this.bapoint = bapoint;
            this.batime = batime;
            this.winchip = winchip;
            this.winticket = winticket;
            this.tax = tax;
        }

        public String getWinchip() {
            return winchip;
        }

        public void setWinchip(String winchip) {
            this.winchip = winchip;
        }

        public String getWinticket() {
            return winticket;
        }

        public void setWinticket(String winticket) {
            this.winticket = winticket;
        }

        public String getTax() {
            return tax;
        }

        public void setTax(String tax) {
            this.tax = tax;
        }

        public String getBetid() {
            return betid;
        }

        public void setBetid(String betid) {
            this.betid = betid;
        }

        public String getBastatus() {
            return bastatus;
        }

        public void setBastatus(String bastatus) {
            this.bastatus = bastatus;
        }

        public Integer getChip() {
            return chip;
        }

        public void setChip(Integer chip) {
            this.chip = chip;
        }

        public Integer getTicket() {
            return ticket;
        }

        public void setTicket(Integer ticket) {
            this.ticket = ticket;
        }

        public String getBapoint() {
            return bapoint;
        }

        public void setBapoint(String bapoint) {
            this.bapoint = bapoint;
        }

        public String getBatime() {
            return batime;
        }

        public void setBatime(String batime) {
            this.batime = batime;
        }
    }

    /**
     * 大盘预警信息
     */
    public static class MarketWarningInformation {

        private String sicode;	//股票代码
        private String ctime;	//时间
        private Double cpoint;	//点数
        private String updown;	//涨或跌

        /**
         * cpoint is a boxed Double, so it can be null, unlike a primitive.
         */
        public MarketWarningInformation(String sicode, String ctime, Double cpoint, String updown) {
            this.sicode = sicode;
            this.ctime = ctime;
            this.cpoint = cpoint;
            this.updown = updown;
        }

        /**
         * Unlike StockStatus.isTrading, this calls equals on the field, so updown must be non-null
         * or a NullPointerException is thrown; any value other than "1" gives false.
         */
        public boolean isUp() {
            return updown.equals("1");
        }

        public String getSicode() {
            return sicode;
        }

        public void setSicode(String sicode) {
            this.sicode = sicode;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public Double getCpoint() {
            return cpoint;
        }

        public void setCpoint(Double cpoint) {
            this.cpoint = cpoint;
        }

        public String getUpdown() {
            return updown;
        }

        public void setUpdown(String updown) {
            this.updown = updown;
        }

        @Override
        public String toString() {
            // Strings are printed in quotes and cpoint without them, so a null string shows as
            // 'null' and a null cpoint as null.
            return "MarketWarningInformation{" +
                    "sicode='" + sicode + '\'' +
                    ", ctime='" + ctime + '\'' +
                    ", cpoint=" + cpoint +
                    ", updown='" + updown + '\'' +
                    '}';
        }
    }

    /**
     * Holds a unid and access token together as plain strings, with no checks on either.
     */
    public static class WxLogin {
        private String unid;
        private String accessToken;

        public WxLogin(String unid, String accessToken) {
            this.unid = unid;
            this.accessToken = accessToken;
        }

        public String getUnid() {
            return unid;
        }

        public void setUnid(String unid) {
            this.unid = unid;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }
    }

}
