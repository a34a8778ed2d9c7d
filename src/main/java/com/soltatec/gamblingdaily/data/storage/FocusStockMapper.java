/*
 * Single shared Func1 that turns the cursor's current row into a StockSubscription through
 * FocusStockTable.fromCursor; it is the value of that table's MAPPER.
 */
package com.soltatec.gamblingdaily.data.storage;

import android.database.Cursor;

import com.soltatec.gamblingdaily.data.model.StockSubscription;

import rx.functions.Func1;

final class FocusStockMapper implements Func1<Cursor, StockSubscription> {
    private static final FocusStockMapper INSTANCE =
            new FocusStockMapper();

    private FocusStockMapper() {
    }

    public static Func1<Cursor, StockSubscription> getInstance() {
        return INSTANCE;
    }

    @Override
    public StockSubscription call(Cursor cursor) {
        return DbContracts.FocusStockTable.fromCursor(cursor);
    }
}
