/*
 * Bridges native game code to a payment SDK. excuteJNI parses a JSON command, and for a pay
 * request ucPay builds an Intent from the gold amount and product ID and starts payment. When a
 * success callback has type 101 and non-null data, the response's attach info is packed with
 * methodId and status 1 into JSON. That JSON is then handed back to native code on the GL thread
 * through callCpp.
 */
package com.game.utils;

import android.content.Intent;

import cn.uc.paysdk.SDKCore;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

import com.game.mg.GameEntryActivity;

import java.util.HashMap;

import m.framework.utils.Hashon;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeHelper {

	/**
	 * methodId value that routes a command to ucPay and is echoed back in the payment result.
	 */
	public static final int START_PAY = 7;

	private Cocos2dxActivity activity = null;
	/**
	 * Static, so it is shared by every instance, and each constructor call replaces it.
	 */
	private static Hashon hashon = null;
	public NativeHelper(Cocos2dxActivity act) {
		activity = act;
		hashon = new Hashon();
	}

	public void excuteJNI(String jsonStr) {
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			// getInt throws JSONException when methodId is missing or not numeric, so the command
			// is dropped and only logged.
			int methodId = jsonObject.getInt("methodId");
			switch (methodId) {
			case START_PAY:
				ucPay(jsonStr);
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void callCpp(final String s) {
		// The callback into native code is queued on the GL thread instead of running on the SDK's
		// callback thread.
		activity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				GameEntryActivity.onJavaCallback(s);
			}
		});
	}
	
	public void ucPay(String s) {
		try {
			JSONObject jsonObject = new JSONObject(s);
			int gold = jsonObject.getInt("gold");
			String productID = jsonObject.getString("productID");
			Intent data = new Intent();
			data.putExtra("app_name", "猫将-轰");
			data.putExtra("product_name", "砖石");
			data.putExtra("order_amount", String.valueOf(gold));
			// The product ID travels as attach info so the success callback can report which
			// product was bought.
			data.putExtra("attach_info", productID);
			try {
				SDKCore.pay(activity, data, new SDKCallbackListener() {
					@Override
					public void onSuccessful(int code, Response data) {
						// Only responses of type 101 are forwarded to native code.
						if (data.getType() == 101) {
							data.setMessage("00");
							try {
								String dataStr = data.getData();
								if (dataStr != null) {
									JSONObject dataJSON = new JSONObject(
											data.getData());
									String cpOrderId = dataJSON.getString("CP_ORDER_ID");
									String tradeId = dataJSON.getString("TRADE_ID"); // 订单流水号
									String payMoney = dataJSON.getString("PAY_MONEY"); // 实际支付金额
									String payType = dataJSON.getString("PAY_TYPE"); // 支付类型
									String orderStatus = dataJSON.getString("ORDER_STATUS"); // 订单状态
									String orderFinishTime = dataJSON.getString("ORDER_FINISH_TIME"); // 订单完成时间
									String proName = dataJSON.getString("PRO_NAME"); // 商品名称
									String extInfo = dataJSON.optString("EXT_INFO"); // 回调信息
									String attachInfo = dataJSON.optString("ATTACH_INFO"); // 订单信息
									HashMap<String, Object> map = new HashMap<String, Object>();
									// ATTACH_INFO is read with optString, so a missing key yields
									// an empty productID rather than an exception.
									map.put("productID", attachInfo);
									map.put("methodId", START_PAY);
									map.put("status", 1);
									// Example: attach info "p1" gives JSON with productID p1,
									// methodId 7 and status 1.
									String json = hashon.fromHashMap(map);
									callCpp(json);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}

					@Override
					public void onErrorResponse(SDKError error) {

					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
