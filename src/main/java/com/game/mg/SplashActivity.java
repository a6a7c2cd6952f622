/*
 * Launch screen that opens GameEntryActivity in a new task and finishes itself at once, so Back
 * does not return to it.
 */
package com.game.mg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SplashActivity extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		jumpGameEntryActivity();
	}
	

	public void jumpGameEntryActivity() {
		// Called from onCreate on the UI thread, so this runs right away.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// 跳转到游戏主界面
				Intent intent = new Intent(SplashActivity.this, GameEntryActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				SplashActivity.this.startActivity(intent);
				SplashActivity.this.finish();
			}
		});
	}

}
