/*
 * Starts one game run and follows it from FirstLoadScreen to the buy screen. It checks that the
 * graphics and sounds are loaded, that the game data and the screen both show 500, and that every
 * displayed slot can be bought. The back key must leave the activity running on the same screen.
 */
package com.eltemex.autocan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void splashLoadsTheAssetsAndFadesToAStockedMachineWith500Yen() {
		try (GameRun run = new GameRun()) {
			assertEquals(FirstLoadScreen.class, run.activity.getCurrentScreen().getClass());
			cBuyScreen buy = run.until(cBuyScreen.class);
			assertNotNull(Assets.gparts);
			assertNotNull(Assets.GSOUND_OKY);
			assertEquals(500, gDAct.paramNowMoney());
			assertEquals(500, buy.p_money);
			for (int slot = 0; slot < gDAct.CANMAC_DISP_NUM; slot++) {
				assertFalse(gDAct.canMachineNobuy(slot));
			}
			// the first restock of a new save only sets the tutorial flag
			assertEquals(1, Settings.getOther(Settings.OTHERD_TUTO_CAN_REFRESH));
			// No system message is up, so the restock of a new save shows nothing on screen.
			assertFalse(buy.sysmsgNow());

			// the back key goes to the screen, which ignores it
			run.activity.onBackPressed();
			run.frames(2);
			// Two frames let the back press reach the screen before the check.
			assertFalse(run.activity.isFinishing());
			assertSame(buy, run.activity.getCurrentScreen());
		}
	}
}
