/*
 * Action bound to one incoming StockInfo: when a query emits the stored row for the same sicode,
 * it passes both to StockDao.updateStockInfoRow, which writes the incoming values only when the
 * stored row is non-null.
 */
package com.soltatec.gamblingdaily.data.storage;

import com.soltatec.gamblingdaily.data.model.StockInfo;

import rx.functions.Action1;

final class StockInfoSaver implements Action1<StockInfo> {
    private final StockDao dao;
    private final StockInfo stockInfo;

    private StockInfoSaver(StockDao dao, StockInfo stockInfo) {
        this.dao = dao;
        this.stockInfo = stockInfo;
    }

    public static Action1<StockInfo> create(StockDao dao, StockInfo stockInfo) {
        return new StockInfoSaver(dao, stockInfo);
    }

    @Override
    public void call(StockInfo storedStockInfo) {
        dao.updateStockInfoRow(stockInfo, storedStockInfo);
    }
}
