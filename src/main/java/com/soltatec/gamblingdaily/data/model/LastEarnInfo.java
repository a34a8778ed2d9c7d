/*
 * Wraps the latest earnings list, where each entry maps string keys to integer values. It holds
 * the very list reference it was given.
 */
package com.soltatec.gamblingdaily.data.model;

import java.util.List;
import java.util.Map;

/**
 * 最新一期盈利榜Model
 */
public class LastEarnInfo {

    // 结果集
    private List<Map<String, Integer>> result;

    public LastEarnInfo(List<Map<String, Integer>> result) {
        this.result = result;
    }

    public List<Map<String, Integer>> getResult() {
        return result;
    }

    public void setResult(List<Map<String, Integer>> result) {
        this.result = result;
    }
}
