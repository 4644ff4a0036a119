// Konect SDK の代役 (スタブ): プッシュ通知の Intent とインタースティシャルの呼び出しをログに出すだけ
package com.unicon_ltd.konect.sdk;

import android.content.Intent;
import android.util.Log;

public class KonectNotificationsAPI {
	public static void processIntent(Intent intent) {
		String message = intent.getStringExtra("konect_message");
		if (message != null) {
			Log.d("Konect", "processIntent:" + message);
		}
	}

	public static void beginInterstitial(String placement) {
		Log.d("Konect", "beginInterstitial");
	}
}
