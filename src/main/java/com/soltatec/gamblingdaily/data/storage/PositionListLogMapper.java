/*
 * Pass-through mapping step for the whole position list: StockDao.logPositionList prints the
 * list's size to standard output and returns the same list, so downstream subscribers receive it
 * unchanged.
 */
package com.soltatec.gamblingdaily.data.storage;

import com.soltatec.gamblingdaily.data.model.PositionDetail;

import java.util.List;

import rx.functions.Func1;

final class PositionListLogMapper implements Func1<List<PositionDetail>, List<PositionDetail>> {
    private static final PositionListLogMapper INSTANCE =
            new PositionListLogMapper();

    private PositionListLogMapper() {
    }

    public static Func1<List<PositionDetail>, List<PositionDetail>> getInstance() {
        return INSTANCE;
    }

    @Override
    public List<PositionDetail> call(List<PositionDetail> positionDetailList) {
        return StockDao.logPositionList(positionDetailList);
    }
}
