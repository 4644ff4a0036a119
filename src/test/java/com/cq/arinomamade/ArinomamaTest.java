/*
 * Robolectric tests of the Arinomama activity: startup layout, ad and billing setup, teardown on
 * destroy, the back-key exit ad, showing and hiding icons, banner and lead button, the promotion
 * wall, and Konect calls. The static helpers are also used by LinksTest, PurchaseTest and
 * ShareTest. start launches the activity the way a launcher would. await polls a condition while
 * draining the main looper. staticField reaches Arinomama's private static views, so a test can
 * reset or read what an earlier test left behind. Most checks go through Arinomama's static entry
 * points and the dialogs and logs that the SDK stubs leave.
 */
package com.cq.arinomamade;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.amoad.amoadsdk.AMoAdSdkWallActivity;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class ArinomamaTest {
	// ホストがランチャーのIntentでArinomamaを起動する
	static ActivityController<Arinomama> start() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// setup() takes the activity through create, start, resume and visible, so its views are
		// attached before a test inspects them.
		return Robolectric.buildActivity(Arinomama.class, launcher).setup();
	}

	// 別スレッドの処理を待つ
	static void await(BooleanSupplier done) throws InterruptedException {
		// At most 500 polls of 10 ms each, about five seconds, before the final assert fails;
		// idling the main looper lets callbacks posted from other threads run between polls.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	// 前のテストのActivityに残ったstaticなビューを読み書きする
	static Field staticField(String name) throws Exception {
		Field field = Arinomama.class.getDeclaredField(name);
		// Callers pass null as the instance, so only static fields can be read or written this
		// way.
		field.setAccessible(true);
		return field;
	}

	@Test
	public void startPlacesViewsAdsAndBilling() {
		Arinomama activity = start().get();
		assertEquals(AudioManager.STREAM_MUSIC, activity.getVolumeControlStream());
		ViewGroup content = activity.findViewById(android.R.id.content);
		// GLビュー、Adstir、nend 3つ、GameFeat 3つ
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertEquals(8, content.getChildCount());
		// The Adstir banner starts hidden and appears only after showAdStir.
		assertEquals(View.GONE, Arinomama._adstirView.getVisibility());
		assertNotNull(activity._iapmHelper);

		Arinomama.showIMobile();
		AlertDialog iMobileAd = ShadowAlertDialog.getLatestAlertDialog();
		// The i-mobile stub shows a dialog only for a spot that was registered and started, with
		// the spot ID as its message, so this proves both steps happened at startup.
		assertEquals(Arinomama.IMOBILE_SPOT_ID, shadowOf(iMobileAd).getMessage());
		Arinomama.showAid();
		// showAid opens its own dialog through the Aid stub, so the latest dialog is no longer the
		// i-mobile one.
		assertNotSame(iMobileAd, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void destroyReleasesAdsAndBillingAndKillsProcess() {
		ActivityController<Arinomama> controller = start();
		controller.destroy();
		assertNull(controller.get()._iapmHelper);
		// Robolectric records the kill, so the test can check it without ending the test process.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		Arinomama.showIMobile();
		// No dialog appears, which shows the i-mobile spot is no longer started after destroy.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void backKeyShowsExitAdAndClosingItFinishes() {
		Arinomama activity = start().get();
		// The back key is consumed and shows the exit ad instead of finishing at once.
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog exitAd = ShadowAlertDialog.getLatestAlertDialog();
		assertFalse(activity.isFinishing());
		exitAd.dismiss();
		// The dismiss is handled through the main looper; only after it runs is the activity
		// expected to be finishing.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void iconsAreMadeOnFirstShowHiddenAndShownAgain() {
		Arinomama activity = start().get();
		Arinomama.showIconGameFeat3();
		Arinomama.showIconNend1();
		// The icon sets exist only after the first show; keeping references lets the later asserts
		// check that a second show reuses them instead of creating new ones.
		GFIcons1 gfIcons = activity.gfIcons3;
		NendIcons1 nendIcons = activity.nendIcons1;
		assertTrue(gfIcons.isShown() && nendIcons.isShown());
		Arinomama.hideIconGameFeat3();
		Arinomama.hideIconNend1();
		assertFalse(gfIcons.isShown() || nendIcons.isShown());
		Arinomama.showIconGameFeat3();
		Arinomama.showIconNend1();
		assertSame(gfIcons, activity.gfIcons3);
		assertSame(nendIcons, activity.nendIcons1);
		assertTrue(gfIcons.isShown() && nendIcons.isShown());
	}

	@Test
	public void adStirBannerShowsAndHides() {
		start();
		Arinomama.showAdStir();
		assertTrue(Arinomama._adstirView.isShown());
		Arinomama.hideAdStir();
		assertEquals(View.GONE, Arinomama._adstirView.getVisibility());
	}

	@Test
	public void leadButtonIsMadeOnFirstShowAndWallOpens() throws Exception {
		Arinomama activity = start().get();
		// Clearing the static WebView left by an earlier test forces the show below through its
		// creation path.
		staticField("_WebViewFrame3").set(null, null);
		Arinomama.showAppliPromotionLeadButton03();
		WebView button = (WebView)staticField("_WebViewFrame3").get(null);
		assertTrue(button.isShown());
		// The AMoAd stub loads a page containing only the frame ID, so finding the ID shows which
		// frame was requested.
		assertTrue(shadowOf(button).getLastLoadData().data.contains(Arinomama.AMOAD_LEADFRAME_ID3));
		Arinomama.hideAppliPromotionLeadButton03();
		Arinomama.showAppliPromotionLeadButton03();
		assertSame(button, staticField("_WebViewFrame3").get(null));
		assertTrue(button.isShown());

		Arinomama.showAppliPromotionWall();
		// The wall is a separate activity; only its class name is checked.
		assertEquals(AMoAdSdkWallActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void konectInterstitialAndPushIntentOnResume() {
		ActivityController<Arinomama> controller = start();
		Arinomama.showAppBankFelloInterStitial();
		controller.pause().newIntent(new Intent().putExtra("konect_message", "おしらせ")).resume();
		// The log order shows the interstitial call ran before the resume handled the new intent's
		// konect_message extra.
		assertEquals("beginInterstitial", ShadowLog.getLogsForTag("Konect").get(0).msg);
		assertEquals("processIntent:おしらせ", ShadowLog.getLogsForTag("Konect").get(1).msg);
	}
}
