/*
 * Lays out two GameFeat icon ad views in a horizontal row, each IconSize square with HMargin left
 * and right and VMargin on top; ads load on resume and stop on stop.
 */
package com.cq.arinomamade;

import android.content.Context;
import android.widget.LinearLayout;

import jp.basicinc.gamefeat.android.sdk.view.GameFeatIconView;

// GameFeatアイコン広告の並び (resume()で読み込みを開始する)
public class GFIcons1 extends LinearLayout {
	private static final int ICON_COUNT = 2;

	public GFIcons1(Context context, int IconSize, int VMargin, int HMargin) {
		super(context);
		for (int i = 0; i < ICON_COUNT; i++) {
			LayoutParams params = new LayoutParams(IconSize, IconSize);
			params.setMargins(HMargin, VMargin, HMargin, 0);
			addView(new GameFeatIconView(context), params);
		}
	}

	public void resume() {
		// Casts every child to GameFeatIconView, so any other view added to this row would throw
		// ClassCastException.
		for (int i = 0; i < getChildCount(); i++) {
			((GameFeatIconView)getChildAt(i)).loadAd();
		}
	}

	public void stop() {
		for (int i = 0; i < getChildCount(); i++) {
			((GameFeatIconView)getChildAt(i)).stopAd();
		}
	}
}
