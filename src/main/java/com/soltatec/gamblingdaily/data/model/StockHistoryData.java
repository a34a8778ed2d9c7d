/*
 * Pairs a list of strings with an Info holding three Double values, storing both and exposing them
 * through getters and setters; nothing here parses or checks the list.
 */
package com.soltatec.gamblingdaily.data.model;

import java.util.List;

public class StockHistoryData {
    /**
     * Kept as raw strings; their format and count are never checked, and an empty or null list is
     * stored as is.
     */
    private List<String> list;
    private Info info;

    public StockHistoryData(List<String> list, Info info) {
        this.list = list;
        this.info = info;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    /**
     * Non-static inner class, so each Info holds a reference to an enclosing StockHistoryData and
     * needs one to be built.
     */
    public class Info {
        /**
         * Boxed Doubles may be null; unboxing a null one into a double throws
         * NullPointerException.
         */
        private Double hpoint;
        private Double lpoint;
        private Double yesendpoint;

        public Info(Double hpoint, Double lpoint, Double yesendpoint) {
            this.hpoint = hpoint;
            this.lpoint = lpoint;
            this.yesendpoint = yesendpoint;
        }

        public Double getHpoint() {
            return hpoint;
        }

        public void setHpoint(Double hpoint) {
            this.hpoint = hpoint;
        }

        public Double getLpoint() {
            return lpoint;
        }

        public void setLpoint(Double lpoint) {
            this.lpoint = lpoint;
        }

        public Double getYesendpoint() {
            return yesendpoint;
        }

        public void setYesendpoint(Double yesendpoint) {
            this.yesendpoint = yesendpoint;
        }
    }
}
