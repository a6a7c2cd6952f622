/*
 * Stand-in for the UC game SDK (no registry serves it; the sign-in and pay services are not rebuilt).
 * It keeps the listeners the game gives it (0: init, 1: pay) until exit, and on init opens
 * the payment SDK's session, which SDKCore.exitSDK ends.
 */
package cn.uc.gamesdk.sa;

import android.app.Activity;
import android.os.Bundle;

import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;
import cn.uc.paysdk.SDKCore;
import cn.uc.paysdk.face.commons.SDKCallbackListener;

import java.util.HashMap;

public class UCGameSdk {

	private static final int INIT = 0;
	private static final int PAY = 1;

	private static final UCGameSdk sDefaultSdk = new UCGameSdk();
	private final HashMap<Integer, Object> mCallbacks = new HashMap<Integer, Object>();

	public static UCGameSdk defaultSdk() {
		return sDefaultSdk;
	}

	public void setCallback(int type, Object listener) {
		mCallbacks.put(type, listener);
	}

	@SuppressWarnings("unchecked")
	public void init(Activity activity, Bundle gameParamInfo) {
		boolean started = SDKCore.startSession(activity, (SDKCallbackListener) mCallbacks.get(PAY));
		UCCallbackListener<String> listener = (UCCallbackListener<String>) mCallbacks.get(INIT);
		if (listener != null) {
			listener.callback(started ? 0 : -1, started ? "" : "no payment environment registered");
		}
	}

	public void exit(UCCallbackListener<String> listener) {
		mCallbacks.clear();
	}
}
