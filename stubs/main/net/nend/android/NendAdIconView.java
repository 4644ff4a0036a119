// nend SDK の代役 (スタブ): 広告を取りに行かず単色の丸を描いたアイコンビュー
package net.nend.android;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class NendAdIconView extends View {
	public NendAdIconView(Context context) {
		super(context);
		GradientDrawable shape = new GradientDrawable();
		shape.setShape(GradientDrawable.OVAL);
		shape.setColor(0xFF3CA05A);
		setBackground(shape);
	}
}
