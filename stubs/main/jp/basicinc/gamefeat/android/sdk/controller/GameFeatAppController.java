// GameFeat SDK の代役 (スタブ): 有効化をログに出すだけ
package jp.basicinc.gamefeat.android.sdk.controller;

import android.content.Context;
import android.util.Log;

public class GameFeatAppController {
	public void activateGF(Context context, boolean popup, boolean icon, boolean banner) {
		Log.d("GameFeat", "activateGF");
	}
}
