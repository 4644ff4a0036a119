/*
 * A GFIcons1 row under its own type, with identical arguments and no added behavior.
 */
package com.cq.arinomamade;

import android.content.Context;

// GameFeatアイコン広告の並び2 (右上)
public class GFIcons2 extends GFIcons1 {
	public GFIcons2(Context context, int IconSize, int VMargin, int HMargin) {
		super(context, IconSize, VMargin, HMargin);
	}
}
