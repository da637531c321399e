/*
 * Base game state shared by the menu screens: it handles button presses, the tab bar, a modal
 * message dialog, reward movies and the money display, and leaves screen-specific work to
 * overridable hooks (c_btnFlg, c_btnAct, c_rewardPush, UpdateSt, RenderSt). Each frame updateEx
 * advances the fade first. Only when gfadeLoop returns a negative value does input run, in this
 * order: reward movie polling, the pending button press, the dialog, then the tabs, and finally
 * UpdateSt; the first step that claims the frame stops the rest. A press is two-phase: btnTouch
 * records btn_no and resets btn_ctt, and btnLoop fires btnAct after a fixed frame count. A tab
 * press also sets mn_btn, so btnAct starts a fade, and when gfadeLoop returns 1 the menu and state
 * are switched.
 */
package com.eltemex.autocan;

import androidgames.framework.Game;

import javax.microedition.khronos.opengles.GL10;

import lib.eltemex.CPoint;
import lib.eltemex.CRect;
import lib.eltemex.RKGameState;
import lib.eltemex.RKGraphic;
import lib.eltemex.RKLib;

/**
 * Subclasses supply the screen content and override the c_ hooks, which by default enable every
 * button and handle none.
 */
public class gstMenuState extends RKGameState {
	/**
	 * Pressed button id, or -1 when none; set by btnPush and cleared by btnAct.
	 */
	public int btn_no;
	/**
	 * Frames since the press; drives both the delay before btnAct and the 3-frame blink.
	 */
	public int btn_ctt;
	//定数定義
	public final int   BTN_PIC_CTT = 12;		//ボタンを押してから処理するまでのフレーム数
	/**
	 * Tints passed to the part-drawing calls for lit, normal and disabled buttons.
	 */
	public final int BTN_PICCOL_ON = 0xFFF600;		//点灯色
	public final int BTN_PICCOL_NN = 0xFFAE00;		//通常色
	public final int BTN_PICCOL_NO = 0x7C7C7C;		//押せないボタン色
	//表示お金
	public int	p_money;
	//メニュー画面関連
	public boolean     pic_no_menu; 	//メニューを描画しない
	//フレームメニュー
	public final int 	MN_MOV_CTT = 5;	//画面移動のためのフレーム数
	/**
	 * mn_now is copied from gDat.menu and selects the button layout in btnPos, the dialog centre
	 * and which tab menuFlg disables.
	 */
	public int		mn_now,mn_next;		//現在のメニュー,次のメニュー
	/**
	 * Tab pressed this screen, or -1; a non-negative value makes btnAct start a fade and updateEx
	 * switch state.
	 */
	public int		mn_btn;				//メニューボタンの押されたボタン(-1で押されていない)
	//システムメッセージ関連
	public final int		SYS_PIC_CTT = 15;
	/**
	 * Dialog states advance NO → IN → PIC → OUT → NO.
	 */
	public final int		SYS_ST_NO   = 0;
	public final int		SYS_ST_IN   = 1;
	public final int		SYS_ST_PIC  = 2;
	public final int		SYS_ST_OUT  = 3;
	public final int		SYS_PAT_OK  = 0;
	public final int		SYS_PAT_YN  = 1;
	/**
	 * Any value other than SYS_ST_NO counts as "dialog up" for sysmsgNow.
	 */
	public int	sysmsg_state;
	public int	sysmsg_pat;		//ボタンタイプ
	public int	sysmsg_pno;		//メッセージ番号
	public int   sysmsg_ctt;		//カウンター
	/**
	 * Extra value shown with the message; for SYSM_T_GETMONEY it is the amount printed in front of
	 * the text.
	 */
	public int	sysmsg_ex;		//拡張情報
	//リワード動画再生中
	public boolean movie_cnow;
	//動画再生後の報酬を与えるか判定
	public boolean movie_itemget;
	//お金エフェクト
	public final int   PUTM_GET_EFC_CTT = 30;
	//コンストラクタ
	public gstMenuState(Game g) {
		super(g,256*2);
		btn_no = -1;
		// Starting the displayed money at the real balance means p_MenuPic's ChgScore begins from
		// the current value.
		p_money = gDAct.paramNowMoney();
		pic_no_menu = false;
		mn_btn = -1;
		// updateEx writes gDat.menu before chgState, so a new state picks up the tab that was
		// pressed here.
		mn_now = gDat.menu;
		mn_next = -1;
		sysmsgInit();
		movie_cnow = false;
		movie_itemget = false;
		//現在のデイリーチェック
		gDat.DailyCheck();
		restart();
		//広告表示
		glGame.ShowAd(true);
	}
	@Override
	public void backpush() {}
	//ポーズされた時に呼び出される処理
	@Override
	public void pause() {
		// Records the time so restart can compute how long the game was paused.
		RKLib.Log("pause");
		//時間の記録
		gDat.timep_set();
	}
	//レジューム時処理
	@Override
	public void resume() {
		RKLib.Log("resume");
		//各ステートの復帰時処理を呼び出す
		restart();
	}
	//復帰時処理
	public void restart() {
		//時間の取得
		int tm = gDat.timep_chk();
		// A negative elapsed time from timep_chk is clamped to 0 before the timer count restarts.
		if(tm < 0) tm = 0;
		gDat.DailyCheck();
		//タイマーカウントスタート
		gDAct.timeCountRestart(tm);
	}
	//メニュー無しで表示
	public void noMenu() {
		pic_no_menu = true;
	}
	//ボタンの位置
	public CPoint btnPos(int bno) {
		// Dialog buttons take priority while a dialog is up. They are centred on x 160 on the
		// minigame screen and 128 elsewhere, with Yes 56 to the left and No 56 to the right; e.g.
		// Yes off the minigame is (72,332). Other ids fall through to the per-menu layout.
		if(sysmsgNow()) {
			float px;
			if(mn_now == gDat.GMENU_MINIGAME) {
				px = 320/2;
			}
			else {
				px = 256/2;
			}
			if(bno == gDat.GBTN_OK) {
				return new CPoint(px,332);
			} else if(bno == gDat.GBTN_YN_Y) {
				return new CPoint(px - 56,332);
			} else if(bno == gDat.GBTN_YN_N) {
				return new CPoint(px + 56,332);
			}
		}
		// Many coordinates are written as integer divisions by 4; e.g. 480/4 gives x 120 and
		// 1328/4 gives y 332.
		switch(mn_now) {
		case gDat.GMENU_BUY:		//メニュー画面
			if(bno == gDat.GBTN_OK) {
				return new CPoint(480/4,gDAct.hdy(370));
			} else if(bno == gDat.GBTN_TW) {
				return new CPoint(816/4,gDAct.hdy(367));
			}else if(bno == gDat.GBTN_REWARD) {
				return new CPoint(256,337);
			}
			break;
		case gDat.GMENU_TRADE:		//リーダー画面
			if(bno == gDat.GBTN_TRADE) {
				return new CPoint(284/4,394);
			}else if(bno == gDat.GBTN_GOHOME) {
				return new CPoint(742/4,394);
			} else if(bno == gDat.GBTN_OK) {
				return new CPoint(256/2,394);
			}
			break;
		case gDat.GMENU_COLLECT:		//アチーブメント画面
			if(bno == gDat.GBTN_PBACK || bno == gDat.GBTN_INFO) {
				return new CPoint(580/4,394);
			}else if(bno == gDat.GBTN_LEFT) {
				return new CPoint(65,394);
			} else if(bno == gDat.GBTN_RIGHT) {
				return new CPoint(225,394);
			} else if(bno == gDat.GBTN_TW) {
				return new CPoint(160/4,52);
			}
			break;
		case gDat.GMENU_MENU:		//コンフィグ画面
			if(bno == gDat.GBTN_MINIG) {
				return new CPoint(496/4,880/4);
			} else if(bno == gDat.GBTN_SE) {
				return new CPoint(496/4,1104/4);
			} else if(bno == gDat.GBTN_TUTO) {
				return new CPoint(496/4,1328/4);
			} else if(bno == gDat.GBTN_RUCKY) {
				return new CPoint(496/4,1568/4);
			}
			break;
		case gDat.GMENU_MINIGAME:		//メンテ画面
			if(bno == gDat.GBTN_MNG_END) {
				return new CPoint(1012/4,516/4);
			} else if(bno == gDat.GBTN_BACK) {
				return new CPoint(640/4,392);
			} else if(bno == gDat.GBTN_REWARD) {
				return new CPoint(256,394);
			} else if(bno == gDat.GBTN_TW) {
				return new CPoint(256/4,394);
			} else if(bno == gDat.GBTN_MNG_TUTO) {
				return new CPoint(1120/4,112/4);
			}
			break;
		}
		// Any id not listed for the current menu gets a point far left of the screen.
		return new CPoint(-500,256);
	}
	//ボタンが有効か判定---------------------------------
	//ダイアログ表示中など無効なボタンのチェック
	public boolean btnFlg(int bno) {
		// The subclass veto is checked first; the dialog rules can only disable further.
		if(c_btnFlg(bno) == false) {
			return false;
		}
		//システムダイアログが出ている場合
		if(sysmsgNow()) {
			// While a dialog shows, OK is enabled only for the OK pattern and Yes/No only for the
			// YN pattern. Other ids stay enabled here, but updateEx does not reach UpdateSt while
			// sysmsgLoop returns true.
			if(bno == gDat.GBTN_OK) {
				if(sysmsg_pat != SYS_PAT_OK) {
					return false;
				}
			} else if(bno == gDat.GBTN_YN_Y || bno == gDat.GBTN_YN_N) {
				if(sysmsg_pat != SYS_PAT_YN) {
					return false;
				}
			}
		}
		return true;
	}
	//個別に無効なボタンをチェック
	public boolean c_btnFlg(int bno) {
		return true;
	}
	//ボタンが押されたか---------------------------------
	//ボタンが押されたかを判定する
	public boolean btnTouch(int bno) {
		if(btnFlg(bno)) {
			CPoint bp = btnPos(bno);
			//回転ボタンの時
			if(bno == gDat.GBTN_TW || bno == gDat.GBTN_REWARD) {
				CRect b_rec = gDat.btnRect(bno,bp);
				CRect b_rec2 = new CRect(bp.x,bp.y,b_rec.w/2,b_rec.h/2);
				if(RKLib.RectHitRotate(tpget(), b_rec2,-45)) {
					btnPush(bno);
					return true;
				}
			}
			else {
				if(touchCheck(gDat.btnRect(bno,bp))) {
					btnPush(bno);
					return true;
				}
			}
		}
		return false;
	}
	//ボタンを押した際の処理
	public void btnPush(int bno) {
		// A non-negative btn_no makes btnLoop claim every following frame until btnAct clears it.
		btn_no = bno;
		btn_ctt = 0;
		//SEならす
		gDat.btnSE(bno);
	}
	//選択型のボタンかどうか判定
	public boolean btnTypeS(int bno) {
		// Ids at or above GBTN_TYPE_SMALL are selection buttons: they fire after 6 frames and do
		// not blink.
		if(gDat.GBTN_TYPE_SMALL <= bno) return true;
		return false;
	}
	//押されたボタンの更新
	public boolean btnLoop() {
		if(btn_no != -1) {
			btn_ctt++;
			//選択型のボタンは短いフレーム数で実行
			if(btn_ctt >= (btnTypeS(btn_no) ? 6 : BTN_PIC_CTT)) {
				btnAct(btn_no);
			}
			return true;
		}
		return false;
	}
	//ボタンが押された時の処理
	public void btnAct(int bno) {
		// When c_btnAct returns true, the reset below is skipped, so that override must clear
		// btn_no itself or btnAct repeats every frame.
		if(c_btnAct(bno) == false) {
			//メニュー移動ボタンだった場合、画面をfadeする
			if(mn_btn != -1) {
				// A tab press starts the out/in fade; leaving the BUY menu also hides the ad.
				gDat.gfadeInit(gDat.GFADE_P_ST_OUT_IN);
				if(mn_now == gDat.GMENU_BUY) {
					((AutocanActivity)game).adfnShowAd(false);
				}
			}
			//ダイアログボタンの処理
			if(sysmsgNow()) {
				// All three dialog buttons close the dialog the same way; a subclass that needs
				// the answer reads it in c_btnAct.
				if(bno == gDat.GBTN_OK) {	//OK
					sysmsgDelAct();
				}
				if(bno == gDat.GBTN_YN_Y) {	//YES
					sysmsgDelAct();
				}
				if(bno == gDat.GBTN_YN_N) {	//NO
					sysmsgDelAct();
				}
			}
			btn_ctt = 0;
			btn_no = -1;
		}
	}
	//個別のボタン処理
	public boolean c_btnAct(int bno) {
		return false;
	}
	//ボタンを点灯＆ボタン色表現
	//no:画像番号, bno:ボタン番号
	public void p_BtnPic(int no,int bno,CPoint mv,float a) {
		int  col = BTN_PICCOL_ON;
		//押されたボタンか判定
		if(btn_no == bno) {	//押されている
			// The pressed button blinks every 3 frames: btn_ctt 0–2 lit, 3–5 normal, 6–8 lit.
			// Selection buttons stay lit.
			if((btn_ctt/3)%2 == 0 || btnTypeS(btn_no)) {
				col = 	BTN_PICCOL_ON;	//便宜上点灯色
			} else {
				col = BTN_PICCOL_NN;	//消灯色
			}
		} else {
			//ボタンが無効な場合
			if(btnFlg(bno) == false) {
				col = BTN_PICCOL_NO;
			} else {
				col = BTN_PICCOL_NN;
			}
		}
		// The reward button is drawn rotated 45 degrees, matching its rotated hit test.
		if(bno == gDat.GBTN_REWARD) {
			gDat.picCRParts(no, RKLib.CgpPlus(btnPos(bno),mv),45,col,a);
		}
		else {
			gDat.picCParts(no, RKLib.CgpPlus(btnPos(bno),mv), col,a);
		}
	}
	public void p_BtnPic(int no,int bno,float a) {
		p_BtnPic(no,bno,new CPoint(0,0),a);
	}
	public void p_BtnPic(int no,int bno) {p_BtnPic(no,bno,new CPoint(0,0),1.0f);}
	public void p_BtnTwPic(CPoint mv,float a) {
		//描画
		int    no = Assets.PTS_B_TWITTER;
		int  bno = gDat.GBTN_TW;
		// The GBTN_TW button is white with no disabled tint and only blinks to 0x90C7FF while
		// pressed.
		int  col = 0xFFFFFF;
		//押されたボタンか判定
		if(btn_no == bno) {	//押されている
			if((btn_ctt/3)%2 == 0) {
				col = 0x90C7FF;	//便宜上点灯色
			}
		}
		gDat.picCRParts(no, RKLib.CgpPlus(btnPos(bno),mv),45,col,a);
	}
	public void p_BtnTwPic(float a) {p_BtnTwPic(new CPoint(0,0),a);}
	public void p_BtnRwPic(CPoint mv,int ctt,float a) {
		//描画
		int    no = Assets.PTS_B_REWARD;
		int  bno = gDat.GBTN_REWARD;
		int  col = BTN_PICCOL_ON;
		//押されたボタンか判定
		if(btn_no == bno) {	//押されている
			if((btn_ctt/3)%2 == 0 || btnTypeS(btn_no)) {
				col = 	BTN_PICCOL_ON;	//便宜上点灯色
			} else {
				col = BTN_PICCOL_NN;	//消灯色
			}
		} else {
			//ボタンが無効な場合
			if(btnFlg(bno) == false) {
				col = BTN_PICCOL_NO;
			} else {
				col = BTN_PICCOL_NN;
			}
		}
		// Uses the same colour rules as p_BtnPic; the ctt argument plays no part in the drawing.
		gDat.picCRParts(no, RKLib.CgpPlus(btnPos(bno),mv),45,col,a);
	}
	//メニューボタン--------------------------------
	public CPoint menuPos(int no) {
		// The four tabs sit at x 329 with y 80, 174, 268 and 362, each 94 apart. Any other id gets
		// (no*100+100, 256).
		return (no==gDat.GBTN_MN_MENU ? new CPoint(329,80):
			(no==gDat.GBTN_MN_BUY ? new CPoint(329,174):
				(no==gDat.GBTN_MN_TRADE ? new CPoint(329,268):
					(no==gDat.GBTN_MN_COLLECT ? new CPoint(329,362):new CPoint(no*100+100,256)))));
	}
	/**
	 * A tab is disabled only when its menu is already the current one.
	 */
	public boolean menuFlg(int no) {
		if(no==gDat.GBTN_MN_MENU) {
			if(mn_now == gDat.GMENU_MENU) return false;
		} else if(no==gDat.GBTN_MN_BUY) {
			if(mn_now == gDat.GMENU_BUY) return false;
		} else if(no==gDat.GBTN_MN_TRADE) {
			if(mn_now == gDat.GMENU_TRADE) return false;
		} else if(no==gDat.GBTN_MN_COLLECT) {
			if(mn_now == gDat.GMENU_COLLECT) return false;
		}
		return true;
	}
	//メニューボタンが押されたか判定
	public boolean menuTouch(int no) {
		// Tabs cannot be touched while the menu bar is hidden by noMenu.
		if(pic_no_menu) return false;
		if(menuFlg(no)) {
			CPoint bp = menuPos(no);
			CRect b_rec = gDat.btnRect(no,bp);
			CRect b_rec2 = new CRect(bp.x,bp.y,b_rec.w/2,b_rec.h/2);
			if(RKLib.RectHitRotate(tpget(), b_rec2,-45)) {
				return true;
			}
		}
		return false;
	}
	//メニューボタンを描画
	//押されたボタン(NAVI_MENUに画像番号指定)
	public void p_MenuBtnPic(int bno) {
		CPoint np = menuPos(bno);
		// The image is found by offset from PTS_NAVI_MENU, so the tab ids and their images must be
		// consecutive and in the same order.
		int     no = Assets.PTS_NAVI_MENU + (bno-gDat.GBTN_MN_MENU);
		int    col = BTN_PICCOL_NN;
		//押されたボタンか
		if(mn_btn == bno) {
			//点灯
			if((btn_ctt/3)%2 == 0) {
				col = BTN_PICCOL_ON;
			} else {
				col = BTN_PICCOL_NN;
			}
			gDat.picCRParts(no, np,45,col,1);
		} else {
			if(menuFlg(bno) == false) {
				//現在のメニューのボタン
				if(mn_btn == -1) {
					col = BTN_PICCOL_ON;
				} else {
					col = BTN_PICCOL_NN;
				}
				float rx = 10.0f;
				if(gDat.gfadeGet_pat() == gDat.GFADE_P_ST_OUT_IN) {
					int gft_ctt = gDat.gfadeGet_ctt();
					if(gDat.gfadeGet_flg() == gDat.GFADE_F_OUT) {
						rx = (1.0f - RKLib.getSinf180(gft_ctt,gDat.GFADE_CTT)) * rx;
					} else if(gDat.gfadeGet_flg() == gDat.GFADE_F_IN) {
						rx = RKLib.getSinf180(gft_ctt,gDat.GFADE_CTT) * rx;
					}
				}
				np = new CPoint(np.x - rx, np.y + rx);
				gDat.picCRParts(no, np,45,col,1);
			} else {
				gDat.picCRParts(no, np,45,col,1);
			}
		}
	}
	//システムメッセージ(ダイアログ)関連-----------------------------
	//装置初期化
	public void sysmsgInit() {
		sysmsg_state = SYS_ST_NO;
	}
	public void sysmsgPushAll(int pat,int pno,int ex) {
		// Opens the dialog in its appear phase and loads the message text into string slots 0–2
		// for p_SysmsgPic_msg. Three-line messages read ids pno, pno+1 and pno+2, so those entries
		// must be adjacent. An id not listed loads no text.
		sysmsg_state = SYS_ST_IN;
		sysmsg_pat = pat;
		sysmsg_pno = pno;
		sysmsg_ctt = 0;
		sysmsg_ex = ex;
		switch(sysmsg_pno) {
		case gDAct.SYSM_T_NOMONEY:
		case gDAct.SYSM_T_NOBUY:
		case gDAct.SYSM_T_NEWOPEN:
		case gDAct.SYSM_T_CANREFRESH:
		case gDAct.SYSM_T_M_ADDMONEY:
			Assets.strReLoad(glGame,0, gDAct.sysmGet(sysmsg_pno),true);
			break;
		case gDAct.SYSM_T_GETMONEY:
			// e.g. ex 500 loads "500" followed by the message text.
			Assets.strReLoad(glGame,0,String.format("%d%s",sysmsg_ex, gDAct.sysmGet(sysmsg_pno)),true);
			break;
		case gDAct.SYSM_T_B_REWARD:
		case gDAct.SYSM_T_MINIGAME:
		case gDAct.SYSM_T_M_REWARD:
			Assets.strReLoad(glGame,0, gDAct.sysmGet(sysmsg_pno+0),true);
			Assets.strReLoad(glGame,1, gDAct.sysmGet(sysmsg_pno+1),true);
			Assets.strReLoad(glGame,2, gDAct.sysmGet(sysmsg_pno+2),true);
			break;
		case gDAct.SYSM_T_FEVER_START:
			Assets.strReLoad(glGame,0, gDAct.sysmGet(sysmsg_pno+0),true);
			Assets.strReLoad(glGame,1, gDAct.sysmGet(sysmsg_pno+1),true);
			break;
		}
	}
	public void sysmsgPushEx(int pno,int ex) {
		// Picks the button pattern from the message id; an id in neither list leaves the dialog
		// closed.
		switch(pno) {
		case gDAct.SYSM_T_NOMONEY:
		case gDAct.SYSM_T_NOBUY:
		case gDAct.SYSM_T_GETMONEY:
		case gDAct.SYSM_T_NEWOPEN:
		case gDAct.SYSM_T_CANREFRESH:
		case gDAct.SYSM_T_FEVER_START:
		case gDAct.SYSM_T_MINIGAME:
		case gDAct.SYSM_T_M_ADDMONEY:
			sysmsgPushAll(SYS_PAT_OK, pno, ex);
			break;
		case gDAct.SYSM_T_B_REWARD:
		case gDAct.SYSM_T_M_REWARD:
			sysmsgPushAll(SYS_PAT_YN, pno, ex);
			break;
		}
	}
	//装置プッシュ
	public void sysmsgPush(int pno) {
		sysmsgPushEx(pno, 0);
	}
	//装置起動中か判定
	public boolean sysmsgNow() {
		if(sysmsg_state != SYS_ST_NO) {
			return true;
		}
		return false;
	}
	//メッセージ消す時の処理
	public void sysmsgDelAct() {
		// Closing moves to the OUT phase instead of clearing, so the disappear animation plays
		// over SYS_PIC_CTT frames.
		sysmsg_state = SYS_ST_OUT;
		sysmsg_ctt = 0;
	}
	//装置更新
	public boolean sysmsgLoop() {
		// Returns true for every frame the dialog is up, so updateEx skips money crediting, tabs
		// and UpdateSt until it closes.
		if(sysmsg_state != SYS_ST_NO) { //装置起動中
			switch(sysmsg_state) {
			case SYS_ST_IN:	//登場時
				sysmsg_ctt++;
				if(sysmsg_ctt >= SYS_PIC_CTT) {
					sysmsg_state = SYS_ST_PIC;
					sysmsg_ctt = 0;
				}
				break;
			case SYS_ST_PIC:	//ダイアログ表示中
				// The empty branches are intended: btnTouch itself calls btnPush. No is tested
				// before Yes, so No wins if both hit.
				if(touchDown()) {
					if(sysmsg_pat == SYS_PAT_OK) {
						if(btnTouch(gDat.GBTN_OK)) {
						}
					}
					else if(sysmsg_pat == SYS_PAT_YN) {
						if(btnTouch(gDat.GBTN_YN_N)) {
						} else {
							if(btnTouch(gDat.GBTN_YN_Y)) {
							}
						}
					}
				}
				break;
			case SYS_ST_OUT:	//ダイアログを消す時
				sysmsg_ctt++;
				if(sysmsg_ctt >= SYS_PIC_CTT) {
					sysmsgInit();
				}
				break;
			}
			return true;
		}
		return false;
	}
	public void p_SysmsgPic_msg(GL10 gl,CPoint pos,float a) {
		// The batcher is flushed before the direct font calls below.
		batcher.finalBatch();
		switch(sysmsg_pno) {
		case gDAct.SYSM_T_NOMONEY:
		case gDAct.SYSM_T_NOBUY:
		case gDAct.SYSM_T_NEWOPEN:
		case gDAct.SYSM_T_CANREFRESH:
		case gDAct.SYSM_T_M_ADDMONEY:
			RKGraphic.drawFont(gl, Assets.str_msg[0], CPoint.center(pos), a);
			break;
		case gDAct.SYSM_T_GETMONEY:
			RKGraphic.drawFont(gl, Assets.str_msg[0], CPoint.center(pos), a);
			break;
		case gDAct.SYSM_T_B_REWARD:
		case gDAct.SYSM_T_MINIGAME:
		case gDAct.SYSM_T_M_REWARD:
			// Three lines are spaced 24 apart around the centre; two lines sit 12 above and below
			// it.
			RKGraphic.drawFont(gl, Assets.str_msg[0], CPoint.center(pos.x,pos.y-24), a);
			RKGraphic.drawFont(gl, Assets.str_msg[1], CPoint.center(pos.x,pos.y), a);
			RKGraphic.drawFont(gl, Assets.str_msg[2], CPoint.center(pos.x,pos.y+24), a);
			break;
		case gDAct.SYSM_T_FEVER_START:
			RKGraphic.drawFont(gl, Assets.str_msg[0], CPoint.center(pos.x,pos.y-12), a);
			RKGraphic.drawFont(gl, Assets.str_msg[1], CPoint.center(pos.x,pos.y+12), a);
			break;
		}
	}
	public void p_SysmsgPic(GL10 gl) {
		int ctt = sysmsg_ctt;
		// Same centre x as the dialog buttons in btnPos: 160 on the minigame screen, 128
		// elsewhere.
		CPoint dln =  new CPoint(mn_now==gDat.GMENU_MINIGAME ? 320/2:256/2,gDAct.hdy(168));
		switch(sysmsg_state) {
		case SYS_ST_IN:
			// Appear timeline: frames 0–4 the box grows from 20% scale and rises 10 into place,
			// 5–9 the text fades in, 10–14 the buttons fade in.
			if(ctt < 5) {
				float sf = RKLib.getSinf180(ctt, 5);
				//ダイアログの伸縮
				gDat.picTalkParts(new CPoint(dln.x,dln.y+10-10*sf), new CPoint(224,150*(0.2f + 0.8f*sf)), (0.2f + 0.8f*sf)*1.0f);
			} else {
				gDat.picTalkParts(dln, new CPoint(224,150), 1.0f);
			}
			//メッセージの浮上
			if(ctt >=5) {
				if(ctt < 10) {
					float sf = RKLib.getSinf180(ctt - 5, 5);
					p_SysmsgPic_msg(gl,dln,sf*1.0f);
				} else {
					p_SysmsgPic_msg(gl,dln,1.0f);
				}
			}
			//ボタンの表示
			if(ctt >= 10) {
				if(ctt < 15) {
					float sf = RKLib.getSinf180(ctt - 10, 5);
					if(sysmsg_pat == SYS_PAT_OK) {
						p_BtnPic(Assets.PTS_B_OK,gDat.GBTN_OK,sf*1.0f);
					} else if(sysmsg_pat == SYS_PAT_YN) {
						p_BtnPic(Assets.PTS_B_YES,gDat.GBTN_YN_Y,sf*1.0f);
						p_BtnPic(Assets.PTS_B_NO,gDat.GBTN_YN_N,sf*1.0f);
					}
				} else {
					if(sysmsg_pat == SYS_PAT_OK) {
						p_BtnPic(Assets.PTS_B_OK,gDat.GBTN_OK);
					} else if(sysmsg_pat == SYS_PAT_YN) {
						p_BtnPic(Assets.PTS_B_YES,gDat.GBTN_YN_Y);
						p_BtnPic(Assets.PTS_B_NO,gDat.GBTN_YN_N);
					}
				}
			}
			break;
		case SYS_ST_PIC:	//ダイアログ表示中
			gDat.picTalkParts(dln, new CPoint(224,150), 1.0f);
			p_SysmsgPic_msg(gl,dln,1.0f);
			if(sysmsg_pat == SYS_PAT_OK) {
				p_BtnPic(Assets.PTS_B_OK,gDat.GBTN_OK);
			} else if(sysmsg_pat == SYS_PAT_YN) {
				p_BtnPic(Assets.PTS_B_YES,gDat.GBTN_YN_Y);
				p_BtnPic(Assets.PTS_B_NO,gDat.GBTN_YN_N);
			}
			break;
		case SYS_ST_OUT:
			// Disappear runs in reverse: buttons fade over frames 0–4, text over 5–9, box over
			// 10–14. Text is not drawn from frame 10.
			if(ctt < 10) {
				gDat.picTalkParts(dln, new CPoint(224,150), 1.0f);
			} else {
				float sf = RKLib.getSinf180(ctt - 10, 5);
				//ダイアログの伸縮
				gDat.picTalkParts(dln, new CPoint(224,150), 1.0f - 1.0f*sf);
			}
			if(ctt < 5) {
				p_SysmsgPic_msg(gl,dln,1.0f);
			} else if(ctt < 10) {
				float sf = RKLib.getSinf180(ctt - 5, 5);
				p_SysmsgPic_msg(gl,dln,1.0f - 1.0f*sf);
			}
			//ボタンの非表示
			if(ctt < 5) {
				float sf = RKLib.getSinf180(ctt, 5);
				if(sysmsg_pat == SYS_PAT_OK) {
					p_BtnPic(Assets.PTS_B_OK,gDat.GBTN_OK,1.0f - sf*1.0f);
				} else if(sysmsg_pat == SYS_PAT_YN) {
					p_BtnPic(Assets.PTS_B_YES,gDat.GBTN_YN_Y,1.0f - sf*1.0f);
					p_BtnPic(Assets.PTS_B_NO,gDat.GBTN_YN_N,1.0f - sf*1.0f);
				}
			}
			break;
		}
	}
	//リワード付与時の処理
	public void c_rewardPush() {
	}
	//リワード動画が再生可能か判定
	public boolean rewardMovFlg() {
		// Asks the activity whether a reward movie is ready to play.
		return ((AutocanActivity)game).rewmov_load();
	}
	//リワード動画を再生
	public void rewardMovNow() {
		//動画再生開始処理
		((AutocanActivity)game).showMovieReward();
		//再生中フラグを立てる
		movie_cnow = true;
	}
	//リワード動画のループ
	public boolean rewardMovLoop() {
		if(movie_cnow) {
			// Polls for the end of playback, then closes it and grants the reward through
			// c_rewardPush. Both paths return false, so input handling continues while the movie
			// plays.
			if(((AutocanActivity)game).rewmov_check()) {
				((AutocanActivity)game).rewmov_pushend();
				movie_cnow = false;
				//報酬を与える
				c_rewardPush();
			}
			return false;
		}
		return false;
	}
	//UI更新
	public void UpdateSt() {
	}
	//更新
	@Override
	public void updateEx() {
		//フェード更新
		int fc = gDat.gfadeLoop();
		// A return of 1 is the moment of the screen switch. The time is stored first so the next
		// state's restart measures from here.
		if(fc == 1) {
			//タイマー
			if(mn_btn != -1) { gDat.timep_set();  }
			// Each tab sets the menu that menuFlg pairs with it. The tab for the current menu is
			// disabled there.
			switch(mn_btn) {
			case gDat.GBTN_MN_MENU:	//コンフィグ
				gDat.menu = gDat.GMENU_MENU;
				gDat.chgState(game,gDat.GMSTATE_MENU);
				break;
			case gDat.GBTN_MN_BUY:	//マップ
				gDat.menu =  gDat.GMENU_BUY;
				gDat.chgState(game,gDat.GMSTATE_BUY);
				break;
			case gDat.GBTN_MN_TRADE:	//リーダー
				gDat.menu =  gDat.GMENU_TRADE;
				gDat.chgState(game,gDat.GMSTATE_TRADE);
				break;
			case gDat.GBTN_MN_COLLECT:	//アチーブメント
				gDat.menu =  gDat.GMENU_COLLECT;
				gDat.chgState(game,gDat.GMSTATE_COLLECT);
				break;
			}
		}
		// Input runs only when gfadeLoop returns a negative value, so nothing is handled during a
		// fade.
		if(fc < 0) {
			if(rewardMovLoop()) return;
			//ボタンの更新
			if(btnLoop()) return;
			//装置の更新
			if(sysmsgLoop()) return;
			// Pending money is credited where the money is shown, so the minigame's pay waits for
			// the next screen.
			if(!pic_no_menu) gDAct.paramChkPutMoney();
			// Tabs are checked in a fixed order and the first hit wins. The press goes through
			// btnPush, so it blinks for 12 frames before btnAct starts the fade.
			if (touchDown()) {
				if(menuTouch(gDat.GBTN_MN_MENU)) {	//コンフィグ
					mn_btn = gDat.GBTN_MN_MENU;
				} else if(menuTouch(gDat.GBTN_MN_BUY)) {	//マップ
					mn_btn = gDat.GBTN_MN_BUY;
				} else if(menuTouch(gDat.GBTN_MN_TRADE)) {	//リーダー
					mn_btn = gDat.GBTN_MN_TRADE;
				} else if(menuTouch(gDat.GBTN_MN_COLLECT)) {	//アチーブメント
					mn_btn = gDat.GBTN_MN_COLLECT;
				}
				if(mn_btn != -1) {
					btnPush(mn_btn);
					return;
				}
			}
			//ステート中の更新
			UpdateSt();
		}
	}
	//指定ステート描画
	public void RenderSt(GL10 gl) {
	}
	//お金加算エフェクト
	//mnp:追加した金額(メダル画像計算用)
	public void p_EfcMoneyP(int mn_t,int mnp,CPoint pos,int ctt,float t_sc) {
		float sc;
		float a = 1.0f;
		float sinf;
		// The medal image stays opaque for 15 frames, then its alpha is reduced by getSinf180 over
		// the next 15.
		if(ctt >= 15) {
			sinf = RKLib.getSinf180(ctt - 15, 15);
			a *= (1.0f - sinf*1.0f);
		}
		gDat.picScParts(gDat.picMoneyPno(mn_t, mnp), pos, new CPoint(t_sc,t_sc), a);
		//広がる残像の描画
		if(ctt < 10) {
			sinf = RKLib.getSinf180(ctt, 10);
			// The afterimage is drawn at half alpha and scaled 1.02 plus 0.13 times sinf, i.e.
			// 1.15 when sinf is 1. After frame 10 it goes on toward 1.20 while fading.
			sc = 1.02f + 0.13f*sinf;
			a = 0.5f;
		} else {
			sinf = RKLib.getSinf180(ctt-10, 20);
			sc = 1.15f + 0.05f*sinf;
			a = 0.5f*(1.0f - sinf);
		}
		gDat.picScParts(gDat.picMoneyPno(mn_t, mnp), pos, new CPoint(sc*t_sc,sc*t_sc), a);
		//獲得表示の上昇
		sinf = RKLib.getSinf180(ctt, PUTM_GET_EFC_CTT);
		a = (1.0f - sinf*1.0f);
		// The gain label rises by up to 32 and fades over PUTM_GET_EFC_CTT frames. Its image is
		// PTS_MONEY_GET001 offset by mn_t.
		float hP = -32.0f * sinf;
		gDat.picParts(Assets.PTS_MONEY_GET001 + mn_t, new CPoint(pos.x, pos.y+hP), a);
	}
	//メニュー中の描画
	public void p_MenuPic() {
		//お金の表示
		gDat.picCRParts(Assets.PTS_NAVI_MONEY,new CPoint(300,40),45,0xFFFFFF,1);
		// The displayed amount is stepped toward the real balance each frame through ChgScore.
		p_money = RKLib.ChgScore(gDAct.paramNowMoney(),p_money);
		gDat.picRotMoneySRNum(p_money, new CPoint(301,39), 45);
		//メニューボタン類
		p_MenuBtnPic(gDat.GBTN_MN_MENU);
		p_MenuBtnPic(gDat.GBTN_MN_BUY);
		p_MenuBtnPic(gDat.GBTN_MN_TRADE);
		p_MenuBtnPic(gDat.GBTN_MN_COLLECT);
	}
	//描画
	@Override
	public void renderEx(GL10 gl) {
		//タイマーカウント更新
		gDAct.timeCountLoop();
		// Draw order is screen content, dialog, fade, then the menu bar, so the money and tabs
		// stay on top of the fade.
		RenderSt(gl);
		//システムメッセージ表示
		p_SysmsgPic(gl);
		//フェード描画
		gDat.gfadeBlack();
		//メニュー貼付
		if(pic_no_menu == false) {
			p_MenuPic();
		}
	}
}
