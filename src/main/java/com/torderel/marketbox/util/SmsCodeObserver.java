/*
 * Fills a verification-code field from the SMS inbox whenever the observed content changes. Each
 * onChange queries unread messages from two fixed sender addresses, newest first, takes the top
 * one, keeps only its digits and writes them into the EditText.
 */
package com.torderel.marketbox.util;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsCodeObserver extends ContentObserver {

	private Activity activity = null;
	private String lastCode = "";
	private EditText codeField = null;

	public SmsCodeObserver(Activity activity, Handler handler, EditText field) {
		// The handler decides which thread onChange runs on. Because onChange sets EditText text,
		// it should be a main-thread handler.
		super(handler);
		this.activity = activity;
		this.codeField = field;
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		Activity activity = this.activity;

		Cursor cursor = null;
		final String SMS_URI_INBOX = "content://sms/inbox";
		// 短信发送方号码
		final String[] phoneArray = { "10690000000000", "1069000000000" };

		try {
			String[] projection = new String[] { "_id", "address", "body",
					"read" };
			String where = "(address=? or address=?) and read=?";
			String[] arr = new String[] { phoneArray[0], phoneArray[1], "0" };
			cursor = activity.getContentResolver().query(
					Uri.parse(SMS_URI_INBOX), projection, where, arr,
					"date desc");
			if (cursor != null) {
				cursor.moveToFirst();
				if (cursor.moveToFirst()) {
					String content = cursor.getString(cursor
							.getColumnIndex("body"));
					// 正则表达式去掉除数字外的所有字符。
					Pattern pattern = Pattern.compile("[^0-9]");
					Matcher matcher = pattern.matcher(content);
					// Every digit in the body is kept, so other numbers merge in: code 1234, 5 min
					// gives 12345.
					lastCode = matcher.replaceAll("").trim();
					codeField.setText(lastCode);
				}
			}
		} catch (Exception ee) {
			// Any failure in the query, such as missing permission to read SMS, is only logged and
			// leaves the field unchanged.
			com.orhanobut.logger.Logger.e(ee, "");
		} finally {
			// The cursor is closed whether or not the read succeeded.
			if (cursor != null) {
				cursor.close();
			}
		}
	}
}
