/*
 * Covers two device-facing helpers: ChannelCache, which reads the install channel from an entry
 * name inside the APK file, and NotifyUtil.showMsgNotify, which posts a message notification. For
 * the channel the test points the application's sourceDir at small zip files built in a temporary
 * folder, so no real package is needed.
 */
package cn.altefen.user.util;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import cn.altefen.user.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotification;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The channel read from the APK, and the message notification. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes a zip holding the named entries, each empty, since only the entry names matter here.
     */
    private String apk(String... entries) throws Exception {
        File file = folder.newFile();
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
        for (String entry : entries) {
            zip.putNextEntry(new ZipEntry(entry));
            zip.closeEntry();
        }
        zip.close();
        return file.getPath();
    }

    @Test
    public void channelComesFromTheApkEntryElseTheDemo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An entry named channel_101_shop under META-INF yields code 101 and name shop.
        app.getApplicationInfo().sourceDir = apk("META-INF/MANIFEST.MF", "META-INF/channel_101_shop");
        ChannelCache channel = ChannelCache.init(app);
        channel.parseFile(app);
        assertEquals("101", channel.getChannelCode());
        assertEquals("shop", channel.getChannelName());

        // Parsing again with no channel entry overwrites the earlier result with the DEMO
        // fallback.
        app.getApplicationInfo().sourceDir = apk("META-INF/MANIFEST.MF");
        channel.parseFile(app);
        assertEquals("DEMO", channel.getChannelCode());
        assertEquals("示例应用", channel.getChannelName());
    }

    @Test
    public void messageNotificationIsPosted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("cn.altefen.user.MESSAGE");
        NotifyUtil.showMsgNotify(app, "新消息", "您有一条新消息", intent);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only one notification has been posted at this point.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        ShadowNotification shadow = shadowOf(notification);
        assertEquals("新消息", shadow.getContentTitle());
        assertEquals("您有一条新消息", shadow.getContentText());
        assertEquals("您有一条新消息", notification.tickerText);
        // FLAG_AUTO_CANCEL means tapping the notification removes it.
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(R.drawable.notify_lollipop, notification.getSmallIcon().getResId());
        assertEquals("cn.altefen.user.MESSAGE", shadowOf(notification.contentIntent).getSavedIntent().getAction());
        // The tap sends the given intent as a broadcast, not as an activity start.
        assertTrue(shadowOf(notification.contentIntent).isBroadcastIntent());

        // A later message with other extras keeps the first one's intent as it was.
        intent.putExtra("id", "1");
        // Two posts whose intents differ only in the id extra.
        NotifyUtil.showMsgNotify(app, "新消息", "第一条", intent);
        Thread.sleep(5);
        NotifyUtil.showMsgNotify(app, "新消息", "第二条", new Intent(intent).putExtra("id", "2"));
        for (Notification posted : shadowOf(manager).getAllNotifications()) {
            String id = shadowOf(posted.contentIntent).getSavedIntent().getStringExtra("id");
            // Whichever notification shows the first text must still carry id 1 after the second
            // post.
            if ("第一条".equals(shadowOf(posted).getContentText())) assertEquals("1", id);
        }
    }
}
