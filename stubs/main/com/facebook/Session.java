// Facebook SDK の代役 (スタブ): ログイン画面を結果付きで開き、Activityから渡された結果でセッションを開く。
// 投稿の許可も同じように求める
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Session {
	private static final String ACTION_LOGIN = "com.facebook.LOGIN";
	private static final int REQUEST_CODE_LOGIN = 64206;

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static class NewPermissionsRequest {
		private final Activity mActivity;
		private final List<String> mPermissions;

		public NewPermissionsRequest(Activity activity, String... permissions) {
			mActivity = activity;
			mPermissions = Arrays.asList(permissions);
		}
	}

	private static Session sActiveSession;

	private final StatusCallback mCallback;
	private final List<String> mPermissions = new ArrayList<String>();
	private List<String> mRequested;
	private boolean mOpened = false;

	private Session(StatusCallback callback) {
		mCallback = callback;
	}

	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		sActiveSession = new Session(callback);
		if (allowLoginUI) {
			sActiveSession.login(activity, Arrays.asList("basic_info"));
		}
		return sActiveSession;
	}

	public static Session getActiveSession() {
		return sActiveSession;
	}

	public void requestNewPublishPermissions(NewPermissionsRequest request) {
		login(request.mActivity, request.mPermissions);
	}

	private void login(Activity activity, List<String> permissions) {
		mRequested = permissions;
		activity.startActivityForResult(new Intent(ACTION_LOGIN), REQUEST_CODE_LOGIN);
	}

	/**
	 * Takes any result as the pending login's and ignores requestCode and data; the real SDK
	 * matches the request code against its pending request before acting.
	 */
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Exception exception = null;
		if (resultCode == Activity.RESULT_OK) {
			mPermissions.addAll(mRequested);
			mOpened = true;
		} else {
			exception = new Exception("Facebookへのログインが取り消されました");
		}
		mCallback.call(this, mOpened ? SessionState.OPENED : SessionState.CLOSED_LOGIN_FAILED, exception);
	}

	public boolean isOpened() {
		return mOpened;
	}

	public List<String> getPermissions() {
		return mPermissions;
	}
}
