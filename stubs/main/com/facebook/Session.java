// Facebook SDK の代役 (スタブ): ログインはその場で成功する
package com.facebook;

import android.app.Activity;

public class Session {
	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		Session session = new Session();
		callback.call(session, SessionState.OPENED, null);
		return session;
	}

	public boolean isOpened() {
		return true;
	}
}
