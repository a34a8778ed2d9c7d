/*
 * Single shared Func1 that turns the cursor's current row into a StockInfo through
 * StockInfoTable.fromCursor; it is the value of that table's MAPPER.
 */
package com.soltatec.gamblingdaily.data.storage;

import android.database.Cursor;

import com.soltatec.gamblingdaily.data.model.StockInfo;

import rx.functions.Func1;

final class StockInfoMapper implements Func1<Cursor, StockInfo> {
    private static final StockInfoMapper INSTANCE =
            new StockInfoMapper();

    private StockInfoMapper() {
    }

    public static Func1<Cursor, StockInfo> getInstance() {
        return INSTANCE;
    }

    @Override
    public StockInfo call(Cursor cursor) {
        return DbContracts.StockInfoTable.fromCursor(cursor);
    }
}
