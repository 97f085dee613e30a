/*
 * Stores each recorded result text as a row of the history table in history.db, tagged with a type
 * string, and reads back every text of one type. insert and getTexts each open the database
 * through the helper and close it before returning, so no connection stays open between calls.
 */
package asia.earth.solarsystem.milkyway.com.myapplication;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keeps the result texts that the screens record, each under the history type of its screen.
 */
public class DBHelper extends SQLiteOpenHelper {

    public DBHelper(Context context) {
        super(context, "history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id autoincrements, so a larger id always means a later insert; getTexts relies on this
        // for its newest-first order.
        db.execSQL("CREATE TABLE history (id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, text TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(String type, String text) {
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("text", text);
        getWritableDatabase().insert("history", null, values);
        close();
    }

    /**
     * The texts recorded under type, newest first.
     */
    public String[] getTexts(String type) {
        Cursor cursor = getReadableDatabase().query("history", new String[]{"text"}, "type = ?",
                new String[]{type}, null, null, "id DESC");
        // The array is sized from the row count, so a type with no rows gives an empty array
        // rather than null.
        String[] texts = new String[cursor.getCount()];
        for (int i = 0; cursor.moveToNext(); i++) {
            texts[i] = cursor.getString(0);
        }
        cursor.close();
        close();
        return texts;
    }
}
