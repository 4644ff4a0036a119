// Adstir SDK の代役 (スタブ): 広告を取りに行かず単色で塗ったバナービュー
package com.ad_stir.webview;

import android.content.Context;
import android.view.View;

public class AdstirMraidView extends View {
	public enum AdSize { Size320x50 }

	public AdstirMraidView(Context context, String mediaId, int spotId, AdSize size, long interval) {
		super(context);
		setBackgroundColor(0xFF8E5CC4);
	}

	// 320x50 (dp) のバナーの大きさ
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension((int)(320 * density), (int)(50 * density));
	}
}
