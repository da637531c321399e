/*
 * Runs a minigame screen where cans scroll right to left through a fixed pool of slots, and the
 * player taps lying cans to stand them up, each earning one count and one money unit. A state
 * machine moves through UI in, game, UI out, result in and result. UpdateSt advances the timed
 * states with st_ctt and handles touches, while RenderSt both moves the cans (canLoop) and draws
 * them, so can motion is tied to rendered frames. Ending the game credits sc_money and adds
 * sc_count to a stored total. On the result screen a reward can multiply sc_money by MNG_MOV_BONUS
 * once and credit the product.
 */
package com.eltemex.autocan;

import androidgames.framework.Game;

import javax.microedition.khronos.opengles.GL10;

import lib.eltemex.CPoint;
import lib.eltemex.CRect;
import lib.eltemex.RKLib;

public class cMinigameScreen extends gstMenuState{

	/**
	 * State ids follow the order of the flow; RenderSt relies on this, since st_now >= MNG_ST_GAME
	 * keeps cans scrolling in every state after the intro, result screens included.
	 */
	private final int		MNG_ST_UI_IN	= 0;
	private final int		MNG_ST_GAME		= 1;
	private final int		MNG_ST_UI_OUT	= 2;
	private final int		MNG_ST_RES_IN	= 3;
	private final int		MNG_ST_RESULT	= 4;
	
	/**
	 * Size of the can slot pool; canPush adds nothing when all slots are in use.
	 */
	private final int		MNGPIC_CAN_MAX	= 8;
	private final int		MNGPIC_CAN_PX	= 128;
	
	private final int		MNG_MOV_BONUS	= 5;	// 動画ボーナスの倍率
	
	/**
	 * Parallel per-slot arrays: can_flg marks a slot in use, can_px holds its x position, can_tate
	 * whether that can has been stood up.
	 */
	private boolean[]	can_flg		= new boolean[MNGPIC_CAN_MAX];
	private int[] 		can_px 		= new int[MNGPIC_CAN_MAX];
	private boolean[]	can_tate	= new boolean[MNGPIC_CAN_MAX];
	
	private int			st_now;
	private int			st_ctt;		// 状態カウンタ
	
	private int			can_speed;
	private int			can_addx;	// 缶を追加するタイミング
	private int			sc_count;	// 立てた缶のカウント
	private int			sc_money;	// スコア
	private boolean		money_up;	// ボーナスを受け取ったフラグ
	private boolean		tw_now;		// ツイート中
	
	private int			mac_cno;
	private boolean		powup_pic;	// ボーナスメッセージ表示中
	private boolean		powup_btn;	// ボーナス受け取りボタン
	
	public cMinigameScreen(Game game) {
		super(game);
		
		Assets.bgLoad(glGame, gDAct.BGTYPE_NORMAL);
		
		st_now = MNG_ST_UI_IN;
		st_ctt = 0;
		
		for(int i=0;i<MNGPIC_CAN_MAX;i++){
			can_flg[i] = false;
			can_px[i] = 0;
			can_tate[i] = false;
		}
		// Speed in pixels per rendered frame is a multiple of 8; for example, a random value of 1
		// gives 16.
		can_speed = (RKLib.rand(3)+1) * 8;
		
		// A negative machine number falls back to 0, so mac_cno is always usable for canParamCSize
		// and lcanLoad.
		mac_cno = gDAct.canMachineCno(RKLib.rand(gDAct.CANMAC_DISP_NUM));
		if(mac_cno < 0){
			mac_cno = 0;
		}
		money_up = false;
		tw_now = false;
		powup_btn = true;
		noMenu();
		
		Assets.lcanLoad(glGame, 0, mac_cno);
		
		((AutocanActivity)game).adfn_Push(
				new CRect(macpanelPos().x, macpanelPos().y - RKLib.pHU(), 80.0f, 45.0f), true);		
	}
	
	/** パネルの座標 */
	private CPoint macpanelPos(){ return new CPoint(48.0f, 134.5f); }
	
	/** タッチ判定：パネル */
	private boolean macpanelTouch(){
		
		if(((AutocanActivity)game).adfnflg()) return false;

		CPoint pos = macpanelPos();
		return touchCheck(CRect.center(pos.x - 42.0f, pos.y - 24.0f, 84.0f, 49.0f));
	}
	
	/** リンク */
	private void macpanelLink(){
		final String url = "http://appinfo.example/appinfo/rnd.html?appno=%d&en=%d&type=an";
		RKLib.linkPush(
				glGame,
				String.format(url, 169, (RKLib.langJp())?0:1));
		return;
	}
	
	/** 缶の座標を取得 */
	private CPoint canPos(int no){
		CPoint pos = new CPoint(can_px[no],256.0f);
		// Position depends on whether the can stands and on the machine's size flag; x is taken
		// from the slot.
		if(!gDAct.canParamCSize(mac_cno)){
			pos.y = (can_tate[no]) ? 256.0f : 286.0f;
		} else {
			pos.y = (can_tate[no]) ? 264.0f : 297.0f;
		}
		return pos;
	}
	
	/** 缶のタッチ判定 */
	private boolean canTouch(int no){
		CPoint pos = canPos(no);
		CPoint sz = new CPoint(152.0f,81.0f);
		// The hit box shrinks to match the other can size.
		if(gDAct.canParamCSize(mac_cno)){
			sz = new CPoint(131.0f,63.0f);
		}
		return touchCheck(CRect.center(pos.x - sz.x/2.0f, pos.y - sz.y/2.0f, sz.x, sz.y));
	}
	
	/** 缶のタッチ判定全て */
	private void canTouchAll(){
		for(int i=0,j=MNGPIC_CAN_MAX;i<j; i++){
			if(!can_flg[i]) continue;
			// Cans already stood are skipped, so each can scores at most once.
			if(can_tate[i]) continue;
			
			// A single touch can stand every overlapping can it hits, and each one counts.
			if(canTouch(i)){
				can_tate[i] = true;
				sc_count++;
				sc_money++;
				gDat.btnSE(gDat.GSE_MOVE1);
			}
		}
	}
	
	/** 缶を一本追加 */
	private void canPush(){
		
		for(int i=0,j=MNGPIC_CAN_MAX;i<j; i++){
			if(can_flg[i]) continue;
			
			can_flg[i] = true;
			// A new can enters at x 512 and lies down.
			can_px[i] = 512;
			can_tate[i] = false;
			break;
		}
	}
	
	/** 缶をループ */
	private void canLoop(){
		
		for(int i=0,j=MNGPIC_CAN_MAX;i<j; i++){
			if(!can_flg[i]) continue;
			
			can_px[i] -= can_speed;
			// A slot is freed once its can reaches x <= -192.
			if(can_px[i] <= -192){
				can_flg[i] = false;
			}
		}
		
		can_addx += can_speed;
		if(can_addx >= 224){
			// Subtracting 224 instead of zeroing keeps the remainder, so the spacing averages 224
			// px. At speed 24, for example, the accumulator reaches 240 and carries 16, so the
			// next can comes a frame earlier.
			can_addx -= 224;
			canPush();
		}
	}
	
	/** 状態チェンジ */
	private void stChg(int next_st){
		st_now = next_st;
		// Resetting the counter makes each timed state count from 0.
		st_ctt = 0;
	}
	
	/** ボタンアクション */
	@Override
	public boolean c_btnAct(int bno){
		
		// While a system message is open, buttons act as answers to it instead of screen controls.
		if(sysmsgNow()){
			
			if(bno == gDat.GBTN_YN_Y){
				rewardMovNow();
			} else if(bno == gDat.GBTN_YN_N){
				powup_pic = false;
			} else if(bno == gDat.GBTN_OK){
				if(st_now == MNG_ST_GAME){
					((AutocanActivity)game).adfnShowAd(true);					
				} else if(st_now == MNG_ST_RESULT){
					powup_pic = false;
				}
			}
		} else {
			if(bno == gDat.GBTN_BACK){
				
				((AutocanActivity)game).adfnShowAd(false);					
				gDat.menu = gDat.GMENU_MENU;
				gDat.pushState(gDat.GMSTATE_MENU);
			} else if(bno == gDat.GBTN_MNG_TUTO){
				
				((AutocanActivity)game).adfnShowAd(false);					
				sysmsgPush(gDAct.SYSM_T_MINIGAME);
			} else if(bno == gDat.GBTN_MNG_END){
				
				((AutocanActivity)game).adfnShowAd(false);					
				// Credits the earned money and adds the stood count to the stored total. sc_money
				// is kept so the result screen can show it.
				stChg(MNG_ST_UI_OUT);
				gDAct.paramPutMoney(sc_money);
				Settings.addOther(Settings.OTHERD_MNG_CAN_CTT, sc_count);
			} else if(bno == gDat.GBTN_REWARD){
				powup_pic = true;
				sysmsgPush(gDAct.SYSM_T_M_REWARD);
			} else if(bno == gDat.GBTN_TW){
				// Sets tw_now so that Back on the result screen skips adInterPush.
				tw_now = true;				
				RKLib.shareImgPush(glGame, gDAct.shareMinigame(sc_money), gDAct.imgCan(mac_cno));
			}
		}
		
		return false;
	}
	
	/** ボタン表示チェック */
	@Override
	public boolean c_btnFlg(int bno){
		
		// リワードのボタン状態を調べる
		if(bno == gDat.GBTN_REWARD){
			// スコアがあるか、動画があるか、まだ受け取っていないか
			if(sc_money <= 0 || !rewardMovFlg() || !powup_btn) return false;
		}
		
		return true;
	}
	
	/** パワーアップ実行 */
	@Override
	public void c_rewardPush() {

		// パワーアップする
		sysmsgPush(gDAct.SYSM_T_M_ADDMONEY);
		// Clearing powup_btn makes c_btnFlg hide the reward button, so the bonus is taken once.
		powup_btn = false;
		// For example, 12 becomes 60, and 60 is credited here on top of the 12 credited when the
		// game ended.
		sc_money *= MNG_MOV_BONUS;

		money_up = true;
		gDAct.paramPutMoney(sc_money);
	}	
	
	@Override
	public void UpdateSt() {

		switch(st_now){
		case MNG_ST_UI_IN :
			
			st_ctt++;
			// UI_IN lasts 10 updates; picGame slides the panel during the first 5 and fades the
			// parts in during the last 5.
			if(st_ctt >= 10){
				stChg(MNG_ST_GAME);
			}
			break;
		case MNG_ST_GAME :
			
			if(touchDown()){

				if(btnTouch(gDat.GBTN_MNG_END)){
				}
				if(btnTouch(gDat.GBTN_MNG_TUTO)){
				}
				if(macpanelTouch()){
					macpanelLink();
				}
				canTouchAll();
			}
			break;
		case MNG_ST_UI_OUT :
			st_ctt++;
			if(st_ctt >= 5){
				stChg(MNG_ST_RES_IN);
			}
			break;
		case MNG_ST_RES_IN :
			st_ctt++;
			if(st_ctt >= 10){
				stChg(MNG_ST_RESULT);
			}
			break;
		case MNG_ST_RESULT :
			if(touchDown()){
				// adInterPush runs only when neither the bonus was taken nor a share was started.
				if(btnTouch(gDat.GBTN_BACK) && !money_up && !tw_now){
					// 広告送り
					gDat.adInterPush(glGame);
				}
				if(btnTouch(gDat.GBTN_REWARD)){
				}
				if(btnTouch(gDat.GBTN_TW)){
				}
			}
			break;
		}
	}

	/** 描画：ミニゲーム */
	private void picGame(){

		int	ctt = st_ctt;
		CPoint mv_ui = new CPoint(0.0f,0.0f);
		CPoint mv_pts = new CPoint(0.0f,0.0f);
		float a_pts = 0.0f;
		float a_btn = 0.0f;
		float nn = 0.0f;

		switch(st_now){
		case MNG_ST_UI_IN :	// 画面ＩＮ
			if(ctt < 5){
				nn = RKLib.getSinf180(ctt,5);
				// This slides the panel from -160 to 0 as nn grows.
				mv_ui = new CPoint(160.0f*nn+(-160.0f),160.0f*nn+(-160.0f));
				break;
			}
			ctt -= 5;
			nn = RKLib.getSinf180(ctt,5);
			a_pts = 1.0f * nn;
			a_btn = 1.0f * nn;
			break;
		case MNG_ST_GAME :
			a_pts = 1.0f;
			a_btn = 1.0f;
			break;
		case MNG_ST_UI_OUT :
			nn = RKLib.getSinf180(ctt,5);
			// Slides the panel out by -160 * nn while fading the parts and buttons.
			mv_ui = new CPoint(-160.0f*nn,-160.0f*nn);
			mv_pts = mv_ui;
			a_pts = 1.0f - 1.0f * nn;
			a_btn = 1.0f - 1.0f * nn;
			break;
		}		
		gDat.picParts(Assets.PTS_MNG_UIBG, RKLib.CgpPlus(mv_ui, new CPoint(132.0f-8, 64.0f-2)));

		gDat.picRotParts(Assets.PTS_MNG_MOJI1, RKLib.CgpPlus(mv_pts, new CPoint(92.0f,57.0f)), a_pts, 45);
		gDat.picRotParts(Assets.PTS_MNG_MOJI2, RKLib.CgpPlus(mv_pts, new CPoint(140.0f,101.0f)), a_pts, 45);
		gDat.picRotMoneyMRNum(sc_money,
				RKLib.CgpPlus(mv_pts, new CPoint(183-8, 32.0f-8)), 45, 0xFFFFFF, a_pts);
		gDat.picRotHonMRNum(sc_count,
				RKLib.CgpPlus(mv_pts, new CPoint(229-8, 78.0f-8)), 45, 0xFFFFFF, a_pts);

		p_BtnPic(Assets.PTS_MNG_B_END, gDat.GBTN_MNG_END, a_btn);
		p_BtnPic(Assets.PTS_MNG_B_TUTO, gDat.GBTN_MNG_TUTO, a_btn);
	}
	
	/** 描画：結果報告 */
	private void picResult(){
		
		int	ctt = st_ctt;
		float a_pts = 0.0f;
		float a_btn = 0.0f;
		float a_bg = 0.0f;
		float sc_rbg = 0.0f;

		float nn = 0.0f;
		
		switch(st_now){
		case MNG_ST_RES_IN :
			if(ctt < 5){
				nn = RKLib.getSinf180(ctt,5);
				a_bg = 1.0f * nn;
				// The result bar widens from 0 to 224 in the first 5 updates, then the text and
				// buttons fade in.
				sc_rbg = 224.0f * nn;
				break;
			}
			ctt -= 5;
			nn = RKLib.getSinf180(ctt,5);
			a_bg = 1.0f;
			a_pts = 1.0f * nn;
			a_btn = 1.0f * nn;
			sc_rbg = 224.0f;
			break;
		case MNG_ST_RESULT:
			
			a_bg = 1.0f;
			a_pts = 1.0f;
			a_btn = 1.0f;
			sc_rbg = 224.0f;
			break;
		}		

		// Dim overlay whose alpha rises to 0.3.
		gDat.picWhtParts(new CPoint(160.0f, 240.0f), new CPoint(640.0f, 1280.0f), 0, 0.3f*a_bg);
		
		// powup_pic is set while a reward message is shown, which hides the result panel.
		if(!powup_pic){
			gDat.picScParts(Assets.PTS_MNG_RBG, new CPoint(160.0f,154.0f), new CPoint(sc_rbg,1), 1.0f);

			gDat.picParts(Assets.PTS_MNG_RESM1, new CPoint(160.0f, 56.0f), a_pts);
			gDat.picRotHonMCNum(sc_count,
					new CPoint(160.0f, 85), 0, 0xFFFFFF, a_pts);

			gDat.picParts(Assets.PTS_MNG_RESM2, new CPoint(160.0f, 136.0f), a_pts);
			gDat.picRotMoneyMCNum(sc_money,
					new CPoint(160.0f, 165), 0, (money_up) ? 0xFF0000 : 0xFFFFFF, a_pts);
			
			gDat.picParts(Assets.PTS_MNG_RESM3, new CPoint(160.0f, 216.0f), a_pts);
			// This shows the stored lifetime total, which already includes this round's count.
			gDat.picRotHonMCNum(Settings.otherdata[Settings.OTHERD_MNG_CAN_CTT],
					new CPoint(160.0f, 245), 0, 0xFFFFFF, a_pts);
			
			p_BtnPic(Assets.PTS_B_BACK, gDat.GBTN_BACK, a_btn);
			
			p_BtnTwPic(a_btn);
			
			// The same check that gates the button decides whether the bonus badge is drawn.
			if(c_btnFlg(gDat.GBTN_REWARD)){
				gDat.picParts(Assets.PTS_MNG_BONUS, new CPoint(262.0f,321));
				
				// The digit sprite index is offset by the multiplier, so the badge shows
				// MNG_MOV_BONUS.
				gDat.picParts(Assets.PTS_MNUM+MNG_MOV_BONUS, new CPoint(262.0f+4,321-3.5f));
				
				p_BtnRwPic(new CPoint(0,0), 0, a_btn);
			}			
		}
		return;
	}
	

	/** 描画 */
	@Override
	public void RenderSt(GL10 gl) {
		
		// Cans keep moving once per render call in GAME and in all later states.
		if(st_now >= MNG_ST_GAME){
			canLoop();
		}
		
		// 背景
		gDat.picMinigBg();
		
		// The panel is drawn only when adfnflg is false, matching macpanelTouch, which ignores
		// touches in that case.
		if(!((AutocanActivity)game).adfnflg()){
			gDat.picMinigRk(macpanelPos());
		}

		for(int i=0,j=MNGPIC_CAN_MAX;i<j; i++){
			if(!can_flg[i]) continue;
			
			gDat.picLKanMngPic(0, canPos(i), can_tate[i]);
		}
		
		switch(st_now){
		case MNG_ST_UI_IN :
		case MNG_ST_GAME :
		case MNG_ST_UI_OUT :
			// ゲーム
			picGame();
			break;
		case MNG_ST_RES_IN :
		case MNG_ST_RESULT :
			picResult();
		}
	}
}
