/*
 * Starts the app's launcher activity under Robolectric and checks the settings getters, the SIM
 * carrier mapping, the exit dialog and the purchase results. What the game receives is read back
 * from the "Unity" log tag, where the UnitySendMessage stub writes it. Each step that should reach
 * the game is followed by idling the main looper before the assertion.
 */
package com.bellarex.moto2015.cmgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/** Launches the app as the host does, from the manifest's launcher intent. */
	private static MainActivity launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class is loaded by name from the intent, so the test starts whatever activity the
		// manifest marks as launcher. setup() then runs it through create, start and resume.
		return (MainActivity) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
				.setup().get();
	}

	/** What the game received through UnitySendMessage. */
	private static List<String> received() {
		List<String> out = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			if (item.msg.startsWith("UnitySendMessage ")) {
				// Strips the prefix and leaves "object method message", for example "SdkObj
				// OrderBack 0,3".
				out.add(item.msg.substring("UnitySendMessage ".length()));
			}
		}
		return out;
	}

	@Test
	public void start() throws Exception {
		MainActivity activity = launch();
		assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof UnityPlayer);
	}

	@Test
	public void settings() throws Exception {
		MainActivity activity = launch();
		assertEquals(7, activity.GetRunType());
		assertTrue(activity.GetCompanyDesc().startsWith("游戏名称: "));
		assertEquals(1, activity.GetPopupOrder());
		assertEquals(0, activity.GetMoreGame());
	}

	@Test
	public void simType() throws Exception {
		MainActivity activity = launch();
		TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		// The codes are paired with the types below: 46002 gives 1, 46001 gives 2, 46003 gives 3,
		// and the unlisted 46020 and null both give 0.
		String[] codes = { "46002", "46001", "46003", "46020", null };
		int[] types = { 1, 2, 3, 0, 0 };
		for (int i = 0; i < codes.length; i++) {
			shadowOf(telephony).setSimOperator(codes[i]);
			// The operator code doubles as the failure message, so a miss names the code.
			assertEquals(codes[i], types[i], activity.GetPhoneType());
		}
	}

	@Test
	public void exit() throws Exception {
		MainActivity activity = launch();
		assertEquals(1, activity.ExitGame());
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Cancel must send nothing to the game.
		assertEquals(List.of(), received());

		activity.ExitGame();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Confirming sends OnExitGame with an empty message, hence the trailing space.
		assertEquals(List.of("SdkObj OnExitGame "), received());
	}

	@Test
	public void purchase() throws Exception {
		MainActivity activity = launch();
		activity.Order(3);
		shadowOf(Looper.getMainLooper()).idle();
		// The stub answers every order with code 2, and the index reaches the callback as three
		// digits, "003".
		assertTrue(ShadowLog.getLogsForTag("Unity").stream().anyMatch(item -> item.msg.equals("支付响应: 2 003")));

		activity.Order(0);
		activity.Order(16);
		shadowOf(Looper.getMainLooper()).idle();

		activity.Order(15);
		activity.Order(4);
		// A result of 1 fed straight to the listener for "015" should arrive as "1,15", while the
		// stub's code 2 for order 3 arrived as 0.
		activity.new PayListener().onResult(1, "015", null);
		shadowOf(Looper.getMainLooper()).idle();

		activity.Order(2);
		shadowOf(Looper.getMainLooper()).idle();
		// One OrderBack entry per delivered result, in order. Orders 0, 16, 15 and 4 add no entry
		// of their own.
		assertEquals(List.of("SdkObj OrderBack 0,3", "SdkObj OrderBack 1,15", "SdkObj OrderBack 0,2"), received());
	}
}
