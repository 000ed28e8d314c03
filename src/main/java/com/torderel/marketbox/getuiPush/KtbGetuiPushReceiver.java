/*
 * Turns incoming push broadcasts into system notifications. When the bundle's "action" code is
 * 10001, the byte payload becomes the notification text and the app name becomes its title.
 * Tapping a notification opens PushMsgDialog with both strings as extras. Every other action code
 * is ignored.
 */
package com.torderel.marketbox.getuiPush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.torderel.marketbox.PushMsgDialog;
import com.torderel.marketbox.R;

public class KtbGetuiPushReceiver extends BroadcastReceiver {

    /**
     * Counter for this receiver instance, raised once per posted notification. It serves as both
     * the notification id and the PendingIntent request code, so notifications do not overwrite
     * each other.
     */
    private int notificationId;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        switch (bundle.getInt("action")) {
            case 10001:
                // 获取透传数据
                byte[] payload = bundle.getByteArray("payload");
                if (payload != null) {
                    // Decoded with the platform default charset, which is UTF-8 on Android.
                    String data = new String(payload);
                    showNotification(context, context.getString(R.string.app_name), data);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示通知
     *
     * @param context
     * @param title
     * @param content
     */
    private void showNotification(Context context, String title, String content) {
        // An empty payload or an empty app name posts nothing and leaves the counter unchanged.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService
                (Context.NOTIFICATION_SERVICE);
        // Incremented before use, so the first notification from this instance gets id 1.
        notificationId++;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(getNotificationIcon())
                .setContentTitle(title)
                .setContentText(content)
                .setDefaults(Notification.DEFAULT_ALL)
                .setColor(context.getResources().getColor(R.color.orange))
                .setNumber(notificationId);
        builder.setAutoCancel(true);
        Intent intent = new Intent(context, PushMsgDialog.class);
        intent.putExtra("notificationTitle", title).putExtra("notificationMsg", content);
        // Each notification has its own request code, so each PendingIntent stays separate and
        // FLAG_UPDATE_CURRENT refreshes only that one's extras. A shared code would make every
        // earlier notification open with the newest message.
        builder.setContentIntent(PendingIntent.getActivity(context, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT));
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, builder.build());
    }

    /**
     * 返回通知的icon
     *
     * @return 返回通知的icon图片ID
     */
    private int getNotificationIcon() {
        // From Lollipop on, the silhouette drawable is used as the small icon; older versions get
        // the full icon.
        boolean useWhiteIcon = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        return useWhiteIcon ? R.drawable.icon_silhouette : R.drawable.icon;
    }
}
