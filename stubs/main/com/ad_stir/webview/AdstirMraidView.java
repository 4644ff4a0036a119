// Adstir SDK の代役 (スタブ): 広告を取りに行かない空のバナービュー
package com.ad_stir.webview;

import android.content.Context;
import android.view.View;

public class AdstirMraidView extends View {
	public enum AdSize { Size320x50 }

	public AdstirMraidView(Context context, String mediaId, int spotId, AdSize size, long interval) {
		super(context);
	}
}
