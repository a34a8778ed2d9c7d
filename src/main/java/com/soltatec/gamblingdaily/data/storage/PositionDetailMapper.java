/*
 * Single shared Func1 that turns the cursor's current row into a PositionDetail through
 * PositionDetailTable.fromCursor; it is the value of that table's MAPPER, used by StockDao's
 * position queries.
 */
package com.soltatec.gamblingdaily.data.storage;

import android.database.Cursor;

import com.soltatec.gamblingdaily.data.model.PositionDetail;

import rx.functions.Func1;

final class PositionDetailMapper implements Func1<Cursor, PositionDetail> {
    private static final PositionDetailMapper INSTANCE =
            new PositionDetailMapper();

    private PositionDetailMapper() {
    }

    public static Func1<Cursor, PositionDetail> getInstance() {
        return INSTANCE;
    }

    @Override
    public PositionDetail call(Cursor cursor) {
        return DbContracts.PositionDetailTable.fromCursor(cursor);
    }
}
