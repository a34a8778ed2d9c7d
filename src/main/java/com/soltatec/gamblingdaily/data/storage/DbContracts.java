/*
 * Describes the three local SQLite tables, position_detail, stock_info and focus_stock, as nested
 * holders of column names, select statements and conversions in both directions between a model
 * object and a row. toContentValues turns a model into the values StockDao inserts or updates, and
 * fromCursor rebuilds a model from the cursor's current row by looking up each column by name, so
 * column order in a result does not matter. Each table's MAPPER wraps fromCursor as an RxJava
 * Func1 through a singleton mapper class, so StockDao's query observables can map rows with
 * mapToOne or mapToList. StockDbHelper builds its CREATE TABLE statements from the same constants,
 * so a renamed constant changes schema and queries together, though an already created database
 * keeps its old columns unless DATABASE_VERSION is raised so onUpgrade recreates it.
 */
package com.soltatec.gamblingdaily.data.storage;

import android.content.ContentValues;
import android.database.Cursor;

import com.soltatec.gamblingdaily.data.model.PositionDetail;
import com.soltatec.gamblingdaily.data.model.StockInfo;
import com.soltatec.gamblingdaily.data.model.StockSubscription;

import rx.functions.Func1;

public class DbContracts {
    /**
     * Holder for the position_detail names and conversions; abstract with only static members, so
     * it is never instantiated. betid is the primary key in StockDbHelper's schema.
     */
    public static abstract class PositionDetailTable {
        public static final String TABLE_NAME = "position_detail";

        /**
         * Each column name serves as the ContentValues key, as the name fromCursor looks up and as
         * the column name in StockDbHelper's CREATE TABLE text.
         */
        public static final String COLUMN_NAME_BETID = "betid";
        public static final String COLUMN_NAME_TRATYPE = "tratype";
        public static final String COLUMN_NAME_SICODE = "sicode";
        public static final String COLUMN_NAME_SNAME = "sname";
        public static final String COLUMN_NAME_VOLUME = "volume";
        public static final String COLUMN_NAME_TRATIME = "tratime";
        public static final String COLUMN_NAME_LEVERAGE = "leverage";
        public static final String COLUMN_NAME_CPOINT = "cpoint";
        public static final String COLUMN_NAME_BUYTIME = "buytime";
        public static final String COLUMN_NAME_BATIME = "batime";
        public static final String COLUMN_NAME_BASTATUS = "bastatus";
        public static final String COLUMN_NAME_BAPOINT = "bapoint";
        public static final String COLUMN_NAME_WINCHIP = "winchip";
        public static final String COLUMN_NAME_WINTICKET = "winticket";
        public static final String COLUMN_NAME_TAX = "tax";

        /**
         * No WHERE or ORDER BY, so rows come back in whatever order SQLite returns them.
         */
        public static final String SQL_SELECT_ALL_POSITIONS =
                "SELECT * FROM " +
                TABLE_NAME ;

        /**
         * Expands to SELECT * FROM position_detail WHERE betid = ?; the ? is bound to the betid
         * passed with the query, so the id is never pasted into the SQL text.
         */
        public static final String SQL_SELECT_POSITION_BY_BETID =
                SQL_SELECT_ALL_POSITIONS + " WHERE " + COLUMN_NAME_BETID + " = ?";

        /**
         * Points at the single shared PositionDetailMapper, whose call() runs fromCursor below;
         * StockDao passes it to mapToOne and mapToList.
         */
        public static Func1<Cursor, PositionDetail> MAPPER = PositionDetailMapper.getInstance();

        /**
         * Puts one entry per column from the matching getter, so the keys match the schema
         * exactly. Every column other than betid is declared NOT NULL, so a null from any getter
         * except getBatime makes the insert fail.
         */
        public static ContentValues toContentValues(PositionDetail positionDetail){
            ContentValues values = new ContentValues();
            values.put(COLUMN_NAME_BETID, positionDetail.getBetid());
            values.put(COLUMN_NAME_TRATYPE, positionDetail.getTratype());
            values.put(COLUMN_NAME_SICODE, positionDetail.getSicode());
            values.put(COLUMN_NAME_SNAME, positionDetail.getSname());
            values.put(COLUMN_NAME_VOLUME, positionDetail.getVolume());
            values.put(COLUMN_NAME_TRATIME, positionDetail.getTratime());
            values.put(COLUMN_NAME_LEVERAGE, positionDetail.getLeverage());
            values.put(COLUMN_NAME_CPOINT, positionDetail.getCpoint());
            values.put(COLUMN_NAME_BUYTIME, positionDetail.getBuytime());
            // A null batime is stored as "0" to satisfy NOT NULL; a position saved without a
            // batime therefore reads back with batime "0", not null.
            values.put(COLUMN_NAME_BATIME, positionDetail.getBatime() == null ? "0": positionDetail.getBatime());
            values.put(COLUMN_NAME_BASTATUS, positionDetail.getBastatus());
            values.put(COLUMN_NAME_BAPOINT, positionDetail.getBapoint());
            values.put(COLUMN_NAME_WINCHIP, positionDetail.getWinchip());
            values.put(COLUMN_NAME_WINTICKET, positionDetail.getWinticket());
            values.put(COLUMN_NAME_TAX, positionDetail.getTax());

            return values;
        }

        /**
         * Reads the cursor's current row, so the caller must have moved the cursor onto a row
         * first; getColumnIndexOrThrow throws IllegalArgumentException when a column is missing.
         * Arguments are positional and must follow PositionDetail's constructor order; volume is
         * read as a float and tratime and leverage as ints, matching their FLOAT and INTEGER
         * columns.
         */
        static PositionDetail fromCursor(Cursor cursor) {
            PositionDetail positionDetail = new PositionDetail(
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_BETID)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_TRATYPE)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_SICODE)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_SNAME)),
                cursor.getFloat(cursor.getColumnIndexOrThrow(COLUMN_NAME_VOLUME)),
                cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_NAME_TRATIME)),
                cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_NAME_LEVERAGE)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_CPOINT)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_BUYTIME)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_BATIME)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_BASTATUS)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_BAPOINT)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_WINCHIP)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_WINTICKET)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_TAX))
            );

            return positionDetail;
        }
    }




    /**
     * Holder for stock_info, keyed by sicode; StockDao's CONFLICT_IGNORE insert relies on that key
     * to keep an existing row instead of adding a second one.
     */
    public static abstract class StockInfoTable {
        public static final String TABLE_NAME = "stock_info";

        public static final String COLUMN_NAME_SICODE = "sicode";
        public static final String COLUMN_NAME_SNAME = "sname";
        public static final String COLUMN_NAME_STATUS = "status";
        public static final String COLUMN_NAME_PINY = "piny";

        public static final String SQL_SELECT_ALL_STOCK_INFOS =
                "SELECT * FROM " +
                        TABLE_NAME ;

        /**
         * Written out in full rather than built from the select-all string, but gives the same
         * form: SELECT * FROM stock_info WHERE sicode = ?, with sicode bound as an argument.
         */
        public static final String SQL_SELECT_STOCK_BY_CODE =
                "SELECT * FROM "
                        + TABLE_NAME + " WHERE "
                        + COLUMN_NAME_SICODE + " = ?";

        /**
         * Shares the single StockInfoMapper instance, which calls fromCursor below.
         */
        public static Func1<Cursor, StockInfo> MAPPER = StockInfoMapper.getInstance();

        /**
         * The piny column is filled from getPinyin(); all four columns are NOT NULL in the schema,
         * so each getter must return a value.
         */
        public static ContentValues toContentValues(StockInfo stockInfo){
            ContentValues values = new ContentValues();
            values.put(COLUMN_NAME_SICODE, stockInfo.getSicode());
            values.put(COLUMN_NAME_SNAME, stockInfo.getSname());
            values.put(COLUMN_NAME_STATUS, stockInfo.getStatus());
            values.put(COLUMN_NAME_PINY, stockInfo.getPinyin());

            return values;
        }

        /**
         * The constructor takes sname before sicode, the reverse of the column order above, so
         * swapping these two reads would silently exchange name and code in every StockInfo.
         */
        static StockInfo fromCursor(Cursor cursor) {
            StockInfo stockInfo = new StockInfo(
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_SNAME)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_SICODE)),
                cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_NAME_STATUS)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_PINY))
            );

            return stockInfo;
        }
    }

    /**
     * Holder for focus_stock, keyed by scode; only scode, sname and chapoint are NOT NULL in the
     * schema, and every other column may hold NULL.
     */
    public static abstract class FocusStockTable {
        public static final String TABLE_NAME = "focus_stock";

        public static final String COLUMN_NAME_SCODE = "scode";
        public static final String COLUMN_NAME_SNAME = "sname";
        public static final String COLUMN_NAME_CHAPOINT = "chapoint";
        public static final String COLUMN_NAME_CPOINT = "cpoint";
        public static final String COLUMN_NAME_HPOINT = "hpoint";
        public static final String COLUMN_NAME_LPOINT = "lpoint";
        public static final String COLUMN_NAME_OPOINT = "opoint";
        public static final String COLUMN_NAME_CHPOINT = "chpoint";
        public static final String COLUMN_NAME_YESENDPOINT = "yesendpoint";
        public static final String COLUMN_NAME_VOLUME = "volume";
        public static final String COLUMN_NAME_TRANS = "trans";
        public static final String COLUMN_NAME_TRADE = "trade";
        public static final String COLUMN_NAME_TUNIT = "tunit";
        public static final String COLUMN_NAME_TUNITDESC = "tunitdesc";
        public static final String COLUMN_NAME_POINTS = "points";
        public static final String COLUMN_NAME_STARTAM = "startam";
        public static final String COLUMN_NAME_STOPAM = "stopam";
        public static final String COLUMN_NAME_STARTPM = "startpm";
        public static final String COLUMN_NAME_STOPPM = "stoppm";
        public static final String COLUMN_NAME_LEVERAGE = "leverage";
        public static final String COLUMN_NAME_MINLEV = "minlev";
        public static final String COLUMN_NAME_MAXLEV = "maxlev";
        public static final String COLUMN_NAME_STEPLEV = "steplev";
        public static final String COLUMN_NAME_HTTPURL = "httpurl";
        public static final String COLUMN_NAME_LOGO = "logo";
        public static final String COLUMN_NAME_TYPE = "type";


        public static final String SQL_SELECT_ALL_FOCUS_STOCKS =
                "SELECT * FROM " +
                TABLE_NAME ;

        /**
         * Yields SELECT * FROM focus_stock WHERE scode = ?, with scode bound as an argument.
         */
        public static final String SQL_SELECT_FOCUS_STOCK_BY_CODE =
                SQL_SELECT_ALL_FOCUS_STOCKS + " WHERE " + COLUMN_NAME_SCODE + " = ?";

        /**
         * Shares the single FocusStockMapper instance, which calls fromCursor below.
         */
        public static Func1<Cursor, StockSubscription> MAPPER = FocusStockMapper.getInstance();

        /**
         * Writes all 26 columns from their matching getters; a null value is accepted for every
         * column except scode, sname and chapoint.
         */
        public static ContentValues toContentValues(StockSubscription stockSubscription){
            ContentValues values = new ContentValues();
            values.put(COLUMN_NAME_SCODE, stockSubscription.getScode());
            values.put(COLUMN_NAME_SNAME, stockSubscription.getSname());
            values.put(COLUMN_NAME_CHAPOINT, stockSubscription.getChapoint());
            values.put(COLUMN_NAME_CPOINT, stockSubscription.getCpoint());
            values.put(COLUMN_NAME_HPOINT, stockSubscription.getHpoint());
            values.put(COLUMN_NAME_LPOINT, stockSubscription.getLpoint());
            values.put(COLUMN_NAME_OPOINT, stockSubscription.getOpoint());
            values.put(COLUMN_NAME_CHPOINT, stockSubscription.getChpoint());
            values.put(COLUMN_NAME_YESENDPOINT, stockSubscription.getYesendpoint());
            values.put(COLUMN_NAME_VOLUME, stockSubscription.getVolume());
            values.put(COLUMN_NAME_TRANS, stockSubscription.getTrans());
            values.put(COLUMN_NAME_TRADE, stockSubscription.getTrade());
            values.put(COLUMN_NAME_TUNIT, stockSubscription.getTunit());
            values.put(COLUMN_NAME_TUNITDESC, stockSubscription.getTunitdesc());
            values.put(COLUMN_NAME_POINTS, stockSubscription.getPoints());
            values.put(COLUMN_NAME_STARTAM, stockSubscription.getStartam());
            values.put(COLUMN_NAME_STOPAM, stockSubscription.getStopam());
            values.put(COLUMN_NAME_STARTPM, stockSubscription.getStartpm());
            values.put(COLUMN_NAME_STOPPM, stockSubscription.getStoppm());
            values.put(COLUMN_NAME_LEVERAGE, stockSubscription.getLeverage());
            values.put(COLUMN_NAME_MINLEV, stockSubscription.getMinlev());
            values.put(COLUMN_NAME_MAXLEV, stockSubscription.getMaxlev());
            values.put(COLUMN_NAME_STEPLEV, stockSubscription.getSteplev());
            values.put(COLUMN_NAME_HTTPURL, stockSubscription.getHttpurl());
            values.put(COLUMN_NAME_LOGO, stockSubscription.getLogo());
            values.put(COLUMN_NAME_TYPE, stockSubscription.getType());

            return values;
        }

        /**
         * As in StockInfoTable, sname comes before scode in the constructor; every column,
         * including volume and leverage, is read with getString, and the arguments must follow
         * StockSubscription's constructor order.
         */
        static StockSubscription fromCursor(Cursor cursor) {
            StockSubscription stockSubscription = new StockSubscription(
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_SNAME)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_SCODE)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_CHAPOINT)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_CPOINT)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_HPOINT)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_LPOINT)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_OPOINT)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_CHPOINT)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_YESENDPOINT)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_VOLUME)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_TRANS)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_TRADE)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_TUNIT)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_TUNITDESC)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_POINTS)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_STARTAM)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_STOPAM)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_STARTPM)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_STOPPM)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_LEVERAGE)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_MINLEV)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_MAXLEV)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_STEPLEV)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_HTTPURL)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_LOGO)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_TYPE))
            );

            return stockSubscription;
        }
    }


}
