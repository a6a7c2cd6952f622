/*
 * Reads the real manifest to find the activity marked MAIN and LAUNCHER, starts it under
 * Robolectric and follows the intent it fires. The splash must hand off to GameEntryActivity in a
 * new task and finish itself. Starting the game with that same intent must then end with the SDK's
 * success toast.
 */
package com.game.mg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.game.application.GameApplication;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.manifest.ActivityData;
import org.robolectric.manifest.AndroidManifest;
import org.robolectric.manifest.IntentFilterData;
import org.robolectric.shadows.ShadowToast;

/** The app as its host starts it, and the README's start command: the manifest's Application and launcher, then the activity the launcher opens. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void launcherOpensTheGameAndTheSdkStarts() throws Exception {
		// assertSame requires GameApplication.getInstance to return the very Application
		// Robolectric built from the manifest.
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof GameApplication);
		assertSame(app, GameApplication.getInstance());

		// Stays null when no filter matches, so Class.forName below throws and the test fails;
		// with several matches the last one scanned wins.
		String launcher = null;
		for (ActivityData activity : new AndroidManifest(Paths.get("src/main/AndroidManifest.xml"), null, null).getActivityDatas().values()) {
			for (IntentFilterData filter : activity.getIntentFilters()) {
				if (filter.getActions().contains(Intent.ACTION_MAIN) && filter.getCategories().contains(Intent.CATEGORY_LAUNCHER)) {
					launcher = activity.getName();
				}
			}
		}
		Activity splash = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class)).setup().get();
		assertTrue(splash instanceof SplashActivity);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(GameEntryActivity.class.getName(), next.getComponent().getClassName());
		// Masked so other flags don't matter; only the NEW_TASK bit must be set.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
		assertTrue(splash.isFinishing());

		// Passing next gives the game the splash's own intent, as on a real launch.
		Activity game = Robolectric.buildActivity(GameEntryActivity.class, next).setup().get();
		System.out.println("started " + splash.getClass().getName() + ", then " + game.getClass().getName() + "; toast: " + ShadowToast.getTextOfLatestToast());
		assertEquals("初始化成功", ShadowToast.getTextOfLatestToast());
	}
}
