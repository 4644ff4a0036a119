/*
 * Lays out two nend icon ad views in a horizontal row, each IconSize square with HMargin on both
 * sides and VMargin on top, all served by one loader; resume and stop forward to its resume and
 * pause.
 */
package com.cq.arinomamade;

import android.content.Context;
import android.widget.LinearLayout;

import net.nend.android.NendAdIconLoader;
import net.nend.android.NendAdIconView;

// nendアイコン広告の並び (作成時に読み込みを開始する)
public class NendIcons1 extends LinearLayout {
	private static final int NEND_SPOT_ID = 0; /* YOUR_NEND_SPOT_ID */
	private static final String NEND_API_KEY = "YOUR_NEND_API_KEY";
	private static final int ICON_COUNT = 2;
	private NendAdIconLoader _iconLoader;

	public NendIcons1(Context context, int IconSize, int VMargin, int HMargin) {
		super(context);
		_iconLoader = new NendAdIconLoader(context, NEND_SPOT_ID, NEND_API_KEY);
		for (int i = 0; i < ICON_COUNT; i++) {
			NendAdIconView iconView = new NendAdIconView(context);
			LayoutParams params = new LayoutParams(IconSize, IconSize);
			params.setMargins(HMargin, VMargin, HMargin, 0);
			addView(iconView, params);
			_iconLoader.addIconView(iconView);
		}
		// Called once, after every view is registered, so creating the row already requests ads.
		_iconLoader.loadAd();
	}

	public void resume() {
		_iconLoader.resume();
	}

	public void stop() {
		_iconLoader.pause();
	}
}
