/*
 * Pass-through mapping step for the stock info list: StockDao.logStockInfoList prints the list's
 * size to standard output and returns the same list unchanged.
 */
package com.soltatec.gamblingdaily.data.storage;

import com.soltatec.gamblingdaily.data.model.StockInfo;

import java.util.List;

import rx.functions.Func1;

final class StockInfoListLogMapper implements Func1<List<StockInfo>, List<StockInfo>> {
    private static final StockInfoListLogMapper INSTANCE =
            new StockInfoListLogMapper();

    private StockInfoListLogMapper() {
    }

    public static Func1<List<StockInfo>, List<StockInfo>> getInstance() {
        return INSTANCE;
    }

    @Override
    public List<StockInfo> call(List<StockInfo> stockInfoList) {
        return StockDao.logStockInfoList(stockInfoList);
    }
}
