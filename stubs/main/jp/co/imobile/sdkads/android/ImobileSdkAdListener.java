// i-mobile SDK の代役 (スタブ)
package jp.co.imobile.sdkads.android;

public abstract class ImobileSdkAdListener {
	public void onAdCloseCompleted() {
	}
}
