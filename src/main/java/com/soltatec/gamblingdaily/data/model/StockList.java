/*
 * Wraps a phase string and a list of StockInfo entries, each carrying its own status; both are
 * stored exactly as given.
 */
package com.soltatec.gamblingdaily.data.model;

import java.util.List;

public class StockList {
    /**
     * info : [{"sname":"股票名称","sicode":"股票代码","status":2,"pinyin":"拼音"}]
     */

    private String phase;
    private List<StockInfo> info;

    /**
     * Takes info before phase, the reverse of field order; the list is kept by reference, not
     * copied.
     */
    public StockList(List<StockInfo> info, String phase) {
        this.info = info;
        this.phase = phase;
    }

    public List<StockInfo> getInfo() {
        return info;
    }

    public void setInfo(List<StockInfo> info) {
        this.info = info;
    }

    public String getPhase() {
        return phase;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }
}
