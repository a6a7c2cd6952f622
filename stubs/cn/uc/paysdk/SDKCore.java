/*
 * Billing stand-in for the UC payment SDK (no registry serves it; billing is not rebuilt).
 * It keeps the environment that the Application registers and the session that UCGameSdk.init opens,
 * and answers each pay itself: refused outside a session, unpaid unless a test calls setPaid(true).
 */
package cn.uc.paysdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKCore {

	private static final int PAY_SUCCESS = 101;
	private static final String TAG = "SDKCore";

	private static Application sEnvironment;
	private static boolean sInSession;
	private static SDKCallbackListener sPayListener;
	private static boolean sPaid;

	public static void registerEnvironment(Application application) {
		sEnvironment = application;
	}

	/** A test's own call: the pays that follow are paid (true) or unpaid (false, the default). */
	public static void setPaid(boolean paid) {
		sPaid = paid;
	}

	/** Opens a session for the activity's app if it registered its environment; payListener takes pays that have no listener. */
	public static boolean startSession(Activity activity, SDKCallbackListener payListener) {
		sInSession = sEnvironment != null && sEnvironment == activity.getApplication();
		sPayListener = sInSession ? payListener : null;
		return sInSession;
	}

	public static void exitSDK(Activity activity) {
		sInSession = false;
		sPayListener = null;
	}

	public static void pay(Activity activity, Intent intent, SDKCallbackListener listener) {
		Log.i(TAG, "pay order_amount=" + intent.getStringExtra("order_amount") + " attach_info=" + intent.getStringExtra("attach_info"));
		if (listener == null) {
			listener = sPayListener;
		}
		if (listener == null) {
			Log.w(TAG, "pay has no listener");
			return;
		}
		if (!sInSession || !sPaid) {
			Log.w(TAG, sInSession ? "pay unpaid" : "pay refused: the SDK is not initialised");
			listener.onErrorResponse(new SDKError());
			return;
		}
		try {
			JSONObject data = new JSONObject();
			data.put("CP_ORDER_ID", UUID.randomUUID().toString());
			data.put("TRADE_ID", UUID.randomUUID().toString());
			data.put("PAY_MONEY", intent.getStringExtra("order_amount"));
			data.put("PAY_TYPE", "stand-in");
			data.put("ORDER_STATUS", "00");
			data.put("ORDER_FINISH_TIME", new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()));
			data.put("PRO_NAME", intent.getStringExtra("product_name"));
			data.put("ATTACH_INFO", intent.getStringExtra("attach_info"));
			data.put("EXT_INFO", "");
			listener.onSuccessful(0, new Response(PAY_SUCCESS, data.toString()));
		} catch (JSONException e) {
			listener.onErrorResponse(new SDKError());
		}
	}
}
