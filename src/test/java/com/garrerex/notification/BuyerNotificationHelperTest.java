/*
 * Checks, through Robolectric's NotificationManager, what the helper set up at app start posts.
 * Every notification goes on the high-importance "chat" channel and opens MainActivity, and an
 * empty title falls back to a default title. Posting stops while notifications are toggled off,
 * and a new config changes the title used for a null title.
 */
package com.garrerex.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;

import com.garrerex.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class BuyerNotificationHelperTest {

    private final NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);

    /**
     * Collects each posted notification as "title: text" in a sorted set. Along the way it asserts
     * that each one uses the chat channel and a content intent aimed at MainActivity. Identical
     * entries collapse into one.
     */
    private Set<String> posted() {
        Set<String> posted = new TreeSet<>();
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            assertEquals("chat", notification.getChannelId());
            assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
            posted.add(notification.extras.getString(Notification.EXTRA_TITLE) + ": " + notification.extras.getString(Notification.EXTRA_TEXT));
        }
        return posted;
    }

    @Test
    public void theStartedAppPostsEachMessageWhileNotificationsAreOn() {
        // There is no init call here, so the channel must already exist because the started
        // MainApplication ran the helper's init.
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel("chat").getImportance());
        BuyerNotificationHelper helper = BuyerNotificationHelper.getInstance();
        helper.showNotification("", "你有新消息");
        helper.showNotification("小店", "已发货");
        assertEquals(Set.of("商陆好店: 你有新消息", "小店: 已发货"), posted());

        // The finally block turns notifications back on, so a failed assertion cannot leave the
        // shared singleton silenced for later steps.
        helper.toggleNotify(false);
        try {
            helper.showNotification("小店", "已签收");
            // The count is still two, and the final set holds no "小店: 已签收" entry, so the message
            // sent while off was dropped rather than posted later.
            assertEquals(2, posted().size());
        } finally {
            helper.toggleNotify(true);
        }

        BuyerNotificationConfig config = new BuyerNotificationConfig();
        config.contentTitle = "买家助手";
        helper.setConfig(config);
        // A null title now takes the config's contentTitle, so the third entry carries "买家助手".
        helper.showNotification(null, "已签收");
        assertEquals(Set.of("商陆好店: 你有新消息", "小店: 已发货", "买家助手: 已签收"), posted());
    }
}
