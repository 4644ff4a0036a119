// ゲームのネイティブライブラリ cocos2dcpp の代役 (Robolectric のシャドウ): コールバックの値を記録してログに出す
package com.cq.arinomamade;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(Arinomama.class)
public class ShadowArinomama extends ShadowActivity {
	public static final List<Integer> snsCodes = new ArrayList<Integer>();
	public static final List<Integer> purchaseCodes = new ArrayList<Integer>();

	@Implementation
	protected static void snsCallback(int nCode) {
		Log.d("cocos2dcpp", "snsCallback:" + nCode);
		snsCodes.add(nCode);
	}

	@Implementation
	protected static void inAppPurchaseCallback(int nCode) {
		Log.d("cocos2dcpp", "inAppPurchaseCallback:" + nCode);
		purchaseCodes.add(nCode);
	}
}
