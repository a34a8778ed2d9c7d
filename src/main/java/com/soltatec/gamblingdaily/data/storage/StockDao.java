package com.soltatec.gamblingdaily.data.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.soltatec.gamblingdaily.data.model.PositionDetail;
import com.soltatec.gamblingdaily.data.model.StockInfo;
import com.soltatec.gamblingdaily.data.model.StockSubscription;
import com.soltatec.gamblingdaily.data.storage.DbContracts.FocusStockTable;
import com.soltatec.gamblingdaily.data.storage.DbContracts.PositionDetailTable;
import com.soltatec.gamblingdaily.data.storage.DbContracts.StockInfoTable;
import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Data access for the three stock tables. All reads and writes go through one BriteDatabase, so
 * queries built here emit again when this wrapper writes to their table.
 */
public class StockDao {


    private final BriteDatabase database;

    public StockDao(StockDbHelper dbHelper) {
        // Every StockDao gets its own SqlBrite wrapper. Only writes made through this wrapper
        // notify the queries it created.
        this.database = SqlBrite.create().wrapDatabaseHelper(dbHelper);
    }



    /**
     * Empties every table listed in sqlite_master but keeps the schemas. Nothing runs until the
     * returned Observable is subscribed.
     */
    public Observable<Void> clearAllTables() {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                BriteDatabase.Transaction transaction = database.newTransaction();
                try {
                    // The table list is read inside the transaction, so all the deletes commit or
                    // roll back together.
                    Cursor cursor = database.query("SELECT name FROM sqlite_master WHERE type='table'");
                    while (cursor.moveToNext()) {
                        // Empty every table but keep its schema
                        database.delete(cursor.getString(cursor.getColumnIndex("name")), null);
                    }
                    cursor.close();

                    // Without this call, end() in the finally block rolls every delete back.
                    transaction.markSuccessful();

                    // Completion is signalled before end() commits the transaction.
                    subscriber.onCompleted();
                } finally {
                    transaction.end();
                }
            }
        });
    }

    //-------------------- begin PositionDetail -------------------------
    public void savePositionDetail(PositionDetail positionDetail) {
        // betid is the primary key, so the existing row is removed before the insert to keep the
        // key from colliding.
        deletePositionDetail(positionDetail.getBetid());
        database.insert(PositionDetailTable.TABLE_NAME, PositionDetailTable.toContentValues(positionDetail));
    }

    public void savePositionDetails(List<PositionDetail> positionDetailList) {
        // An empty list writes nothing.
        if (positionDetailList.size() > 0) {
            for (PositionDetail positionDetail : positionDetailList) {
                savePositionDetail(positionDetail);
            }
        }
    }

    /**
     * The delete runs inside the subscriber. A row for betId is deleted only when the query emits
     * a non-null PositionDetail. The query is read once and dropped, so later writes do not run it
     * again.
     */
    public void deletePositionDetail(String betId) {
            loadPositionDetail(betId).take(1).subscribe(PositionDetailInserter.create(this, betId)).unsubscribe();
    }

    /**
     * Package-private so PositionDetailInserter can call it. A null detail deletes nothing.
     */
    void deletePositionDetailRow(String betId, PositionDetail positionDetail) {
        if (positionDetail != null) {
            database.delete(PositionDetailTable.TABLE_NAME,
                    PositionDetailTable.COLUMN_NAME_BETID + "=?", betId
            );
        }
    }

    /**
     * mapToOne maps the row of betId on each query run. Each emission is printed by
     * PositionDetailLogMapper and passed on unchanged.
     */
    public Observable<PositionDetail> loadPositionDetail(String betId) {
        return database.createQuery(PositionDetailTable.TABLE_NAME, PositionDetailTable.SQL_SELECT_POSITION_BY_BETID, betId)
                .mapToOne(PositionDetailTable.MAPPER)
                .map(PositionDetailLogMapper.getInstance());
    }

    /**
     * Static so the mapper classes can call it. It returns its argument so it can sit in a map
     * step.
     */
    static PositionDetail logPositionDetail(PositionDetail positionDetail) {
        System.out.println("query size:" + positionDetail.getBetid());
        return positionDetail;
    }

    /**
     * Emits the whole table as a list, empty when there are no rows, and emits again after each
     * write through this wrapper.
     */
    public Observable<List<PositionDetail>> loadPositionDetails() {
        return database
                .createQuery(PositionDetailTable.TABLE_NAME, PositionDetailTable.SQL_SELECT_ALL_POSITIONS)
                .mapToList(PositionDetailTable.MAPPER)
                .map(PositionListLogMapper.getInstance());
    }

    static List logPositionList(List<PositionDetail> positionDetailList) {
        System.out.println("query size:"+positionDetailList.size());
        return positionDetailList;
    }

    //-------------------- end PositionDetail ---------------------------




    //-------------------- begin StockInfo -------------------------
    public void saveStockInfo(StockInfo stockInfo) {

        // The flags are checked in the order add, delete, update, and the first true one wins. If
        // none is set, nothing is written.
        if (stockInfo.isAdd()) {
            // A row whose sicode (the primary key) already exists is kept, not replaced.
            database.insert(StockInfoTable.TABLE_NAME, StockInfoTable.toContentValues(stockInfo),
                    SQLiteDatabase.CONFLICT_IGNORE);
        } else if (stockInfo.isDelete()) {
            deleteStockInfo(stockInfo.getSicode());
        } else if (stockInfo.isUpdate()) {
            updateStockInfo(stockInfo);
        }
    }

    public void saveStockInfos(List<StockInfo> stockInfoList) {
        for (StockInfo stockInfo : stockInfoList) {
            saveStockInfo(stockInfo);
        }
    }

    public void deleteStockInfo(String sicode) {
        database.delete(StockInfoTable.TABLE_NAME,
                StockInfoTable.COLUMN_NAME_SICODE + "=?", sicode
        );
    }

    public void updateStockInfo(StockInfo stockInfo) {
        // The update happens only when the stored row for this sicode is emitted as non-null. The
        // query is read once and dropped, so the update does not run it again.
        loadStockInfo(stockInfo.getSicode()).take(1).subscribe(StockInfoSaver.create(this, stockInfo)).unsubscribe();
    }

    /**
     * Every column is written from stockInfo. storedStockInfo only decides whether the update runs.
     */
    void updateStockInfoRow(StockInfo stockInfo, StockInfo storedStockInfo) {
        if (storedStockInfo != null) {
            database.update(StockInfoTable.TABLE_NAME,
                    StockInfoTable.toContentValues(stockInfo),
                    StockInfoTable.COLUMN_NAME_SICODE + "=?",
                    stockInfo.getSicode()
            );
        }
    }

    public Observable<List<StockInfo>> loadStockInfos() {

        return database
                .createQuery(StockInfoTable.TABLE_NAME, StockInfoTable.SQL_SELECT_ALL_STOCK_INFOS)
                .mapToList(StockInfoTable.MAPPER)
                .map(StockInfoListLogMapper.getInstance());
    }

    static List logStockInfoList(List<StockInfo> stockInfoList) {
        System.out.println("query size:"+stockInfoList.size());
        return stockInfoList;
    }

    public Observable<StockInfo> loadStockInfo(String sicode) {

        // sicode is bound to the single ? in SQL_SELECT_STOCK_BY_CODE.
        return database.createQuery(StockInfoTable.TABLE_NAME, StockInfoTable.SQL_SELECT_STOCK_BY_CODE, sicode)
                .mapToOne(StockInfoTable.MAPPER);
    }

    //-------------------- end StockInfo -------------------------







    //-------------------- begin focus stock -------------------------
    public void saveFocusStock(StockSubscription stockSubscription) {
        // scode is the primary key, so the old row is deleted before the insert. Both calls run
        // directly, in this order.
        deleteFocusStock(stockSubscription.getScode());
        database.insert(FocusStockTable.TABLE_NAME, FocusStockTable.toContentValues(stockSubscription));
    }

    public void deleteFocusStock(String sicode) {
        database.delete(FocusStockTable.TABLE_NAME,
                FocusStockTable.COLUMN_NAME_SCODE + "=?", sicode
        );
    }

    public Observable<List<StockSubscription>> loadFocusStocks() {

        return database
                .createQuery(FocusStockTable.TABLE_NAME, FocusStockTable.SQL_SELECT_ALL_FOCUS_STOCKS)
                .mapToList(FocusStockTable.MAPPER)
                .map(StockSubscriptionListLogMapper.getInstance())
                ;
    }

    static List logFocusStockList(List<StockSubscription> stockSubscriptions) {
        System.out.println("query size:"+stockSubscriptions.size());
        return stockSubscriptions;
    }

    public Observable<StockSubscription> loadFocusStock(String scode) {

        // mapToOne maps the row of scode on each run of the query.
        return database.createQuery(FocusStockTable.TABLE_NAME, FocusStockTable.SQL_SELECT_FOCUS_STOCK_BY_CODE, scode)
                .mapToOne(FocusStockTable.MAPPER);
    }

    public void clearFocusStocks() {
        // Removes every row through delete(), so the queries on the table run again.
        database.delete(FocusStockTable.TABLE_NAME, null);
    }

    //-------------------- end focus stock -------------------------

}
