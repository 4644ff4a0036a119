/*
 * Posts a text message with an image from the app's assets to Twitter, then closes itself.
 * onCreate reads the "shareMessage" and "shareImage" extras. With a stored access token it posts
 * at once; otherwise it starts authorization, and the login listener posts on success. The post
 * runs on a worker thread, which sends an outcome code to a main-thread Handler. The Handler shows
 * a toast, sets the activity result and finishes.
 */
package com.cq.arinomamade.twitter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.cq.arinomamade.R;

import java.io.IOException;
import java.io.InputStream;

import twitter4j.TwitterException;

public class TwitterActivity extends Activity {
	/**
	 * Outcome codes go from the worker thread to mHandler in msg.what. The value 3 is also used as
	 * the activity result code for both failure cases.
	 */
	private static final int TWITTER_ON_COMPLETE = 1;
	private static final int TWITTER_RECEIVED_SAME_TWEET = 2;
	private static final int TWITTER_RECEIVED_FAILED = 3;

	private TwitterApp mTwitter;
	private String twitterTag = "TestPost";

	private String shareMessage = null;
	private String shareImage = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mTwitter = new TwitterApp(this, getResources().getString(
				R.string.twitter_consumer_key), getResources().getString(
				R.string.twitter_secret_key));
		mTwitter.setListener(mTwLoginDialogListener);

		// The launching intent must carry extras. A missing key yields null for that field.
		shareMessage = getIntent().getExtras().getString("shareMessage");
		shareImage = getIntent().getExtras().getString("shareImage");

		if (mTwitter.hasAccessToken()) {
			sendToTwitter();
		} else {
			mTwitter.authorize();
			Log.i(twitterTag, twitterTag + " authorize ");
		}
	}

	// Twitter　ログインリスナー
	private final TwitterApp.TwDialogListener mTwLoginDialogListener = new TwitterApp.TwDialogListener() {

		@Override
		public void onComplete(String value) {
			sendToTwitter();
		}

		@Override
		public void onError(String value) {
			// Only this exact error text is closed without a toast. Every error still ends the
			// activity.
			if (!value.equals("Error getting access token")) {
				Toast.makeText(TwitterActivity.this,
						"Twitterに接続が失敗しました、ネット状況を確認して、再度接続してみてください。",
						Toast.LENGTH_LONG).show();

			}
			finish();
		}
	};

	private void sendToTwitter() {
		postToTwitterWithImage(shareMessage, shareImage);
		Log.i(twitterTag, twitterTag + " postToTwitter ");
	}

	private void postToTwitter(final String review) {
		new Thread() {

			@Override
			public void run() {
				try {
					mTwitter.updateStatus(review);

					Message msg = new Message();
					msg.what = TWITTER_ON_COMPLETE;
					mHandler.sendMessage(msg);

				} catch (TwitterException e) {

					// 403 is treated as a duplicate tweet
					if (e.getStatusCode() == 403) {
						Message msg = new Message();
						msg.what = TWITTER_RECEIVED_SAME_TWEET;
						mHandler.sendMessage(msg);
					} else {
						Message msg = new Message();
						msg.what = TWITTER_RECEIVED_FAILED;
						mHandler.sendMessage(msg);
					}
				}
				finish();
			}
		}.start();
	}

	private void postToTwitterWithImage(final String review, final String image) {

		new Thread() {

			@Override
			public void run() {
				InputStream is;
				try {
					is = getResources().getAssets().open(image);
					mTwitter.updateStatusWithImage(review, image, is);

					Message msg = new Message();
					msg.what = TWITTER_ON_COMPLETE;
					mHandler.sendMessage(msg);

				} catch (TwitterException e) {

					// 403 is treated as a duplicate tweet
					if (e.getStatusCode() == 403) {
						Message msg = new Message();
						msg.what = TWITTER_RECEIVED_SAME_TWEET;
						mHandler.sendMessage(msg);
					} else {
						Message msg = new Message();
						msg.what = TWITTER_RECEIVED_FAILED;
						mHandler.sendMessage(msg);
					}

				} catch (IOException e) {
					Message msg = new Message();
					msg.what = TWITTER_RECEIVED_FAILED;
					mHandler.sendMessage(msg);
				}
			}
		}.start();

	}

	/**
	 * A Handler built without a Looper binds to the creating thread's looper, here the main
	 * thread. This is what lets the toasts and finish() run safely after the worker posts.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TWITTER_ON_COMPLETE:
				Toast.makeText(TwitterActivity.this, "Twitterに投稿しました。",
						Toast.LENGTH_LONG).show();
				// RESULT_OK is -1, so a caller can tell success from the failure code 3.
				setResult(RESULT_OK, null);
				Log.d("TwitterActivity", "TWITTER_ON_COMPLETE：" + RESULT_OK);
				break;
			case TWITTER_RECEIVED_SAME_TWEET:
				Toast.makeText(TwitterActivity.this,
						"Twitterに投稿が失敗しました、重複内容を投稿できません",
						Toast.LENGTH_LONG).show();
				// Duplicates share the generic failure result code; only the toast text differs.
				setResult(TWITTER_RECEIVED_FAILED, null);
				Log.d("TwitterActivity",
						"TWITTER_RECEIVED_SAME_TWEET...............................");
				break;
			case TWITTER_RECEIVED_FAILED:
				Toast.makeText(TwitterActivity.this,
						"Twitterに投稿が失敗しました、ネット状況を確認してください。",
						Toast.LENGTH_LONG).show();
				setResult(TWITTER_RECEIVED_FAILED, null);
				Log.d("TwitterActivity",
						"RESULT_CANCELED...............................");
				break;
			}
			// Any message, including an unknown code, ends the activity after its result is set.
			finish();
		}
	};
}
