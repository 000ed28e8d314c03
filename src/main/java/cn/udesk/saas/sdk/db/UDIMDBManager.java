/*
 * Stores the chat history and the ids of messages still being sent in a SQLite database, one file
 * per user id. init must run first: until then, and after release, each query method returns early
 * with false, an empty list or nothing. Every public method is synchronized on the single shared
 * instance, so calls from different threads use the helper one at a time. Rows in both tables are
 * keyed by msg_id, so writing the same id again replaces the earlier row instead of adding a
 * second one.
 */
package cn.udesk.saas.sdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.udesk.saas.sdk.model.UDIMMessage;

import java.util.ArrayList;

/**
 * The chat history (one database per customer id) and the ids of the messages still being sent.
 */
public class UDIMDBManager {
    /**
     * Passed to SQLiteOpenHelper; onUpgrade below is empty, so raising this number would run no
     * migration on existing files.
     */
    private static final int VERSION = 1;
    private static final String MESSAGES = "udesk_messages";
    private static final String SENDING = "udesk_sending_msgs";

    private static UDIMDBManager instance;
    private SQLiteOpenHelper helper;

    public static synchronized UDIMDBManager getInstance() {
        if (instance == null) {
            instance = new UDIMDBManager();
        }
        return instance;
    }

    public synchronized void init(Context context, String userId) {
        // Closing any earlier helper first means a re-init for another user never leaves the
        // previous file open; init(ctx, "42") opens udesk_im_42.db.
        release();
        // The application context is used rather than the caller's, so the helper does not keep an
        // Activity alive.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "udesk_im_" + userId + ".db", null, VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // onCreate runs only when the database file does not exist yet, so these two
                // tables are created once per user file.
                db.execSQL("CREATE TABLE " + MESSAGES + " (msg_id TEXT PRIMARY KEY, type INTEGER, state INTEGER,"
                        + " text_url TEXT, local_path TEXT, duration INTEGER, time_stamp INTEGER)");
                db.execSQL("CREATE TABLE " + SENDING + " (msg_id TEXT PRIMARY KEY, send_time INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public synchronized void release() {
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }

    /**
     * getWritableDatabase opens the file lazily on first use; null here is the "not initialised"
     * signal the callers check.
     */
    private SQLiteDatabase db() {
        return helper == null ? null : helper.getWritableDatabase();
    }

    public synchronized boolean addMessageInfo(UDIMMessage message) {
        SQLiteDatabase db = db();
        // Rows are found and replaced by msg_id, so a message without one is refused with false.
        if (db == null || message.msgId == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("msg_id", message.msgId);
        values.put("type", message.type);
        values.put("state", message.state);
        values.put("text_url", message.text_url);
        values.put("local_path", message.localPath);
        values.put("duration", message.duration);
        values.put("time_stamp", message.timeStamp);
        // CONFLICT_REPLACE overwrites a stored message with the same msg_id; insertWithOnConflict
        // returns -1 only on error.
        return db.insertWithOnConflict(MESSAGES, null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    /** Up to count messages before the offset newest ones, oldest first. */
    public synchronized ArrayList<UDIMMessage> getMessages(int offset, int count) {
        ArrayList<UDIMMessage> list = new ArrayList<UDIMMessage>();
        SQLiteDatabase db = db();
        if (db == null) {
            return list;
        }
        // Newest first, with rowid breaking ties between equal timestamps; offset 20 and count 20
        // select the 21st to 40th newest rows.
        Cursor cursor = db.rawQuery("SELECT msg_id, type, state, text_url, local_path, duration, time_stamp FROM "
                + MESSAGES + " ORDER BY time_stamp DESC, rowid DESC LIMIT ? OFFSET ?",
                new String[]{String.valueOf(count), String.valueOf(offset)});
        try {
            while (cursor.moveToNext()) {
                UDIMMessage message = new UDIMMessage();
                message.msgId = cursor.getString(0);
                message.type = cursor.getInt(1);
                message.state = cursor.getInt(2);
                message.text_url = cursor.getString(3);
                message.localPath = cursor.getString(4);
                message.duration = cursor.getInt(5);
                message.timeStamp = cursor.getLong(6);
                // Inserting each row at index 0 turns the newest-first cursor into an oldest-first
                // list, ready to put above the messages already shown.
                list.add(0, message);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** Sent (true: state 1) or failed (false: state 3). */
    public synchronized void markFlag(String msgId, boolean sent) {
        SQLiteDatabase db = db();
        if (db == null) {
            return;
        }
        ContentValues values = new ContentValues();
        // Any other state, such as sending, cannot be written through this method.
        values.put("state", sent ? 1 : 3);
        // If no row has this id, nothing changes and no error is raised.
        db.update(MESSAGES, values, "msg_id = ?", new String[]{msgId});
    }

    public synchronized void updateDuration(String msgId, int duration) {
        SQLiteDatabase db = db();
        if (db == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("duration", duration);
        db.update(MESSAGES, values, "msg_id = ?", new String[]{msgId});
    }

    public synchronized void addSendingMsg(String msgId, long sendTime) {
        SQLiteDatabase db = db();
        if (db == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("msg_id", msgId);
        values.put("send_time", sendTime);
        // Re-adding an id replaces its row and so resets its send_time.
        db.insertWithOnConflict(SENDING, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized void delSendingMsg(String msgId) {
        SQLiteDatabase db = db();
        if (db != null) {
            db.delete(SENDING, "msg_id = ?", new String[]{msgId});
        }
    }

    public synchronized ArrayList<String> getSendingMsgs() {
        ArrayList<String> ids = new ArrayList<String>();
        SQLiteDatabase db = db();
        if (db == null) {
            return ids;
        }
        // No ORDER BY, so the ids come back in no guaranteed order.
        Cursor cursor = db.rawQuery("SELECT msg_id FROM " + SENDING, null);
        try {
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return ids;
    }
}
