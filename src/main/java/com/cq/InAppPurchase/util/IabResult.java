/*
 * Holds a billing response code and a message with the code appended; success means the code
 * equals IabHelper.BILLING_RESPONSE_RESULT_OK.
 */
package com.cq.InAppPurchase.util;

// 課金処理の結果 (応答コードとメッセージ)
public class IabResult {
	int mResponse;
	String mMessage;

	public IabResult(int response, String message) {
		mResponse = response;
		mMessage = message + " (response: " + response + ")";
	}

	public boolean isSuccess() {
		return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	public String toString() {
		return "IabResult: " + mMessage;
	}
}
