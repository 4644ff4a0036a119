// cocos2d-x エンジンの代役 (スタブ): onCreateView() のビューを表示し、GL スレッドの代わりにその場で実行する
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(onCreateView());
	}

	public abstract Cocos2dxGLSurfaceView onCreateView();

	public void runOnGLThread(Runnable pRunnable) {
		// Runs now, not queued on the GL thread.
		pRunnable.run();
	}
}
