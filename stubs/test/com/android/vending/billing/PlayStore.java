// Google Play ストアの課金サービスの代役 (スタブ): 何も支払われていないストア。
// 所有アイテムは無く、購入画面は開くだけでキャンセルで終わる。own() はテストだけが呼び、
// Google の鍵で署名できないので、その購入データの署名はアプリの公開鍵では確かめられない。
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class PlayStore extends IInAppBillingService.Stub {
	private final Context mContext;
	/** 所有アイテム: 購入トークン → 購入データ (JSON) */
	public final Map<String, String> owned = new LinkedHashMap<String, String>();
	public String lastBuySku;

	public PlayStore(Context context) {
		mContext = context;
	}

	public void own(String sku) {
		owned.put("token-" + sku, "{\"productId\":\"" + sku + "\",\"purchaseToken\":\"token-" + sku + "\"}");
	}

	public int isBillingSupported(int apiVersion, String packageName, String type) {
		return apiVersion >= 3 && type.equals("inapp") ? 0 : 3;
	}

	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
		lastBuySku = sku;
		Bundle bundle = new Bundle();
		bundle.putInt("RESPONSE_CODE", 0);
		Intent buy = new Intent("com.android.vending.billing.PURCHASE").putExtra("sku", sku);
		bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(mContext, 0, buy, PendingIntent.FLAG_IMMUTABLE));
		return bundle;
	}

	public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
		Bundle bundle = new Bundle();
		bundle.putInt("RESPONSE_CODE", 0);
		bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>(owned.values()));
		// Each signature is an empty string; Google Play returns a Base64 signature for each
		// purchase data entry.
		bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>(Collections.nCopies(owned.size(), "")));
		return bundle;
	}

	public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
		return owned.remove(purchaseToken) != null ? 0 : 8;
	}
}
