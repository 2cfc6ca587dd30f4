/*
 * The constructor only builds the SQLiteOpenHelper; open() stores its writable database in db, and
 * every other method reads that field, so calling one before open() fails with a
 * NullPointerException. Rows enter through INSERT_To_BascketList, their count changes through
 * UPDATE_BascketList by item_uuid, SELECT_ITEM_BASCKETLIST maps every row back to an
 * Obj_BascketList_Offline, and DELETE_ALL_BASCKETLIST empties the table. close() closes the
 * database that db still points to, so open() must run again before the next call.
 */
package garvidor.companyapp.training.Data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.Forum.Model.Obj_BascketList_Offline;

/**
 * The local basket: one SQLite table holding a row per product and attribute choice. open()
 * before use and close() after.
 */
public class DbAdapter {

    public static final String DATABASE_NAME = "garvidor_training.db";
    /**
     * Raising this makes the next open() run onUpgrade, which drops the table and with it every
     * stored basket row.
     */
    public static final int DATABASE_VERSION = 1;

    /**
     * These constants name the columns both in the schema below and in every query and
     * ContentValues, so renaming one renames both; an installed database keeps the old name until
     * the version is raised.
     */
    public static final String TABLE_BASCKETLIST = "bascketlist";
    public static final String KEY_ID = "_id";
    public static final String KEY_ITEM_UUID = "item_uuid";
    public static final String KEY_UUID = "uuid";
    public static final String KEY_API_TOKEN = "api_token";
    public static final String KEY_USER_UUID = "user_uuid";
    public static final String KEY_TITLE = "title";
    public static final String KEY_DESCRIPTION = "description";
    public static final String KEY_IMAGE_PATH = "image_path";
    public static final String KEY_PRICE = "price";
    public static final String KEY_ATTRIBUTES = "attributes";
    public static final String KEY_COUNT = "count";

    /**
     * _id grows with each insert and gives the order that SELECT_ITEM_BASCKETLIST returns.
     * item_uuid has no UNIQUE constraint, so two inserts with one item_uuid make two rows, and
     * UPDATE_BascketList then sets the count of both.
     */
    public static final String CREATE_TABLE_BASCKETLIST = "CREATE TABLE " + TABLE_BASCKETLIST + " ("
            + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + KEY_ITEM_UUID + " TEXT, "
            + KEY_UUID + " TEXT, "
            + KEY_API_TOKEN + " TEXT, "
            + KEY_USER_UUID + " TEXT, "
            + KEY_TITLE + " TEXT, "
            + KEY_DESCRIPTION + " TEXT, "
            + KEY_IMAGE_PATH + " TEXT, "
            + KEY_PRICE + " TEXT, "
            + KEY_ATTRIBUTES + " TEXT, "
            + KEY_COUNT + " INTEGER)";

    public DatabaseHelper dbHelper;
    public SQLiteDatabase db;

    public DbAdapter(Context context) {
        dbHelper = new DatabaseHelper(context);
    }

    public static class DatabaseHelper extends SQLiteOpenHelper {

        public DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CREATE_TABLE_BASCKETLIST);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Whatever the old and new versions, all rows are dropped and the table is rebuilt
            // empty.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_BASCKETLIST);
            onCreate(db);
        }
    }

    public void open() {
        // The first call creates the file and table through onCreate, or runs onUpgrade when the
        // stored version is lower.
        db = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    public void DELETE_ALL_BASCKETLIST() {
        // A null where clause deletes every row; the table itself stays.
        db.delete(TABLE_BASCKETLIST, null, null);
    }

    /**
     * Every basket row, oldest first.
     */
    public List<Obj_BascketList_Offline> SELECT_ITEM_BASCKETLIST() {
        List<Obj_BascketList_Offline> list = new ArrayList<>();
        // Null columns select every column; an empty table yields an empty list.
        Cursor cursor = db.query(TABLE_BASCKETLIST, null, null, null, null, null, KEY_ID + " ASC");
        try {
            while (cursor.moveToNext()) {
                Obj_BascketList_Offline item = new Obj_BascketList_Offline();
                // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing
                // from the table.
                item.setItem_uuid(cursor.getString(cursor.getColumnIndexOrThrow(KEY_ITEM_UUID)));
                item.setUuid(cursor.getString(cursor.getColumnIndexOrThrow(KEY_UUID)));
                item.setApi_token(cursor.getString(cursor.getColumnIndexOrThrow(KEY_API_TOKEN)));
                item.setUser_uuid(cursor.getString(cursor.getColumnIndexOrThrow(KEY_USER_UUID)));
                item.setTitle(cursor.getString(cursor.getColumnIndexOrThrow(KEY_TITLE)));
                item.setDescription(cursor.getString(cursor.getColumnIndexOrThrow(KEY_DESCRIPTION)));
                item.setImage_path(cursor.getString(cursor.getColumnIndexOrThrow(KEY_IMAGE_PATH)));
                item.setPrice(cursor.getString(cursor.getColumnIndexOrThrow(KEY_PRICE)));
                item.setAttributes(cursor.getString(cursor.getColumnIndexOrThrow(KEY_ATTRIBUTES)));
                // A NULL count reads as 0.
                item.setCount(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_COUNT)));
                list.add(item);
            }
        } finally {
            // The cursor is closed even when mapping a row throws.
            cursor.close();
        }
        return list;
    }

    /**
     * Sets the count of the row named item_uuid.
     */
    public void UPDATE_BascketList(String item_uuid, int count) {
        ContentValues values = new ContentValues();
        values.put(KEY_COUNT, count);
        // The item_uuid is bound as an argument rather than pasted into the SQL; when no row
        // matches, nothing changes and no error is raised.
        db.update(TABLE_BASCKETLIST, values, KEY_ITEM_UUID + " = ?", new String[]{item_uuid});
    }

    public void INSERT_To_BascketList(Obj_BascketList_Offline item) {
        ContentValues values = new ContentValues();
        values.put(KEY_ITEM_UUID, item.getItem_uuid());
        values.put(KEY_UUID, item.getUuid());
        values.put(KEY_API_TOKEN, item.getApi_token());
        values.put(KEY_USER_UUID, item.getUser_uuid());
        values.put(KEY_TITLE, item.getTitle());
        values.put(KEY_DESCRIPTION, item.getDescription());
        values.put(KEY_IMAGE_PATH, item.getImage_path());
        values.put(KEY_PRICE, item.getPrice());
        values.put(KEY_ATTRIBUTES, item.getAttributes());
        values.put(KEY_COUNT, item.getCount());
        // insert returns -1 rather than throwing when the row cannot be written, and that result
        // is not read here.
        db.insert(TABLE_BASCKETLIST, null, values);
    }

}
