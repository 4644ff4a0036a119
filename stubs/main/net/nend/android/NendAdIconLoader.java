// nend SDK の代役 (スタブ): アイコンの読み込みの開始・停止をログに出すだけ
package net.nend.android;

import android.content.Context;
import android.util.Log;

public class NendAdIconLoader {
	public NendAdIconLoader(Context context, int spotId, String apiKey) {
	}

	public void addIconView(NendAdIconView iconView) {
	}

	/**
	 * Only logs in this stub, unlike nend, whose loadAd fetches icon ads for the added views.
	 */
	public void loadAd() {
		Log.d("nend", "loadAd");
	}

	public void pause() {
		Log.d("nend", "pause");
	}

	public void resume() {
		Log.d("nend", "resume");
	}
}
