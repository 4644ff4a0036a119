// i-mobile SDK の代役 (スタブ): 登録して開始したスポットの全画面広告をダイアログで表示する
package jp.co.imobile.sdkads.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.HashSet;
import java.util.Set;

public class ImobileSdkAd {
	private static final Set<String> registered = new HashSet<String>();
	private static final Set<String> started = new HashSet<String>();

	public static void registerSpotFullScreen(Activity activity, String publisherId, String mediaId, String spotId) {
		registered.add(spotId);
	}

	public static void start(String spotId) {
		if (registered.contains(spotId)) {
			started.add(spotId);
		}
	}

	public static void showAd(Activity activity, String spotId) {
		showAdForce(activity, spotId, new ImobileSdkAdListener() {});
	}

	public static void showAdForce(Activity activity, String spotId, final ImobileSdkAdListener listener) {
		if (!started.contains(spotId)) {
			return;
		}
		new AlertDialog.Builder(activity).setMessage(spotId).setPositiveButton("閉じる", null)
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					public void onDismiss(DialogInterface dialog) {
						listener.onAdCloseCompleted();
					}
				}).show();
	}

	public static void activityDestory() {
		registered.clear();
		started.clear();
	}
}
