/*
 * Robolectric tests of Arinomama's static helpers for opening URLs, scheduling a local
 * notification and showing an in-app WebView. Each test starts the activity through
 * ArinomamaTest.start. It then inspects what the shadows recorded: started intents, scheduled
 * alarms, posted notifications and loaded URLs.
 */
package com.cq.arinomamade;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSystem;

@RunWith(RobolectricTestRunner.class)
public class LinksTest {
	@Test
	public void launchUrlTrimsAndEncodesText() {
		Arinomama activity = ArinomamaTest.start().get();
		Arinomama.launchUrl("  http://example.com/page  ");
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// Leading and trailing spaces are trimmed before the URL becomes the VIEW intent's data.
		assertEquals("http://example.com/page", view.getDataString());
		Arinomama.launchUrlEncording("http://example.com/share?text=", "あ い");
		// The text is URL-encoded as UTF-8 with a space becoming +, then appended to the prefix: あ
		// is bytes E3 81 82, so "あ い" becomes %E3%81%82+%E3%81%84.
		assertEquals("http://example.com/share?text=%E3%81%82+%E3%81%84", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void localNotificationIsReplacedForSameIdAndPosted() {
		Arinomama activity = ArinomamaTest.start().get();
		Arinomama.setLocalNotification("はじめ", 600, 7);
		Arinomama.setLocalNotification("またあそんでね", 30, 7);
		ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
		// Both calls use id 7, so the second replaces the first, and one alarm remains.
		assertEquals(1, alarms.getScheduledAlarms().size());
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		// The delay is in seconds, so 30 becomes the current time plus 30000 ms, read from
		// Robolectric's paused clock.
		assertEquals(ShadowSystem.currentTimeMillis() + 30 * 1000, alarm.getTriggerAtMs());

		alarms.fireAlarm(alarm);
		// Firing the alarm delivers its broadcast, and idling the looper lets the notification be
		// posted under the same id 7.
		shadowOf(Looper.getMainLooper()).idle();
		Notification notification = shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(7);
		assertEquals("またあそんでね", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(activity.getString(R.string.app_name), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
	}

	@Test
	public void webViewLoadsAtBottomReloadsAndCloses() throws Exception {
		Arinomama activity = ArinomamaTest.start().get();
		ArinomamaTest.staticField("_WebView").set(null, null);
		Arinomama.showWebView1136("http://example.com/1");
		WebView web = (WebView)ArinomamaTest.staticField("_WebView").get(null);
		assertTrue(web.isShown());
		assertEquals("http://example.com/1", shadowOf(web).getLastLoadedUrl());
		// 画面の高さから100/1136を除いた高さ
		int height = activity.getWindowManager().getDefaultDisplay().getHeight();
		// For a 1920-pixel-high screen: 1920 * 100/1136 ≈ 169.01, and 1920 − 169.01 = 1750.99,
		// truncated to 1750.
		assertEquals((int)(height - height * ((float)100 / 1136)), ((View)web.getParent()).getLayoutParams().height);

		Arinomama.closeWebWiew();
		assertEquals(View.GONE, web.getVisibility());
		Arinomama.showWebView960("http://example.com/2");
		// The second show reuses the hidden WebView, makes it visible and loads the new URL in it.
		assertSame(web, ArinomamaTest.staticField("_WebView").get(null));
		assertTrue(web.isShown());
		assertEquals("http://example.com/2", shadowOf(web).getLastLoadedUrl());
	}
}
