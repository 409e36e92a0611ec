package com.dratetix.cs.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The customer service chat records (ChatMessageBean) kept on the device, one table, read back
 * per category in the order they were written.
 */
public class ChatMessageDb extends SQLiteOpenHelper {
    private static final String DB_NAME = "cs_chat.db";
    private static final String TABLE = "chat_message";

    public ChatMessageDb(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, conversation_id TEXT,"
                + " msg TEXT, type TEXT, from_side TEXT, msg_id TEXT, time TEXT, category_type INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Stores the message and gives it the id of its row. */
    public void insert(ChatMessageBean bean) {
        ContentValues values = new ContentValues();
        values.put("conversation_id", bean.getConversationID());
        values.put("msg", bean.getMsg());
        values.put("type", bean.getType());
        values.put("from_side", bean.getFrom());
        values.put("msg_id", bean.getMsgID());
        values.put("time", bean.getTime());
        values.put("category_type", bean.getCategoryType());
        bean.setId(getWritableDatabase().insert(TABLE, null, values));
    }

    /** The messages of one category, oldest first. */
    public List<ChatMessageBean> queryByCategory(int categoryType) {
        List<ChatMessageBean> list = new ArrayList<ChatMessageBean>();
        Cursor cursor = getReadableDatabase().query(TABLE, null, "category_type = ?",
                new String[]{String.valueOf(categoryType)}, null, null, "_id ASC");
        try {
            while (cursor.moveToNext()) {
                list.add(new ChatMessageBean(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6),
                        cursor.getInt(7)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
