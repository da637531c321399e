/*
 * Runs the alley trading screen as a per-frame state machine: UpdateSt advances st_now and its
 * frame counter st_ctt, and RenderSt draws the alley, its dropped coins, the trader sprite and,
 * outside the idle state, a trade panel whose fades are timed from the same counter. In the idle
 * state a tap picks up the nearest coin and starts a short pick-up effect in that coin's slot.
 * When settings hold a trader number, tradeInit loads that trader and item and starts the
 * conversation. The player either trades, which pays money and may unlock an item, or sends the
 * trader away; either way the trader then fades out and play returns to the idle state.
 */
package com.eltemex.autocan;

import androidgames.framework.Game;

import javax.microedition.khronos.opengles.GL10;

import lib.eltemex.CPoint;
import lib.eltemex.CRect;
import lib.eltemex.RKGraphic;
import lib.eltemex.RKLib;

public class cTradeScreen extends gstMenuState {



	/**
	 * Values of st_now. A trade runs START, IN and SELE, then either the ACT or the GOHOME triplet
	 * (TALK, WAIT for OK, END), and finishes in CH_END, which returns to SELE.
	 */
	private final int TRD_ST_SELE = 0;
	private final int TRD_ST_TRADE_START = 1;
	private final int TRD_ST_TRADE_IN = 2;
	private final int TRD_ST_TRADE_SELE = 3;
	private final int TRD_ST_TRADE_ACT_TALK = 4;
	private final int TRD_ST_TRADE_ACT_WAIT = 5;
	private final int TRD_ST_TRADE_ACT_END = 6;
	private final int TRD_ST_TRADE_GOHOME_TALK = 7;
	private final int TRD_ST_TRADE_GOHOME_WAIT = 8;
	private final int TRD_ST_TRADE_GOHOME_END = 9;
	private final int TRD_ST_TRADE_CH_END = 10;
	/**
	 * Number of frames the trader fade-out lasts; charaDelLoop clears ch_no when ch_del_ctt
	 * reaches it.
	 */
	private final int TRD_CHDEL_CTT = 20;
	/**
	 * Text reveal ticks per message line; PMAX caps talk_msgc at 100, which is five lines of 20
	 * ticks and matches the five entries of a_vpic in picTrade.
	 */
	private final int TRD_MSGC_PIC = 20;
	private final int TRD_MSGC_PMAX = 100;



	/**
	 * st_ctt counts frames since the last stChg, and ch_no of -1 means no trader is drawn.
	 */
	private int st_now, st_ctt, ch_no, ch_del_flg, ch_del_ctt;
	private int talk_msgc, talk_type, trade_cno;
	private boolean trade_openf;
	/**
	 * Pick-up effect per coin slot: efc_mn holds the coin's money type, or -1 while the slot is
	 * idle; efc_ctt is its frame count and efc_pos is where it plays.
	 */
	private int efc_mn[], efc_ctt[];
	private CPoint efc_pos[];



	public cTradeScreen(Game game) {
		super(game);


		// 背景ロード
		Assets.bgLoad(glGame, gDAct.BGTYPE_ROJI);


		// 初期化
		st_now = TRD_ST_SELE; st_ctt = 0;
		efc_mn = new int[gDAct.PUTMONEY_PAT_MAX]; efc_ctt = new int[gDAct.PUTMONEY_PAT_MAX];
		efc_pos = new CPoint[gDAct.PUTMONEY_PAT_MAX];
		for(int i = 0; i < gDAct.PUTMONEY_PAT_MAX; i++)
		{
			// -1 marks each effect slot inactive, so putmEfcLoop and picEfcMoney skip it.
			efc_mn[i] = -1;
		}


		// 商談データ初期化
		tradeInit();


		// 路地のお金を更新
		gDAct.putmRojiRefresh();


	}



	/*---------------------------------------------------------------------------------
	 * 対話データ初期化
	*/

	private void tradeInit() {

		// 商談データ更新
		gDAct.trdchRefresh();


		// 商談データチェック
		int tcno = Settings.otherdata[Settings.OTHERD_T_CH_NO];
		// -1 means no pending trader, so st_now stays TRD_ST_SELE and only coin collection runs.
		if(tcno != -1)
		{


			ch_no = tcno;
			ch_del_flg = 0;
			ch_del_ctt = 0;


			// 会話の状態と商品番号を設定
			talk_msgc = 0;
			// Every conversation opens with the PLEASE text, and talk_msgc of 0 restarts the
			// line-by-line reveal.
			talk_type = gDAct.TRDTK_PAT_PLEASE;
			trade_cno = Settings.otherdata[Settings.OTHERD_T_CAN_NO];
			trade_openf = false;


			// 会話文設定
			gDAct.trdchText(glGame, ch_no, talk_type);


			// 会話ステートへ
			stChg(TRD_ST_TRADE_START);


			// 商品ロード
			if(gDAct.canDataNewf(trade_cno) != 0) {

				// Item picture slot 0 gets the real item only when canDataNewf is nonzero;
				// otherwise -1 is passed instead.
				Assets.mcanLoad(glGame, 0, trade_cno);
			}
			else {

				Assets.mcanLoad(glGame, 0, -1);
			}
			Assets.lcanLoad(glGame, 0, trade_cno);


			// キャラ画像ロード
			Assets.chLoad(glGame, tcno);


		}

		else
		{

			// 商談データがない場合は無効化
			ch_no = -1;


		}

	}



	/*---------------------------------------------------------------------------------
	 * キャラ画像を消す
	*/

	private void charaDelStart() {

		// キャラ消えるよ
		ch_del_flg = 1;
		ch_del_ctt = 0;


	}

	/**
	 * Called every frame from UpdateSt; once the count reaches 20 it sets ch_no to -1, so picChara
	 * stops drawing the trader.
	 */
	private void charaDelLoop() {

		if(ch_del_flg > 0)
		{


			ch_del_ctt++;
			if(ch_del_ctt >= TRD_CHDEL_CTT)
			{


				// キャラ完全消滅
				ch_del_flg = 0; ch_no = -1;


			}



		}

	}



	/*---------------------------------------------------------------------------------
	 * 金をとる時の処理
	*/

	private void putmGet(int no) {

		// エフェクトを設定
		efc_mn[no] = gDAct.putmRojiTMoney(no);
		// The effect copies the slot's money type and position before putmRojiGet erases the coin,
		// so the animation plays at the coin's old spot.
		efc_pos[no] = gDAct.putmRojiPos(no);
		efc_ctt[no] = 0;


		// ロジックのお金を消す
		gDAct.putmRojiGet(no);


	}



	/*---------------------------------------------------------------------------------
	 * 金タッチ判定
	*/

	private boolean putmTouch(int no) {

		CPoint pos = gDAct.putmRojiPos(no);


		// 当たり判定チェック
		return touchCheck(CRect.center(
				pos.x - 12, pos.y - 8, 24, 16));


	}



	/*---------------------------------------------------------------------------------
	 * お金チェック
	*/

	private void putmCheck() {

		// Only the nearest coin under the finger is taken on a frame, even when several coins
		// overlap.
		if(touchOn())
		{


			CPoint tp = tpget();


			// タッチ位置に一番近いお金を探す
			int nearp = 999; int cno = -1;
			int pn, i;
			for(i = 0; i < gDAct.PUTMONEY_PAT_MAX; i++)
			{
				// Slots whose money type is PUTM_MONEY_NO or lower hold no coin and are skipped.
				if(gDAct.putmRojiTMoney(i) <= gDAct.PUTM_MONEY_NO) continue;
				CPoint pos = gDAct.putmRojiPos(i);


				// お金サイズを設定
				CPoint sz = new CPoint(24, 24);


				CRect rec = new CRect(
						pos.x - sz.x / 2,
						pos.y - sz.y / 2,
						sz.x, sz.y);


				// 表当たり判定
				if(touchCheck(CRect.center(rec)))
				{


					// 当たり判定による処理
					pn = 0;
					// Manhattan distance from the coin centre, which equals pos, to the touch
					// point. For example, a coin at (104,195) touched at (100,200) scores 4+5=9,
					// and the lowest score among hit coins wins.
					pn += RKLib.abs((int)(rec.x + rec.w / 2 - tp.x));
					pn += RKLib.abs((int)(rec.y + rec.h / 2 - tp.y));
					if(pn < nearp)
					{


						nearp = pn;
						cno = i;


					}



				}


			}


			// 取る処理
			if(cno != -1) putmGet(cno);


		}

	}



	/*---------------------------------------------------------------------------------
	 * お金はじきだしエフェクト
	*/

	private void putmEfcLoop() {

		int i;
		for(i = 0; i < gDAct.PUTMONEY_PAT_MAX; i++)
		{
			if(efc_mn[i] <= -1) continue;


			// カウンタを進める
			efc_ctt[i]++;


			// 効果音
			if(efc_ctt[i] == 5)
			{
				// The sound plays once, on the fifth frame of the effect; money types from
				// PUTM_MONEY_50 upward get the second pick sound.
				if(efc_mn[i] >= gDAct.PUTM_MONEY_50)
				{
					gDat.btnSE(gDat.GSE_MN_PICK2);
				}
				else
				{
					gDat.btnSE(gDat.GSE_MN_PICK);
				}
			}


			// カウンタが最大まで行ったら
			if(efc_ctt[i] >= PUTM_GET_EFC_CTT)
			{
				efc_mn[i] = -1;
			}


		}

	}



	/*---------------------------------------------------------------------------------
	 * ステート変更
	*/

	private void stChg(int next_st) {

		// Every timed branch in UpdateSt and picTrade counts from this reset of st_ctt.
		st_now = next_st;
		st_ctt = 0;

	}



	@Override
	public boolean c_btnFlg(int bno) {

		switch(bno)
		{

			// 商談ボタン
		case gDat.GBTN_TRADE:
			// The trade button is enabled only while trdchCanChk is true; every other button is
			// reported as enabled.
			return gDAct.trdchCanChk();

		}


		// すべて返す
		return true;

	}



	@Override
	public boolean c_btnAct(int bno) {

		switch(bno)
		{

			// 商談ボタン
		case gDat.GBTN_TRADE:
			stChg(TRD_ST_TRADE_ACT_TALK);
			break;


			// どっか行けボタン
		case gDat.GBTN_GOHOME:
			// trdchDel runs as soon as the button is pressed, before the farewell text plays.
			gDAct.trdchDel();
			stChg(TRD_ST_TRADE_GOHOME_TALK);
			break;


			// 決定ボタン
		case gDat.GBTN_OK:
			// OK only acts in the two WAIT states; a press in any other state does nothing.
			if(st_now == TRD_ST_TRADE_ACT_WAIT)
			{
				stChg(TRD_ST_TRADE_ACT_END);
			}
			else if(st_now == TRD_ST_TRADE_GOHOME_WAIT)
			{
				stChg(TRD_ST_TRADE_GOHOME_END);
			}
			break;


		}



		// すべて返す
		return false;

	}



	@Override
	public void UpdateSt() {

		int mn;


		// 消滅ループ
		charaDelLoop();


		// 金を跳ね出すエフェクト
		putmEfcLoop();


		// 各ステートに対する変更
		switch(st_now)
		{

		case TRD_ST_SELE:


			// 金をとるかどうかの判断
			putmCheck();


			// タッチで商談 ( デバッグオン時のみ )
			if(RKLib.debug_flg)
			{
				if(touchDown())
				{
					// Debug only: a tap on a 32 by 32 area sets the trade timer count and pushes
					// the trade state.
					if(touchCheck(CRect.center(0, RKLib.pHU(),
							32, 32))) {

						Settings.otherdata[
						Settings.OTHERD_TIMER_TRADE_NUM] = 1;
						gDat.pushState(gDat.GMSTATE_TRADE);


					}
				}
			}


			break;


		case TRD_ST_TRADE_START:


			// 待機
			stChg(TRD_ST_TRADE_IN);


			break;


		case TRD_ST_TRADE_IN:


			// 待機
			st_ctt++;
			// 25 frames covers picTrade's intro timeline, whose last phase fades the buttons in
			// during frames 20 to 24.
			if(st_ctt >= 25)
			{


				// 選択状態へ
				stChg(TRD_ST_TRADE_SELE);


			}


			break;


		case TRD_ST_TRADE_SELE:


			// ボタンタッチ解析
			if(touchDown())
			{

				// 商談
				if(btnTouch(gDat.GBTN_TRADE) == true) break;

				// どっかへいけ
				if(btnTouch(gDat.GBTN_GOHOME) == true) break;

			}


			break;


		case TRD_ST_TRADE_ACT_TALK:


			// 待機数値
			st_ctt++;

			// 商談ができるかどうか
			if(st_ctt == 20)
			{


				// The text is swapped at frame 20, when picTrade has just finished fading the
				// voice out; trade_openf is kept for CH_END.
				trade_openf = gDAct.trdchCanTrade();
				if(trade_openf == true)
				{


					// 交渉成功
					talk_msgc = 0;
					talk_type = gDAct.TRDTK_PAT_NEWITEM;
					gDAct.trdchText(glGame, ch_no, talk_type);


				}


				else
				{


					// 交渉失敗
					talk_msgc = 0;
					talk_type = gDAct.TRDTK_PAT_THANKS;
					gDAct.trdchText(glGame, ch_no, talk_type);


				}

			}


			// 消滅したら待機状態へ
			if(st_ctt >= 25)
			{

				stChg(TRD_ST_TRADE_ACT_WAIT);

			}


			break;

		case TRD_ST_TRADE_ACT_WAIT:

			// ボタンタッチ解析
			if(touchDown())
			{

				// 決定ボタン
				if(btnTouch(gDat.GBTN_OK) == true) break;


			}

			break;


		case TRD_ST_TRADE_ACT_END:


			// 待機数値
			st_ctt++;

			// お金生成
			if(st_ctt >= 5)
			{

				// お金取得
				mn = gDAct.trdchCanMoney(ch_no);

				// システムメッセージ表示
				sysmsgPushEx(gDAct.SYSM_T_GETMONEY, mn);

				// 金増加
				gDAct.paramChgMoney(mn);


				// 次へ
				stChg(TRD_ST_TRADE_CH_END);

			}


			break;


		case TRD_ST_TRADE_GOHOME_TALK:


			// 待機
			st_ctt++;
			// Same timing as the trade talk, so the farewell text is swapped while the voice is
			// hidden.
			if(st_ctt == 20)
			{


				// 会話文設定
				talk_msgc = 0;
				talk_type = gDAct.TRDTK_PAT_GOHOME;
				gDAct.trdchText(glGame, ch_no, talk_type);


			}


			// 消滅したら待機状態へ
			if(st_ctt >= 25)
			{

				stChg(TRD_ST_TRADE_GOHOME_WAIT);

			}


			break;


		case TRD_ST_TRADE_GOHOME_WAIT:


			// ボタンタッチ解析
			if(touchDown())
			{

				// 決定ボタン
				if(btnTouch(gDat.GBTN_OK) == true) break;


			}


			break;


		case TRD_ST_TRADE_GOHOME_END:


			// 短い間
			st_ctt++;

			// 次ステートへ
			if(st_ctt >= 5)
			{

				// 次ステート
				stChg(TRD_ST_TRADE_CH_END);


			}


			break;


		case TRD_ST_TRADE_CH_END:


			// システムメッセージ描画
			if(trade_openf == true)
			{


				// システムメッセージ表示 ( 成功 )
				sysmsgPush(gDAct.SYSM_T_NEWOPEN);


				// 重複しないようにしておく
				trade_openf = false;


			}


			else
			{


				// キャラ画像消去
				charaDelStart();


				// 次ステートへ
				stChg(TRD_ST_SELE);


			}


			break;

		}



	}



	private void picPutMoney(boolean picf) {

		int i, mn;

		float d_a;
		// Coins are fully opaque only in TRD_ST_SELE, the one state where putmCheck lets them be
		// picked; otherwise they are dimmed to 0.2.
		if(picf == true) d_a = 1.0f;
		else d_a = 0.2f;


		// お金表示
		for(i = 0; i < gDAct.PUTMONEY_PAT_MAX; i++)
		{

			mn = gDAct.putmRojiTMoney(i);
			if(gDAct.putmRojiTMoney(i) <= gDAct.PUTM_MONEY_NO)
			{
				continue;
			}

			CPoint pos = gDAct.putmRojiPos(i);
			gDat.picParts(gDat.picMoneyPno(mn, i), pos, d_a);


		}


        // 金を跳ね出すエフェクト
		picEfcMoney();


	}



	private void picEfcMoney() {

		int i;
		for(i = 0; i < gDAct.PUTMONEY_PAT_MAX; i++)
		{
			if(efc_mn[i] <= -1) continue;
			p_EfcMoneyP(efc_mn[i], i % 3, efc_pos[i], efc_ctt[i], 1.0f);
		}

	}



	private void picChara() {

		CPoint sc = new CPoint(1.0f, 1.0f);
		float a = 1.0f, nn;
		CPoint mvp = new CPoint(0.0f, 0.0f);


		if(ch_no > -1)
		{



			// キャラ消す準備
			if(ch_del_flg > 0)
			{


				// nn drives the fade-out. At an nn of 1 the sprite is fully transparent, shifted
				// by (10,-50) and scaled to 0.85.
				nn = RKLib.getSinf180(ch_del_ctt,
						TRD_CHDEL_CTT);


				// 透明化
				a = 1.0f - nn * 1.0f;


				// 奥へ
				mvp = new CPoint(
						10.0f * nn,
						-50.0f * nn);


				// 拡大縮小
				sc = new CPoint(
						1.0f - 0.15f * nn,
						1.0f - 0.15f * nn);


			}



			// 描画位置
			gDat.picChara(ch_no, RKLib.CgpPlus(mvp, new CPoint(
					120.0f, 256.0f)), sc, a);

		}

	}



	private void picTrade(GL10 gl) {


		// 汎用
		int ctt = st_ctt; float nn;


		// 透明度
		float a_talk = 0.0f;
		float a_voice = 0.0f;
		float a_cbg = 0.0f;
		float a_cinfo = 0.0f;
		float a_btn = 0.0f;
		float a_bok = 0.0f;
		float[] a_vpic = {0.0f, 0.0f, 0.0f, 0.0f, 0.0f};


		// 位置
		CPoint mv_cbg = new CPoint(0.0f, 0.0f);


		// ステートごとに設定
		switch(st_now)
		{

		case TRD_ST_TRADE_START:


			break;



		// Intro phases: frames 0 to 4 fade in the talk box, 5 to 14 slide the board from an offset
		// of (-50,-50) to its place, 15 to 19 show the item info and 20 onward fade in the
		// buttons.
		case TRD_ST_TRADE_IN:


			// タイミング
			if(ctt < 5)
			{

				// 会話ボックス表示
				nn = RKLib.getSinf180(ctt, 5);
				a_talk = 0.2f + 0.8f * nn;
				a_voice = a_talk;

				break;

			}


			// タイミング
			if(ctt < 15)
			{

				ctt -= 5;

				a_talk = 1.0f;
				a_voice = 1.0f;


				// ポイントボードが来る
				nn = RKLib.getSinf180(ctt, 10);
				a_cbg = 0.1f + 0.9f * nn;
				mv_cbg = new CPoint(
						-50.0f + 50.0f * nn,
						-50.0f + 50.0f * nn);

				break;

			}


			// タイミング
			if(ctt < 20)
			{
				ctt -= 15;

				a_talk = 1.0f;
				a_voice = 1.0f;
				a_cbg = 1.0f;

				// 商品情報が来る
				nn = RKLib.getSinf180(ctt, 5);
				a_cinfo = 0.2f + 0.8f * nn;

				break;

			}


			// タイミング
			ctt -= 20;

			a_talk = 1.0f;
			a_voice = 1.0f;
			a_cbg = 1.0f;
			a_cinfo = 1.0f;

			// ボタンが出る
			nn = RKLib.getSinf180(ctt, 5);
			a_btn = 0.2f + 0.8f * nn;


			break;



		case TRD_ST_TRADE_SELE:


			a_talk = 1.0f;
			a_voice = 1.0f;
			a_cbg = 1.0f;
			a_cinfo = 1.0f;
			a_btn = 1.0f;


			break;



		// Talk phases: the item info hides, then the board slides away, then the voice and buttons
		// fade out, and from frame 20 the new voice fades in with the OK button.
		case TRD_ST_TRADE_ACT_TALK:
		case TRD_ST_TRADE_GOHOME_TALK:


			// タイミング
			if(ctt < 5)
			{

				a_talk = 1.0f;
				a_voice = 1.0f;
				a_cbg = 1.0f;
				a_btn = 1.0f;

				// 商品情報が隠れる
				nn = RKLib.getSinf180(ctt, 5);
				a_cinfo = 1.0f - 1.0f * nn;


				break;

			}


			// タイミング
			if(ctt < 15)
			{

				ctt -= 5;

				a_talk = 1.0f;
				a_voice = 1.0f;
				a_btn = 1.0f;

				// ポイントボードが隠れる
				nn = RKLib.getSinf180(ctt, 10);
				a_cbg = 1.0f - 1.0f * nn;
				mv_cbg = new CPoint(
						-50.0f * nn,
						-50.0f * nn);

				break;

			}


			// 会話ボックス表示
			if(ctt < 20)
			{

				ctt -= 15;

				a_talk = 1.0f;

				// 声が消える
				nn = RKLib.getSinf180(ctt, 5);
				a_voice = 1.0f - 1.0f * nn;


				// ボタンが消える
				a_btn = 1.0f - 1.0f * nn;

				break;

			}


			// 会話ボックス表示
			ctt -= 20;

			a_talk = 1.0f;

			// 声が出る
			nn = RKLib.getSinf180(ctt, 5);
			a_voice = 1.0f * nn;


			// 会話ボックスに「OK」ボタンが出現
			a_bok = 1.0f * nn;


			break;



		case TRD_ST_TRADE_ACT_WAIT:
		case TRD_ST_TRADE_GOHOME_WAIT:


			a_talk = 1.0f;
			a_voice = 1.0f;
			a_bok = 1.0f;


			break;



		// Both END states fade out the talk box, voice and OK button over 5 frames.
		case TRD_ST_TRADE_ACT_END:
		case TRD_ST_TRADE_GOHOME_END:


			// 会話ポップアップ
			nn = RKLib.getSinf180(ctt, 5);
			a_talk = 1.0f - 1.0f * nn;
			a_voice = 1.0f - 1.0f * nn;

			// OKボタン
			a_bok = 1.0f - 1.0f * nn;


			break;


		}



		// 声
		if(a_voice >= 1.0f)
		{


			// The reveal counter advances here, once per rendered frame, and only while the voice
			// is fully opaque. Lines are drawn with alpha a_vpic times a_voice, so they show only
			// then.
			if(talk_msgc < TRD_MSGC_PMAX)
			{


				talk_msgc++;


			}


			// 表示されているかどうか
			for(int i = 0; i < 5; i++)
			{


				if(talk_msgc / TRD_MSGC_PIC == i)
				{

					a_vpic[i] = RKLib.getSinf180(
							talk_msgc % TRD_MSGC_PIC,
							TRD_MSGC_PIC);

				}
				else if(talk_msgc / TRD_MSGC_PIC + 1 > i)
				{

					a_vpic[i] = 1.0f;

				}
				else
				{

					a_vpic[i] = 0.0f;

				}

			}


		}


		// 会話ボックス
		gDat.picTalkParts(new CPoint(
				128.0f, 80.0f),
				new CPoint(224.0f,
				112.0f),
				a_talk);


		// 会話描画
		switch(talk_type)
		{


		case gDAct.TRDTK_PAT_PLEASE:


			gDat.picLNameScCPic(0,
					new CPoint(128.0f, 56.0f),
					1.0f, 0xFFFFFF, a_voice);


			// テキスト
			batcher.finalBatch();
			for(int i = 0; i < gDat.info_length; i++)
			{
				// Lines sit 14 pixels apart, centred on y=104; with three lines they land at 90,
				// 104 and 118.
				RKGraphic.drawFont(gl, Assets.str_msg[i], CPoint.center(
						128.0f, 104.0f -
						(gDat.info_length - 1) * 14.0f / 2.0f + i * 14),
						a_vpic[i] * a_voice);


			}


			break;


		case gDAct.TRDTK_PAT_THANKS:
		case gDAct.TRDTK_PAT_GOHOME:
		case gDAct.TRDTK_PAT_NEWITEM:


			// テキスト
			batcher.finalBatch();
			for(int i = 0; i < gDat.info_length; i++)
			{
				RKGraphic.drawFont(gl, Assets.str_msg[i], CPoint.center(
						128.0f, 80.0f -
						(gDat.info_length - 1) * 14.0f / 2.0f + i * 14),
						a_vpic[i] * a_voice);


			}


			break;


		}



		// ポイントボード
		gDat.picCParts(Assets.PTS_BG_TRADE,
				RKLib.CgpPlus(mv_cbg, new CPoint(119.0f, 298.0f)),
				0xFFFFFF, a_cbg);


		// 商品情報
		gDat.picMKan(0,
				new CPoint(52.0f, 325.0f), a_cinfo);


		// 商品スコア
		gDat.picLNameScCPic(0,
				new CPoint(160.0f,
				325.0f), 0.85f,
				0xFFFFFF, a_cinfo);


		// 商品ホン数
		gDat.picRotHonSCNum(gDAct.canDataNum(trade_cno),
				new CPoint(23.0f, 293.0f),
				45, a_cinfo);


		// どっか行けボタン
		p_BtnPic(Assets.PTS_B_GOHOME, gDat.GBTN_GOHOME, a_btn);


		// 商談ボタン
		p_BtnPic(Assets.PTS_B_TRADE, gDat.GBTN_TRADE, a_btn);


		// OKボタン
		p_BtnPic(Assets.PTS_B_OK, gDat.GBTN_OK, a_bok);


	}


	@Override
	public void RenderSt(GL10 gl) {

		// 背景描画
		gDat.picBg(gDAct.BGTYPE_ROJI);


		// お金 ( お金取得ステートのとき透明度1.0f )
		picPutMoney(st_now == TRD_ST_SELE);


		// キャラ画像
		picChara();


		// 交渉モジュール
		switch(st_now)
		{

		// The trade panel is drawn in every state except TRD_ST_SELE.
		case TRD_ST_TRADE_START:
		case TRD_ST_TRADE_IN:
		case TRD_ST_TRADE_SELE:
		case TRD_ST_TRADE_ACT_TALK:
		case TRD_ST_TRADE_ACT_WAIT:
		case TRD_ST_TRADE_ACT_END:
		case TRD_ST_TRADE_GOHOME_TALK:
		case TRD_ST_TRADE_GOHOME_WAIT:
		case TRD_ST_TRADE_GOHOME_END:
		case TRD_ST_TRADE_CH_END:


			picTrade(gl);


			break;


		}


	}



}
