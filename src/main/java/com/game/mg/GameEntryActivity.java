/*
 * Main game activity built on the cocos2d-x AppActivity. On create it puts a NativeHelper and a
 * Hashon in static fields, registers the UC SDK payment and init callbacks, and then starts the
 * SDK. Native code reaches Java through cppCallJava, which hands the string to NativeHelper.
 * Payment results go back the other way as JSON, passed to the native onJavaCallback on the GL
 * thread. On destroy the activity shuts down both SDKs.
 */
package com.game.mg;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import cn.uc.gamesdk.sa.UCGameSdk;
import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;
import cn.uc.paysdk.SDKCore;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

import com.game.utils.NativeHelper;

import java.util.HashMap;

import m.framework.utils.Hashon;

import org.cocos2dx.cpp.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏主Activity
 */
public class GameEntryActivity extends AppActivity {
	public GameEntryActivity() {
	}
	
	protected GameEntryActivity mActivity ;
	/**
	 * Static and only set in onCreate, so cppCallJava throws NullPointerException if it is called
	 * before any instance is created.
	 */
	protected static NativeHelper nativeHelper ;
	/**
	 * Turns the payment result map into the JSON string sent to native code.
	 */
	private static Hashon hashon;

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate(savedInstanceState);
		
		mActivity = this;
		nativeHelper = new NativeHelper(mActivity);
		hashon = new Hashon();
		initSdk();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
		protected void onDestroy()
	  {
	    // Pay SDK and game SDK are shut down before the activity itself is torn down.
	    SDKCore.exitSDK(this);
	    UCGameSdk.defaultSdk().exit(null);
	    super.onDestroy();
	  }

	public static void cppCallJava(String params){
		nativeHelper.excuteJNI(params);
	}
	
	/**
	 * Implemented natively; receives the JSON built in the payment callback.
	 */
	public static native void onJavaCallback(String params);
	
	private void initSdk(){
		// 支付回调
		UCGameSdk.defaultSdk().setCallback(1, new SDKCallbackListener() {
			
			@Override
			public void onSuccessful(int callbackCode, Response response) {
				// Only type 101 reaches native code; 100 and every other type are ignored.
				switch(response.getType()) {
					case 100:
						break;
					case 101:
						// 支付完成
						response.setMessage("00");
						try {
							// Any missing required key makes getString throw, so no callback is
							// sent; EXT_INFO and ATTACH_INFO use optString, which returns a
							// default instead of throwing.
							JSONObject info = new JSONObject(response.getData());
							String cpOrderID= info.getString("CP_ORDER_ID");     //CP的订单ID
							String TradeID=info.getString("TRADE_ID");
							String PayMoney=info.getString("PAY_MONEY");    //支付时所支付额金额
							String PayType=info.getString("PAY_TYPE");   //支付的具体类型，如银行卡，话费等
							String OrderStatus=info.getString("ORDER_STATUS");   //订单状态
							String OrderFinishTime=info.getString("ORDER_FINISH_TIME");   //完成时间
							String ProName=info.getString("PRO_NAME");   //购买物品名称
							String ExtInfo=info.optString("EXT_INFO");   //CP发送支付时附带的参数信息
							String AttachInfo=info.optString("ATTACH_INFO");   //CP发送支付时附带的参数信息
							
							// For example, with ATTACH_INFO "gem10" native code gets productID
							// "gem10", methodId START_PAY and status 1.
							HashMap<String, Object> callcpInfo = new HashMap<String, Object>();
							callcpInfo.put("productID", AttachInfo);
							callcpInfo.put("methodId", NativeHelper.START_PAY);
							callcpInfo.put("status", 1);
							String callcppJson = hashon.fromHashMap(callcpInfo);
							
							// Posted to the GL thread so the native callback runs on the
							// renderer's thread.
							mActivity.runOnGLThread(
									new Runnable() {
										@Override
										public void run() {
											onJavaCallback(callcppJson);
										}
									}
								);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						break;
					default:
							
						break;
				}
			}
			
			@Override
			public void onErrorResponse(SDKError error) {		
			}	
		});
		// 初始化回调
		UCGameSdk.defaultSdk().setCallback(0, new UCCallbackListener<String>() {

			@Override
			public void callback(int code, String data) {
				// Code 0 means init succeeded; any other code shows the failure toast, and the
				// empty-data check does nothing.
				switch (code) {
			     // 初始化SDK成功回调
				case 0:
					Toast.makeText(GameEntryActivity.this, "初始化成功",
							Toast.LENGTH_LONG).show();
					break;
				default:
					if (TextUtils.isEmpty(data)) { 
					}
					Toast.makeText(GameEntryActivity.this, "初始化失败",
							Toast.LENGTH_LONG).show();
				}
			}
		});
		
		// Callbacks are registered before init so its result reaches the listener above;
		// exceptions from init are swallowed.
		try {
		Bundle gameParamInfo = new Bundle(); // 创建Bundle作为参数
		UCGameSdk.defaultSdk().init(this, gameParamInfo);
		
		} catch (Exception e) {
			
		}
		
	}
}
