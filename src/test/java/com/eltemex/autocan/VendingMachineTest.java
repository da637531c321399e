/*
 * Drives the buy screen through a game run. It covers buying, the sold-out and no-money messages,
 * and picking up coins and change as their timers place them. It also checks that an emptied
 * machine restocks, that fever starts through the rewarded video, and that the house panel and
 * banner pay bonuses and open links. The sound volume comes from the SE setting. Assets sound
 * fields are replaced with list adders so the volumes played can be checked.
 */
package com.eltemex.autocan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import lib.eltemex.CPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VendingMachineTest {
	/**
	 * Six slots to a row: x is 50 plus 32 per column, and y is 160 plus 68 per row before hdy. For
	 * example, slot 7 is (82, hdy(228)).
	 */
	private static CPoint slot(int no) {
		return new CPoint(50 + 32 * (no % 6), gDAct.hdy(160 + 68 * (no / 6)));
	}

	private static CPoint changeSlot() {
		return new CPoint(183, gDAct.hdy(336));
	}

	@Test
	public void buyingTakesThePriceCountsTheCanAndShowsNewThenRepeat() {
		try (GameRun run = new GameRun()) {
			cBuyScreen buy = run.until(cBuyScreen.class);
			List<Float> sounds = new ArrayList<>();
			// The sound field takes a list's add, so every volume it is played at is recorded.
			Assets.GSOUND_GET_N = sounds::add;
			// Copying slot 0's can into slot 1 makes the second purchase the same can, which tests
			// the repeat path.
			Settings.machine_cno[1] = Settings.machine_cno[0];
			int cno = gDAct.canMachineCno(0);
			int price = gDAct.canMachineMoney(0);

			run.tap(slot(0)).frames(12);
			assertEquals(500 - price, gDAct.paramNowMoney());
			assertTrue(gDAct.canMachineNobuy(0));
			assertEquals(1, gDAct.canDataNum(cno));
			assertEquals(1, sounds.size());
			// The get sound plays at VOLUME_SET / 5; the 0.001 delta covers float rounding.
			assertEquals(Settings.VOLUME_SET / 5.0f, sounds.get(0), 0.001f);
			run.frames(20);
			assertEquals(5, buy.st_now); // the new-can screen
			run.press(200).frames(25);
			assertEquals(1, buy.st_now); // back at the machine

			run.tap(slot(1)).frames(12);
			assertEquals(2, gDAct.canDataNum(cno));
			assertEquals(1, buy.st_now); // a repeat stays on the machine ...
			assertNotEquals(0, buy.onecan_flg); // ... under the small popup
		}
	}

	@Test
	public void soldOutAndTooLittleMoneyShowTheirMessagesAndChangeNothing() {
		try (GameRun run = new GameRun()) {
			cBuyScreen buy = run.until(cBuyScreen.class);
			List<Float> errors = new ArrayList<>();
			Assets.GSOUND_ERROR = errors::add;
			// A price of -1 marks slot 0 as sold out.
			Settings.machine_money[0] = -1;
			run.tap(slot(0)).frames(1);
			assertEquals(gDAct.SYSM_T_NOBUY, buy.sysmsg_pno);
			assertTrue(buy.sysmsgNow());
			assertEquals(500, gDAct.paramNowMoney());
			run.frames(16).press(200).frames(16);
			assertFalse(buy.sysmsgNow());

			// With all 500 spent, slot 1 shows the no-money message and stays buyable. Each
			// refused tap played the error sound once, hence two.
			gDAct.paramChgMoney(-500);
			run.tap(slot(1)).frames(1);
			assertEquals(gDAct.SYSM_T_NOMONEY, buy.sysmsg_pno);
			assertFalse(gDAct.canMachineNobuy(1));
			assertEquals(2, errors.size());
		}
	}

	@Test
	public void coinsFollowTheTimersAndATapPicksThemUp() {
		try (GameRun run = new GameRun()) {
			run.until(cBuyScreen.class);
			// The change waiting in the change slot is added in full when tapped, and its timer
			// then reads -1.
			int change = gDAct.putmTuriMoney();
			run.tap(changeSlot()).frames(1);
			assertEquals(500 + change, gDAct.paramNowMoney());
			assertEquals(-1, gDAct.putmTuriTMoney());

			int coin = 0;
			while (gDAct.putmBuyTMoney(coin) <= -1) {
				coin++;
			}
			int value = gDAct.putmBuyMoney(coin);
			run.tap(gDAct.putmBuyPos(coin)).frames(1);
			assertEquals(500 + change + value, gDAct.paramNowMoney());
			assertEquals(-1, gDAct.putmBuyTMoney(coin));

			// 20 s of play makes the next coin due, a minute the next change
			Settings.otherdata[Settings.OTHERD_TIMER_PMBUY_NUM] = 0;
			Settings.otherdata[Settings.OTHERD_TIMER_PMBUY_CTT] = 0;
			Settings.otherdata[Settings.OTHERD_TIMER_PMTURI_CTT] = 0;
			int coins = countGroundCoins();
			// 1,800 frames is 60 seconds at 30 frames a second, long enough for the 20-second coin
			// timer and the one-minute change timer.
			run.frames(30 * 60);
			assertEquals(1, Settings.getOther(Settings.OTHERD_TIMER_PMBUY_NUM));
			assertEquals(1, Settings.getOther(Settings.OTHERD_TIMER_PMTURI_NUM));
			// Leaving for the menu and coming back places the due coin and the change, which the
			// counts then show.
			run.tab(100).until(cMenuScreen.class);
			run.tab(101).until(cBuyScreen.class);
			assertEquals(coins + 1, countGroundCoins());
			assertTrue(gDAct.putmTuriTMoney() > -1);
		}
	}

	@Test
	public void anEmptiedMachineRestocksOnReturnWithItsMessage() {
		try (GameRun run = new GameRun()) {
			run.until(cBuyScreen.class);
			// With every displayed slot sold out, the return from the menu must restock the
			// machine and show the refresh message.
			for (int i = 0; i < gDAct.CANMAC_DISP_NUM; i++) {
				Settings.machine_money[i] = -1;
			}
			run.tab(100).until(cMenuScreen.class);
			cBuyScreen buy = run.tab(101).until(cBuyScreen.class);
			run.frames(1);
			assertEquals(gDAct.SYSM_T_CANREFRESH, buy.sysmsg_pno);
			assertTrue(buy.sysmsgNow());
			for (int i = 0; i < gDAct.CANMAC_DISP_NUM; i++) {
				assertFalse(gDAct.canMachineNobuy(i));
			}
		}
	}

	@Test
	public void feverButtonVideoAndSixteenSecondsOfFlyingCoins() {
		try (GameRun run = new GameRun()) {
			cBuyScreen buy = run.until(cBuyScreen.class);
			// Collecting the change, then 15 more seconds of frames, makes the fever button
			// appear.
			run.tap(changeSlot()).frames(40);
			run.frames(15 * 30);
			assertTrue(buy.feverb_flg);

			// Button 313 offers the reward; 301 plays the video, which the ads object shows at
			// once and marks as rewarded, so fever starts.
			run.tap(buy.btnPos(313)).frames(8);
			assertEquals(gDAct.SYSM_T_B_REWARD, buy.sysmsg_pno);
			run.frames(16).tap(buy.btnPos(301)).frames(8);
			assertTrue(run.activity.rewmov_load()); // the next video is loaded after the reward
			assertEquals(gDAct.SYSM_T_FEVER_START, buy.sysmsg_pno);
			run.frames(16).press(200);
			assertEquals(2, buy.st_now); // fever
			int before = countGroundCoins();
			// 16 * 30 + 20 frames outlast the sixteen seconds of fever, after which st_now is back
			// at 1 and coins have been added.
			run.frames(16 * 30 + 20);
			assertEquals(1, buy.st_now);
			assertTrue(countGroundCoins() > before);
		}
	}

	/**
	 * Counts buy-coin slots with a timer above -1, the same mark of a placed coin that the tests
	 * use.
	 */
	private static int countGroundCoins() {
		int n = 0;
		for (int i = 0; i < gDAct.PUTMONEY_PAT_MAX; i++) {
			if (gDAct.putmBuyTMoney(i) > -1) {
				n++;
			}
		}
		return n;
	}

	@Test
	public void housePanelAndBannerGiveBonusMoneyAndLinkOut() {
		try (GameRun run = new GameRun()) {
			cBuyScreen buy = run.until(cBuyScreen.class);
			// while the frame ad fills, the panel neither shows nor answers
			run.tap(103, gDAct.hdy(283)).frames(2);
			assertNull(shadowOf(run.activity).getNextStartedActivity());

			// Once the frame ad no longer fills, the panel shows. Its tap adds 10 to 50 and starts
			// a view intent.
			run.activity.ads.fills = false;
			run.tap(103, gDAct.hdy(283)).frames(2);
			int bonus = gDAct.paramNowMoney() - 500;
			assertTrue(bonus >= 10 && bonus <= 50);
			Intent panel = shadowOf(run.activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, panel.getAction());
			assertTrue(panel.getDataString().startsWith("http://studio.example/appinfo/rnd.html?appno=169"));

			run.tap(129, gDAct.hdy(75)).frames(2);
			// The banner tap adds at least 10 more and also opens a link.
			assertTrue(gDAct.paramNowMoney() >= 500 + bonus + 10);
			Intent banner = shadowOf(run.activity).getNextStartedActivity();
			assertTrue(banner.getDataString().startsWith("http://studio.example/app/?info=app&ano="));
		}
	}

	@Test
	public void soundsPlayAtTheSeSettingOverFiveAndSilentAtZero() {
		try (GameRun run = new GameRun()) {
			run.until(cBuyScreen.class);
			List<Float> played = new ArrayList<>();
			Assets.GSOUND_ERROR = played::add;
			// The volume is the SE setting divided by 5: 5 gives 1.0 and 0 gives 0.0, and the
			// sound is still called at 0.
			Settings.otherdata[Settings.OTHERD_SE] = 5;
			gDat.btnSE(gDat.GSE_ERROR);
			Settings.otherdata[Settings.OTHERD_SE] = 0;
			gDat.btnSE(gDat.GSE_ERROR);
			assertEquals(List.of(1.0f, 0.0f), played);
		}
	}
}
