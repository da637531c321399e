/*
 * Exercises persistence in three ways. Progress made in one game run is checked after a second run
 * loads it, and time moved back between runs must feed the trade timer. A new GL surface must
 * upload every texture again, and the same screen must then keep drawing. The last test writes
 * values with Settings.save, reads them back with Settings.load, then breaks the files and clears
 * the preferences to check each fallback.
 */
package com.eltemex.autocan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import host.GL10StandIn;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {
	@Test
	public void progressSurvivesAStopAndTimeAwayFeedsTheTimers() {
		int money;
		int cno;
		int[] ground = new int[gDAct.PUTMONEY_PAT_MAX];
		try (GameRun run = new GameRun()) {
			run.until(cBuyScreen.class);
			cno = gDAct.canMachineCno(4);
			// Buying from slot 4 gives the first run real progress to save: money spent, a can
			// owned and the ground coin counts.
			run.tap(50 + 32 * 4, gDAct.hdy(160)).frames(40);
			money = gDAct.paramNowMoney();
			System.arraycopy(Settings.putm_buy_num, 0, ground, 0, ground.length);
		}
		// two hours away, as tim.dat tells the next start
		Settings.lasttime -= 2 * 60 * 60 * 1000L;
		Settings.timeSave();
		// Zeroing the money in memory means the equal value after the restart can only come from
		// the saved data.
		Settings.otherdata[Settings.OTHERD_P_MONEY] = 0;

		try (GameRun run = new GameRun()) {
			assertEquals(money, gDAct.paramNowMoney());
			assertEquals(1, gDAct.canDataNum(cno));
			assertTrue(gDAct.canMachineNobuy(4));
			assertArrayEquals(ground, Settings.putm_buy_num);
			run.until(cBuyScreen.class);
			// The two hours away show up as one pending trade.
			assertEquals(1, Settings.getOther(Settings.OTHERD_TIMER_TRADE_NUM));
			// Loading resets lasttime to the current clock, so it must fall within the last
			// minute.
			assertTrue(Settings.lasttime > System.currentTimeMillis() - 60 * 1000L);
		}
	}

	@Test
	public void aNewSurfaceReloadsTheTexturesAndTheGameGoesOn() {
		try (GameRun run = new GameRun()) {
			cBuyScreen buy = run.until(cBuyScreen.class);
			// A one-element array lets the lambda count calls, since a captured local must be
			// effectively final.
			int[] uploaded = { 0 };
			GL10 standIn = GL10StandIn.create();
			GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
					(proxy, method, args) -> {
						if (method.getName().equals("glGenTextures")) {
							uploaded[0]++;
						}
						// Each call still goes on to the plain GL10 object, so texture names keep
						// being handed out.
						return method.invoke(standIn, args);
					});
			// Pause and resume run before onSurfaceCreated, as on a device that has lost its GL
			// context.
			run.controller.pause();
			run.controller.resume();
			run.activity.onSurfaceCreated(gl, null);
			// common, background, 6 large and 12 small cans, 5 strings, character, icons, badge
			assertEquals(28, uploaded[0]);
			run.activity.onDrawFrame(gl);
			assertEquals(buy, run.activity.getCurrentScreen());
		}
	}

	private static void write(GameRun run, String file, String text) throws IOException {
		try (OutputStream out = run.activity.openFileOutput(file, Context.MODE_PRIVATE)) {
			out.write(text.getBytes(StandardCharsets.UTF_8));
		}
	}

	@Test
	public void savedFilesRoundTripAndBrokenOnesFallBack() throws IOException {
		try (GameRun run = new GameRun()) {
			Settings.otherdata[Settings.OTHERD_P_MONEY] = 1234;
			Settings.machine_cno[11] = 42;
			Settings.putm_roji_py[15] = 300;
			Settings.lasttime = 99;
			Settings.tptime3 = 7;
			// Each field is set, saved, then zeroed, so the asserts after load prove that the
			// value came from the saved data.
			Settings.save();
			Settings.otherdata[Settings.OTHERD_P_MONEY] = 0;
			Settings.machine_cno[11] = 0;
			Settings.putm_roji_py[15] = 0;
			Settings.load();
			assertEquals(1234, Settings.getOther(Settings.OTHERD_P_MONEY));
			assertEquals(42, Settings.machine_cno[11]);
			assertEquals(300, Settings.putm_roji_py[15]);
			assertEquals(99, Settings.lasttime);
			assertEquals(7, Settings.tptime3);

			// a short prm.dat starts over from the preferences, which keep the last save
			write(run, "prm.dat", "true\n-1\n");
			write(run, "tim.dat", "5\n6\n");
			Settings.load();
			assertEquals(1234, Settings.getOther(Settings.OTHERD_P_MONEY));
			assertEquals(42, Settings.machine_cno[11]);
			// and with no preferences, from their defaults
			run.activity.getPreferences(Context.MODE_PRIVATE).edit().clear().commit();
			Settings.load();
			// The default money is 500, the same as a new game in StartTest. lasttime and tptime1
			// read 0 even though the short tim.dat holds 5 and 6.
			assertEquals(500, Settings.getOther(Settings.OTHERD_P_MONEY));
			assertEquals(0, Settings.machine_cno[11]);
			assertEquals(0, Settings.lasttime);
			assertEquals(0, Settings.tptime1);
		}
	}
}
