// GameFeat SDK の代役 (スタブ): 広告を取りに行かず単色の丸を描いたアイコンビュー
package jp.basicinc.gamefeat.android.sdk.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class GameFeatIconView extends View {
	public GameFeatIconView(Context context) {
		super(context);
		GradientDrawable shape = new GradientDrawable();
		shape.setShape(GradientDrawable.OVAL);
		shape.setColor(0xFF3C78D8);
		setBackground(shape);
	}

	public void loadAd() {
	}

	public void stopAd() {
	}
}
