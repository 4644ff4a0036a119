/*
 * Robolectric tests of Arinomama's in-app purchase flow, judged by the codes that ShadowArinomama
 * records for inAppPurchaseCallback. bindStore makes the billing bind intent resolve and returns
 * the PlayStore stub as the bound service, so the activity's billing code talks to it in the same
 * process. Without bindStore no billing service is found. Every case here ends in code -1: there
 * is no service, the purchase screen is cancelled, or the purchase signature does not verify with
 * the app's key.
 */
package com.cq.arinomamade;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import com.android.vending.billing.PlayStore;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
	@Before
	public void clearCallbacks() {
		// purchaseCodes is static and outlives each test, so it must be emptied before every one.
		ShadowArinomama.purchaseCodes.clear();
	}

	// 端末にGoogle Playの課金サービスがあるようにする
	static PlayStore bindStore() {
		Application app = RuntimeEnvironment.getApplication();
		PlayStore store = new PlayStore(app);
		ResolveInfo info = new ResolveInfo();
		info.serviceInfo = new ServiceInfo();
		info.serviceInfo.packageName = "com.android.vending";
		info.serviceInfo.name = "com.android.vending.billing.InAppBillingService";
		Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, info);
		// The package manager resolves the bind intent to this component, and binding to that
		// component then connects the store object.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name), store);
		return store;
	}

	@Test
	public void purchaseWithoutBillingServiceFails() {
		ArinomamaTest.start();
		Arinomama.requestPurchasing(1);
		assertEquals(Collections.singletonList(-1), ShadowArinomama.purchaseCodes);
	}

	@Test
	public void cancelledPurchaseOfItem02Fails() {
		PlayStore store = bindStore();
		Arinomama activity = ArinomamaTest.start().get();
		Arinomama.requestPurchasing(2);
		assertEquals(Arinomama.IAP_ITEM_ID02, store.lastBuySku);
		// The purchase screen is launched through an IntentSender with RC_REQUEST, the code that
		// onActivityResult must later be given.
		assertEquals(Arinomama.RC_REQUEST, shadowOf(activity).getLastIntentSenderRequest().requestCode);
		// RESULT_CANCELED is what the activity gets when the user leaves the purchase screen.
		activity.onActivityResult(Arinomama.RC_REQUEST, Activity.RESULT_CANCELED, new Intent());
		assertEquals(Collections.singletonList(-1), ShadowArinomama.purchaseCodes);
	}

	@Test
	public void purchasesNotSignedWithTheAppKeyAreRefused() throws Exception {
		PlayStore store = bindStore();
		store.own(Arinomama.IAP_ITEM_ID01);
		Arinomama activity = ArinomamaTest.start().get();
		// 所有アイテムの署名が合わないので消費しない
		ArinomamaTest.await(() -> !ShadowLog.getLogsForTag("inAppPurchase").isEmpty());
		Thread.sleep(200);
		assertEquals(1, store.owned.size());

		Arinomama.requestPurchasing(1);
		String forged = "{\"productId\":\"" + Arinomama.IAP_ITEM_ID01 + "\",\"purchaseToken\":\"forged\"}";
		Intent data = new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", forged)
				.putExtra("INAPP_DATA_SIGNATURE", android.util.Base64.encodeToString(new byte[256], 0));
		activity.onActivityResult(Arinomama.RC_REQUEST, Activity.RESULT_OK, data);
		assertEquals(Arrays.asList(-1), ShadowArinomama.purchaseCodes);
	}
}
