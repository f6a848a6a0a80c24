package cn.altefen.user.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import cn.altefen.user.R;

public class NotifyUtil {

	private NotifyUtil() {

	}

	/**
	 * 消息通知
	 * 
	 * @param context
	 * @param title
	 * @param content
	 */
	public static void showMsgNotify(Context context, String title, String content, Intent intent) {

		// The request code is the notification's time, which also gives its id, so a later
		// notification does not overwrite the extras of an earlier one.
		long when = System.currentTimeMillis();
		PendingIntent pend = PendingIntent.getBroadcast(context, (int) when, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationManager nfm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		Notification notif = new Notification.Builder(context)
			.setSmallIcon(getNotificationIcon())
			.setTicker(content)
			.setContentTitle(title)
			.setContentText(content)
			.setContentIntent(pend).getNotification();
		
		// The notification is removed when tapped.
		notif.flags |= Notification.FLAG_AUTO_CANCEL;
		notif.when = when;
		// The id is the timestamp cast to int, so successive notifications usually get different
		// ids and stack instead of replacing each other.
		nfm.notify((int) notif.when, notif);
	}

	/** 获取默认图标，5.0以上使用白色图标 */
	public static int getNotificationIcon() {
		boolean whiteIcon = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
		return whiteIcon ? R.drawable.notify_lollipop : R.drawable.notify;
	}
	
	
}
