// GameFeat SDK の代役 (スタブ): 広告を取りに行かない空のアイコンビュー
package jp.basicinc.gamefeat.android.sdk.view;

import android.content.Context;
import android.view.View;

public class GameFeatIconView extends View {
	public GameFeatIconView(Context context) {
		super(context);
	}

	public void loadAd() {
	}

	public void stopAd() {
	}
}
