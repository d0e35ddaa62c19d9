/*
 * Creates FrontNoticService through Robolectric and checks that creation alone brings it to the
 * foreground. The shadow records the foreground notification id and notification, whose title and
 * text must match the shown strings.
 */
package com.syvolin.account.Service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowService;

@RunWith(RobolectricTestRunner.class)
public class FrontNoticServiceTest {

    @Test
    public void serviceComesToTheForegroundWithItsNotification() {
        FrontNoticService service = Robolectric.buildService(FrontNoticService.class).create().get();
        ShadowService shadow = shadowOf(service);
        assertEquals(2089, shadow.getLastForegroundNotificationId());
        Notification notification = shadow.getLastForegroundNotification();
        assertEquals("随手记", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("点此优奕速记,您可前往主页关闭", notification.extras.getString(Notification.EXTRA_TEXT));
        // getNotificationChannel returns null for an id that was never created, so this fails if
        // the notification points at a channel the service did not register.
        assertNotNull(service.getSystemService(NotificationManager.class).getNotificationChannel(notification.getChannelId()));
    }
}
