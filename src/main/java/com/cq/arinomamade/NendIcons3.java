/*
 * A NendIcons1 row with zero left and right margin on each icon.
 */
package com.cq.arinomamade;

import android.content.Context;

// nendアイコン広告の並び3 (中央、横マージンなし)
public class NendIcons3 extends NendIcons1 {
	public NendIcons3(Context context, int IconSize, int VMargin) {
		super(context, IconSize, VMargin, 0);
	}
}
