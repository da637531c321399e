/*
 * Robolectric tests of the collection screen. Owned cans are added straight through gDAct, then
 * GameRun taps tabs, rows and buttons. The tests check which list page is shown through
 * Assets.mcan_load[0], which buttons are on, and that the info page shows the can's lines from
 * info.dat.
 */
package com.eltemex.autocan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollectionTest {
	/** Line `line` (0 to 4) of can cno's block in info.dat, as the reader shows it. */
	private static String infoLine(GameRun run, int cno, int line) throws IOException {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(run.activity.getAssets().open("info.dat")))) {
			for (int i = 0; i < cno * 5 + line; i++) {
				in.readLine();
			}
			String text = in.readLine();
			return line == 0 ? text.substring(1) : line == 4 ? text.substring(0, text.length() - 1) : text;
		}
	}

	private static int listed(int slot) {
		return Assets.mcan_load[slot];
	}

	@Test
	public void pagesOfOwnedCansAndEachCansInfoPage() throws IOException {
		try (GameRun run = new GameRun()) {
			run.until(cBuyScreen.class);
			gDAct.canPushGet(2);
			gDAct.canPushGet(16);
			cCollectScreen collect = run.tab(103).until(cCollectScreen.class);
			run.frames(35);
			// With cans 2 and 16 owned, the list opens at the page that starts with can 0.
			assertEquals(0, listed(0));
			assertTrue(collect.btnFlg(311));

			run.press(311).frames(30);
			assertEquals(15, listed(0)); // pages 1 and 2 hold no owned can
			run.press(311).frames(30);
			assertEquals(0, listed(0));
			run.press(310).frames(30);
			assertEquals(15, listed(0));

			// Rows start at y 68 and lie 60 units apart.
			run.tap(115, 68 + 60).frames(2); // select can 16, second on its page
			run.press(202).frames(30);
			assertEquals(16, gDat.info_tno);
			for (int line = 0; line < 5; line++) {
				assertEquals(infoLine(run, 16, line), gDat.info_text[line]);
			}
			assertEquals(gDAct.CAN_P_NEWF_OK, gDAct.canDataNewf(16));

			run.press(311).frames(12);
			assertEquals(2, gDat.info_tno); // only owned cans, round the end
			assertEquals(gDAct.CAN_P_NEWF_OK, gDAct.canDataNewf(2));
			run.press(203).frames(30);
			assertEquals(0, listed(0)); // back on can 2's page

			run.tap(115, 68 + 2 * 60).frames(2).tap(115, 68 + 2 * 60).frames(30);
			assertEquals(2, gDat.info_tno); // a second tap on the selected can opens it too
		}
	}

	@Test
	public void arrowsAreOffWithOnePageAndInfoNeedsASelection() {
		try (GameRun run = new GameRun()) {
			run.until(cBuyScreen.class);
			gDAct.canPushGet(7);
			cCollectScreen collect = run.tab(103).until(cCollectScreen.class);
			run.frames(35);
			assertEquals(5, listed(0));
			// Only one page holds an owned can, so both arrows are off, and info stays off until a
			// row is chosen.
			assertFalse(collect.btnFlg(310));
			assertFalse(collect.btnFlg(311));
			assertFalse(collect.btnFlg(202));
			// The list starts at can 5, so row 0 is can 5 and row 2 (y 188) is can 7, the only
			// owned one; only that tap turns 202 on.
			run.tap(115, 68).frames(2); // can 5 is not owned
			assertFalse(collect.btnFlg(202));
			run.tap(115, 68 + 2 * 60).frames(2);
			assertTrue(collect.btnFlg(202));
		}
	}
}
