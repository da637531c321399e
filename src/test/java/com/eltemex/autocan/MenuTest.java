/*
 * Robolectric tests that drive the whole app through GameRun. They cover tab switching, the menu's
 * sound toggle and links, the minigame and its payout, how often interstitials appear, and sharing
 * from the new-can screen. Started intents are read back from Robolectric's shadow of the
 * activity, and the interstitial count comes from the activity's ads object.
 */
package com.eltemex.autocan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	@Test
	public void tabsSwitchScreensSaveTheTimeAndTheCurrentTabIsOff() {
		try (GameRun run = new GameRun()) {
			cBuyScreen buy = run.until(cBuyScreen.class);
			// Tapping the tab of the screen already shown changes nothing.
			run.tab(101).frames(30);
			assertSame(buy, run.activity.getCurrentScreen());

			// lasttime is zeroed so the later check proves that switching screens stores the time.
			Settings.lasttime = 0;
			// One frame after the tap, mn_btn holds the pressed tab; 11 frames later the blink is
			// over.
			run.tab(102).frames(1);
			assertEquals(102, buy.mn_btn);
			run.frames(11);
			assertEquals(1, gDat.gfadeGet_pat()); // blink done, the fade runs
			run.until(cTradeScreen.class);
			assertTrue(Settings.lasttime > 0);
			assertEquals(gDat.GMENU_TRADE, gDat.menu);
			run.tab(103).until(cCollectScreen.class);
			run.tab(100).until(cMenuScreen.class);
			run.tab(101).until(cBuyScreen.class);
		}
	}

	@Test
	public void menuButtonsSwitchSoundOpenPagesAndStartTheMinigame() {
		try (GameRun run = new GameRun()) {
			run.until(cBuyScreen.class);
			cMenuScreen menu = run.tab(100).until(cMenuScreen.class);

			// Two presses of 312 set the sound setting to 0 and then back to 2.
			run.tap(menu.btnPos(312)).frames(14);
			assertEquals(0, Settings.getOther(Settings.OTHERD_SE));
			run.tap(menu.btnPos(312)).frames(14);
			assertEquals(2, Settings.getOther(Settings.OTHERD_SE));

			run.press(204);
			assertEquals(Uri.parse("http://games.example/tuto/autocan/"),
					shadowOf(run.activity).getNextStartedActivity().getData());

			int money = gDAct.paramNowMoney();
			// Button 320 adds a bonus of 10 to 50 and opens a store search.
			run.press(320).frames(1);
			int bonus = gDAct.paramNowMoney() - money;
			assertTrue(bonus >= 10 && bonus <= 50);
			assertEquals("market://search?q=pub:ElteMex", shadowOf(run.activity).getNextStartedActivity().getDataString());

			// The tap at (30, 392) opens a store details page for an app whose id shares this
			// game's package prefix.
			run.tap(30, 392).frames(1);
			Intent app = shadowOf(run.activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, app.getAction());
			assertTrue(app.getDataString().startsWith("market://details?id=com.eltemex."));

			run.press(206).until(cMinigameScreen.class);
		}
	}

	@Test
	public void minigameStandsCansPaysOnTheNextScreenAndTheVideoMultipliesByFive() {
		try (GameRun run = new GameRun()) {
			run.until(cBuyScreen.class);
			run.tab(100).until(cMenuScreen.class);
			cMinigameScreen game = run.press(206).until(cMinigameScreen.class);
			run.frames(10);
			// Button 212 shows the minigame's help message, and 200 closes it.
			run.press(212);
			assertEquals(gDAct.SYSM_T_MINIGAME, game.sysmsg_pno);
			run.frames(16).press(200).frames(16);

			// Thirty taps at (160, 290), 4 frames apart, stand cans; 211 ends the round.
			for (int i = 0; i < 30; i++) {
				run.tap(160, 290).frames(4);
			}
			run.press(211).frames(30);
			int stood = Settings.getOther(Settings.OTHERD_MNG_CAN_CTT);
			assertTrue(stood > 0);
			int money = gDAct.paramNowMoney();
			// The round earns one coin per can stood, but the money is not paid yet.
			assertEquals(stood, Settings.getOther(Settings.OTHERD_MNG_GET_MONEY));

			run.press(313).frames(16).press(301).frames(2);
			// Buttons 313 and 301 bring up the add-money message; closing it still leaves the
			// money unchanged.
			assertEquals(gDAct.SYSM_T_M_ADDMONEY, game.sysmsg_pno);
			run.frames(16).press(200).frames(16);
			assertEquals(money, gDAct.paramNowMoney());

			run.press(210);
			Intent share = shadowOf(run.activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_SEND, share.getAction());
			// The share text already uses five times the count.
			assertEquals(gDAct.shareMinigame(stood * 5), share.getStringExtra(Intent.EXTRA_TEXT));

			run.press(205).until(cMenuScreen.class);
			run.frames(2);
			// The multiplied payout arrives back on the menu, and no interstitial is shown after
			// taking the bonus.
			assertEquals(money + stood * 5, gDAct.paramNowMoney());
			assertEquals(0, run.activity.ads.interstitialsShown);
		}
	}

	@Test
	public void aMinigameLeftWithoutBonusOrShareCountsTowardsAnInterstitial() {
		try (GameRun run = new GameRun()) {
			run.until(cBuyScreen.class);
			run.tab(100).until(cMenuScreen.class);
			run.press(206).until(cMinigameScreen.class);
			// Ending a round and leaving without the bonus or a share shows one interstitial.
			run.frames(10).press(211).frames(30).press(205).until(cMenuScreen.class);
			assertEquals(1, run.activity.ads.interstitialsShown);
		}
	}

	@Test
	public void interstitialsComeEveryFourthTimeAndOncePerDayInJapanese() {
		try (GameRun run = new GameRun()) {
			for (int i = 0; i < 5; i++) {
				gDat.adInterPush(run.activity);
			}
			assertEquals(2, run.activity.ads.interstitialsShown);
			Locale.setDefault(Locale.JAPAN);
			// Under the Japanese locale, four more pushes add none, since one has already been
			// shown that day.
			for (int i = 0; i < 4; i++) {
				gDat.adInterPush(run.activity);
			}
			assertEquals(2, run.activity.ads.interstitialsShown);
		}
	}

	@Test
	public void shareOnTheNewCanScreenSendsItsTextAndTheCanPicture() {
		try (GameRun run = new GameRun()) {
			cBuyScreen buy = run.until(cBuyScreen.class);
			int cno = gDAct.canMachineCno(0);
			// Buys from the first slot and waits 40 frames for the new-can view, then presses
			// share.
			run.tap(50, gDAct.hdy(160)).frames(40);
			run.tap(buy.btnPos(210)).frames(14);
			Intent share = shadowOf(run.activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_SEND, share.getAction());
			assertEquals(gDAct.shareBuycan(cno), share.getStringExtra(Intent.EXTRA_TEXT));
			Uri picture = share.getParcelableExtra(Intent.EXTRA_STREAM);
			// The attached picture's URI ends with the can's image id.
			assertEquals(String.valueOf(gDAct.imgCan(cno)), picture.getLastPathSegment());
			// The share was the only activity started.
			assertNull(shadowOf(run.activity).getNextStartedActivity());
		}
	}
}
