/*
 * Stores the Application in a static field and registers it with the payment SDK when the process
 * starts.
 */
package com.game.application;

import android.app.Application;

import cn.uc.paysdk.SDKCore;

public class GameApplication extends Application {

	private static GameApplication sGameApplication = null;
	
	@Override
	public void onCreate(){ 
		super.onCreate();

		sGameApplication = this;
		SDKCore.registerEnvironment(this);
	}
	
	/**
	 * Returns null until onCreate has run.
	 */
	public static GameApplication getInstance() {
		return sGameApplication;
	}
}
