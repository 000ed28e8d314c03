/*
 * Turns NotificationOptions into either a scheduled alarm or an immediate system notification, and
 * cancels notifications by id. schedule() sends reminder options to scheduleAlarm(), which checks
 * the time fields and hands them to AlarmScheduler. Other options build a NotificationCompat
 * notification whose id comes from NotificationHelper. The returned id is what cancel() later
 * takes. One shared instance is created on the first getInstance() call.
 */
package com.uzmap.pkg.uzcore.external.device;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

import com.uzmap.pkg.uzapp.NotificationHelper;
import com.uzmap.pkg.uzapp.UZApplication;
import com.uzmap.pkg.uzcore.AppConfig;
import com.uzmap.pkg.uzcore.Logger;
import com.uzmap.pkg.uzcore.bridge.call.NotificationOptions;
import com.uzmap.pkg.uzcore.external.alarm.AlarmScheduler;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReminderManager {
	
	private static ReminderManager instance;

	private ReminderManager() {}

	public static ReminderManager getInstance() {
		if (null == instance) {
			instance = new ReminderManager();
		}
		return instance;
	}

	/**
	 * Returns the notification id, or for reminders the alarm id, which is -1 when the time is
	 * invalid or scheduling fails.
	 */
	public int schedule(NotificationOptions options) {
		if (options != null && options.isReminder()) {
			return scheduleAlarm(options);
		}
		
		// Sound and vibration use the system defaults. With a sound set and vibrate true, flag is
		// DEFAULT_SOUND | DEFAULT_VIBRATE, i.e. 1 | 2 = 3.
		int flag = (options.sound != null ? Notification.DEFAULT_SOUND : 0);
		if (options.vibrate) {
			flag |= Notification.DEFAULT_VIBRATE;
		}
		
		String title = options.getTitle();
		String content = options.getText();
		
		Context context = UZApplication.getInstance();
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		builder.a(title);
		builder.b(content);
		builder.c("");
		builder.a(true);
		
		NotificationHelper helper = NotificationHelper.getInstance();
		int id = helper.nextId(false);
		boolean hasIcon = options.hasIcon();
		if (hasIcon) {
			int icon = AppConfig.getInstance().appInfo.icon;
			
			String iconInfo = options.getIconName();
			boolean isRemote = options.isRemoteIcon();
			
			// For a local icon a fresh id is drawn with true. That id is then used for both the
			// large icon and notify().
			if (!isRemote) {
				id = helper.nextId(true);
			}
			builder.a(helper.buildLargeIcon(context, iconInfo, isRemote, id));
			builder.a(icon);
			builder.c(Logger.getAppName());
		}
		
		if (options.intent != null) {
			builder.a(options.intent);
		}
		
		builder.c(flag);
		Notification notification = builder.a();
		
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Posting with the id of a notification already showing replaces it.
		notificationManager.notify(id, notification);
		
		return id;
	}

	public void cancel(int id) {
		NotificationHelper helper = NotificationHelper.getInstance();
		helper.cancel(UZApplication.getInstance(), id);
	}
	
	protected int scheduleAlarm(NotificationOptions options) {
		int id = -1;
		
		JSONObject opts = options.options;
		
		long millis = opts.optLong("time", 0);
		int hour = opts.optInt("hour", 0);
		int mins = opts.optInt("minutes", 0);
		// Without an absolute time, a valid hour and minute are required
		if (0 == millis) {
			// Example: time 0 with hour 24 returns -1. With a nonzero time, the hour and minutes
			// are passed on unchecked.
			if ((hour < 0 || hour > 23)
					|| (mins < 0 || mins > 59)) {
				return id;
			}
		}
		
		JSONArray daysArray = opts.optJSONArray("daysOfWeek");
		int daysLength = 0;
		if (daysArray != null) {
			daysLength = daysArray.length();
		}
		int[] days = new int[daysLength];
		for (int j=0; j<daysLength; j++) {
			// optInt yields 0 for entries that are not numbers.
			days[j] = daysArray.optInt(j);
		}
		
		String extra = "";
		if (options.extra != null) {
			extra = options.extra.toString();
		}
		
		// Any exception from the scheduler leaves id at -1.
		try {
			id = AlarmScheduler.schedule(UZApplication.getInstance(), hour, mins, days, millis, extra);
		} catch (Exception e) {
		}
		
		return id;
	}
}
