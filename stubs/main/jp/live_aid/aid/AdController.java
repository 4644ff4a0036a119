// Aid SDK の代役 (スタブ): ポップアップ広告をダイアログで表示する
package jp.live_aid.aid;

import android.app.Activity;
import android.app.AlertDialog;

public class AdController {
	public enum CreativeStyle { POPUP_IMAGE }
	public enum DialogType { ON_DEMAND }

	private final String mMediaCode;
	private final Activity mActivity;

	public AdController(String mediaCode, Activity activity) {
		mMediaCode = mediaCode;
		mActivity = activity;
	}

	public void setCreativeStyle(CreativeStyle style) {
	}

	public void showDialog(DialogType type) {
		new AlertDialog.Builder(mActivity).setMessage(mMediaCode).setPositiveButton("閉じる", null).show();
	}
}
