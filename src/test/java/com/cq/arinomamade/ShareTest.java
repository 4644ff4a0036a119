/*
 * Robolectric tests of sharing to Twitter and Facebook from the game. Results are checked both
 * through each share activity's own result code and through the codes that ShadowArinomama records
 * for snsCallback. A local TwitterApiServer runs for the whole class. share picks up the activity
 * that Arinomama started for result, builds it with that intent, and lets the sign-in step answer
 * its screens. It then waits for the activity to finish and hands its result back to Arinomama. A
 * success gives RESULT_OK in the activity and 0 in snsCallback, and a failure gives 3 and -1.
 */
package com.cq.arinomamade;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.cq.arinomamade.faceBook.FaceBookActivity;
import com.cq.arinomamade.twitter.TwitterActivity;
import com.twitter.TwitterApiServer;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.function.Consumer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	static TwitterApiServer twitter;

	@BeforeClass
	public static void startTwitter() throws Exception {
		twitter = new TwitterApiServer();
		twitter.configure();
	}

	@AfterClass
	public static void stopTwitter() {
		twitter.stop();
	}

	@Before
	public void clearCallbacks() {
		// snsCodes is static, so each test clears it to count only its own callbacks.
		ShadowArinomama.snsCodes.clear();
	}

	// ゲームからの投稿を実行し、終わった結果をArinomamaに返す
	static Activity share(Arinomama arinomama, Class<? extends Activity> type, Consumer<Activity> signIn) throws Exception {
		// This takes the latest start-for-result, so each launch must be consumed by exactly one
		// share call before the next launch.
		Intent intent = shadowOf(arinomama).getNextStartedActivityForResult().intent;
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		signIn.accept(activity);
		// The activity finishes only after asynchronous callbacks, so the wait drains the main
		// looper while it polls.
		ArinomamaTest.await(() -> activity.isFinishing());
		// Handing the result back is what makes Arinomama report an snsCallback code.
		shadowOf(arinomama).receiveResult(intent, shadowOf(activity).getResultCode(), null);
		return activity;
	}

	@Test
	public void twitterSignsInPostsAndFailsOnSameTextOrMissingImage() throws Exception {
		Arinomama arinomama = ArinomamaTest.start().get();
		Arinomama.launchTwitter("ありのままで #arinomama", "share.png", true);
		Activity first = share(arinomama, TwitterActivity.class, activity -> {
			try {
				// ユーザーの代わりに認可ページを開き、コールバックURLをWebViewに渡す
				ArinomamaTest.await(() -> ShadowDialog.getLatestDialog() != null);
				Dialog dialog = ShadowDialog.getLatestDialog();
				// The authorization page sits in a WebView, the first child of the dialog's
				// content view.
				WebView web = (WebView)((ViewGroup)dialog.findViewById(android.R.id.content)).getChildAt(0);
				HttpURLConnection authorize = (HttpURLConnection)new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
				// Without following the redirect, the Location header holds the callback URL;
				// giving it to the WebViewClient acts as if the WebView had navigated there, and
				// true means the client handled it.
				authorize.setInstanceFollowRedirects(false);
				assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, authorize.getHeaderField("Location")));
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
		assertEquals(Activity.RESULT_OK, shadowOf(first).getResultCode());
		// share.png の410バイト
		assertEquals(410, (int)twitter.posts.get("ありのままで #arinomama"));

		Arinomama.launchTwitter("ありのままで #arinomama", "share.png", true);
		// Posting the same text a second time ends in 3, with no sign-in step given.
		assertEquals(3, shadowOf(share(arinomama, TwitterActivity.class, activity -> {})).getResultCode());
		Arinomama.launchTwitter("つぎのスコア", "missing.png", true);
		// An image name that is not in assets also ends in 3.
		assertEquals(3, shadowOf(share(arinomama, TwitterActivity.class, activity -> {})).getResultCode());
		// One success and then two failures, in call order.
		assertEquals(Arrays.asList(0, -1, -1), ShadowArinomama.snsCodes);
	}

	// ログイン画面と投稿の許可を求める画面に順に答える
	static Consumer<Activity> facebookLogin(int... resultCodes) {
		return activity -> {
			// Each code answers the next screen the activity opened for result: first the login,
			// then the request for publish permission.
			for (int resultCode : resultCodes) {
				shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, resultCode, null);
			}
		};
	}

	@Test
	public void facebookLogsInAsksToPublishAndPostsOrFails() throws Exception {
		Arinomama arinomama = ArinomamaTest.start().get();
		Arinomama.launchFacebook("ありのままで", "share.png", true);
		// Login and permission are both accepted, so the session holds publish_actions and the
		// Request stub reports success.
		assertEquals(Activity.RESULT_OK, shadowOf(share(arinomama, FaceBookActivity.class, facebookLogin(Activity.RESULT_OK, Activity.RESULT_OK))).getResultCode());
		Arinomama.launchFacebook("ありのままで", "missing.png", true);
		// Both screens are accepted, but the asset is missing, so decoding fails before any
		// request.
		assertEquals(3, shadowOf(share(arinomama, FaceBookActivity.class, facebookLogin(Activity.RESULT_OK, Activity.RESULT_OK))).getResultCode());
		// ログインか投稿の許可を断ると失敗になる
		Arinomama.launchFacebook("ありのままで", "share.png", true);
		// Cancelling the login leaves the session unopened with an exception, so onFailed runs.
		assertEquals(3, shadowOf(share(arinomama, FaceBookActivity.class, facebookLogin(Activity.RESULT_CANCELED))).getResultCode());
		Arinomama.launchFacebook("ありのままで", "share.png", true);
		// Refusing permission leaves the session opened but without publish_actions; the callback
		// takes the upload branch and the Request stub returns an error, which ends in 3.
		assertEquals(3, shadowOf(share(arinomama, FaceBookActivity.class, facebookLogin(Activity.RESULT_OK, Activity.RESULT_CANCELED))).getResultCode());
		assertEquals(Arrays.asList(0, -1, -1, -1), ShadowArinomama.snsCodes);

		// コールバック無しは結果を求めずに起動する
		Arinomama.launchFacebook("ありのままで", "share.png", false);
		// A plain start is recorded with request code -1, so no result comes back and no
		// snsCallback follows.
		assertEquals(-1, shadowOf(arinomama).getNextStartedActivityForResult().requestCode);
	}
}
