/*
 * Posts a picture from the app's assets, with a message, to Facebook, then finishes with a result
 * for the activity that started it. onCreate reads both extras and opens a session with login UI.
 * The session's status callback runs after each login or permission result: it asks for
 * publish_actions while that is missing and uploads once it is held. onActivityResult passes every
 * screen result on to the active session, and that is what makes the callback run again. Success
 * finishes with RESULT_OK and a toast, while the failures handled here go through onFailed, which
 * finishes with code 3.
 */
package com.cq.arinomamade.faceBook;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;

import java.io.IOException;

public class FaceBookActivity extends Activity {
	private static final int FACEBOOK_RECEIVED_FAILED = 3;

	private String shareMessage = null;
	private String shareImage = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Both extras are expected: shareImage is an asset path and shareMessage becomes the post
		// text.
		shareMessage = getIntent().getExtras().getString("shareMessage");
		shareImage = getIntent().getExtras().getString("shareImage");

		// Facebook　ログイン
		Session.openActiveSession(this, true, new Session.StatusCallback() {
			@Override
			public void call(Session session, SessionState state, Exception exception) {
				if (session.isOpened() && exception == null && !session.getPermissions().contains("publish_actions")) {
					// 写真の投稿の許可を求める
					session.requestNewPublishPermissions(new Session.NewPermissionsRequest(FaceBookActivity.this, "publish_actions"));
				} else if (session.isOpened()) {
					postToFacebookWithImage(session);
				} else if (exception != null) {
					onFailed();
				}
			}
		});
	}

	// ログイン画面や Facebook アプリの結果をセッションに渡す
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
	}

	private void postToFacebookWithImage(Session session) {
		Bitmap image;
		try {
			// A shareImage that is not in assets throws IOException here, so the post fails before
			// any request is built.
			image = BitmapFactory.decodeStream(getResources().getAssets().open(shareImage));
		} catch (IOException e) {
			onFailed();
			return;
		}
		Request request = Request.newUploadPhotoRequest(session, image, new Request.Callback() {
			@Override
			public void onCompleted(Response response) {
				if (response.getError() != null) {
					onFailed();
					return;
				}
				Toast.makeText(FaceBookActivity.this, "Facebookに投稿しました。", Toast.LENGTH_LONG).show();
				setResult(RESULT_OK, null);
				Log.d("FaceBookActivity", "FACEBOOK_ON_COMPLETE：" + RESULT_OK);
				finish();
			}
		});
		request.getParameters().putString("message", shareMessage);
		request.executeAsync();
	}

	private void onFailed() {
		Toast.makeText(this, "Facebookに投稿が失敗しました、ネット状況を確認してください。", Toast.LENGTH_LONG).show();
		setResult(FACEBOOK_RECEIVED_FAILED, null);
		Log.d("FaceBookActivity", "RESULT_CANCELED...............................");
		finish();
	}
}
