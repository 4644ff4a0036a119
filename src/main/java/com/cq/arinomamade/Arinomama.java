/*
 * Hosts a Cocos2d-x game as an Android activity and gives the native side static entry points to
 * open links, post to Twitter or Facebook, buy items, schedule local notifications, and show or
 * hide ad views and a bottom WebView. onCreate stores the running instance in the static field me
 * and builds the ad containers, so every static method needs onCreate to have run first. View work
 * is posted to the UI thread with runOnUiThread. Purchase results go back through the native
 * inAppPurchaseCallback on the GL thread, and share results through snsCallback. Billing runs
 * setup, then an inventory query, then consumption of owned items; each later purchase of the
 * requested SKU is consumed the same way.
 */
package com.cq.arinomamade;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;

import com.ad_stir.webview.AdstirMraidView;
import com.amoad.amoadsdk.AMoAdSdk;
import com.amoad.amoadsdk.AMoAdSdkWallActivity;
import com.cq.InAppPurchase.util.IabHelper;
import com.cq.InAppPurchase.util.IabResult;
import com.cq.InAppPurchase.util.Inventory;
import com.cq.InAppPurchase.util.Purchase;
import com.cq.arinomamade.faceBook.FaceBookActivity;
import com.cq.arinomamade.twitter.TwitterActivity;
import com.unicon_ltd.konect.sdk.KonectNotificationsAPI;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;
import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.co.imobile.sdkads.android.ImobileSdkAdListener;
import jp.live_aid.aid.AdController;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class Arinomama extends Cocos2dxActivity {
	/**
	 * The live activity, assigned in onCreate. Every static method reaches views, services and
	 * billing through it, so it is null and unusable until onCreate has run.
	 */
	private static Arinomama me = null;

	// IAP定数
	static final String INAPPPURCHACE_PIBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAjIbhMhGOCK3BUrv523E/nUQ34osojopxMGvHRWPx+q7FoL+8WtajJVmD7tZCyVKAFBl2cBgrxf5jUNlu/0rYUX1fnJgqdn7U7e1OIrM70+hCloh7YqkGLGYg4GjCXMnjWrXsMY41WRdMF6uaaf/4Nv9gBNxEXiSvyRfpaXdTugi4BoPIubp9NZh/7G53HRDCRSM8UwbAexFAMPzRcd1jzWnXwzpYNKbHE/JSnBEahEHKEJeMHCZvWsdqX6ZqLW9A2V7Juz8gaDz65Qp/gDT+mGyujpWyhKhD0+Y7PBnd6w7lrvdKK72GEoabKaJ9R6KO0+LEdCoLkMOzsT0efRV2LQIDAQAB";
	/**
	 * The two SKUs. requestPurchasing chooses between them, and the inventory listener checks both
	 * so an owned copy of either is consumed at startup.
	 */
	static final String IAP_ITEM_ID01 = "jp.cqapp.arinomamade.pid01";
	static final String IAP_ITEM_ID02 = "jp.cqapp.arinomamade.pid02";
	/**
	 * SKU of the purchase in flight, set by requestPurchasing. The purchase listener consumes a
	 * returned purchase only when its SKU equals this value.
	 */
	private static String _IAP_ProductID = null;
	// リクエストコード
	static final int RC_REQUEST = 10000;
	/**
	 * Billing helper created in onCreate. onDestroy disposes it and sets it to null, and every
	 * listener checks for null so callbacks that arrive after disposal do nothing.
	 */
	IabHelper _iapmHelper;

	// SNSリクエストコード
	static final int REQUEST_CODE_TWITTER = 101;
	/**
	 * These codes must differ from RC_REQUEST, because onActivityResult sends 101 and 102 to
	 * snsCallback and every other code to the billing helper.
	 */
	static final int REQUEST_CODE_FACEBOOK = 102;

	// Nendコード
	private static LinearLayout _linearNendAdView1;
	/**
	 * Each icon field below stays null until its show method first builds the view on the UI
	 * thread. The show and hide methods use that null to choose between creating and toggling.
	 */
	NendIcons1 nendIcons1 = null;
	private static LinearLayout _linearNendAdView2;
	NendIcons2 nendIcons2 = null;
	private static LinearLayout _linearNendAdView3;
	NendIcons3 nendIcons3 = null;

	// ADSTIRコード
	private static final String ADSTIR_MEDIA_ID = "YOUR_ADSTIR_MEDIA_ID"; /* メディアID */
	/**
	 * Holder for the AdstirMraidView built by initAdstir. It is added hidden, so showAdStir must
	 * be called before it appears.
	 */
	private static final int ADSTIR_FRAME_ID = 1; /* スポットID */
	/**
	 * Built once in initAdstir. Because it is never null after onCreate, the null checks in
	 * showAdStir and hideAdStir only guard calls made before onCreate.
	 */
	static AdstirMraidView _adstirView;
	private static LinearLayout _lineADSTIR_AdView1;

	//IMOBILEコード
	static final String IMOBILE_PUBLISHER_ID = "YOUR_IMOBILE_PUBLISHER_ID";
	static final String IMOBILE_MEDIA_ID = "YOUR_IMOBILE_MEDIA_ID";
	static final String IMOBILE_SPOT_ID = "YOUR_IMOBILE_SPOT_ID";
	static final String IMOBILE_MEDIA_ID2 = "YOUR_IMOBILE_MEDIA_ID2";
	static final String IMOBILE_SPOT_ID2 = "YOUR_IMOBILE_SPOT_ID2";
	
	// AidコードControl
	private static final String AID_MEDIA_CODE = "YOUR_AID_MEDIA_CODE";
	/**
	 * Built by initAid; showAid does nothing while it is null.
	 */
	private static AdController _mAidAdController;
	
	// GameGeatコード
	private static LinearLayout _lineaGFAdView1;
	private static LinearLayout _lineaGFAdView2;
	private static LinearLayout _lineaGFAdView3;
	/**
	 * The three controllers are created in initGameGeat and activated in initGameGeat2, so the
	 * second method must run after the first.
	 */
	GameFeatAppController _gfAppController1;
	GameFeatAppController _gfAppController2;
	GameFeatAppController _gfAppController3;
	/**
	 * Set on the UI thread by showIconGameFeat1/2/3 on first use. Later show and hide calls only
	 * change visibility and resume or stop the icons.
	 */
	GFIcons1 gfIcons1 = null;
	GFIcons2 gfIcons2 = null;
	GFIcons3 gfIcons3 = null;

	// アプリプロモーションコード
	static final String AMOAD_LEADFRAME_ID1 = "YOUR_AMOAD_LEADFRAME_ID1";
	static final String AMOAD_LEADFRAME_ID2 = "YOUR_AMOAD_LEADFRAME_ID2";
	static final String AMOAD_LEADFRAME_ID3 = "YOUR_AMOAD_LEADFRAME_ID3";
	static final String AMOAD_LEADFRAME_ID4 = "YOUR_AMOAD_LEADFRAME_ID4";
	private static LinearLayout _lineaAMoAdFrame1;
	private static LinearLayout _lineaAMoAdFrame2;
	private static LinearLayout _lineaAMoAdFrame3;
	private static LinearLayout _lineaAMoAdFrame4;

	private static Handler _mHandler = new Handler();
	/**
	 * Each frame stays null until its initAppliPromotionLeadButton method builds it. The matching
	 * show method builds the frame on its first call and afterwards only makes it visible.
	 */
	private static WebView _WebViewFrame1 = null;
	private static WebView _WebViewFrame2 = null;
	private static WebView _WebViewFrame3 = null;
	private static WebView _WebViewFrame4 = null;

	/**
	 * Single reusable WebView. showWebView creates it and its container on the first call and
	 * reuses it afterwards. closeWebWiew only hides it.
	 */
	private static WebView _WebView = null;
	
	/**
	 * URL and layout choice are written by showWebView1136 or showWebView960 and read later inside
	 * showWebView's UI-thread runnable. A second call made before the runnable runs replaces both
	 * values.
	 */
	private static String _strUrl;
	private static int _nWebType;

	static {
		// Loads the native game library when the class initializes, so the native methods
		// snsCallback and inAppPurchaseCallback can bind before any Java code calls them.
		System.loadLibrary("cocos2dcpp");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assigned before the init calls below, because initNendIcon, initGameGeat and initAdstir
		// build their layouts through me.
		me = this;

		// 音量ボタンではメディアの音量調整
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// Adstir広告表示
		initAdstir();

		// Imobile
		initIMobile();
		
		// Nend広告表示
		initNendIcon();
		// Each init call adds full-screen containers with addContentView. Containers added later
		// are stacked above earlier ones.
		initGameGeat();
		// Must follow initGameGeat, which creates the three controllers this method activates.
		initGameGeat2();
		initAid();
		
		// inAppPurchace
		_iapmHelper = new IabHelper(this, INAPPPURCHACE_PIBLIC_KEY);
		// Setup runs asynchronously. The inventory is queried only if setup succeeded and the
		// helper has not been disposed in the meantime.
		_iapmHelper.enableDebugLogging(false);
		_iapmHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				if (_iapmHelper != null) {
					if (!result.isFailure()) {
						// The query result goes to mGotInventoryListener, which consumes any owned
						// item.
						_iapmHelper.queryInventoryAsync(mGotInventoryListener);
					}
				}
			}
		});
		//inAppPurchace

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		createFBAsyncTaskObject();
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// The arguments are red, green, blue, alpha, depth and stencil bits, so the surface is RGB
		// 565 with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reads the intent set by onNewIntent, so a notification that reopens the running activity
		// is processed on the next resume.
		KonectNotificationsAPI.processIntent(getIntent()); 
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Without setIntent, getIntent in onResume would keep returning the intent that first
		// launched the activity.
		setIntent(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		//imobile
		ImobileSdkAd.activityDestory();
		
		// The helper is disposed before the process is killed, and set to null so any pending
		// billing callback skips its work.
		if (_iapmHelper != null) {
			_iapmHelper.dispose();
			_iapmHelper = null;
		}

		// Ends the whole process once the activity is destroyed, so no static state (me, views,
		// the WebView) survives into a later launch.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		Log.d("Main", "dispatchKeyEvent...............................");
		
		// Only the down event of the back key is handled here. Every other key and action goes to
		// the default dispatch.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				// 戻るキーで終了用広告を表示し、閉じたら終了する
				Log.d("Main", "SHOW_IMOBILE_EXIT...............................");
				// Shows the first i-mobile spot even if it would not otherwise be shown. The
				// activity finishes only when the user closes the ad.
				ImobileSdkAd.showAdForce(this, IMOBILE_SPOT_ID, new ImobileSdkAdListener() {
					@Override
					public void onAdCloseCompleted() {
						finish();
					}
				});
				// Returning true consumes the back key, so the default back handling does not
				// close the activity before the ad is dismissed.
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("arinomamade", "ON_ACTIVITY_RESULT...............................");
		Log.d("arinomamade", "onActivityResult");
		// Share results: resultCode 3 is reported to native code as -1, and any other code
		// (including RESULT_OK, -1) as 0.
		if (requestCode == REQUEST_CODE_TWITTER || requestCode == REQUEST_CODE_FACEBOOK) {
			Log.d("arinomamade", "onActivityResult：" + resultCode);
			if (resultCode != 3) {
				snsCallback(0);
			} else {	
				snsCallback(-1);
			}
		} else {
			// Any other request code is offered to the billing helper first. The superclass sees
			// the result only if the helper does not handle it.
			if (_iapmHelper != null) {
				if (!_iapmHelper.handleActivityResult(requestCode, resultCode,
						data)) {
					super.onActivityResult(requestCode, resultCode, data);
				}
			}
		}
	}

	// 所有権をチェックしている
	private IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		// Runs after startup setup. Each owned item is consumed, and hasPurchase records whether
		// either item was found, for the log.
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {
			Log.d("inAppPurchase", "onQueryInventoryFinished...............................");

			if (_iapmHelper != null) {
				if (!result.isFailure()) {
					boolean hasPurchase = false;
					
					// The two checks are independent, so when both items are owned both are
					// consumed asynchronously.
					if (inventory.hasPurchase(IAP_ITEM_ID01)) {
						Log.v("inAppPurchase", "[アイテムが所有状態になっている アイテム01]"); 
						_iapmHelper.consumeAsync(inventory.getPurchase(IAP_ITEM_ID01), mConsumeFinishedListener);
						hasPurchase = true;
					}
					
					
					if (inventory.hasPurchase(IAP_ITEM_ID02)) {
						Log.v("inAppPurchase", "[アイテムが所有状態になっている アイテム02]"); 
						_iapmHelper.consumeAsync(inventory.getPurchase(IAP_ITEM_ID02), mConsumeFinishedListener);
						hasPurchase = true;
					}
					
					if (!hasPurchase) {
						Log.v("inAppPurchase", "[所有状態のアイテムはありません]"); 
					}
				}
			}
		}
	};

	// 購入チェック
	private IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		// Outcomes reach native code as 0 for success and -1 for failure. The call is posted with
		// runOnGLThread so the native code runs on the game thread.
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			if (_iapmHelper != null) {
				Log.v("inAppPurchase", "購入処理失敗:" + result.isFailure());
				// On failure, purchase is not used, so a failed or cancelled flow goes straight to
				// the -1 callback.
				if (result.isFailure()) {
					me.runOnGLThread(new Runnable() {
						public void run() {
							inAppPurchaseCallback(-1);
						}
					});
				} else {
					
					// Only a purchase of the SKU stored by requestPurchasing is consumed. The
					// success callback below is still sent when the SKUs differ.
					if (purchase.getSku().equals(_IAP_ProductID)) {
						Log.v("inAppPurchase", "購入処理成功................................");
						_iapmHelper.consumeAsync(purchase, mConsumeFinishedListener);
					}
					
					me.runOnGLThread(new Runnable() {
						public void run() {
							inAppPurchaseCallback(0);
						}
					});
				}
			}
		}
	};

	// inApp用のコールバック
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		// Only logs the outcome. Neither native callback depends on consumption, so a failed
		// consume is not reported to the game.
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			Log.v("inAppPurchase", "OnConsumeFinishedListener...............................");

			if (_iapmHelper != null) {
				if (result.isSuccess()) {
					Log.v("inAppPurchase", "[アイテムの消費に成功]"); 
				} else {
					Log.v("inAppPurchase", "[アイテムの消費に失敗]"); 
				}
			}
		}
	};

	/**
	 * Maps the item type to a SKU: 1 selects item 01, and any other value (for example 0 or 2)
	 * selects item 02. The SKU is kept in _IAP_ProductID for the purchase listener.
	 */
	public static void requestPurchasing(int nItemType) {
		Log.d("inAppPurchase", "requestPurchasing...............................");
		if (nItemType == 1) {
			_IAP_ProductID = IAP_ITEM_ID01;
		} else {
			_IAP_ProductID = IAP_ITEM_ID02;
		}

		me.requestBilling(_IAP_ProductID);
	}

	// 購入リクエスト
	protected void requestBilling(String productID) {
		Log.d("inAppPurchase", "requestBilling...............................");
		// The result comes back through onActivityResult with RC_REQUEST, which hands it to the
		// helper and then to mPurchaseFinishedListener.
		_iapmHelper.launchPurchaseFlow(this, productID, RC_REQUEST, mPurchaseFinishedListener);
	}

	// リンク
	public static void launchUrl(String path) {
		// Trims leading and trailing whitespace first, because a URI parsed from a padded string
		// would keep those characters.
		path = path.trim();
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(path));
		me.startActivity(i);
	}

	// リンク
	public static void launchUrlEncording(String path, String text) {
		Log.d("arinomamade", "launchUrlEncording...............................");
		try {
			// Only the text is encoded, with spaces becoming '+' and other reserved characters
			// %-escaped. For example, path "?q=" with text "a b" gives "?q=a+b". If encoding
			// throws, path is used unchanged.
			path = path + URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(path));
		me.startActivity(i);
		
	}

	//SNS投稿
	public static void launchTwitter(String tweet, String image, boolean bCallBack) {
		// The message and image path travel as the "shareMessage" and "shareImage" extras that
		// TwitterActivity reads.
		Log.d("arinomamade", "launchTwitter:" + image);
		// Arinomama.javaクラスからTwitterActivityクラスを起動
		Intent twitterIntent = new Intent(me, TwitterActivity.class);
		// TwitterActivityに渡す値をIntentにセットする
		twitterIntent.putExtra("shareMessage", tweet);
		twitterIntent.putExtra("shareImage", image);
		// TwitterActivityクラスを起動
		if (bCallBack) {
			// A result is requested only when bCallBack is true. Without it, onActivityResult
			// never fires and snsCallback is never called for this post.
			me.startActivityForResult(twitterIntent, REQUEST_CODE_TWITTER);
		} else {
			me.startActivity(twitterIntent);
		}
	}

	//SNS投稿
	public static void launchFacebook(String fb, String image, boolean bCallBack) {
		Log.d("arinomamade", "launchFacebook");
		// Arinomama.javaクラスからFaceBookActivityクラスを起動
		Intent faceBookIntent = new Intent(me, FaceBookActivity.class);
		// FaceBookActivityに渡す値をIntentにセットする
		faceBookIntent.putExtra("shareMessage", fb);
		// Uses the same extra keys as launchTwitter, so both share activities read identical
		// inputs.
		faceBookIntent.putExtra("shareImage", image);
		// FaceBookActivityクラスを起動
		if (bCallBack) {
			// Returns through REQUEST_CODE_FACEBOOK, which onActivityResult maps to snsCallback
			// just like Twitter.
			me.startActivityForResult(faceBookIntent, REQUEST_CODE_FACEBOOK);
		} else {
			me.startActivity(faceBookIntent);
		}
	}	

	/**
	 * Implemented in the native library loaded by the static block. nCode is 0 for success and -1
	 * for failure, as chosen in onActivityResult and the purchase listener.
	 */
	private native static void snsCallback(int nCode);
	private native static void inAppPurchaseCallback(int nCode);

	// AsyncTaskを生成するだけで実行はしない
	protected void createFBAsyncTaskObject() {
		new AsyncTask<Void, Void, Void>() {
    		protected Void doInBackground(Void... params) {
    			return null;
    		}
    	};
	}

	//GameGeat
	private void initGameGeat() {
		// All three containers fill the screen and are created now, empty, so the show methods
		// only need to add an icon view to them.
		_lineaGFAdView1 = new LinearLayout(me);
		me.addContentView(_lineaGFAdView1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        
		_lineaGFAdView2 = new LinearLayout(me);
		me.addContentView(_lineaGFAdView2, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        
		_lineaGFAdView3 = new LinearLayout(me);
		me.addContentView(_lineaGFAdView3, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		_gfAppController1 = new GameFeatAppController();
		_gfAppController2 = new GameFeatAppController();
		_gfAppController3 = new GameFeatAppController();
        
	}
	private void initGameGeat2() {
		// Activation happens once in onCreate, before any icon view is built by the show methods.
		_gfAppController1.activateGF(this, false, true, false);
		_gfAppController2.activateGF(this, false, true, false);
		_gfAppController3.activateGF(this, false, true, false);
	}

	// アイコン広告を左上にセットするには　Gravity.NO_GRAVITY
	// アイコン広告をセット1
	public static void showIconGameFeat1() {
		// アイコンインスタンスが既にある場合は表示状態にしてresumeする />
		if(me.gfIcons1 != null) {
			Log.d("arinomamade", "SHOW_GAMEFEAT_ICONS1...............................");
			me.runOnUiThread(new Runnable(){
				public void run(){
					// アイコンを再表示する
					me.gfIcons1.setVisibility(View.VISIBLE);
					me.gfIcons1.resume();
				}
			}); 
		} else {
			Log.d("arinomamade", "SHOW_GAMEFEAT_ICONS_INIT1...............................");

			me.runOnUiThread(new Runnable(){
				// アイコンインスタンスが無い場合は新規に生成する
				public void run(){
					// Converts dp to pixels with rounding. At density 2.0 the icon is 80*2+0.5 =
					// 160.5, truncated to 160 px, and the margins are 24 and 100 px.
					final float scale = me.getResources().getDisplayMetrics().density;
					int IconSize	= (int)( 80 * scale + 0.5f );
					int VMargin		= (int)( 12 * scale + 0.5f );
					int HMargin		= (int)( 50 * scale + 0.5f );

					me.gfIcons1 = new GFIcons1(me.getApplicationContext(), IconSize, VMargin, HMargin );
					me.gfIcons1.setGravity(Gravity.CENTER_HORIZONTAL);
					// The container pins the icon row to the top, while the row's own gravity
					// centres the icons horizontally.
					_lineaGFAdView1.setGravity(Gravity.TOP);
					_lineaGFAdView1.addView(me.gfIcons1);

					//onResume処理
					me.gfIcons1.resume();
				} 
			});
		} 
	}

	public static void hideIconGameFeat1() {
		Log.d("arinomamade", "HIDE_GAMEFEAT_ICONS1...............................");
		// アイコンインスタンスが既にある場合は非表示にする
		if(me.gfIcons1 != null) {
			// stop comes before hiding so that the icons stop working while they are invisible.
			// showIconGameFeat1 calls resume when it shows them again.
			me.runOnUiThread(new Runnable(){
				public void run(){
					// アイコンを非表示にする
					me.gfIcons1.stop();
					me.gfIcons1.setVisibility(View.GONE); 
				}
			}); 
		} 
	}

	// アイコン広告をセット2
	public static void showIconGameFeat2() {
		// アイコンインスタンスが既にある場合は表示状態にしてresumeする />
		if(me.gfIcons2 != null) {
			Log.d("arinomamade", "SHOW_GAMEFEAT_ICONS2...............................");
			me.runOnUiThread(new Runnable(){
				public void run(){
					// アイコンを再表示する
					me.gfIcons2.setVisibility(View.VISIBLE);
					me.gfIcons2.resume();
				}
			}); 
		} else {
			Log.d("arinomamade", "SHOW_GAMEFEAT_ICONS_INIT2...............................");

			me.runOnUiThread(new Runnable(){
				// アイコンインスタンスが無い場合は新規に生成する
				public void run(){
					final float scale = me.getResources().getDisplayMetrics().density;
					int IconSize	= (int)( 80 * scale + 0.5f );
					int VMargin		= (int)( 12 * scale + 0.5f );
					int HMargin		= (int)( 50 * scale + 0.5f );
					me.gfIcons2 = new GFIcons2(me.getApplicationContext(), IconSize, VMargin, HMargin );
					// Same sizing as set 1, but the icons are aligned to the right instead of
					// centred.
					me.gfIcons2.setGravity(Gravity.RIGHT);
					_lineaGFAdView2.setGravity(Gravity.TOP);
					_lineaGFAdView2.addView(me.gfIcons2);

					//onResume処理
					me.gfIcons2.resume();
				} 
			});
		} 
	}

	public static void hideIconGameFeat2() {
		Log.d("arinomamade", "HIDE_GAMEFEAT_ICONS2...............................");
		// アイコンインスタンスが既にある場合は非表示にする
		if(me.gfIcons2 != null) {
			me.runOnUiThread(new Runnable(){
				public void run(){
					// アイコンを非表示にする
					me.gfIcons2.stop();
					me.gfIcons2.setVisibility(View.GONE); 
				}
			}); 
		} 
	}

	// アイコン広告をセット3
	public static void showIconGameFeat3() {
		// アイコンインスタンスが既にある場合は表示状態にしてresumeする />
		if(me.gfIcons3 != null) {
			Log.d("arinomamade", "SHOW_GAMEFEAT_ICONS3...............................");
			me.runOnUiThread(new Runnable(){
				public void run(){
					// アイコンを再表示する
					me.gfIcons3.setVisibility(View.VISIBLE);
					me.gfIcons3.resume();
				}
			}); 
		} else {
			Log.d("arinomamade", "SHOW_GAMEFEAT_ICONS_INIT3...............................");

			me.runOnUiThread(new Runnable(){
				// アイコンインスタンスが無い場合は新規に生成する
				public void run(){
					final float scale = me.getResources().getDisplayMetrics().density;
					int IconSize	= (int)( 80 * scale + 0.5f );
					// Set 3 takes only a vertical margin (100 dp, that is 200 px at density 2.0)
					// and no horizontal margin. Its container centres it on the screen.
					int VMargin		= (int)( 100 * scale + 0.5f );
					me.gfIcons3 = new GFIcons3(me.getApplicationContext(), IconSize, VMargin );
					me.gfIcons3.setGravity(Gravity.CENTER_HORIZONTAL);
					_lineaGFAdView3.setGravity(Gravity.CENTER);
					_lineaGFAdView3.addView(me.gfIcons3);

					//onResume処理
					me.gfIcons3.resume();
				} 
			});
		} 
	}

	public static void hideIconGameFeat3() {
		Log.d("arinomamade", "HIDE_GAMEFEAT_ICONS3...............................");
		// アイコンインスタンスが既にある場合は非表示にする
		if(me.gfIcons3 != null) {
			me.runOnUiThread(new Runnable(){
				public void run(){
					// アイコンを非表示にする
					me.gfIcons3.stop();
					me.gfIcons3.setVisibility(View.GONE); 
				}
			}); 
		} 
	}

	//*Nend
	private void initNendIcon() {
		// Same full-screen container pattern as initGameGeat. The icon views are added later by
		// showIconNend1/2/3.
		_linearNendAdView1 = new LinearLayout(me);
		me.addContentView(_linearNendAdView1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		_linearNendAdView2 = new LinearLayout(me);
		me.addContentView(_linearNendAdView2, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		_linearNendAdView3 = new LinearLayout(me);
		me.addContentView(_linearNendAdView3, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	// アイコン広告を左上にセットするには　Gravity.NO_GRAVITY
	// アイコン広告をセット1
	public static void showIconNend1() {
		// アイコンインスタンスが既にある場合は表示状態にしてresumeする />
		if(me.nendIcons1 != null) {
			Log.d("arinomamade", "SHOW_NEND_ICONS1...............................");
			me.runOnUiThread(new Runnable(){
				public void run(){
					// アイコンを再表示する
					me.nendIcons1.setVisibility(View.VISIBLE);
					me.nendIcons1.resume();
				}
			}); 
		} else {

			Log.d("arinomamade", "SHOW_NEND_ICONS_INIT1...............................");

			me.runOnUiThread(new Runnable(){
				// アイコンインスタンスが無い場合は新規に生成する
				public void run(){

					// Sizes use the same dp-to-pixel rounding as the GameFeat icons. At density
					// 1.5 the icon is 80*1.5+0.5 = 120.5, which becomes 120 px.
					final float scale = me.getResources().getDisplayMetrics().density;
					int IconSize	= (int)( 80 * scale + 0.5f );
					int VMargin		= (int)( 12 * scale + 0.5f );
					int HMargin		= (int)( 50 * scale + 0.5f );
					
					// Built from the application context rather than the activity, then added to
					// the container created in initNendIcon.
					me.nendIcons1 = new NendIcons1(me.getApplicationContext(), IconSize, VMargin, HMargin );
					me.nendIcons1.setGravity(Gravity.CENTER_HORIZONTAL);
					_linearNendAdView1.setGravity(Gravity.TOP);
					_linearNendAdView1.addView(me.nendIcons1);
				} 
			});
		} 
	}

	public static void hideIconNend1() {
		// アイコンインスタンスが既にある場合は非表示にする
		Log.d("arinomamade", "HIDE_NEND_ICONS1...............................");

		// Does nothing if showIconNend1 was never called, because no icon view exists yet.
		if(me.nendIcons1 != null) {
			me.runOnUiThread(new Runnable(){

				public void run(){
					// アイコンを非表示にする
					me.nendIcons1.stop();
					me.nendIcons1.setVisibility(View.GONE); 
				}
			}); 
		} 
	}
    	
	// アイコン広告を左上にセットするには　Gravity.NO_GRAVITY
	// アイコン広告をセット2
	public static void showIconNend2() {
		// アイコンインスタンスが既にある場合は表示状態にしてresumeする />
		if(me.nendIcons2 != null) {
			Log.d("arinomamade", "SHOW_NEND_ICONS2...............................");
			me.runOnUiThread(new Runnable(){
				public void run(){
					// アイコンを再表示する
					me.nendIcons2.setVisibility(View.VISIBLE);
					me.nendIcons2.resume();
				}
			}); 
		} else {
			Log.d("arinomamade", "SHOW_NEND_ICONS_INIT2...............................");

			me.runOnUiThread(new Runnable(){
				// アイコンインスタンスが無い場合は新規に生成する
				public void run(){
					final float scale = me.getResources().getDisplayMetrics().density;
					int IconSize	= (int)( 80 * scale + 0.5f );
					int VMargin		= (int)( 12 * scale + 0.5f );
					int HMargin		= (int)( 50 * scale + 0.5f );
					me.nendIcons2 = new NendIcons2(me.getApplicationContext(), IconSize, VMargin, HMargin );
					// Right-aligned at the top, matching the second GameFeat set's placement.
					me.nendIcons2.setGravity(Gravity.RIGHT);
					_linearNendAdView2.setGravity(Gravity.TOP);
					_linearNendAdView2.addView(me.nendIcons2);
				} 
			});
		} 
	}

	public static void hideIconNend2() {
		// アイコンインスタンスが既にある場合は非表示にする
		Log.d("arinomamade", "HIDE_NEND_ICONS2...............................");
		if(me.nendIcons2 != null) {
			me.runOnUiThread(new Runnable(){
				public void run(){
					// アイコンを非表示にする
					me.nendIcons2.stop();
					me.nendIcons2.setVisibility(View.GONE); 
				}
			}); 
		} 
	}
    	
	// アイコン広告を左上にセットするには　Gravity.NO_GRAVITY
	// アイコン広告をセット3
	public static void showIconNend3() {
		// アイコンインスタンスが既にある場合は表示状態にしてresumeする />
		if(me.nendIcons3 != null) {
			Log.d("arinomamade", "SHOW_NEND_ICONS3...............................");
			me.runOnUiThread(new Runnable(){
				public void run(){
					// アイコンを再表示する
					me.nendIcons3.setVisibility(View.VISIBLE);
					me.nendIcons3.resume();
				}
			}); 
		} else {
			Log.d("arinomamade", "SHOW_NEND_ICONS_INIT3...............................");

			me.runOnUiThread(new Runnable(){
				// アイコンインスタンスが無い場合は新規に生成する
				public void run(){

					final float scale = me.getResources().getDisplayMetrics().density;
					int IconSize	= (int)( 80 * scale + 0.5f );
					// Only a vertical margin is passed, and the container centres this set on the
					// screen.
					int VMargin		= (int)( 100 * scale + 0.5f );

					me.nendIcons3 = new NendIcons3(me.getApplicationContext(), IconSize, VMargin );
					me.nendIcons3.setGravity(Gravity.CENTER_HORIZONTAL);
					_linearNendAdView3.setGravity(Gravity.CENTER);
					_linearNendAdView3.addView(me.nendIcons3);
				} 
			});
		} 
	}

	public static void hideIconNend3() {
		// アイコンインスタンスが既にある場合は非表示にする
		Log.d("arinomamade", "HIDE_NEND_ICONS3...............................");
		if(me.nendIcons3 != null) {
			me.runOnUiThread(new Runnable(){
				public void run(){
					// アイコンを非表示にする
					me.nendIcons3.stop();
					me.nendIcons3.setVisibility(View.GONE);
				}
			}); 
		} 
	}

	//*ADSTIR
	private void initAdstir() {
		// Builds a 320x50 banner with the media and spot ids above.
		_adstirView = new AdstirMraidView(this, ADSTIR_MEDIA_ID, ADSTIR_FRAME_ID, AdstirMraidView.AdSize.Size320x50, 30L);
		_lineADSTIR_AdView1 = new LinearLayout(me);
		me.addContentView(_lineADSTIR_AdView1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// The banner sits at the bottom centre of a full-screen container and is hidden until
		// showAdStir is called.
		_lineADSTIR_AdView1.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		_lineADSTIR_AdView1.addView(_adstirView);
		_adstirView.setVisibility(View.GONE);
	}

	public static void showAdStir() {
		// Only visibility changes here. The view exists for the activity's whole life once
		// initAdstir has run.
		if(_adstirView != null) {
			Log.d("arinomamade", "SHOW_ADSTIR...............................");
			me.runOnUiThread(new Runnable(){
				public void run(){
					_adstirView.setVisibility(View.VISIBLE);
				}
			});
		}
	}
		
	public static void hideAdStir() {
		if(_adstirView != null) {
			Log.d("arinomamade", "HIDE_ADSTIR...............................");
			me.runOnUiThread(new Runnable(){
				public void run(){
					_adstirView.setVisibility(View.GONE);
				}
			});
		}
	}

	//Aid
	private void initAid() {
		_mAidAdController = new AdController(AID_MEDIA_CODE, this);
		// Ads from this controller appear as popup image dialogs, shown on demand by showAid.
		_mAidAdController.setCreativeStyle(AdController.CreativeStyle.POPUP_IMAGE);
	}

	public static void showAid() {
		if(_mAidAdController != null) {
			Log.d("arinomamade", "SHOW_AID...............................");
			me.runOnUiThread(new Runnable(){
		public void run(){
					_mAidAdController.showDialog(AdController.DialogType.ON_DEMAND);
				}	
			});
		}
	}

	//*IMOBILE
	private void initIMobile() {
		// Both full-screen spots are registered and started at creation, so showIMobile,
		// showIMobile02 and the back-key ad can display them later.
		ImobileSdkAd.registerSpotFullScreen(this, IMOBILE_PUBLISHER_ID, IMOBILE_MEDIA_ID, IMOBILE_SPOT_ID);
		ImobileSdkAd.start(IMOBILE_SPOT_ID);
		
		ImobileSdkAd.registerSpotFullScreen(this, IMOBILE_PUBLISHER_ID, IMOBILE_MEDIA_ID2, IMOBILE_SPOT_ID2);
		ImobileSdkAd.start(IMOBILE_SPOT_ID2);
	}
	
	//表示
	public static void showIMobile() {
		
		Log.d("arinomamade", "SHOW_IMOBILE...............................");
		// Shows the first spot, the same one the back-key handler forces before exiting.
		me.runOnUiThread(new Runnable(){
			public void run(){
				// インタースティシャル広告を表示する
				ImobileSdkAd.showAd(me, IMOBILE_SPOT_ID);
			}
		});
	}
	
	public static void showIMobile02() {
		
		Log.d("arinomamade", "SHOW_IMOBILE02...............................");
		// Shows the second spot registered in initIMobile.
		me.runOnUiThread(new Runnable(){
		public void run(){
				// インタースティシャル広告を表示する
				ImobileSdkAd.showAd(me, IMOBILE_SPOT_ID2);
			}
		});
	}

	//* ＡＭＯＡＤＳＤＫ
	//リードボタンAMOAD-AppliPromotionの全てを表示
	private void initAMoAdButton() {
		// Builds all four promotion frames at once. The show methods can also build each frame on
		// its own.
		initAppliPromotionLeadButton01();
		initAppliPromotionLeadButton02();
		initAppliPromotionLeadButton03();
		initAppliPromotionLeadButton04();
	}

	public static void showAppliPromotionWall() {
		Log.d("arinomamade", "SHOW_APPLIPROMOTION_WALL...............................");
		me.runOnUiThread(new Runnable(){
			public void run(){
				// Opens the promotion wall as a separate activity, started on the UI thread.
				Intent intent = new Intent(me, AMoAdSdkWallActivity.class);
				me.startActivity(intent);
			}
		}); 
	}
    
	//イベント定義：AppliPromotionリードボタン表示
	private static void initAppliPromotionLeadButton01() {
		// ボタンサイズ指定
		final float scale = me.getResources().getDisplayMetrics().density;
		// At density 2.0 this gives a 120 px square button with a 28 px top margin and a 200 px
		// left margin inside a horizontally centred row.
		int IconSize	= (int)( 60 * scale + 0.5f );
		int VMargin		= (int)( 14 * scale + 0.5f );
		int HMargin		= (int)( 100 * scale + 0.5f );

		LinearLayout layoutBase1 = new LinearLayout(me);
		layoutBase1.setGravity(Gravity.CENTER_HORIZONTAL);
		
		// ボタンを生成する
		_WebViewFrame1 = new WebView(me);
		LayoutParams webiewParam = new LinearLayout.LayoutParams(IconSize, IconSize);
		webiewParam.topMargin = VMargin;
		webiewParam.leftMargin = HMargin;
		_WebViewFrame1.setLayoutParams(webiewParam);

		layoutBase1.addView(_WebViewFrame1);
		
		//アンカー：フレーム位置
		_lineaAMoAdFrame1 = new LinearLayout(me);
		
		// The row takes the full width but only its content height, so the button stays at the top
		// of the full-screen frame.
		_lineaAMoAdFrame1.addView(layoutBase1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		
		//レイアウトを生成
		me.addContentView(_lineaAMoAdFrame1, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// アプリプロモーション：レコメンドトリガ
		AMoAdSdk.showTrigger(me, AMOAD_LEADFRAME_ID1, _WebViewFrame1);
	}
	private static void initAppliPromotionLeadButton02() {
		// ボタンサイズ指定
		final float scale = me.getResources().getDisplayMetrics().density;
		int IconSize	= (int)( 60 * scale + 0.5f );
		int VMargin		= (int)( 14 * scale + 0.5f );
		int HMargin		= (int)( 30 * scale + 0.5f );

		LinearLayout layoutBase = new LinearLayout(me);
		// Unlike frame 1, this row is left-aligned, so the 30 dp left margin is measured from the
		// screen edge.
		layoutBase.setGravity(Gravity.LEFT);

		// ボタンを生成する
		_WebViewFrame2 = new WebView(me);
		LayoutParams webiewParam = new LinearLayout.LayoutParams(IconSize, IconSize);
		webiewParam.topMargin = VMargin;
		webiewParam.leftMargin = HMargin;
		_WebViewFrame2.setLayoutParams(webiewParam);

		layoutBase.addView(_WebViewFrame2);
		
		//アンカー：フレーム位置
		_lineaAMoAdFrame2 = new LinearLayout(me);
		_lineaAMoAdFrame2.addView(layoutBase, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		
		//レイアウトを生成
		me.addContentView(_lineaAMoAdFrame2, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		// アプリプロモーション：レコメンドトリガ
		AMoAdSdk.showTrigger(me, AMOAD_LEADFRAME_ID2, _WebViewFrame2);
	}
	private static void initAppliPromotionLeadButton03() {

		final float scale = me.getResources().getDisplayMetrics().density;
		// A 295x55 dp button, for example 590x110 px at density 2.0, placed 135 dp below the top
		// of the centred frame.
		int BtnSizeW	= (int)( 295 * scale + 0.5f );
		int BtnSizeH	= (int)( 55 * scale + 0.5f );
		int VMargin		= (int)( 135 * scale + 0.5f );

		LinearLayout layoutBase = new LinearLayout(me);
		layoutBase.setGravity(Gravity.CENTER_HORIZONTAL);

		// ボタンを生成する
		_WebViewFrame3 = new WebView(me);
		LayoutParams webiewParam = new LinearLayout.LayoutParams(BtnSizeW, BtnSizeH);
		_WebViewFrame3.setLayoutParams(webiewParam);

		layoutBase.addView(_WebViewFrame3);

		//アンカー：フレーム位置
		_lineaAMoAdFrame3 = new LinearLayout(me);
		//上寄せ、マージン調整
		LayoutParams amoadFrameParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		amoadFrameParam.topMargin = VMargin;
		
		_lineaAMoAdFrame3.setGravity(Gravity.CENTER);
		// With CENTER gravity on the frame and a top margin on the row, the button is pushed down
		// from the vertical centre by the margin.
		_lineaAMoAdFrame3.addView(layoutBase, amoadFrameParam);

		//レイアウトを生成
		me.addContentView(_lineaAMoAdFrame3, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		// アプリプロモーション：レコメンドトリガ
		AMoAdSdk.showTrigger(me, AMOAD_LEADFRAME_ID3, _WebViewFrame3);
	}
	
	private static void initAppliPromotionLeadButton04() {

		final float scale = me.getResources().getDisplayMetrics().density;
		int BtnSizeW	= (int)( 295 * scale + 0.5f );
		int BtnSizeH	= (int)( 55 * scale + 0.5f );
		// Same button size as frame 3, but the row uses a 197 dp bottom margin, so the button is
		// raised above the centre instead.
		int VMargin		= (int)( 197 * scale + 0.5f );

		LinearLayout layoutBase = new LinearLayout(me);
		layoutBase.setGravity(Gravity.CENTER_HORIZONTAL);

		// ボタンを生成する
		_WebViewFrame4 = new WebView(me);
		LayoutParams webviewParam = new LinearLayout.LayoutParams(BtnSizeW, BtnSizeH);
		_WebViewFrame4.setLayoutParams(webviewParam);

		layoutBase.addView(_WebViewFrame4);

		//アンカー：フレーム位置
		_lineaAMoAdFrame4 = new LinearLayout(me);
		//下寄せ、マージン調整
		LayoutParams amoadFrameParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		amoadFrameParam.bottomMargin = VMargin;
		_lineaAMoAdFrame4.setGravity(Gravity.CENTER);
		_lineaAMoAdFrame4.addView(layoutBase, amoadFrameParam);

		//レイアウトを生成
		me.addContentView(_lineaAMoAdFrame4, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		// アプリプロモーション：レコメンドトリガ
		AMoAdSdk.showTrigger(me, AMOAD_LEADFRAME_ID4, _WebViewFrame4);
	}


	// 表示
	public static void showAppliPromotionLeadButton01() {
		Log.d("arinomamade", "SHOW_APPLIPROMOTION_LEAD_BUTTON01...............................");
		// The null check decides between building and showing. The build itself runs on the UI
		// thread because it creates views and adds them to the content.
		if(_WebViewFrame1 != null) {

			Log.d("arinomamade", "SHOW_APPLIPROMOTION_LEAD_BUTTON01...............................");
			me.runOnUiThread(new Runnable(){
				public void run(){
					_WebViewFrame1.setVisibility(View.VISIBLE);
				}
			});
		} else {
			Log.d("arinomamade", "INIT_APPLIPROMOTION_LEAD_BUTTON01...............................");
			me.runOnUiThread(new Runnable(){
				public void run(){
					initAppliPromotionLeadButton01();
				}
			});
		}
	}


	// 非表示
	public static void hideAppliPromotionLeadButton01() {
		Log.d("arinomamade", "HIDE_APPLIPROMOTION_LEAD_BUTTON01...............................");
		// Hiding does nothing before the first show, because the frame has not been built yet.
		if(_WebViewFrame1 != null) {
			me.runOnUiThread(new Runnable(){
				public void run(){
					_WebViewFrame1.setVisibility(View.GONE);
				}
			});
		}
	}

	public static void showAppliPromotionLeadButton02() {
		Log.d("arinomamade", "SHOW_APPLIPROMOTION_LEAD_BUTTON02...............................");
		if(_WebViewFrame2 != null) {
			me.runOnUiThread(new Runnable(){
				public void run(){
					_WebViewFrame2.setVisibility(View.VISIBLE);
				}
			});
		} else {
			// On the first call this builds frame 2 and starts its trigger. Later calls only make
			// it visible.
			me.runOnUiThread(new Runnable(){
				public void run(){
					initAppliPromotionLeadButton02();
				}
			});
		}
	}

	public static void hideAppliPromotionLeadButton02() {
		Log.d("arinomamade", "HIDE_APPLIPROMOTION_LEAD_BUTTON02...............................");
		if(_WebViewFrame2 != null) {
			me.runOnUiThread(new Runnable(){
				public void run(){
					_WebViewFrame2.setVisibility(View.GONE);
				}
			});
		}
	}

	public static void showAppliPromotionLeadButton03() {
		Log.d("arinomamade", "SHOW_APPLIPROMOTION_LEAD_BUTTON03...............................");
		if(_WebViewFrame3 != null) {
			me.runOnUiThread(new Runnable(){
				public void run(){
					_WebViewFrame3.setVisibility(View.VISIBLE);
				}
			});
		} else {
			// Builds frame 3 the first time. Its visibility is toggled afterwards.
			me.runOnUiThread(new Runnable(){
				public void run(){
					initAppliPromotionLeadButton03();
					
				}
			});

		}
	}

	public static void hideAppliPromotionLeadButton03() {
		Log.d("arinomamade", "HIDE_APPLIPROMOTION_LEAD_BUTTON03...............................");
		if(_WebViewFrame3 != null) {
			me.runOnUiThread(new Runnable(){
				public void run(){
					_WebViewFrame3.setVisibility(View.GONE);
				}
			});
		}
	}

	public static void showAppliPromotionLeadButton04() {
		Log.d("arinomamade", "SHOW_APPLIPROMOTION_LEAD_BUTTON04...............................");
		if(_WebViewFrame4 != null) {
			me.runOnUiThread(new Runnable(){
				public void run(){
					_WebViewFrame4.setVisibility(View.VISIBLE);
				}
			});
		} else {
			// Builds frame 4 the first time. Its visibility is toggled afterwards.
			me.runOnUiThread(new Runnable(){
				public void run(){
					initAppliPromotionLeadButton04();

				}
			});
		}
	}

	public static void hideAppliPromotionLeadButton04() {
		Log.d("arinomamade", "HIDE_APPLIPROMOTION_LEAD_BUTTON04...............................");
		if(_WebViewFrame4 != null) {
			me.runOnUiThread(new Runnable(){
				public void run(){
					_WebViewFrame4.setVisibility(View.GONE);
				}
			});
		}
	}
	
	//	* プッシュ通知関係
	//アプリバンク用インタースティシャル広告
	public static void showAppBankFelloInterStitial() {
		Log.d("arinomamade", "SHOW_APPBANKFELL_INTERSTITIAL...............................");
		// Starts the Konect interstitial on the UI thread.
		me.runOnUiThread(new Runnable(){
		public void run(){
			// インターステェシャルの呼び出し
				KonectNotificationsAPI.beginInterstitial(null);
			}
		});
	}

	public static void setLocalNotification(String txt, int interval, int notification_id) {
		Log.d("arinomamade", "SET_LOCAL_NOTIFICATION...............................");
		// Cancels any alarm already set for this id first, so each notification id has at most one
		// pending alarm.
		cancelLocalNotification(notification_id);
		// Intentを生成しBroadcastReceiverクラスを指定
        PendingIntent sender = getPendingIntent(txt,notification_id);
		
        // AlarmManagerに登録します。interval は秒単位
        Calendar calendar = Calendar.getInstance();		// Calendarクラスを利用
        // interval is in seconds from now. For example, 3600 schedules the alarm one hour after
        // the call.
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.SECOND, interval);
      
        AlarmManager am = (AlarmManager)me.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP uses wall-clock time and wakes the device when the alarm fires.
        am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);               // RTC_WAKEUP : スリープ中でも端末を起動させる。
	}

	// 登録済みのInetntを取得し、AlarmManagerに渡すPendingIntentのキャンセルを行う
	private static void cancelLocalNotification(int notification_id) {
        // PendingIntents match on the intent's component and request code, not on its extras. A
        // null text therefore still matches the alarm set with the same notification_id.
        PendingIntent sender = getPendingIntent(null,notification_id);
        AlarmManager am = (AlarmManager)me.getSystemService(Context.ALARM_SERVICE);
        am.cancel(sender);
	}

	// PendingIntentを取得
	private static PendingIntent getPendingIntent(String txt,int notification_id){
		// Carries the id and message to LocalNotificationReceiver. The id also serves as the
		// PendingIntent request code, which keeps alarms with different ids separate.
		Intent i = new Intent(me.getApplicationContext(), LocalNotificationReceiver.class); // BroadcastReceiverを設定します。
		i.putExtra("notification_id", notification_id); //idを渡します。
		i.putExtra("message", txt); //送りたい文字列
        // FLAG_UPDATE_CURRENT reuses a matching PendingIntent and replaces its extras, so a
        // rescheduled id carries the new message.
        return PendingIntent.getBroadcast(me, notification_id, i, PendingIntent.FLAG_UPDATE_CURRENT);		// FLAG_UPDATE_CURRENT : ブロードキャスト作成。あれば更新する
	}
	
	//* WebView
	// ＷｅｂＶｉｅｗ表示
	public static void showWebView1136(String strUrl) {
		_strUrl = strUrl;
		// Type 1 selects the 1136-unit layout base in showWebView.
		_nWebType = 1;
		showWebView();
	}
	
	public static void showWebView960(String strUrl) {
		_strUrl = strUrl;
		// Type 2, like any value other than 1, selects the 960-unit base.
		_nWebType = 2;
		showWebView();
	}
	
	public static void showWebView() {
		// 表示準備
		me.runOnUiThread(new Runnable(){
			public void run(){
				// 縦横取得
				WindowManager wm = (WindowManager)me.getSystemService(WINDOW_SERVICE);
				Display disp = wm.getDefaultDisplay();
				// 画面縦からの割合
				float fHeight = 1136;
				// The base height is 1136 for type 1 and 960 otherwise. The WebView leaves 100
				// units of that base free at the top.
				if (_nWebType != 1) {
					fHeight = 960;
				}
				float f = 100 / fHeight;
				// For a 1920 px screen with base 1136, f is 100/1136 ≈ 0.088, so the height is
				// 1920 − 169 ≈ 1751 px.
				float fWebH = (disp.getHeight() - (disp.getHeight() * f));
				// dipへ変換
				DisplayMetrics metrics = new DisplayMetrics();
				me.getWindowManager().getDefaultDisplay().getMetrics(metrics);
				// Converts to dp by dividing by scaledDensity, then back to pixels below with
				// density. The two steps cancel only when scaledDensity equals density.
				float dip = fWebH / metrics.scaledDensity;
				
				// WebView生成
				if (_WebView == null) {
					RelativeLayout mainWebView;
					LinearLayout lineaWebView;
					RelativeLayout.LayoutParams layoutParams;
					mainWebView = new RelativeLayout(me);
					lineaWebView = new LinearLayout(me);
					// The height is computed on every call but applied only here, when the view is
					// first built. Later calls keep the first height.
					layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(dip * me.getResources().getDisplayMetrics().density));
					// Pins the WebView block to the bottom of a full-screen RelativeLayout, so the
					// free area is at the top.
					layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					lineaWebView.setGravity(Gravity.CENTER_HORIZONTAL);
					lineaWebView.setLayoutParams(layoutParams);
					_WebView = new WebView(me);
					_WebView.loadUrl(_strUrl);		
					lineaWebView.addView(_WebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
					mainWebView.addView(lineaWebView);
					me.addContentView(mainWebView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				} else {
					
					// URLロード
					_WebView.loadUrl(_strUrl);
					_WebView.setVisibility(View.VISIBLE);
				
				}
			}
		});
	}
	
	// ＷｅｂＶｉｅｗを非表示
	public static void closeWebWiew() {
		me.runOnUiThread(new Runnable(){
			public void run(){
				// Hides the view without destroying it, so the next showWebView call reuses it.
				if (_WebView != null) {
					_WebView.setVisibility(View.GONE);
				}
			}
		});
	}

}
