/*
 * Tests trading. partnerArrives drives a run until a partner's request is showing. Trading the
 * asked can pays its price, and a tenth trade with one partner opens a special can. Sending the
 * partner home shows the go-home text, and alley coins can be picked up afterwards. Direct calls
 * check when special cans are stocked, when a partner comes, and that partner pictures reload.
 */
package com.eltemex.autocan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Random;

import lib.eltemex.RKLib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TradeTest {
	/** From the machine, with four kinds owned and the hourly timer fired, to a partner's request. */
	private static cTradeScreen partnerArrives(GameRun run) {
		run.until(cBuyScreen.class);
		for (int cno = 10; cno < 14; cno++) {
			gDAct.canPushGet(cno);
		}
		// A trade count of 1 stands for the fired timer. Tab 102 opens the trade screen, and 30
		// frames let the request appear.
		Settings.otherdata[Settings.OTHERD_TIMER_TRADE_NUM] = 1;
		cTradeScreen trade = run.tab(102).until(cTradeScreen.class);
		run.frames(30);
		return trade;
	}

	@Test
	public void tradingTheAskedCanPaysAndTheTenthOpensTheSpecialCan() {
		try (GameRun run = new GameRun()) {
			cTradeScreen trade = partnerArrives(run);
			int partner = Settings.getOther(Settings.OTHERD_T_CH_NO);
			int wanted = Settings.getOther(Settings.OTHERD_T_CAN_NO);
			assertTrue(partner >= 0);
			assertNotEquals(" ", gDat.info_text[0]);
			// The trade button starts off, before the asked can is owned.
			assertFalse(trade.btnFlg(201));

			gDAct.canPushGet(wanted);
			int owned = gDAct.canDataNum(wanted);
			// Nine earlier trades make this one the tenth with the partner, which both raises the
			// pay and opens the special can.
			Settings.otherdata[Settings.OTHERD_T_CH_CTT + partner] = 9;
			int money = gDAct.paramNowMoney();
			run.press(201).frames(30).press(200).frames(6);
			assertEquals(gDAct.SYSM_T_GETMONEY, trade.sysmsg_pno);
			int paid = gDAct.paramNowMoney() - money;
			// The amount shown in the message must equal the money actually added.
			assertEquals(trade.sysmsg_ex, paid);
			// ten trades with this partner add 500 to the can's base of 300, or 150 to 200 for a common can
			if (gDAct.canParamRare(wanted) == 1) {
				assertTrue(paid >= 650 && paid <= 700);
			} else {
				assertEquals(800, paid);
			}
			assertEquals(owned - 1, gDAct.canDataNum(wanted));
			// -1 means no partner is waiting; a finished trade clears it.
			assertEquals(-1, Settings.getOther(Settings.OTHERD_T_CH_NO));

			run.frames(16).press(200).frames(20);
			assertEquals(gDAct.SYSM_T_NEWOPEN, trade.sysmsg_pno);
			assertTrue(trade.sysmsgNow());
		}
	}

	@Test
	public void goHomeSendsThePartnerAwayAndAlleyCoinsCanBePickedUp() {
		try (GameRun run = new GameRun()) {
			cTradeScreen trade = partnerArrives(run);
			int partner = Settings.getOther(Settings.OTHERD_T_CH_NO);
			run.press(303).frames(30);
			assertEquals(-1, Settings.getOther(Settings.OTHERD_T_CH_NO));
			// Rebuilding the go-home text for the same partner must give the lines that were
			// shown, which identifies them as the TRDTK_PAT_GOHOME pattern.
			String[] bye = Arrays.copyOf(gDat.info_text, gDat.info_length);
			gDAct.trdchText(run.activity, partner, gDAct.TRDTK_PAT_GOHOME);
			assertEquals(Arrays.asList(bye), Arrays.asList(Arrays.copyOf(gDat.info_text, gDat.info_length)));
			run.press(200).frames(30);

			int coin = 0;
			// A timer of -1 or less marks an empty alley slot, so the loop stops at the first
			// placed coin.
			while (gDAct.putmRojiTMoney(coin) <= -1) {
				coin++;
			}
			int money = gDAct.paramNowMoney();
			int value = gDAct.putmRojiMoney(coin);
			run.tap(gDAct.putmRojiPos(coin)).frames(1);
			assertEquals(money + value, gDAct.paramNowMoney());
			assertEquals(-1, gDAct.putmRojiTMoney(coin));
		}
	}

	@Test
	public void aSpecialCanIsStockedOnlyOnceItsPartnerOpenedIt() {
		Arrays.fill(Settings.otherdata, 0);
		// A seeded Random makes every one of the draws repeatable.
		RKLib.rnd = new Random(1);
		int special = 13; // Thunder 貫通, rarity 12: partner 2
		// With all counters at 0, can 13 must never be drawn for this category and maker in 500
		// tries.
		for (int i = 0; i < 500; i++) {
			assertNotEquals(special, gDAct.canMachineRndCno(gDAct.CANJ_CATE_COFFEE, gDAct.CANJ_MAKER_KIKI, false));
		}
		// Ten trades with partner 2 must let the special can appear within 500 draws.
		Settings.otherdata[Settings.OTHERD_T_CH_CTT + 2] = 10;
		boolean stocked = false;
		for (int i = 0; i < 500 && !stocked; i++) {
			stocked = gDAct.canMachineRndCno(gDAct.CANJ_CATE_COFFEE, gDAct.CANJ_MAKER_KIKI, false) == special;
		}
		assertTrue(stocked);
	}

	@Test
	public void aPartnerComesOnlyWithTheTimerFourKindsAndNoOpenRequest() {
		Arrays.fill(Settings.otherdata, 0);
		// Beyond zeroing, the partner slot needs -1 to mean that no request is open.
		Settings.otherdata[Settings.OTHERD_T_CH_NO] = -1;
		Settings.otherdata[Settings.OTHERD_TIMER_TRADE_NUM] = 1;
		// Three kinds owned is one short of four, so the refresh below brings no partner.
		for (int cno = 0; cno < 3; cno++) {
			gDAct.canPushGet(cno);
		}
		gDAct.trdchRefresh();
		assertEquals(-1, Settings.getOther(Settings.OTHERD_T_CH_NO));
		gDAct.canPushGet(3);
		gDAct.trdchRefresh();
		int partner = Settings.getOther(Settings.OTHERD_T_CH_NO);
		// The partner index falls between 0 and 7. The refresh uses up the timer count and asks
		// for a can below rarity 10. Trading is not yet possible, and the partner's count becomes
		// 1.
		assertTrue(partner >= 0 && partner < 8);
		assertEquals(0, Settings.getOther(Settings.OTHERD_TIMER_TRADE_NUM));
		assertTrue(gDAct.canParamRare(Settings.getOther(Settings.OTHERD_T_CAN_NO)) < 10);
		assertFalse(gDAct.trdchCanTrade());
		assertEquals(1, Settings.getOther(Settings.OTHERD_T_CH_CTT + partner));
	}

	@Test
	public void aPartnersPictureIsLoadedWhenAnotherPartnerWasShown() {
		try (GameRun run = new GameRun()) {
			run.until(cBuyScreen.class);
			// Loading partner 3 and then partner 0 must replace ch_parts and set ch_load to 0, so
			// one partner's picture is never kept for another.
			Assets.chLoad(run.activity, 3);
			Object third = Assets.ch_parts;
			Assets.chLoad(run.activity, 0);
			assertNotEquals(third, Assets.ch_parts);
			assertEquals(0, Assets.ch_load);
		}
	}
}
