/*
 * Drives GameEntryActivity's bridge as the game would: requests go in through cppCallJava, and the
 * shadowed onJavaCallback collects every reply in a static list. Each test clears the list and
 * starts a fresh activity. It resets SDKCore's static paid flag afterwards so one test's
 * setPaid(true) can't leak into the next.
 */
package com.game.mg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import cn.uc.paysdk.SDKCore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The game's C++ side is stood in for here: it calls cppCallJava, and the shadow records what onJavaCallback receives. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameEntryActivityTest.ShadowGameEntryActivity.class)
public class GameEntryActivityTest {

	/**
	 * The log check below shows gold reaching SDKCore as order_amount and productID as
	 * attach_info.
	 */
	private static final String BUY_60 = "{\"methodId\":7,\"gold\":60,\"productID\":\"p60\"}";

	@Implements(GameEntryActivity.class)
	public static class ShadowGameEntryActivity extends ShadowActivity {
		/**
		 * Static because the shadowed method is static; cleared in startGame since it outlives
		 * each test.
		 */
		static final List<String> received = new ArrayList<String>();

		@Implementation
		protected static void onJavaCallback(String params) {
			received.add(params);
		}
	}

	private ActivityController<GameEntryActivity> game;

	@Before
	public void startGame() {
		ShadowGameEntryActivity.received.clear();
		game = Robolectric.buildActivity(GameEntryActivity.class).setup();
	}

	@After
	public void unpaid() {
		SDKCore.setPaid(false);
	}

	/**
	 * Requires exactly one reply holding exactly three keys, so a second reply or any extra key
	 * fails.
	 */
	private void assertReceivedPurchase(String productID) throws Exception {
		assertEquals(1, ShadowGameEntryActivity.received.size());
		JSONObject sent = new JSONObject(ShadowGameEntryActivity.received.get(0));
		assertEquals(productID, sent.getString("productID"));
		assertEquals(7, sent.getInt("methodId"));
		assertEquals(1, sent.getInt("status"));
		assertEquals(3, sent.length());
	}

	@Test
	public void paidPurchaseFromTheGameReachesTheGame() throws Exception {
		SDKCore.setPaid(true);
		GameEntryActivity.cppCallJava(BUY_60);
		assertReceivedPurchase("p60");
		// pay is the only SDKCore code that logs, so the first entry is the pay line for this
		// request.
		assertTrue(ShadowLog.getLogsForTag("SDKCore").get(0).msg.contains("order_amount=60 attach_info=p60"));
	}

	@Test
	public void unpaidOrMalformedRequestsSendNothing() {
		// Sent before setPaid(true), so SDKCore refuses it. With paid then true, any later request
		// reaching pay would log after the refusal, so a final "pay unpaid" shows none did.
		GameEntryActivity.cppCallJava(BUY_60);
		SDKCore.setPaid(true);
		GameEntryActivity.cppCallJava("not json");
		GameEntryActivity.cppCallJava("{\"gold\":60,\"productID\":\"p60\"}");
		GameEntryActivity.cppCallJava("{\"methodId\":3,\"gold\":60,\"productID\":\"p60\"}");
		assertEquals(0, ShadowGameEntryActivity.received.size());
		List<ShadowLog.LogItem> sdkLog = ShadowLog.getLogsForTag("SDKCore");
		assertEquals("pay unpaid", sdkLog.get(sdkLog.size() - 1).msg);
	}

	@Test
	public void sdkPayNoticeReachesTheGame() throws Exception {
		SDKCore.setPaid(true);
		Intent data = new Intent().putExtra("order_amount", "6").putExtra("product_name", "砖石").putExtra("attach_info", "p6");
		// A null listener makes pay fall back to the listener stored when the session started.
		SDKCore.pay(game.get(), data, null);
		assertReceivedPurchase("p6");
	}

	@Test
	public void exitEndsTheSessionUntilTheNextStart() throws Exception {
		SDKCore.setPaid(true);
		// Destroying the activity must close the session, so the same request gets no reply until
		// a new activity opens one.
		game.pause().stop().destroy();
		GameEntryActivity.cppCallJava(BUY_60);
		assertEquals(0, ShadowGameEntryActivity.received.size());

		Robolectric.buildActivity(GameEntryActivity.class).setup();
		assertEquals("初始化成功", ShadowToast.getTextOfLatestToast());
		GameEntryActivity.cppCallJava(BUY_60);
		assertReceivedPurchase("p60");
	}

	@Test
	@Config(application = Application.class)
	public void withoutGameApplicationInitFails() {
		assertEquals("初始化失败", ShadowToast.getTextOfLatestToast());
		SDKCore.setPaid(true);
		GameEntryActivity.cppCallJava(BUY_60);
		assertEquals(0, ShadowGameEntryActivity.received.size());
	}
}
