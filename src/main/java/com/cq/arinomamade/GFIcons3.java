/*
 * A GFIcons1 row with zero left and right margin on each icon.
 */
package com.cq.arinomamade;

import android.content.Context;

// GameFeatアイコン広告の並び3 (中央、横マージンなし)
public class GFIcons3 extends GFIcons1 {
	public GFIcons3(Context context, int IconSize, int VMargin) {
		super(context, IconSize, VMargin, 0);
	}
}
