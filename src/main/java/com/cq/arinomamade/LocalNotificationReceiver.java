/*
 * Shows a local notification when its broadcast arrives: the message extra is the text, the app
 * name the title, and a tap opens Arinomama and dismisses it.
 */
package com.cq.arinomamade;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

// AlarmManagerから呼ばれ、ローカル通知を表示する
public class LocalNotificationReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// Defaults to 0 and serves as both notification id and PendingIntent request code, so a
		// later broadcast with the same id replaces the shown notification and, through
		// FLAG_UPDATE_CURRENT, updates the same PendingIntent.
		int notification_id = intent.getIntExtra("notification_id", 0);
		String message = intent.getStringExtra("message");
		Log.d("arinomamade", "LOCAL_NOTIFICATION：" + notification_id);

		// タップしたらゲームを開く
		Intent i = new Intent(context, Arinomama.class);
		PendingIntent contentIntent = PendingIntent.getActivity(context, notification_id, i, PendingIntent.FLAG_UPDATE_CURRENT);
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(android.R.drawable.ic_dialog_info)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(message)
				.setContentIntent(contentIntent)
				.setAutoCancel(true)
				.build();
		NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(notification_id, notification);
	}
}
