// Facebook SDK の代役 (スタブ): 写真の投稿はどこにも送らず、投稿の許可があればメインスレッドで成功を返す
package com.facebook;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Request {
	public interface Callback {
		void onCompleted(Response response);
	}

	private final Bundle mParameters = new Bundle();
	private final Session mSession;
	private final Callback mCallback;

	private Request(Session session, Callback callback) {
		mSession = session;
		mCallback = callback;
	}

	/**
	 * Ignores the image; the real SDK uploads this bitmap as the photo.
	 */
	public static Request newUploadPhotoRequest(Session session, Bitmap image, Callback callback) {
		return new Request(session, callback);
	}

	public Bundle getParameters() {
		return mParameters;
	}

	public void executeAsync() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				boolean allowed = mSession.getPermissions().contains("publish_actions");
				mCallback.onCompleted(new Response(allowed ? null : new FacebookRequestError()));
			}
		});
	}
}
