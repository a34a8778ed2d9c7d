/*
 * Pass-through mapping step for the focus stock list: StockDao.logFocusStockList prints the list's
 * size to standard output and returns the same list, so subscribers of loadFocusStocks receive it
 * unchanged.
 */
package com.soltatec.gamblingdaily.data.storage;

import com.soltatec.gamblingdaily.data.model.StockSubscription;

import java.util.List;

import rx.functions.Func1;

final class StockSubscriptionListLogMapper implements Func1<List<StockSubscription>, List<StockSubscription>> {
    private static final StockSubscriptionListLogMapper INSTANCE =
            new StockSubscriptionListLogMapper();

    private StockSubscriptionListLogMapper() {
    }

    public static Func1<List<StockSubscription>, List<StockSubscription>> getInstance() {
        return INSTANCE;
    }

    @Override
    public List<StockSubscription> call(List<StockSubscription> stockSubscriptions) {
        return StockDao.logFocusStockList(stockSubscriptions);
    }
}
