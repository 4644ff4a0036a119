/*
 * Signs in to Twitter through twitter4j OAuth and posts tweets, with or without an image.
 * authorize fetches a request token on a worker thread and shows the login page in a WebView
 * dialog; when the page reaches the callback URL, processToken trades the verifier and the token
 * kept in mRequestToken for an access token on another worker thread, saves it and reports the
 * screen name. UI work and listener calls go through mHandler, and setListener must come before
 * authorize, as mListener is used without a null check.
 */
package com.cq.arinomamade.twitter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.InputStream;

import twitter4j.StatusUpdate;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

// twitter4jでのOAuth認証と投稿。アクセストークンはSharedPreferencesに保存する
public class TwitterApp {
	/**
	 * Navigation to this URL is caught by the login WebView, which reads the verifier from its
	 * query.
	 */
	private static final String CALLBACK_URL = "twitterapp://connect";
	private static final String PREF_ACCESS_TOKEN = "access_token";
	private static final String PREF_ACCESS_TOKEN_SECRET = "access_token_secret";

	private Activity mActivity;
	private Twitter mTwitter;
	private SharedPreferences mPref;
	private RequestToken mRequestToken;
	private TwDialogListener mListener;
	/**
	 * Created on the constructing thread; the login dialog and every listener call are posted to
	 * it.
	 */
	private Handler mHandler = new Handler();

	public interface TwDialogListener {
		public void onComplete(String value);
		public void onError(String value);
	}

	public TwitterApp(Activity activity, String consumerKey, String secretKey) {
		mActivity = activity;
		mTwitter = new TwitterFactory().getInstance();
		mTwitter.setOAuthConsumer(consumerKey, secretKey);
		mPref = activity.getSharedPreferences("twitter", Context.MODE_PRIVATE);
		// Restores a saved token; hasAccessToken checks only the token key, not the secret.
		if (hasAccessToken()) {
			mTwitter.setOAuthAccessToken(new AccessToken(mPref.getString(PREF_ACCESS_TOKEN, null), mPref.getString(PREF_ACCESS_TOKEN_SECRET, null)));
		}
	}

	public void setListener(TwDialogListener listener) {
		mListener = listener;
	}

	public boolean hasAccessToken() {
		return mPref.getString(PREF_ACCESS_TOKEN, null) != null;
	}

	/**
	 * twitter4j sends this synchronously and throws TwitterException on failure, blocking the
	 * calling thread.
	 */
	public void updateStatus(String status) throws TwitterException {
		mTwitter.updateStatus(status);
	}

	public void updateStatusWithImage(String status, String imageName, InputStream is) throws TwitterException {
		StatusUpdate update = new StatusUpdate(status);
		update.setMedia(imageName, is);
		mTwitter.updateStatus(update);
	}

	// リクエストトークンを取得して、ログイン画面を表示する
	public void authorize() {
		new Thread() {
			@Override
			public void run() {
				try {
					// Kept in a field because processToken needs this same request token after
					// login.
					mRequestToken = mTwitter.getOAuthRequestToken(CALLBACK_URL);
					final String authUrl = mRequestToken.getAuthorizationURL();
					mHandler.post(new Runnable() {
						public void run() {
							showLoginDialog(authUrl);
						}
					});
				} catch (TwitterException e) {
					Log.d("TwitterApp", "getOAuthRequestToken：" + e.getStatusCode());
					postError("Error getting request token");
				}
			}
		}.start();
	}

	// ログイン画面。コールバックURLに来たらアクセストークンを取得する
	private void showLoginDialog(String authUrl) {
		final Dialog dialog = new Dialog(mActivity);
		WebView webView = new WebView(mActivity);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Other URLs load normally; the callback closes the dialog and passes its
				// oauth_verifier parameter, null if absent.
				if (!url.startsWith(CALLBACK_URL)) {
					return false;
				}
				dialog.dismiss();
				processToken(Uri.parse(url).getQueryParameter("oauth_verifier"));
				return true;
			}
		});
		webView.loadUrl(authUrl);
		dialog.setContentView(webView);
		dialog.show();
	}

	private void processToken(final String verifier) {
		new Thread() {
			@Override
			public void run() {
				try {
					AccessToken accessToken = mTwitter.getOAuthAccessToken(mRequestToken, verifier);
					// Written synchronously on this worker thread; afterwards hasAccessToken is
					// true and a new TwitterApp restores this token.
					mPref.edit().putString(PREF_ACCESS_TOKEN, accessToken.getToken())
							.putString(PREF_ACCESS_TOKEN_SECRET, accessToken.getTokenSecret()).commit();
					final String screenName = accessToken.getScreenName();
					mHandler.post(new Runnable() {
						public void run() {
							mListener.onComplete(screenName);
						}
					});
				} catch (TwitterException e) {
					Log.d("TwitterApp", "getOAuthAccessToken：" + e.getStatusCode());
					postError("Error getting access token");
				}
			}
		}.start();
	}

	/**
	 * Both worker threads use this so that onError runs on mHandler's thread, not on the worker.
	 */
	private void postError(final String value) {
		mHandler.post(new Runnable() {
			public void run() {
				mListener.onError(value);
			}
		});
	}
}
