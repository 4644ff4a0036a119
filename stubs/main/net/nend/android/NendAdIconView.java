// nend SDK の代役 (スタブ): 広告を取りに行かない空のアイコンビュー
package net.nend.android;

import android.content.Context;
import android.view.View;

public class NendAdIconView extends View {
	public NendAdIconView(Context context) {
		super(context);
	}
}
