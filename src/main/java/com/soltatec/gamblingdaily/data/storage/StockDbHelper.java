/*
 * Creates and versions the SQLite database behind StockDao. SQLiteOpenHelper calls onCreate the
 * first time the database file is opened and onUpgrade when DATABASE_VERSION is higher than the
 * version recorded in the file. onCreate builds all three tables from the DbContracts constants
 * inside one transaction, so either all of them are created or none is. onUpgrade drops those
 * tables and reruns onCreate, so any version bump erases every locally stored position, stock info
 * and focus stock.
 */
package com.soltatec.gamblingdaily.data.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class StockDbHelper extends SQLiteOpenHelper {
    /**
     * File name of the database; changing it makes the helper open a new, empty file.
     */
    public static final String DATABASE_NAME = "com.soltatec.stock.db";
    /**
     * Raising this number triggers onUpgrade on existing installs, which discards all stored rows.
     */
    private static final int DATABASE_VERSION = 1;

    public StockDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Only calls the superclass, so no connection settings are changed here.
     */
    @Override
    public void onConfigure(SQLiteDatabase db)
    {
        super.onConfigure(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper already wraps onCreate in its own transaction; this nested one still
        // commits only when all three statements succeed.
        db.beginTransaction();
        try {
            // betid is the TEXT primary key and every other column is NOT NULL; volume is FLOAT
            // and tratime and leverage are INTEGER, matching the getFloat and getInt reads in
            // PositionDetailTable.fromCursor.
            db.execSQL(""
                            + "CREATE TABLE " + DbContracts.PositionDetailTable.TABLE_NAME + " ("
                            + DbContracts.PositionDetailTable.COLUMN_NAME_BETID + " TEXT PRIMARY KEY, "
                            + DbContracts.PositionDetailTable.COLUMN_NAME_TRATYPE + " TEXT NOT NULL, "
                            + DbContracts.PositionDetailTable.COLUMN_NAME_SICODE + " TEXT NOT NULL, "
                            + DbContracts.PositionDetailTable.COLUMN_NAME_SNAME + " TEXT NOT NULL, "
                            + DbContracts.PositionDetailTable.COLUMN_NAME_VOLUME + " FLOAT NOT NULL, "
                            + DbContracts.PositionDetailTable.COLUMN_NAME_TRATIME + " INTEGER NOT NULL, "
                            + DbContracts.PositionDetailTable.COLUMN_NAME_LEVERAGE + " INTEGER NOT NULL, "
                            + DbContracts.PositionDetailTable.COLUMN_NAME_CPOINT + " TEXT NOT NULL, "
                            + DbContracts.PositionDetailTable.COLUMN_NAME_BUYTIME + " TEXT NOT NULL, "
                            + DbContracts.PositionDetailTable.COLUMN_NAME_BATIME + " TEXT NOT NULL, "
                            + DbContracts.PositionDetailTable.COLUMN_NAME_BASTATUS + " TEXT NOT NULL, "
                            + DbContracts.PositionDetailTable.COLUMN_NAME_BAPOINT + " TEXT NOT NULL, "
                            + DbContracts.PositionDetailTable.COLUMN_NAME_WINCHIP + " TEXT NOT NULL, "
                            + DbContracts.PositionDetailTable.COLUMN_NAME_WINTICKET + " TEXT NOT NULL, "
                            + DbContracts.PositionDetailTable.COLUMN_NAME_TAX + " TEXT NOT NULL "
                            + "); "
            );
            // sicode is the primary key, which makes the CONFLICT_IGNORE insert in StockDao keep
            // an existing row with the same code.
            db.execSQL(""
                            + "CREATE TABLE " + DbContracts.StockInfoTable.TABLE_NAME + " ("
                            + DbContracts.StockInfoTable.COLUMN_NAME_SICODE + " TEXT PRIMARY KEY, "
                            + DbContracts.StockInfoTable.COLUMN_NAME_SNAME + " TEXT NOT NULL, "
                            + DbContracts.StockInfoTable.COLUMN_NAME_STATUS + " INTEGER NOT NULL, "
                            + DbContracts.StockInfoTable.COLUMN_NAME_PINY + " TEXT NOT NULL "
                            + "); "
            );
            // Only scode, sname and chapoint are required; the remaining columns accept NULL, so a
            // partly filled StockSubscription can still be saved.
            db.execSQL(""
                            + "CREATE TABLE " + DbContracts.FocusStockTable.TABLE_NAME + " ("
                            + DbContracts.FocusStockTable.COLUMN_NAME_SCODE + " TEXT PRIMARY KEY, "
                            + DbContracts.FocusStockTable.COLUMN_NAME_SNAME + " TEXT NOT NULL, "
                            + DbContracts.FocusStockTable.COLUMN_NAME_CHAPOINT + " TEXT NOT NULL, "
                            + DbContracts.FocusStockTable.COLUMN_NAME_CPOINT + " TEXT NULL, "
                            + DbContracts.FocusStockTable.COLUMN_NAME_HPOINT + " TEXT NULL, "
                            + DbContracts.FocusStockTable.COLUMN_NAME_LPOINT + " TEXT NULL, "
                            + DbContracts.FocusStockTable.COLUMN_NAME_OPOINT + " TEXT NULL, "
                            + DbContracts.FocusStockTable.COLUMN_NAME_CHPOINT + " TEXT NULL, "
                            + DbContracts.FocusStockTable.COLUMN_NAME_YESENDPOINT + " TEXT NULL, "
                            + DbContracts.FocusStockTable.COLUMN_NAME_VOLUME + " TEXT NULL, "
                            + DbContracts.FocusStockTable.COLUMN_NAME_TRANS + " TEXT NULL, "
                            + DbContracts.FocusStockTable.COLUMN_NAME_TRADE + " TEXT NULL, "
                            + DbContracts.FocusStockTable.COLUMN_NAME_TUNIT + " TEXT NULL, "
                            + DbContracts.FocusStockTable.COLUMN_NAME_TUNITDESC + " TEXT NULL, "
                            + DbContracts.FocusStockTable.COLUMN_NAME_POINTS + " TEXT NULL, "
                            + DbContracts.FocusStockTable.COLUMN_NAME_STARTAM + " TEXT NULL, "
                            + DbContracts.FocusStockTable.COLUMN_NAME_STOPAM + " TEXT NULL, "
                            + DbContracts.FocusStockTable.COLUMN_NAME_STARTPM + " TEXT NULL, "
                            + DbContracts.FocusStockTable.COLUMN_NAME_STOPPM + " TEXT NULL, "
                            + DbContracts.FocusStockTable.COLUMN_NAME_LEVERAGE + " TEXT NULL, "
                            + DbContracts.FocusStockTable.COLUMN_NAME_MINLEV + " TEXT NULL, "
                            + DbContracts.FocusStockTable.COLUMN_NAME_MAXLEV + " TEXT NULL, "
                            + DbContracts.FocusStockTable.COLUMN_NAME_STEPLEV + " TEXT NULL, "
                            + DbContracts.FocusStockTable.COLUMN_NAME_HTTPURL + " TEXT NULL, "
                            + DbContracts.FocusStockTable.COLUMN_NAME_LOGO + " TEXT NULL, "
                            + DbContracts.FocusStockTable.COLUMN_NAME_TYPE + " TEXT  NULL "
                            + "); "
            );
            // Without this mark, endTransaction rolls back and no table is created.
            db.setTransactionSuccessful();
        } finally {
            // Runs in finally so an exception from any execSQL still ends the transaction and
            // rolls it back.
            db.endTransaction();
        }
    }

    /**
     * Called when the stored version is lower than DATABASE_VERSION; oldVersion and newVersion are
     * not used, so every upgrade path is handled the same way.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Discards all tables and recreates them
        db.execSQL("DROP TABLE IF EXISTS " + DbContracts.PositionDetailTable.TABLE_NAME);
        // IF EXISTS keeps each drop from failing when a table is absent.
        db.execSQL("DROP TABLE IF EXISTS " + DbContracts.StockInfoTable.TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + DbContracts.FocusStockTable.TABLE_NAME);
        // Recreates the tables with the current schema, starting empty.
        onCreate(db);
    }
}
