/*
 * RxJava action bound to one bet id: given the stored PositionDetail a query emits, it asks
 * StockDao to delete that id's row, and the DAO skips the delete when the emitted value is null.
 */
package com.soltatec.gamblingdaily.data.storage;

import com.soltatec.gamblingdaily.data.model.PositionDetail;

import rx.functions.Action1;

final class PositionDetailInserter implements Action1<PositionDetail> {
    private final StockDao dao;
    private final String betId;

    private PositionDetailInserter(StockDao dao, String betId){
        this.dao = dao;
        this.betId = betId;
    }

    public static Action1<PositionDetail> create(StockDao dao, String betId) {
        return new PositionDetailInserter(dao, betId);
    }

    @Override
    public void call(PositionDetail storedDetail) {
        dao.deletePositionDetailRow(betId, storedDetail);
    }
}
