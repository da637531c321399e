/*
 * Unit tests of the vending machine and money rules, called straight on gDAct and gDat with no
 * activity running. Each test starts from otherdata all zero and every machine_money entry at 7.
 * They cover restocking by weekday, when a refresh is allowed, a can's first-get flag, money
 * bounds, the coin timers and the once-a-day restock flag.
 */
package com.eltemex.autocan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

import lib.eltemex.RKLib;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MachineRulesTest {
	@Before
	public void newSave() {
		// The Settings arrays are static and outlive a test, so each test resets them.
		Arrays.fill(Settings.otherdata, 0);
		Arrays.fill(Settings.machine_money, 7);
	}

	@Test
	public void restockFollowsTheWeekday() {
		// A Saturday restock sets each shown slot to 100. A Monday one sets 120, and every slot
		// holds a can of the same maker.
		gDAct.canMachineRenew(Calendar.SATURDAY);
		for (int i = 0; i < gDAct.CANMAC_DISP_NUM; i++) {
			assertEquals(100, gDAct.canMachineMoney(i));
		}
		gDAct.canMachineRenew(Calendar.MONDAY);
		for (int i = 0; i < gDAct.CANMAC_DISP_NUM; i++) {
			assertEquals(120, gDAct.canMachineMoney(i));
			assertEquals(gDAct.CANJ_MAKER_COCO, gDAct.canParamMaker(gDAct.canMachineCno(i)));
		}
		// the same can always stands next to its copies in a row
		for (int row = 0; row < 2; row++) {
			for (int i = 0; i < 6; i++) {
				// j starts at i + 2, so slot j - 1 lies between i and j; a can found at both must
				// also be in between. A row A, B, A fails because slot 1 holds B.
				for (int j = i + 2; j < 6; j++) {
					int a = Settings.machine_cno[row * 6 + i];
					if (a == Settings.machine_cno[row * 6 + j]) {
						assertEquals(a, Settings.machine_cno[row * 6 + j - 1]);
					}
				}
			}
		}
	}

	@Test
	public void refreshNeedsTheDailyFlagOrAnEmptyMachine() {
		// One slot at -1 makes that slot unbuyable but does not allow a refresh on its own.
		Settings.machine_money[3] = -1;
		assertFalse(gDAct.canMachineRefresh());
		assertTrue(gDAct.canMachineNobuy(3));

		// With every slot at -1 on a Sunday, a refresh is allowed and restocks at the Sunday value
		// of 100.
		Arrays.fill(Settings.machine_money, -1);
		Settings.otherdata[Settings.OTHERD_DAILY_WEEK] = Calendar.SUNDAY;
		assertTrue(gDAct.canMachineRefresh());
		assertEquals(100, gDAct.canMachineMoney(3));

		// After canMachineDailypush, a Tuesday refresh clears the restock flag and fills the
		// machine with cans of another maker.
		gDAct.canMachineDailypush();
		Settings.otherdata[Settings.OTHERD_DAILY_WEEK] = Calendar.TUESDAY;
		assertTrue(gDAct.canMachineRefresh());
		assertEquals(0, Settings.getOther(Settings.OTHERD_P_CANCHG));
		assertEquals(gDAct.CANJ_MAKER_ANOHI, gDAct.canParamMaker(gDAct.canMachineCno(0)));
	}

	@Test
	public void aCanIsNewOnlyOnItsFirstGetAndLosesNewWhenViewed() {
		// canPushGet is true only for a can not yet owned. The second get still raises the count
		// to 2, and the new flag stays FIRST until canPushNewchk; paramCanKind counts kinds, so it
		// is 1.
		assertTrue(gDAct.canPushGet(7));
		assertFalse(gDAct.canPushGet(7));
		assertEquals(2, gDAct.canDataNum(7));
		assertEquals(gDAct.CAN_P_NEWF_FIRST, gDAct.canDataNewf(7));
		gDAct.canPushNewchk(7);
		assertEquals(gDAct.CAN_P_NEWF_OK, gDAct.canDataNewf(7));
		assertEquals(1, gDAct.paramCanKind());
	}

	@Test
	public void moneyStaysWithinItsBounds() {
		// Money is clamped: taking 5 from 0 leaves 0, and a huge add stops at 99999999.
		gDAct.paramChgMoney(-5);
		assertEquals(0, gDAct.paramNowMoney());
		gDAct.paramChgMoney(Integer.MAX_VALUE / 2);
		assertEquals(99999999, gDAct.paramNowMoney());

		Settings.machine_money[0] = 7;
		Settings.otherdata[Settings.OTHERD_P_MONEY] = 50;
		gDAct.canMachineBuy(0);
		assertEquals(0, gDAct.paramNowMoney());
	}

	@Test
	public void coinTimersSlowDownAsCoinsWaitAndTimeAwayIsCapped() {
		// gfps frames make one second. The first 20 seconds earn a coin, the next 20 earn none
		// because the wait has grown, and 100 more bring the second coin.
		gDAct.timeCountLoop(RKLib.gfps * 20);
		assertEquals(1, Settings.getOther(Settings.OTHERD_TIMER_PMBUY_NUM));
		gDAct.timeCountLoop(RKLib.gfps * 20);
		assertEquals(1, Settings.getOther(Settings.OTHERD_TIMER_PMBUY_NUM));
		gDAct.timeCountLoop(RKLib.gfps * 100);
		assertEquals(2, Settings.getOther(Settings.OTHERD_TIMER_PMBUY_NUM));

		Arrays.fill(Settings.otherdata, 0);
		// A full day away is treated as 5 hours: the buy counter ends at 5 hours of frames less 20
		// seconds, and the trade timer gains one.
		gDAct.timeCountRestart(RKLib.gfps * 60 * 60 * 24);
		assertEquals(RKLib.gfps * 60 * 60 * 5 - RKLib.gfps * 20,
				Settings.getOther(Settings.OTHERD_TIMER_PMBUY_CTT));
		assertEquals(1, Settings.getOther(Settings.OTHERD_TIMER_TRADE_NUM));
	}

	@Test
	public void aNewDayRaisesTheRestockFlagOnce() {
		// With the daily flag set, DailyCheck raises the restock flag, clears the daily flag and
		// stores today; a second check the same day raises nothing.
		Settings.otherdata[Settings.OTHERD_DAILY_FLG] = 1;
		gDat.DailyCheck();
		assertEquals(1, Settings.getOther(Settings.OTHERD_P_CANCHG));
		assertEquals(0, Settings.getOther(Settings.OTHERD_DAILY_FLG));
		assertEquals(gDat.todayGet(), Settings.getOther(Settings.OTHERD_DAILY_TIME));
		Settings.otherdata[Settings.OTHERD_P_CANCHG] = 0;
		gDat.DailyCheck();
		assertEquals(0, Settings.getOther(Settings.OTHERD_P_CANCHG));

		// a check at 9 in the morning, then one at about 3 in the afternoon of the same day
		TimeZone zone = TimeZone.getDefault();
		int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		// The zone offset is 15 minus the current UTC hour, so local time is about 15:00: at 10
		// UTC it becomes GMT+05:00.
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 15 - utcHour)));
		Settings.otherdata[Settings.OTHERD_DAILY_TIME] = gDat.todayGet();
		Settings.otherdata[Settings.OTHERD_DAILY_HOUR] = 9;
		gDat.DailyCheck();
		// The zone is restored before the assertion, so a failed assertion still leaves the
		// default zone as it was.
		TimeZone.setDefault(zone);
		assertEquals(1, Settings.getOther(Settings.OTHERD_P_CANCHG));
	}
}
