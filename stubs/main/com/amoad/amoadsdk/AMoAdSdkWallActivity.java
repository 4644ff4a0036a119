// AMoAd SDK の代役 (スタブ): 何も表示しないアプリプロモーションのウォール画面
package com.amoad.amoadsdk;

import android.app.Activity;

public class AMoAdSdkWallActivity extends Activity {
}
