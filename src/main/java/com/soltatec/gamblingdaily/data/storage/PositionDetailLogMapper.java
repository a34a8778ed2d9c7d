/*
 * Pass-through mapping step for single PositionDetail emissions: StockDao.logPositionDetail prints
 * the value's betid to standard output and returns the same object unchanged.
 */
package com.soltatec.gamblingdaily.data.storage;

import com.soltatec.gamblingdaily.data.model.PositionDetail;

import rx.functions.Func1;

final class PositionDetailLogMapper implements Func1<PositionDetail, PositionDetail> {
    private static final PositionDetailLogMapper INSTANCE =
            new PositionDetailLogMapper();

    private PositionDetailLogMapper() {
    }

    public static Func1<PositionDetail, PositionDetail> getInstance() {
        return INSTANCE;
    }

    @Override
    public PositionDetail call(PositionDetail positionDetail) {
        return StockDao.logPositionDetail(positionDetail);
    }
}
