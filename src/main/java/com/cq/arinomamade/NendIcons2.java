/*
 * A NendIcons1 row under its own type, with identical arguments and no added behavior.
 */
package com.cq.arinomamade;

import android.content.Context;

// nendアイコン広告の並び2 (右上)
public class NendIcons2 extends NendIcons1 {
	public NendIcons2(Context context, int IconSize, int VMargin, int HMargin) {
		super(context, IconSize, VMargin, HMargin);
	}
}
