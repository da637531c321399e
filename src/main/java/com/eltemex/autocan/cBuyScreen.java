/*
 * Runs the vending-machine purchase screen as a per-update state machine. The constructor resets
 * every counter, loads the background and each machine's can image, and either starts the refresh
 * tutorial or queues a refresh message. UpdateSt first advances the single-can popup, coin
 * pickups, the fever timer and the machine lights, then acts on st_now. st_now moves from select
 * to buy, then back to select or through the three new-can popup states. RenderSt draws everything
 * from the same counters, so it must agree with UpdateSt on each phase's frame counts. Fever
 * starts from the reward-video flow or a debug touch and ends after FEVER_TIME_MAX updates.
 */
package com.eltemex.autocan;

import androidgames.framework.Game;

import java.util.Calendar;

import javax.microedition.khronos.opengles.GL10;

import lib.eltemex.CPoint;
import lib.eltemex.CRect;
import lib.eltemex.RKLib;

public class cBuyScreen extends gstMenuState {
	/**
	 * Starts in BUYST_SELE with no can chosen, no light effect running, every pickup-effect slot
	 * empty and no fever, and shows a random starting banner.
	 */
	public cBuyScreen(Game game) {
		super(game);
		RKLib.Log("tes"+RKLib.pHD()+","+RKLib.pHU());
		Assets.bgLoad(glGame, gDAct.BGTYPE_BUY);
		st_now = BUYST_SELE;
		st_ctt = 0;

		pic_cannow = 0;
		pic_canpos = -1;
		pic_canmoney = 120;

		onecan_flg = 0;
		onecan_nowp = 0;
		onecan_ctt = 0;

		// With MACEFC_F_NO this sets macefc_next to 30 seconds of frames, so the first light show
		// waits that long.
		macefcEnd(MACEFC_F_NO);
		for(int i=0;i<gDAct.PUTMONEY_PAT_MAX;i++) {
			efc_mn[i] = -1;
		}
		t_turi_flg = false;
		t_efc_mn = -1;
		t_efc_ctt = 0;

		feverb_flg = false;
		feverb_ctt = 0;
		feverb_pic = 0;

		fever_flg = 0;
		fever_ctt = 0;
		fv_mn_ctt = 0;
		fv_mn_type = -1;

		bnr_pno = RKLib.rand(gDAct.BUYMAC_BNR_PMAX);

		// 自販機更新
		if(gDAct.canMachineRefresh()) {
			// A value of 0 or less means the refresh tutorial has not run yet, so the first
			// refresh only marks it as 1; later refreshes set mac_refresh, and the next UpdateSt
			// spends one update showing the refresh message.
			if(Settings.otherdata[Settings.OTHERD_TUTO_CAN_REFRESH] <= 0) {
				// チュートリアル開始
				Settings.otherdata[Settings.OTHERD_TUTO_CAN_REFRESH] = 1;
			} else {
				// 更新処理
				mac_refresh = true;
			}
		}
		gDAct.putmBuyRefresh(true);

		// Loads the small can image for each displayed machine slot, keyed by the can number that
		// slot currently sells.
		for(int pno=0;pno<gDAct.CANMAC_DISP_NUM;pno++) {
			Assets.mcanLoad(glGame, pno, gDAct.canMachineCno(pno));
		}

		// パネル位置を広告枠として登録
		((AutocanActivity)game).adfn_Push(new CRect(macpanelPos().x,macpanelPos().y-RKLib.pHU(),112,63),true);
	}
	/// BUYST_REFRESH 自販機の補充タイミング
	private final int BUYST_REFRESH		= 0;
	/// BUYST_SELE 自販機の並ぶ画面 どれかを選択
	private final int BUYST_SELE			= 1;
	/// BUYST_FEVER フィーバー中の画面
	private final int BUYST_FEVER		= 2;
	/// BUYST_BUY	購入画面
	private final int BUYST_BUY			= 3;
	/// BUYST_GET_NEW_IN	新缶入手画面 イン
	private final int BUYST_GET_NEW_IN		= 4;
	/// BUYST_GET_NEW_SELE	新缶入手画面 選択中
	private final int BUYST_GET_NEW_SELE	= 5;
	/// BUYST_GET_NEW_OUT	新缶入手画面 アウト
	private final int BUYST_GET_NEW_OUT	= 6;
	/**
	 * st_now holds one BUYST_ value; st_ctt counts updates since the last stChg and times the buy
	 * and popup states.
	 */
	int st_now;
	int st_ctt;
	int pic_cannow;	// 今の缶
	int pic_canpos;	// 今の缶を売っている場所
	int pic_canmoney;	// 缶の値段
	/// ONECAN_F_NO	缶画像を出していない
	private final int ONECAN_F_NO		= 0;
	/// ONECAN_F_IN	缶画像を出し始める
	private final int ONECAN_F_IN		= 1;
	/// ONECAN_F_WAIT	持ち続ける
	private final int ONECAN_F_WAIT	= 2;
	/// ONECAN_F_OUT	缶画像をしまう
	private final int ONECAN_F_OUT		= 3;
	/**
	 * onecan_flg steps IN, WAIT, OUT, then NO; onecan_ctt restarts at 0 for each step; onecan_nowp
	 * is the machine slot whose can is drawn.
	 */
	int onecan_flg;
	int onecan_now;
	int onecan_nowp;
	int onecan_ctt;
	/// MACEFC_F_NO	光エフェクトなし
	private final int MACEFC_F_NO			= -1;
	/// MACEFC_F_WAVE1	ウェーブ1 360
	private final int MACEFC_F_WAVE1		= 0;
	/// MACEFC_F_WAVE2	ウェーブ2 120
	private final int MACEFC_F_WAVE2		= 1;
	/// MACEFC_F_SLIDE	スライド１ 165
	private final int MACEFC_F_SLIDE		= 2;
	/// MACEFC_F_SLIDE2	スライド2 165
	private final int MACEFC_F_SLIDE2		= 3;
	/// MACEFC_F_SLIDEN	スライドN 330
	private final int MACEFC_F_SLIDEN		= 4;
	/// MACEFC_F_SLIDEN2	スライドN2 330
	private final int MACEFC_F_SLIDEN2	= 5;
	/// MACEFC_F_PMAX フィーバー前の最大値
	private final int MACEFC_F_PMAX		= 6;

	/**
	 * Kept well above MACEFC_F_PMAX, so RKLib.rand(MACEFC_F_PMAX) never picks it; only fever code
	 * starts it.
	 */
	private final int MACEFC_F_FEVER		= 30;	// 30
	/**
	 * macefc_flg is the running effect or MACEFC_F_NO; macefc_ctt counts up to macefc_max;
	 * macefc_next is only counted down while no effect runs, and starts the next effect when it
	 * reaches 0.
	 */
	int macefc_flg;
	int macefc_ctt;
	int macefc_next;
	int macefc_max;
	/**
	 * Indexed by coin slot; a slot's pickup animation runs while efc_mn holds a type above -1, and
	 * efc_pos keeps where the coin was picked up.
	 */
	int[] efc_mn = new int[gDAct.PUTMONEY_PAT_MAX];	// -1なし それ以外はお金の種類
	int[] efc_ctt = new int[gDAct.PUTMONEY_PAT_MAX];
	CPoint[] efc_pos = new CPoint[gDAct.PUTMONEY_PAT_MAX];
	// 釣り銭のお金のエフェクト
	boolean t_turi_flg;
	int t_efc_mn;
	int t_efc_ctt;

	// FEVERボーナス系
	boolean feverb_flg;
	int feverb_ctt;
	int feverb_pic;
	boolean feverb_reward;

	private final int FEVER_MN_EFC_CTT = 16;
	/**
	 * FEVER_MN_EFC_CTT is also the coin flight length in updates; if gfps were 30, fever would
	 * last 30*16 = 480 updates.
	 */
	private final int FEVER_TIME_MAX = RKLib.gfps*FEVER_MN_EFC_CTT;	// 16秒
	private final int FEVER_BPIC_CTT = RKLib.gfps*15;	// 15秒
	int fever_flg;
	int fever_ctt;

	// フィーバー中のお金の画像
	int fv_mn_ctt;
	int fv_mn_type;
	/**
	 * Target slot position from putmBuyChkPos; its y is unscaled and goes through hdy only when
	 * drawn.
	 */
	CPoint fv_mn_goal_pos;

	// バナー
	int bnr_pno;
	int bnr_ctt;
	int bnr_chgc;
	int bnr_next;

	// 缶リフレッシュ
	boolean mac_refresh;

	private CPoint macpanelPos() {
		return new CPoint(103,gDAct.hdy(283));
	}
	/**
	 * Returns false while adfnflg is set, the same flag that makes RenderSt skip drawing the
	 * panel, so a hidden panel cannot be tapped.
	 */
	private boolean macpanelTouch() {
		RKLib.Log("panel_touch");
		if(((AutocanActivity)game).adfnflg()) {return false;}
		CPoint pos = macpanelPos();
		return touchCheck(CRect.center(pos.x-112/2, pos.y-63/2, 112, 63));
	}
	private void macpanelLink() {
		RKLib.Log("panel_link");
		// The second parameter is 0 for Japanese and 1 otherwise.
		final String url = String.format("http://studio.example/appinfo/rnd.html?appno=%d&en=%d&type=an",169,(RKLib.langJp())?0:1);
		RKLib.linkPush(glGame, url);
	}

	private CPoint bnrPos() {
		return new CPoint(129, gDAct.hdy(75));
	}

	private boolean bnrTouch() {
		CPoint pos = bnrPos();
		return touchCheck(CRect.center(pos.x-198/2, pos.y-30/2, 198, 30));
	}

	private void bnrLink(int bno) {
		int [] appi = {134,140,132,150,157,123,160,148,96,104,67,125};
		// bno is wrapped by BUYMAC_BNR_PMAX before it indexes the table.
		final String url = String.format("http://studio.example/app/?info=app&ano=%d&type=an",appi[bno%gDAct.BUYMAC_BNR_PMAX]);
		RKLib.linkPush(glGame, url);
	}

	/**
	 * Six columns 32 apart from x=50, and rows 68 apart from y=160 before hdy; for example no=7
	 * gives column 1 and row 1, so (82, hdy(228)).
	 */
	private CPoint canBtnPos(int no) {
		return new CPoint(50+32*(no%6), gDAct.hdy(160+68*(no/6)));
	}
	
	private boolean canBtnFlg(int no) {
		return gDAct.paramNowMoney()>=gDAct.canMachineMoney(no);
	}
	
	private boolean canBtnTouch(int no) {
		CPoint pos = canBtnPos(no);
		return touchCheck(CRect.center(pos.x-34/2, pos.y-24/2, 34, 24));
	}
	
	private void canBuyInit() {
		pic_canpos = -1;
	}
	
	/**
	 * Records price, can and slot for the buy animation, and loads the large image into slot 0,
	 * which picGetNewCan and picGetOneCan both draw.
	 */
	private void canBuyPush(int no) {
		pic_canmoney = gDAct.canMachineMoney(no);
		pic_cannow = gDAct.canMachineCno(no);
		pic_canpos = no;
		Assets.lcanLoad(glGame, 0, pic_cannow);
	}
	
	/**
	 * Restarts the popup from IN even if one is already showing, and loads slot 0 again with this
	 * can.
	 */
	private void onecanPush(int cno, int pno) {
		onecan_flg = ONECAN_F_IN;
		onecan_now = cno;
		onecan_nowp = pno;
		onecan_ctt = 0;

		Assets.lcanLoad(glGame, 0, cno);
	}
	
	/**
	 * ctt is incremented before the check, so IN lasts 10 calls, WAIT 45 and OUT 10, for 65
	 * updates in all.
	 */
	private void onecanLoop() {
		if(onecan_flg == ONECAN_F_NO) {
			return;
		}
		// 進行(短いのばっかだから雑にインと同じ)
		switch(onecan_flg){
		case ONECAN_F_IN:
		case ONECAN_F_WAIT:
		case ONECAN_F_OUT:
		{
			onecan_ctt++;
			int ctt = onecan_ctt;
			int cmax = 0;
			if(onecan_flg == ONECAN_F_IN) {
				cmax = 10;
			} else if(onecan_flg == ONECAN_F_WAIT) {
				cmax = 45;
			} else if(onecan_flg == ONECAN_F_OUT) {
				cmax = 10;
			}

			if(ctt >= cmax) {
				onecan_ctt = 0;
				if(onecan_flg == ONECAN_F_IN) {
					onecan_flg = ONECAN_F_WAIT;
				} else if(onecan_flg == ONECAN_F_WAIT) {
					onecan_flg = ONECAN_F_OUT;
				} else if(onecan_flg == ONECAN_F_OUT) {
					onecan_flg = ONECAN_F_NO;
				}
			}
		}
		break;
		}
	}
	
	/**
	 * Sets the effect length; WAVE1 runs 360 frames and FEVER 90. macefc_next is ignored while an
	 * effect runs.
	 */
	private void macefcStart(int flg) {
		macefc_flg = flg;
		macefc_ctt = 0;
		switch(macefc_flg) {
		case MACEFC_F_WAVE1:
			macefc_max = 360;
			macefc_next = 120;
		break;
		case MACEFC_F_WAVE2:
			macefc_max = 120;
			macefc_next = 120;
		break;
		case MACEFC_F_SLIDE:
		case MACEFC_F_SLIDE2:
			macefc_max = 165;
			macefc_next = 120;
		break;
		case MACEFC_F_SLIDEN:
		case MACEFC_F_SLIDEN2:
			macefc_max = 330;
			macefc_next = 120;
		break;
		case MACEFC_F_FEVER:
			macefc_max = 90;
			macefc_next = 30;
		break;
		}
	}
	
	/**
	 * The gap before the next effect is 4 seconds after a fever effect and 30 seconds after any
	 * other, so during fever the checkerboard recurs every 90 frames plus 4 seconds.
	 */
	private void macefcEnd(int b_flg) {
		macefc_flg = MACEFC_F_NO;
		macefc_ctt = 0;
		macefc_max = 0;
		if(b_flg == MACEFC_F_FEVER) {
			macefc_next = RKLib.gfps*4;	// 4秒
		} else {
			macefc_next = RKLib.gfps*30;	// 30秒
		}
	}
	
	private void macefcLoop() {
		// Light timers freeze during buying and the new-can popup, and resume from where they
		// stopped.
		if(st_now != BUYST_SELE && st_now != BUYST_FEVER) {
			// 何もしない
			return;
		}
		
		// MACEFC_F_NO is -1, so any value above it means an effect is running.
		if(macefc_flg > MACEFC_F_NO) {
			macefc_ctt++;
			if(macefc_ctt >= macefc_max) {
				macefcEnd(macefc_flg);
			}
		} else {
			macefc_next--;
			if(macefc_next <= 0) {
				if(fever_flg > 0) {
					macefcStart(MACEFC_F_FEVER);
				} else {
					// MACEFC_F_PMAX (6) covers the non-fever effects 0 to 5.
					macefcStart(RKLib.rand(MACEFC_F_PMAX));
				}
			}
		}
	}
	
	/**
	 * Reads the coin type and position before putmBuyGet so the pickup animation keeps them
	 * whatever that call changes.
	 */
	private void putmGet(int no) {
		// 拾いに行く
		efc_mn[no] = gDAct.putmBuyTMoney(no);
		efc_pos[no] = gDAct.putmBuyPos(no);
		efc_ctt[no] = 0;
		gDAct.putmBuyGet(no);
	}
	
	private boolean putmTouch(int no) {
		CPoint pos = gDAct.putmBuyPos(no);
		return touchCheck(CRect.center(pos.x-24/2, pos.y-16/2, 24, 16));
	}

	/**
	 * While the touch is held, each call collects at most one coin: the one whose rect contains
	 * the touch and whose center is nearest in x plus y distance. Slots at or below PUTM_MONEY_NO
	 * are skipped.
	 */
	private void putmCheck() {
		if(touchOn()) {
			// 全部チェックして一番近いもの
			CPoint tp = tpget();
			int cno = -1;
			int nearp = 999;
			for(int i=0;i<gDAct.PUTMONEY_PAT_MAX;i++) {
				if(gDAct.putmBuyTMoney(i) <= gDAct.PUTM_MONEY_NO) {continue;}

				CPoint pos = gDAct.putmBuyPos(i);
				CPoint sz = new CPoint(24,24);
				CRect rec = CRect.center(pos.x-sz.x/2,pos.y-sz.y/2,sz.x,sz.y);
				if(touchCheck(rec)) {
					int pn = 0;
					pn += RKLib.abs((int)(rec.x+rec.w/2-tp.x));
					pn += RKLib.abs((int)(rec.y+rec.h/2-tp.y));
					if(pn < nearp) {
						nearp = pn;
						cno = i;
					}
				}
			}
			if(cno != -1) {
				putmGet(cno);
			}
		}
		// A tap on the change slot is ignored while the single-can popup shows. It starts the
		// effect even when the slot is empty; then t_efc_mn is at or below -1, and only the cover
		// closes briefly.
		if(touchDown()) {
			if(turiTouch()) {
				// 一回だけ行く処理
				if(onecan_flg == ONECAN_F_NO) {
					t_turi_flg = true;
					t_efc_mn = gDAct.putmTuriTMoney();
					t_efc_ctt = 0;
					if(gDAct.putmTuriTMoney() > gDAct.PUTM_MONEY_NO) {
						gDAct.putmTuriGet();
					}
					gDat.btnSE(gDat.GSE_EXC_FLAP);
				}
			}
		}
	}
	
	private void putmEfcLoop() {
		// どんどんカウント上げる
		for(int i=0;i<gDAct.PUTMONEY_PAT_MAX;i++) {
			if(efc_mn[i] > -1) {
				efc_ctt[i]++;
				if(efc_ctt[i] == 5) {
					// お金の種類で音を変える
					if(efc_mn[i]>=gDAct.PUTM_MONEY_50) {
						gDat.btnSE(gDat.GSE_MN_PICK2);
					} else {
						gDat.btnSE(gDat.GSE_MN_PICK);	// ちゃりーん
					}
				}
				if(efc_ctt[i] >= PUTM_GET_EFC_CTT) {
					efc_mn[i] = -1;
				}
			}
		}
		if(t_turi_flg) {
			t_efc_ctt++;
			if(t_efc_mn <= -1) {
				// ちょっとカウントしてOFF
				if(t_efc_ctt >= 10) {
					t_turi_flg = false;
				}
			} else {
				if(t_efc_ctt == 5) {
					gDat.btnSE(gDat.GSE_MN_EXC);
				}
				if(t_efc_ctt >= PUTM_GET_EFC_CTT) {
					t_turi_flg = false;
					t_efc_mn = -1;
				}
			}
		}
	}
	private CPoint turiPos() {
		return new CPoint(183,gDAct.hdy(336));
	}

	private boolean turiTouch() {
		CPoint pos = turiPos();
		return touchCheck(CRect.center(pos.x-32/2, pos.y-24/2, 32, 24));
	}
	
	/**
	 * Hides the fever button, resets the fever timer and coin counter, sends the first coin at
	 * once and replaces any running light effect with the fever pattern.
	 */
	private void feverStart() {
		feverb_flg = false;
		fever_flg = 1;
		fever_ctt = 0;
		fv_mn_ctt = 0;
		// ループで お金出現
		feverMoneyPush();
		// 缶ギラギラ効果
		macefcStart(MACEFC_F_FEVER);
		
		stChg(BUYST_FEVER);
	}
	
	/**
	 * A negative fv_mn_ctt is a cooldown counting up one per call. At 0 or above it asks for a
	 * free coin slot. If none is free (x below 0), it waits 16*2-2 = 30 calls before asking again;
	 * otherwise it picks a coin type and restarts the flight counter.
	 */
	private void feverMoneyPush() {
		if(fv_mn_ctt < 0) {
			fv_mn_ctt++;
		} else {
			fv_mn_goal_pos = gDAct.putmBuyChkPos();
			if(fv_mn_goal_pos.x < 0) {
				// 空欄なし
				fv_mn_ctt = -(FEVER_MN_EFC_CTT*2-2);
			} else {
				// お金表出
				fv_mn_type = gDAct.putmRndMoney(9);
				fv_mn_ctt = 0;
			}
		}
	}

	/**
	 * A flying coin lands after FEVER_MN_EFC_CTT updates with one of three random sounds. The
	 * cooldown -16/3 is -5 in integer division, a short pause before the next coin. A coin already
	 * in flight still lands after fever ends.
	 */
	private void feverLoop() {
		if(fv_mn_type != -1) {
			fv_mn_ctt++;
			if(fv_mn_ctt >= FEVER_MN_EFC_CTT) {
				gDat.btnSE(gDat.GSE_FEVER1+RKLib.rand(3));
				gDAct.putmBuyPush(fv_mn_type, fv_mn_goal_pos);
				fv_mn_type = -1;
				fv_mn_ctt = -FEVER_MN_EFC_CTT/3;
			}
		}
		if(fever_flg > 0) {
			fever_ctt++;
			// After fever ends the state returns to select, and the next light effect waits the
			// full 30 seconds.
			if(fever_ctt >= FEVER_TIME_MAX) {
				fever_flg = 0;
				macefcEnd(MACEFC_F_NO);
				stChg(BUYST_SELE);
			}
			if(fv_mn_type == -1) {
				feverMoneyPush();
			}
		} else {

			// セレクト画面で釣り銭がない間、15秒でフィーバーボタンを出す
			if(st_now == BUYST_SELE && gDAct.putmTuriTMoney() <= gDAct.PUTM_MONEY_NO && feverb_flg != true) {
				feverb_ctt++;
				if(feverb_ctt >= FEVER_BPIC_CTT) {
					if(rewardMovFlg()) {
						feverb_flg = true;
						feverb_ctt = 0;
						feverb_pic = 0;
					} else {
						// 動画が出せないので10秒後に再チェック
						feverb_ctt -= RKLib.gfps*10;
					}
				}
			}
		}
	}
	
	/**
	 * Each state transition must go through here so the timed states count from 0.
	 */
	private void stChg(int next_st) {
		st_now = next_st;
		st_ctt = 0;
	}
	/* (非 Javadoc)
	 * @see com.eltemex.autocan.gstMenuState#c_btnAct(int)
	 */
	@Override
	public boolean c_btnAct(int bno) {
		// While a system message shows, Y starts the reward video and OK starts fever only if
		// c_rewardPush set feverb_reward. With no message, OK is the new-can popup's OK and starts
		// its exit. Share and reward buttons are handled in either case.
		if(sysmsgNow()) {
			if(bno == gDat.GBTN_YN_Y) {
				// 動画のnowへ
				rewardMovNow();
			} else if(bno == gDat.GBTN_YN_N) {
			} else if(bno == gDat.GBTN_OK) {
				if(feverb_reward) {
					// 動画視聴後ならフィーバー開始
					feverStart();
					feverb_reward = false;
				}
			}
		} else {
			if(bno == gDat.GBTN_OK) {
				stChg(BUYST_GET_NEW_OUT);
			}
		}
		if(bno == gDat.GBTN_TW) {
			RKLib.shareImgPush(glGame,gDAct.shareBuycan(pic_cannow),gDAct.imgCan(pic_cannow));
		}
		if(bno == gDat.GBTN_REWARD) {
			sysmsgPush(gDAct.SYSM_T_B_REWARD);
		}
		
		return false;
	}

	/* (非 Javadoc)
	 * @see com.eltemex.autocan.gstMenuState#c_btnFlg(int)
	 */
	@Override
	public boolean c_btnFlg(int bno) {
		// The reward button is enabled only while the fever button shows and a video is available;
		// every other button is enabled.
		if(bno == gDat.GBTN_REWARD) {
			return (feverb_flg && rewardMovFlg());
		}
		return true;
	}
	

	/* (非 Javadoc)
	 * @see com.eltemex.autocan.gstMenuState#c_rewardPush()
	 */
	@Override
	public void c_rewardPush() {
		// Shows the fever-start message, whose OK reaches c_btnAct with feverb_reward set and so
		// calls feverStart.
		sysmsgPush(gDAct.SYSM_T_FEVER_START);
		// 動画フラグを立てる
		feverb_reward = true;
	}

	@Override
	public void UpdateSt() {
        // The refresh message takes a whole update, so nothing else advances on that update.
        if(mac_refresh) {
			sysmsgPush(gDAct.SYSM_T_CANREFRESH);
			mac_refresh = false;
			return;
        }

        // Timers and effects advance before the state handling, so a state change below takes
        // effect on their next run.
        onecanLoop();
        putmEfcLoop();

        feverLoop();

        macefcLoop();

		// Debug touches along the top edge add money and a light effect, reload the buy screen
		// after the daily machine update, or start fever.
		if(RKLib.debug_flg) {
			// 開発用
			if(touchDown()) {
				if(touchCheck(CRect.center(0,RKLib.pHU(),64,64))) {
					gDAct.paramChgMoney(1000);
					macefcStart(RKLib.rand(MACEFC_F_PMAX));
				} else if(touchCheck(CRect.center(144,RKLib.pHU(),32,32))) {
					gDAct.canMachineDailypush();
					gDat.pushState(gDat.GMSTATE_BUY);
					((AutocanActivity)game).adfnShowAd(false);
				} else if(touchCheck(CRect.center(288,RKLib.pHU(),32,32))) {
					// フィーバー開始
					feverStart();
				}
			}
			
		}

		switch(st_now) {
		case BUYST_SELE:
		{
			// お金回収
			putmCheck();

			if(touchDown()) {
				if(btnTouch(gDat.GBTN_REWARD)) {
				}
				// A banner or panel tap first grants bonus money, then opens the link; the same
				// tap still goes on to the machine buttons below.
				if(bnrTouch()) {
					gDAct.paramBonusMoney();
					bnrLink(bnr_pno);
				}
				if(macpanelTouch()) {
					gDAct.paramBonusMoney();
					macpanelLink();
				}
				CPoint tp = tpget();
				// 全部の缶ボタンから一番近いものを探す
				int cno = -1;
				int nearp = 999;
				// Buttons are hit-tested at 34x32 here, taller than canBtnTouch's 34x24, and the
				// nearest center wins when two rects overlap.
				for(int i=0;i<gDAct.CANMAC_DISP_NUM;i++) {
					CPoint pos = canBtnPos(i);
					CPoint sz = new CPoint(34,32);
					CRect rec = CRect.center(pos.x-sz.x/2,pos.y-sz.y/2,sz.x,sz.y);
					if(touchCheck(rec)) {
						int pn = 0;
						pn += RKLib.abs((int)(rec.x+rec.w/2-tp.x));
						pn += RKLib.abs((int)(rec.y+rec.h/2-tp.y));
						if(pn < nearp) {
							nearp = pn;
							cno = i;
						}
					}
				}

				// A machine that cannot sell is reported before the price is checked.
				if(cno != -1) {
					if(gDAct.canMachineNobuy(cno)) {
						sysmsgPush(gDAct.SYSM_T_NOBUY);
						// 音
						gDat.btnSE(gDat.GSE_ERROR);
					} else if(canBtnFlg(cno)) {
						// 買えます
						canBuyPush(cno);
						stChg(BUYST_BUY);
						// Any running light effect is cut so the chosen machine's highlight stands
						// alone.
						macefcEnd(MACEFC_F_NO);
						// 音
						gDat.btnSE(gDat.GSE_PI);
					} else {
						sysmsgPush(gDAct.SYSM_T_NOMONEY);
						// 音
						gDat.btnSE(gDat.GSE_ERROR);
					}
				}
			}
		}
		break;
		case BUYST_FEVER:
		{
			// お金回収
			putmCheck();
		}
		break;
		case BUYST_BUY:
		{
			// The sound plays on update 2. On update 10 canMachineBuy decides: true opens the
			// new-can popup, and false returns to select with the single-can popup. canBuyInit
			// then clears pic_canpos, ending the machine highlight.
			st_ctt++;
			if(st_ctt == 2) {
				// 音
				gDat.btnSE(gDat.GSE_CAND);
			}
			if(st_ctt >= 10) {
				if(gDAct.canMachineBuy(pic_canpos)) {
					// 新しい缶
					stChg(BUYST_GET_NEW_IN);
					// 音
					gDat.btnSE(gDat.GSE_GET_N);
					((AutocanActivity)game).adfnShowAd(false);
				} else {
					// セレクト画面に戻る
					stChg(BUYST_SELE);
					onecanPush(pic_cannow,pic_canpos);
					// 音
					gDat.btnSE(gDat.GSE_GET_O);
				}
				canBuyInit();
			}
		}
		break;
		case BUYST_GET_NEW_IN:
		{
			st_ctt++;
			// 15 updates matches picGetNewCan's 10-update slide plus 5-update fade.
			if(st_ctt >= 15) {
				stChg(BUYST_GET_NEW_SELE);
			}
		}
		break;
		case BUYST_GET_NEW_SELE:
		{
			// The popup waits here; its OK is acted on in c_btnAct, which moves to
			// BUYST_GET_NEW_OUT.
			if(touchDown()) {
				if(btnTouch(gDat.GBTN_OK)) {
					
				}
				if(btnTouch(gDat.GBTN_TW)) {
					
				}
			}
		}
		break;
		case BUYST_GET_NEW_OUT:
		{
			st_ctt++;
			// 20 updates matches picGetNewCan's 5-update OK fade plus 15-update slide.
			if(st_ctt >= 20) {
				stChg(BUYST_SELE);
				((AutocanActivity)game).adfnShowAd(true);
			}
		}
		break;
		}
	}

	/**
	 * Draws every small can, builds b_efc (which machines are lit) from the current effect and its
	 * counter, then draws each machine's body and front frame.
	 */
	private void picCanAll() {
		boolean[] b_efc = new boolean[gDAct.CANMAC_DISP_NUM];
		int i, pno;
		CPoint pos;
		for(i=0;i<gDAct.CANMAC_DISP_NUM;i++) {
			b_efc[i] = false;
		}
		for(i=0;i<gDAct.CANMAC_DISP_NUM;i++) {
			pos = canBtnPos(i);
			// 小さいサイズの缶は位置を少し上げる
			if(!gDAct.canParamCSize(gDAct.canMachineCno(i))) {pos.y -= 2;}
			gDat.picMKanM(i, new CPoint(pos.x,pos.y-32));
		}
		int ctt, subn, n , nm, max, chkn;
		if(macefc_flg > MACEFC_F_NO) {
			ctt = macefc_ctt;
				switch(macefc_flg) {
				case MACEFC_F_WAVE1:
				case MACEFC_F_WAVE2:
				{
					// 60カウント周期で10ずつ切り替え
					if(ctt%60/10 == 0 || ctt%60/10 == 4) {
						// 両端
						for(i=0;i<gDAct.CANMAC_DISP_NUM;i++) {
							if(i%6==0) b_efc[i] = true;
							if(i%6==5) b_efc[i] = true;
						}
					} else if(ctt%60/10 == 1 || ctt%60/10 == 3) {
						// 真ん中以外
						for(i=0;i<gDAct.CANMAC_DISP_NUM;i++) {
							if(i%6==2) continue;
							if(i%6==3) continue;
							b_efc[i] = true;
						}
					} else if(ctt%60/10 == 2) {
						// 全部
						for(i=0;i<gDAct.CANMAC_DISP_NUM;i++) {
							b_efc[i] = true;
						}
					}
				}
				break;
				case MACEFC_F_SLIDE:
				case MACEFC_F_SLIDE2:
				case MACEFC_F_SLIDEN:
				case MACEFC_F_SLIDEN2:
				{
					// SLIDEは等倍、SLIDENは2倍の長さ
					subn = 2;
					if(macefc_flg == MACEFC_F_SLIDE || macefc_flg == MACEFC_F_SLIDE2) {subn = 1;}

					if(ctt < (subn*75) || ctt >= (subn*90)) {
						if(ctt >= (subn*90)) {
							// 後半は全点灯から消していく
							ctt -= (subn*90);
							for(n=0;n<gDAct.CANMAC_DISP_NUM;n++) {
								b_efc[n] = true;
							}
						}
						int max_p = 0;
						// Sweep n lasts subn*(20-3n) frames, 75*subn in total over six sweeps. Its
						// light moves one column every 3*subn frames across 6-n columns, then
						// rests at column n; both rows follow. For example subn=1 and ctt=25:
						// sweep 0 rests at column 0, and sweep 1 (nm=5) sits at column 4.
						for(n=0;n<6;n++) {
							nm = ctt-max_p;
							max = (subn*20)-(3*n*subn);
							max_p += max;
							if(nm < 0) {continue;}
							chkn = -1;
							for(i=0;i<6-n;i++) {
								if(nm < (3*(i+1)*subn)) {
									if(macefc_ctt >= (90*subn)) {
										chkn = i;
									} else {
										chkn = 5-i;
									}
									break;
								}
							}
							if(chkn == -1) {
								// 端まで来た
								if(macefc_ctt >= (90*subn)) {
									chkn = 5-n;
								} else {
									chkn = (6-(6-n));
								}
							}
							if(macefc_flg == MACEFC_F_SLIDE || macefc_flg == MACEFC_F_SLIDEN) {
								b_efc[chkn+0] = (macefc_ctt < 90*subn);
								b_efc[chkn+6] = (macefc_ctt < 90*subn);
							} else {
								// 逆向き
								chkn = 5-chkn;
								b_efc[chkn+0] = (macefc_ctt < 90*subn);
								b_efc[chkn+6] = (macefc_ctt < 90*subn);
							}
						}
						break;
					}
					// 75-90 の間は点滅
					ctt-=(subn*75);
					if(ctt < (9*subn)) {
						if((ctt/(3*subn))%2==0) {
							for(n=0;n<gDAct.CANMAC_DISP_NUM;n++) {
								b_efc[n] = false;
							}
							break;
						}
					}
					for(n=0;n<gDAct.CANMAC_DISP_NUM;n++) {
						b_efc[n] = true;
					}
				}
				break;
				case MACEFC_F_FEVER:
				{
					// 20カウント周期で市松模様を切り替え
					if(ctt%20 < 10) {
						for(i=0;i<gDAct.CANMAC_DISP_NUM;i++) {
							if(i/6 > 0) {
								// 6,8,A
								if(i%2 == 1) continue;
							} else {
								// 1,3,5
								if(i%2 == 0) continue;
							}
							b_efc[i] = true;
						}
					} else {
						for(i=0;i<gDAct.CANMAC_DISP_NUM;i++) {
							if(i/6 > 0) {
								// 7,9,B
								if(i%2 == 0) continue; 
							} else {
								// 0,2,4
								if(i%2 == 1) continue;
							}
							b_efc[i] = true;
						}
					}
			}
			break;
				}
		}
		
		int night_p;
		// 夜か昼か
		if(gDAct.timeN()) {
			// +41スタート
			night_p = 41;
		} else {
			// +0スタート
			night_p = 0;
		}
		for(i=0;i<gDAct.CANMAC_DISP_NUM;i++) {
			pos = canBtnPos(i);

			// 熱いか冷たいか
			pno = Assets.PTS_VME_COOL + gDAct.canMachineHot(i) + night_p;
			gDat.picParts(pno, new CPoint(pos.x,pos.y-9));
			// The front frame shows a stop lamp on unsellable machines and a wait lamp during
			// fever. Otherwise it is the plain frame, or the hot or cold frame when selected or
			// lit, then offset by the machine's price tier.
			if(gDAct.canMachineNobuy(i)) {
				// 買えない
				if(b_efc[i]) {
					pno = Assets.PTS_VME_STOPN + night_p;
				} else {
					pno = Assets.PTS_VME_STOPY + night_p;
				}
			} else {
				if(fever_flg > 0) {
					// フィーバー中
					if(b_efc[i]) {
						pno = Assets.PTS_VME_WAITN + night_p;
					} else {
						pno = Assets.PTS_VME_WAITY + night_p;
					}
				} else {
					pno = Assets.PTS_VME_N50 + night_p;
					if(pic_canpos == i) {
						if(gDAct.canMachineHot(i) > 0) {
							pno = Assets.PTS_VME_H50 + night_p;
						} else {
							pno = Assets.PTS_VME_C50 + night_p;
						}
					}else if(b_efc[i]) {
						if(gDAct.canMachineHot(i) > 0) {
							pno = Assets.PTS_VME_H50 + night_p;
						} else {
							pno = Assets.PTS_VME_C50 + night_p;
						}
					}
					// 値段の分ずらす
					pno += gDAct.canMachineTMoney(i);
				}
			}
			
			gDat.picParts(pno, new CPoint(pos.x,pos.y));
		}

		// 購入中は値段を出す
		if(st_now == BUYST_BUY) {
			gDat.picSYenCNum(pic_canmoney, new CPoint(192,gDAct.hdy(258)));
		}

	}
	/**
	 * IN slides the background from x-200 while fading it over 10 updates, then fades in the can,
	 * name and OK over 5; OUT fades OK over 5, then slides and fades everything over 15.
	 */
	private void picGetNewCan() {
		CPoint mv_bg = new CPoint(0,0);
		CPoint mv_pts = new CPoint(0,0);
		float a_bg = 0.0f;
		float a_pts = 0.0f;
		float a_ok = 0.0f;

		int ctt = st_ctt;
		float nn;
		switch(st_now) {
		case BUYST_GET_NEW_IN:
		{
			if(ctt < 10) {
				nn = RKLib.getSinf180(ctt, 10);
				mv_bg.x = (-200)+200*nn;
				a_bg = 0.1f+0.9f*nn;
			} else {
				ctt-=10;
				a_bg = 1.0f;
				nn = RKLib.getSinf180(ctt, 5);
				a_pts = 0.0f+1.0f*nn;
				a_ok = a_pts;
			}
		}break;
		case BUYST_GET_NEW_SELE:
		{
			a_bg = 1.0f;
			a_pts = 1.0f;
			a_ok = 1.0f;
		}break;
		case BUYST_GET_NEW_OUT:
		{
			if(ctt < 5) {
				// OKボタンが消える
				a_bg = 1.0f;
				a_pts = 1.0f;
				nn = RKLib.getSinf180(ctt, 5);
				a_ok = 1.0f-1.0f*nn;
			} else {
				ctt-=5;
				// 全体が左へ消える
				a_ok = 0.0f;
				nn = RKLib.getSinf180(ctt, 15);
				mv_bg.x = -1.0f*200*nn;
				mv_pts.x = -1.0f*200*nn;
				a_bg = 1.0f-1.0f*nn;
				a_pts = 1.0f-1.0f*nn;
			}
		}break;
		}
		gDat.picCParts(Assets.PTS_GETBG_NEW, RKLib.CgpPlus(mv_bg, new CPoint(118,gDAct.hdy(226))), 0x00ffffff, a_bg);
		gDat.picLKanPic(0, RKLib.CgpPlus(mv_pts, new CPoint(152, gDAct.hdy(224))), a_pts);
		gDat.picLNameScPic(0, RKLib.CgpPlus(mv_pts, new CPoint(152, gDAct.hdy(86))), 0.85f, a_pts);
		// 缶番号
		gDat.picMCNum(gDAct.canParamLNo(pic_cannow), RKLib.CgpPlus(mv_pts, new CPoint(22, gDAct.hdy(86))), a_pts);

		p_BtnTwPic(mv_pts, a_pts);
		// OKボタン
		p_BtnPic(Assets.PTS_B_OK, gDat.GBTN_OK, mv_pts, a_ok);
	}
	
	/**
	 * IN grows the bar's height over 5 updates then fades the contents in over 5; OUT reverses
	 * this. Together with WAIT these match onecanLoop's 10, 45 and 10.
	 */
	private void picGetOneCan() {
		if(onecan_flg == ONECAN_F_NO) {
			return;
		}

		int ctt = onecan_ctt;
		float a_bg = 0.0f;
		float a_pts = 0.0f;
		float h_bg = 0.0f;
		float py = gDAct.hdy(339);

		float nn;
		switch(onecan_flg) {
		case ONECAN_F_IN:
		{
			if(ctt<5) {
				nn = RKLib.getSinf180(ctt, 5);
				h_bg = 0.1f+0.9f*nn;
				a_bg = 0.2f+0.8f*nn;
			} else {
				ctt-=5;
				h_bg = 1.0f;
				a_bg = 1.0f;
				nn = RKLib.getSinf180(ctt, 5);
				a_pts = 0.2f+0.8f*nn;
			}
		}break;
		case ONECAN_F_WAIT:
			h_bg = 1.0f;
			a_bg = 1.0f;
			a_pts = 1.0f;
		break;
		case ONECAN_F_OUT:
		{
			if(ctt<5) {
				h_bg = 1.0f;
				a_bg = 1.0f;
				nn = RKLib.getSinf180(ctt, 5);
				a_pts = 1.0f-1.0f*nn;
			} else {
				ctt-=5;
				a_pts = 0.0f;
				nn = RKLib.getSinf180(ctt, 5);
				h_bg = 1.0f-0.9f*nn;
				a_bg = 1.0f-1.0f*nn;
			}
			
		};break;
		}
		gDat.picScCParts(Assets.PTS_GETBG_ONE,new CPoint(120,py-6),new CPoint(1,h_bg),0x00ffffff,a_bg);

		// 缶番号
		gDat.picMCNum(gDAct.canParamLNo(onecan_now), new CPoint(21,py), a_pts);
		gDat.picMKan(onecan_nowp, new CPoint(52,py), a_pts);

		gDat.picLNameScPic(0, new CPoint(150,py), 0.85f, a_pts);	
	}
	
	private void picPutMoney() {
		// お金
		int mn, pno;
		for(int i=0;i<gDAct.PUTMONEY_PAT_MAX;i++) {
			mn = gDAct.putmBuyTMoney(i);
			if(gDAct.putmBuyTMoney(i) <= gDAct.PUTM_MONEY_NO) {
				continue;
			}
			CPoint pos = gDAct.putmBuyPos(i);
			pno = gDat.picMoneyPno(mn,i);
			gDat.picParts(pno, pos);
		}
		// お金エフェクト
		picEfcMoney();
	}
	
	private void picEfcMoney() {
		for(int i=0;i<gDAct.PUTMONEY_PAT_MAX;i++) {
			if(efc_mn[i] <= -1) {continue;}
			// i%3 picks one of three effect variants for neighbouring slots.
			p_EfcMoneyP(efc_mn[i], i%3, efc_pos[i], efc_ctt[i], 1.0f);
		}

	}
	
	/**
	 * The change coin is drawn at 0.8 scale, as an effect while its pickup runs and as a still
	 * coin otherwise.
	 */
	private void picTuriMoney() {
		CPoint pos = turiPos();
		float py = gDAct.hdy(336);
		if(t_turi_flg && t_efc_mn > -1) {
			p_EfcMoneyP(t_efc_mn, 0, new CPoint(pos.x, pos.y+3), t_efc_ctt, 0.8f);
		} else {
			if(gDAct.putmTuriTMoney() > gDAct.PUTM_MONEY_NO) {
				gDat.picScParts(gDat.picMoneyPno(gDAct.putmTuriTMoney(), 0), 
						new CPoint(pos.x, pos.y+3),new CPoint(0.8f,0.8f), 1.0f);
			}
		}
		
		// 夜か昼か
		int night_p = gDAct.timeN()?41:0;
		// 釣り銭口のカバー
		if(fever_flg>0 || fv_mn_type != -1) {
			gDat.picParts(Assets.PTS_VME_COVERY + night_p, new CPoint(pos.x,py));
		} else {
			if(t_turi_flg) {
				gDat.picParts(Assets.PTS_VME_COVERY + night_p,new CPoint(pos.x,py));
			} else {
				gDat.picParts(Assets.PTS_VME_COVERN + night_p,new CPoint(pos.x,py));
			}
		}
	}
	/**
	 * x eases over the whole 16-update flight and y over 15; the coin fades out over updates 0-4,
	 * is hidden from 5 to 10 and fades in from 11.
	 */
	private void picFeverMoney() {
		// 釣り銭口から空き場所へお金が飛ぶ
		if(fv_mn_type == -1) {return;}
		int ctt = fv_mn_ctt;
		int cmax = FEVER_MN_EFC_CTT;
		
		float sc = 0.8f+0.2f*RKLib.getSinf180(ctt, cmax);
		CPoint st_pos = turiPos();
		st_pos.y += 3;
		CPoint goal_pos = new CPoint(fv_mn_goal_pos);
		goal_pos.y = gDAct.hdy((int)goal_pos.y);
		
		CPoint pos = new CPoint(st_pos.x+(goal_pos.x-st_pos.x)*RKLib.getNonf(ctt, cmax), st_pos.y);
		// Yは15カウントで到着
		if(ctt<15) {
			pos.y = st_pos.y+(goal_pos.y-st_pos.y)*RKLib.getNonf(ctt, 15);
		} else {
			pos.y = st_pos.y+(goal_pos.y-st_pos.y)-2;
		}
		float alpha;
		if(ctt<5) {
			alpha = 1.0f-1.0f*RKLib.getSinf180(ctt, 5);
		} else if(ctt>=11) {
			alpha = 1.0f*RKLib.getSinf180(ctt-11, 5);
		} else {
			alpha = 0.0f;
		}
		gDat.picScParts(gDat.picMoneyPno(fv_mn_type, 0), pos, new CPoint(sc,sc), alpha);
	}
	private void picFeverNow() {
		// FEVER の文字
		if(fever_flg == 0) {return;}
		// The FEVER text runs a 120-update cycle: 0-29 letters fade in one per 5 updates, 30-39
		// hold, 40-109 blink and 110-119 stay hidden.
		int ctt = fever_ctt%120;
		float fv_a = 1.0f;
		// 5文字それぞれの透明度
		float[] fvm_a = new float[5];
		for(int i=0;i<5;i++) {
			fvm_a[i] = 1.0f;
		}
		if(ctt < 30) {
			fvm_a[0] = 0.0f;
			fvm_a[1] = 0.0f;
			fvm_a[2] = 0.0f;
			fvm_a[3] = 0.0f;
			fvm_a[4] = 0.0f;
			// 1文字ずつ出す
			for(int i=0;i<5;i++) {
				if(ctt < 5*i) {continue;}
				if(ctt >= 5*(i+1)) {
					fvm_a[i] = 1.0f;
				} else {
					fvm_a[i] = RKLib.getNonf(ctt-5*i, 5);
				}
			}
		} else if(ctt < 40) {
			// 待ち
		} else {
			if(ctt>=110) {
				// 110-120 は消えたまま
				fv_a = 0.0f;
			} else {
				// 40-109 点滅
				ctt-=40;
				// In each lit 10-update block the alpha drops from 1 to 0.3 over 3 updates, then
				// to 0 over 5, then stays 0 for 2; alternate blocks stay at 0.
				if((ctt/10)%2==0) {
					if((ctt%10)<3) {
						fv_a = 1.0f-0.7f*RKLib.getNonf((ctt%10), 3);
					} else if((ctt%10)<8) {
						fv_a = 0.3f-RKLib.getNonf((ctt%10)-3, 5)*0.3f;
					} else {
						fv_a = 0.0f;
					}
				} else {
					fv_a = 0.0f;
				}
			}
		}

		float py = gDAct.hdy(257);
		gDat.picParts(Assets.PTS_SN_FV_F, new CPoint(178,py), fvm_a[0]*fv_a);
		gDat.picParts(Assets.PTS_SN_FV_E, new CPoint(185,py), fvm_a[1]*fv_a);
		gDat.picParts(Assets.PTS_SN_FV_V, new CPoint(192,py), fvm_a[2]*fv_a);
		gDat.picParts(Assets.PTS_SN_FV_E2, new CPoint(199,py), fvm_a[3]*fv_a);
		gDat.picParts(Assets.PTS_SN_FV_R, new CPoint(206,py), fvm_a[4]*fv_a);
	}

	/**
	 * The button fades in over 5 draws, then feverb_pic cycles 5 to 34. This counter advances in
	 * rendering, not in UpdateSt.
	 */
	private void picFeverBtn() {
		if(!feverb_flg) {return;}
		int picc = feverb_pic;
		float fv_a = 1.0f;
		if(picc < 5) {
			fv_a = 1.0f*RKLib.getSinf180(picc, 5);
		}
		p_BtnRwPic(new CPoint(0,0),0, fv_a);

		feverb_pic++;
		if(feverb_pic >= 35) {
			feverb_pic = 5;	// ループ
		}
	}
	
	/**
	 * After BUYMAC_BNR_CHGC draws the banner scrolls 30 pixels up over 30 draws to bnr_next. The
	 * random offset of 1 to 11 keeps the next banner different whenever BUYMAC_BNR_PMAX exceeds
	 * 11.
	 */
	private void picBanner() {
		// バナー
		// 縦に30ずつスライドして切り替え
		CPoint pos = bnrPos();
		
		if(bnr_chgc == 0) {
			// 普段時
			gDat.picMacBanner(pos, bnr_pno);
		} else {
			gDat.picMacBanner(new CPoint(pos.x,pos.y-bnr_chgc), bnr_pno);
			gDat.picMacBanner(new CPoint(pos.x,pos.y+30-bnr_chgc), bnr_next);
		}
		
		if(bnr_chgc == 0) {
			// カウント
			bnr_ctt++;
			if(bnr_ctt >= gDAct.BUYMAC_BNR_CHGC) {
				// Rnd+1はかぶらないために
				bnr_chgc = 1;
				bnr_next = (bnr_pno+RKLib.rand(11)+1)%gDAct.BUYMAC_BNR_PMAX;	// 次のバナーをランダムで
			}
		} else {
			bnr_chgc++;
			if(bnr_chgc >= 30) {
				bnr_pno = bnr_next;
				bnr_chgc = 0;
				bnr_ctt = 0;
			}
		}
	}
	
	/**
	 * Later draws sit on top, so loose coins are drawn last, above the popups.
	 */
	@Override
	public void RenderSt(GL10 gl) {
		// BG
		picBanner();
		gDat.picBg(gDAct.BGTYPE_BUY, new CPoint(160,gDAct.hdy(240)));
		
		// Sale marks show when the stored daily weekday is Saturday or Sunday.
		if(Settings.otherdata[Settings.OTHERD_DAILY_WEEK] == Calendar.SUNDAY || Settings.otherdata[Settings.OTHERD_DAILY_WEEK] == Calendar.SATURDAY) {
			// セール表示
			gDat.picMacSale(new CPoint(19,170));
			gDat.picMacSale(new CPoint(239,170));
		}
		if(!((AutocanActivity)game).adfnflg()) {
			gDat.picMacRk(macpanelPos());
		}
		picFeverBtn();
		picCanAll();
		picTuriMoney();
		picFeverMoney();
		picFeverNow();
		picGetOneCan();
		switch(st_now) {
		case BUYST_GET_NEW_IN:
		case BUYST_GET_NEW_SELE:
		case BUYST_GET_NEW_OUT:
			picGetNewCan();
			break;
		}
		
		picPutMoney();
	}

}
