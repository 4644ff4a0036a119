/*
 * Keeps the raw purchase JSON and its signature and parses the SKU and token; the constructor
 * throws JSONException for text that is not a JSON object.
 */
package com.cq.InAppPurchase.util;

import org.json.JSONException;
import org.json.JSONObject;

// 購入情報 (Google Playが返すJSONと署名)
public class Purchase {
	String mOriginalJson;
	String mSignature;
	String mSku;
	String mToken;

	public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
		mOriginalJson = jsonPurchaseInfo;
		mSignature = signature;
		JSONObject o = new JSONObject(jsonPurchaseInfo);
		mSku = o.optString("productId");
		// Takes "token", else "purchaseToken", else the empty string.
		mToken = o.optString("token", o.optString("purchaseToken"));
	}

	public String getSku() {
		return mSku;
	}
}
