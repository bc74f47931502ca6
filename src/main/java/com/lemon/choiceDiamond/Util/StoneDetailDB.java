/*
 * Stores stone detail rows in a local SQLite table of 27 TEXT columns and loads them back as
 * StoneDetailPojo objects. addStoneDetail appends one row per list item, getStoneDetail reads
 * every row back by column position, and deleteStoneDetail empties the table. The three methods
 * share only the table, and both the create statement and the reader rely on its column order.
 * Raising DATABASE_VERSION makes onUpgrade drop and recreate the table, losing stored rows.
 */
package com.lemon.choiceDiamond.Util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lemon.choiceDiamond.Pojo.StoneDetailPojo;

import java.util.ArrayList;

/**
 * The table has no primary key or unique constraint, so inserting the same list twice stores
 * duplicate rows.
 */
public class StoneDetailDB extends SQLiteOpenHelper {
    // All Static variables
     // Database Version
    private static final int DATABASE_VERSION = 2;
    // Database Name
    private static final String DATABASE_NAME = "Stone";
    // Stone table name
    private static final String TABLE_STONE = "StoneDetail";
    // Stone table column names

    private static final String plan_no = "plan_no";
    /**
     * Column name constants; their order in onCreate fixes each column's index, which
     * getStoneDetail reads by position, from plan_no at 0 through p_price at 26.
     */
    private static final String p_lotno="p_lotno";
    private static final String p_pktno = "p_pktno";
    private static final String p_lvl_id="p_lvl_id";
    private static final String Exp_pol="Exp_pol";
    private static final String p_shape_id="p_shape_id";
    private static final String p_color_id="p_color_id";
    private static final String p_purity_id="p_purity_id";
    private static final String p_cut_id="p_cut_id";
    private static final String p_polish_id="p_polish_id";
    private static final String p_symmen_id="p_symmen_id";
    private static final String p_flour_id="p_flour_id";
    private static final String p_milky_id="p_milky_id";
    private static final String p_org_final_price="p_org_final_price";
    private static final String p_final_price="p_final_price";
    private static final String p_rapa_rate="p_rapa_rate";
    private static final String p_rapa_date = "p_rapa_date";
    private static final String P_DISC = "P_DISC";
    private static final String p_org_disc_amt="p_org_disc_amt";
    private static final String p_org_disc_date="p_org_disc_date";
    private static final String p_para_disc_per="p_para_disc_per";
    private static final String p_para_disc_amt = "p_para_disc_amt";
    private static final String p_demd_id="p_demd_id";
    private static final String p_demd_back_per="p_demd_back_per";
    private static final String p_demd_amount = "p_demd_amount";
    private static final String p_demd_rate_per_cts="p_demd_rate_per_cts";
    /**
     * The Java constant is named p_price but the stored column is named price, so raw SQL must use
     * price.
     */
    private static final String p_price="price";

    /**
     * A null CursorFactory selects the default cursor; the database file is only opened or created
     * on the first getWritableDatabase call, which triggers onCreate or onUpgrade as needed.
     */
    public StoneDetailDB(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column is TEXT, so prices, rates and dates are stored and returned as strings; the
        // column order here must match the indices in getStoneDetail.
        String CREATE_STONE_TABLE = "CREATE TABLE " + TABLE_STONE + "("
                + plan_no + " TEXT," +p_lotno + " TEXT,"+
                p_pktno + " TEXT,"+p_lvl_id + " TEXT,"+ Exp_pol + " TEXT,"+
                p_shape_id + " TEXT,"+p_color_id + " TEXT,"+ p_purity_id + " TEXT,"+
                p_cut_id + " TEXT," +p_polish_id + " TEXT,"+ p_symmen_id + " TEXT,"+
                p_flour_id + " TEXT,"+p_milky_id+ " TEXT," + p_org_final_price + " TEXT,"+
                p_final_price + " TEXT," + p_rapa_rate + " TEXT," + p_rapa_date + " TEXT,"+
                P_DISC + " TEXT,"+p_org_disc_amt+ " TEXT," + p_org_disc_date + " TEXT," +
                p_para_disc_per + " TEXT," + p_para_disc_amt + " TEXT,"+
                p_demd_id + " TEXT," + p_demd_back_per + " TEXT," +p_demd_amount + " TEXT,"+
                p_demd_rate_per_cts + " TEXT,"+p_price + " TEXT)";

        // Runs only when the database file does not yet exist, or again from onUpgrade after the
        // table is dropped.
        db.execSQL(CREATE_STONE_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_STONE);

        // Create tables again
        onCreate(db);
    }

    // Adding new stone Detail
    public void addStoneDetail(ArrayList<StoneDetailPojo> arrayList) {
        // Each call opens the writable database and closes it at the end, so the helper holds no
        // open connection between calls.
        SQLiteDatabase db = this.getWritableDatabase();

        // One ContentValues is reused for every row; this works because every key is put again on
        // each pass, overwriting the previous item's values before the insert.
        ContentValues cv = new ContentValues();
        // A null list throws at size(), and an empty list opens and closes the database without
        // inserting anything. Each insert runs on its own with no surrounding transaction, and a
        // failed insert's -1 result is ignored, so later items still go in.
        for (int i =0; i<arrayList.size(); i++){
            cv.put(plan_no, arrayList.get(i).getPlan_no());
            cv.put(p_lotno, arrayList.get(i).getP_lotno());
            cv.put(p_pktno, arrayList.get(i).getP_pktno());
            cv.put(p_lvl_id, arrayList.get(i).getP_lvl_id());
            cv.put(Exp_pol, arrayList.get(i).getExp_pol());
            cv.put(p_shape_id, arrayList.get(i).getP_shape_id());
            cv.put(p_color_id, arrayList.get(i).getP_color_id());
            cv.put(p_purity_id, arrayList.get(i).getP_purity_id());
            cv.put(p_cut_id, arrayList.get(i).getP_cut_id());
            cv.put(p_polish_id, arrayList.get(i).getP_polish_id());
            cv.put(p_symmen_id, arrayList.get(i).getP_symmen_id());
            cv.put(p_flour_id, arrayList.get(i).getP_flour_id());
            cv.put(p_milky_id, arrayList.get(i).getP_milky_id());
            cv.put(p_org_final_price, arrayList.get(i).getP_org_final_price());
            cv.put(p_final_price, arrayList.get(i).getP_final_price());
            cv.put(p_rapa_rate, arrayList.get(i).getP_rapa_rate());
            cv.put(p_rapa_date, arrayList.get(i).getP_rapa_date());
            cv.put(P_DISC, arrayList.get(i).getP_DISC());
            cv.put(p_org_disc_amt, arrayList.get(i).getP_org_disc_amt());
            cv.put(p_org_disc_date, arrayList.get(i).getP_org_disc_date());
            cv.put(p_para_disc_per, arrayList.get(i).getP_para_disc_per());
            cv.put(p_para_disc_amt, arrayList.get(i).getP_para_disc_amt());
            cv.put(p_demd_id, arrayList.get(i).getP_demd_id());
            cv.put(p_demd_back_per, arrayList.get(i).getP_demd_back_per());
            cv.put(p_demd_amount, arrayList.get(i).getP_demd_amount());
            cv.put(p_demd_rate_per_cts, arrayList.get(i).getP_demd_rate_per_cts());
            cv.put(p_price, arrayList.get(i).getP_price());

            // Inserting Row
            db.insert(TABLE_STONE, null, cv);
        }

        db.close(); // Closing database connection
    }

    // Getting All Stone Details
    public ArrayList<StoneDetailPojo> getStoneDetail() {
        // Starts empty and is returned as is when the table has no rows, so the result is never
        // null.
        ArrayList<StoneDetailPojo> stoneDetailList = new ArrayList<StoneDetailPojo>();

        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_STONE;

        SQLiteDatabase db = this.getWritableDatabase();
        // SELECT * returns columns in table-definition order, which the getString indices below
        // depend on; with no ORDER BY, row order is left to SQLite.
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            // When moveToFirst returns false there are no rows and the loop is skipped; otherwise
            // the do-while handles the first row before moveToNext advances, stopping after the
            // last row.
            do {
                // A fresh pojo is made for each row, so list entries share no state.
                StoneDetailPojo stoneDetail = new StoneDetailPojo();
                // Index 0 is plan_no, the first column in onCreate; adding, removing or reordering
                // a column there shifts every index below.
                stoneDetail.setPlan_no(cursor.getString(0));
                stoneDetail.setP_lotno(cursor.getString(1));
                stoneDetail.setP_pktno(cursor.getString(2));
                stoneDetail.setP_lvl_id(cursor.getString(3));
                stoneDetail.setExp_pol(cursor.getString(4));
                stoneDetail.setP_shape_id(cursor.getString(5));
                stoneDetail.setP_color_id(cursor.getString(6));
                stoneDetail.setP_purity_id(cursor.getString(7));
                stoneDetail.setP_cut_id(cursor.getString(8));
                stoneDetail.setP_polish_id(cursor.getString(9));
                stoneDetail.setP_symmen_id(cursor.getString(10));
                stoneDetail.setP_flour_id(cursor.getString(11));
                stoneDetail.setP_milky_id(cursor.getString(12));
                stoneDetail.setP_org_final_price(cursor.getString(13));
                stoneDetail.setP_final_price(cursor.getString(14));
                stoneDetail.setP_rapa_rate(cursor.getString(15));
                stoneDetail.setP_rapa_date(cursor.getString(16));

                stoneDetail.setP_DISC(cursor.getString(17));
                stoneDetail.setP_org_disc_amt(cursor.getString(18));
                stoneDetail.setP_org_disc_date(cursor.getString(19));
                stoneDetail.setP_para_disc_per(cursor.getString(20));
                stoneDetail.setP_para_disc_amt(cursor.getString(21));
                stoneDetail.setP_demd_id(cursor.getString(22));
                stoneDetail.setP_demd_back_per(cursor.getString(23));
                stoneDetail.setP_demd_amount(cursor.getString(24));
                stoneDetail.setP_demd_rate_per_cts(cursor.getString(25));
                // Index 26 reads the column named price, the last of the 27.
                stoneDetail.setP_price(cursor.getString(26));

                // Adding stone Detail to list
                stoneDetailList.add(stoneDetail);
            } while (cursor.moveToNext());
        }
        // Closes the cursor once every row has been copied into a pojo, so the returned list does
        // not depend on it.
        cursor.close();

        // return stone detail list
        return stoneDetailList;
    }

    // Deleting Stone Detail
    public void deleteStoneDetail() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null whereClause deletes every row while keeping the table and its columns.
        db.delete(TABLE_STONE, null, null);
        db.close();
    }
}
