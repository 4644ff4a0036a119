/*
 * Verified purchases keyed by SKU, filled by IabHelper; an absent SKU gives false or null.
 */
package com.cq.InAppPurchase.util;

import java.util.HashMap;
import java.util.Map;

// 所有しているアイテムの一覧
public class Inventory {
	Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();

	public boolean hasPurchase(String sku) {
		return mPurchaseMap.containsKey(sku);
	}

	public Purchase getPurchase(String sku) {
		return mPurchaseMap.get(sku);
	}
}
