// AMoAd SDK の代役 (スタブ): リードボタンの WebView に枠 ID だけのページを表示する
package com.amoad.amoadsdk;

import android.app.Activity;
import android.webkit.WebView;

public class AMoAdSdk {
	public static void showTrigger(Activity activity, String frameId, WebView webView) {
		webView.loadData("<html><body>" + frameId + "</body></html>", "text/html", "UTF-8");
	}
}
