/*
 * Holds every texture, texture region, text image and sound the game uses as static fields, and
 * loads, reloads and swaps them. Integer constants number the regions of the shared sheet
 * common.png in declaration order. load() builds gp_reg from a rectangle table that lists the
 * regions in that same order, so each constant indexes its own region. The call order is f_load()
 * first for the default background, then load() for everything else, then reload() whenever the
 * textures must be rebuilt; reload() checks firstload to know which fields exist yet. The can,
 * character and background loaders swap one texture at a time and dispose the old one, and the can
 * and character loaders skip the swap when the wanted item is already loaded.
 */
package com.eltemex.autocan;

import android.graphics.Color;

import androidgames.framework.Sound;
import androidgames.framework.gl.Texture;
import androidgames.framework.gl.TextureRegion;
import androidgames.framework.impl.GLGame;

import lib.eltemex.CRect;
import lib.eltemex.RKLib;
import lib.eltemex.RKStrings;

public class Assets {

	/**
	 * Sheet that every gp_reg region points into; it is created in load().
	 */
	public static Texture gparts;
	public static Texture disppts;
	/**
	 * Six slots for large can images. lcan_load holds the can number each slot currently shows,
	 * with -1 meaning none yet, and lcanLoad compares against it to avoid reloading.
	 */
	public static Texture[] lcan_parts = new Texture[6];	
	public static  int[] lcan_load = new int[6]; 
	/**
	 * Twelve slots for small can images, tracked by mcan_load the same way as the large ones.
	 */
	public static Texture[] mcan_parts = new Texture[12];	
	public static  int[] mcan_load = new int[12]; 
	public static Texture ch_parts;
	
	public static TextureRegion gp_reg[];		//共通
	/**
	 * f_load builds both entries on the first disppts texture: index 0 covers the full 1024 by
	 * 1024 image and index 1 a 2 by 2 patch at (1, 1).
	 */
	public static TextureRegion disp_reg[] = new TextureRegion[2];	//表示用
	
	/**
	 * Five reusable text images, created in load() with placeholder text and replaced one at a
	 * time through strReLoad.
	 */
	public static RKStrings str_msg[] = new RKStrings[5];				// message
	
	// 効果音
	public static Sound GSOUND_OKY;			// 決定音 YES
	public static Sound GSOUND_OKN;			// 決定音 NO
	public static Sound GSOUND_PI;
	public static Sound GSOUND_CAND;			// 缶落下
	public static Sound GSOUND_GET_N;		// 新しい缶を入手
	public static Sound GSOUND_GET_O;		// 同じ缶を入手
	public static Sound GSOUND_EXC_FLAP;// 缶のデータ交換（トレード）
	public static Sound GSOUND_MN_EXC;	// お金の交換
	public static Sound GSOUND_MN_PICK;	// お金を拾う
	public static Sound GSOUND_MN_PICK2;	// お金を拾う2
	public static Sound GSOUND_FEVER1;	// フィーバー発生1
	public static Sound GSOUND_FEVER2;	// フィーバー発生2
	public static Sound GSOUND_FEVER3;	// フィーバー発生3
	public static Sound GSOUND_ERROR;		// エラー音
	public static Sound GSOUND_MOVE1;
	public static Sound GSOUND_MOVE2;
	

	/**
	 * Text size passed to every RKStrings built here, both in load() and in strReLoad().
	 */
	private final static int str_size = 24;
	
	//共通
	public static int PTS_MAX = 0;
	/**
	 * Each constant takes the current PTS_MAX and then increments it, so values run 0, 1, 2 in
	 * declaration order: PTS_C_TALK is 0, PTS_C_BLK 1, PTS_C_WHT 2 and PTS_NAVI_MONEY 3. Because
	 * PTS_MAX is not final, these are set by the static initializer in textual order, and after
	 * the last one PTS_MAX equals the number of regions.
	 */
	public static final int PTS_C_TALK = PTS_MAX++;
	public static final int PTS_C_BLK = PTS_MAX++;
	public static final int PTS_C_WHT = PTS_MAX++;
	//navi
	public static final int PTS_NAVI_MONEY = PTS_MAX++;
	public static final int PTS_NAVI_MENU = PTS_MAX++;
	public static final int PTS_NAVI_BUY = PTS_MAX++;
	public static final int PTS_NAVI_TRADE = PTS_MAX++;
	public static final int PTS_NAVI_COLLECT = PTS_MAX++;
	//button
	public static final int PTS_B_OK = PTS_MAX++;
	public static final int PTS_B_TRADE = PTS_MAX++;
	public static final int PTS_B_INFO = PTS_MAX++;
	public static final int PTS_B_PBACK = PTS_MAX++;
	public static final int PTS_B_YES = PTS_MAX++;
	public static final int PTS_B_NO = PTS_MAX++;
	public static final int PTS_B_GOHOME = PTS_MAX++;
	public static final int PTS_B_SEON = PTS_MAX++;
	public static final int PTS_B_SEOFF = PTS_MAX++;
	public static final int PTS_B_TUTO = PTS_MAX++;
	public static final int PTS_B_LEFT = PTS_MAX++;
	public static final int PTS_B_RIGHT = PTS_MAX++;
	public static final int PTS_B_TWITTER = PTS_MAX++;
	public static final int PTS_B_REWARD = PTS_MAX++;
	public static final int PTS_B_WAKUEN = PTS_MAX++;
	public static final int PTS_B_BACK = PTS_MAX++;
	public static final int PTS_B_MINIG = PTS_MAX++;
	//パーツ
	public static final int PTS_GETBG_NEW = PTS_MAX++;
	public static final int PTS_GETBG_ONE = PTS_MAX++;
	public static final int PTS_BG_TRADE = PTS_MAX++;
	public static final int PTS_COL_LIST = PTS_MAX++;
	public static final int PTS_COL_INFO = PTS_MAX++;
	public static final int PTS_COL_MJ_MAKER = PTS_MAX++;
	public static final int PTS_COL_MJ_MONEY = PTS_MAX++;
	public static final int PTS_COL_MJ_NUM = PTS_MAX++;
	public static final int PTS_COL_MJ_NEW = PTS_MAX++;
	/**
	 * (PTS_MAX+=7)-7 reserves seven consecutive indices and yields the first, so PTS_COL_MAKER + k
	 * for k from 0 to 6 addresses the seven labels, and PTS_TITLE comes right after them.
	 */
	public static final int PTS_COL_MAKER = (PTS_MAX+=7)-7;// 7個分
	public static final int PTS_TITLE = PTS_MAX++;
	public static final int PTS_RUCKY = PTS_MAX++;
	/**
	 * Reserves ten indices; PTS_MNUM + d picks the d-th of ten 40 by 56 glyphs laid side by side
	 * from x 512 in steps of 40.
	 */
	public static final int PTS_MNUM = (PTS_MAX+=10)-10;// 10個分
	public static final int PTS_MN_C = PTS_MAX++;
	public static final int PTS_MN_EN = PTS_MAX++;
	public static final int PTS_MN_HON = PTS_MAX++;
	/**
	 * Reserves ten indices; PTS_SNUM + d picks the d-th of ten 24 by 36 glyphs at x = 512 + 24*d
	 * on row y 56.
	 */
	public static final int PTS_SNUM = (PTS_MAX+=10)-10;// 10個分
	public static final int PTS_SN_C = PTS_MAX++;
	/**
	 * Its rectangle comes after the eleven narrow cells at x = 512 + 24*11 = 776 and is 32 wide.
	 * PTS_SN_EN follows at 808, and PTS_SN_FV_F returns to 24-wide cells at 840.
	 */
	public static final int PTS_SN_HON = PTS_MAX++;
	public static final int PTS_SN_EN = PTS_MAX++;
	public static final int PTS_SN_FV_F = PTS_MAX++;
	public static final int PTS_SN_FV_E = PTS_MAX++;
	public static final int PTS_SN_FV_V = PTS_MAX++;
	public static final int PTS_SN_FV_E2 = PTS_MAX++;
	public static final int PTS_SN_FV_R = PTS_MAX++;
	//お金表示
	public static final int PTS_MONEY_GET001 = PTS_MAX++;
	public static final int PTS_MONEY_GET005 = PTS_MAX++;
	public static final int PTS_MONEY_GET010 = PTS_MAX++;
	public static final int PTS_MONEY_GET050 = PTS_MAX++;
	public static final int PTS_MONEY_GET100 = PTS_MAX++;
	public static final int PTS_MONEY_GET500 = PTS_MAX++;
	/**
	 * The D and N groups use three 64-wide columns for frames A, B and C and one 40-high row per
	 * value, for example D001A at (512, 272) and D500C at (640, 472).
	 */
	public static final int PTS_MONEY_D001A = PTS_MAX++;
	public static final int PTS_MONEY_D001B = PTS_MAX++;
	public static final int PTS_MONEY_D001C = PTS_MAX++;
	public static final int PTS_MONEY_D005A = PTS_MAX++;
	public static final int PTS_MONEY_D005B = PTS_MAX++;
	public static final int PTS_MONEY_D005C = PTS_MAX++;
	public static final int PTS_MONEY_D010A = PTS_MAX++;
	public static final int PTS_MONEY_D010B = PTS_MAX++;
	public static final int PTS_MONEY_D010C = PTS_MAX++;
	public static final int PTS_MONEY_D050A = PTS_MAX++;
	public static final int PTS_MONEY_D050B = PTS_MAX++;
	public static final int PTS_MONEY_D050C = PTS_MAX++;
	public static final int PTS_MONEY_D100A = PTS_MAX++;
	public static final int PTS_MONEY_D100B = PTS_MAX++;
	public static final int PTS_MONEY_D100C = PTS_MAX++;
	public static final int PTS_MONEY_D500A = PTS_MAX++;
	public static final int PTS_MONEY_D500B = PTS_MAX++;
	public static final int PTS_MONEY_D500C = PTS_MAX++;
	public static final int PTS_MONEY_N001A = PTS_MAX++;
	public static final int PTS_MONEY_N001B = PTS_MAX++;
	public static final int PTS_MONEY_N001C = PTS_MAX++;
	public static final int PTS_MONEY_N005A = PTS_MAX++;
	public static final int PTS_MONEY_N005B = PTS_MAX++;
	public static final int PTS_MONEY_N005C = PTS_MAX++;
	public static final int PTS_MONEY_N010A = PTS_MAX++;
	public static final int PTS_MONEY_N010B = PTS_MAX++;
	public static final int PTS_MONEY_N010C = PTS_MAX++;
	public static final int PTS_MONEY_N050A = PTS_MAX++;
	public static final int PTS_MONEY_N050B = PTS_MAX++;
	public static final int PTS_MONEY_N050C = PTS_MAX++;
	public static final int PTS_MONEY_N100A = PTS_MAX++;
	public static final int PTS_MONEY_N100B = PTS_MAX++;
	public static final int PTS_MONEY_N100C = PTS_MAX++;
	public static final int PTS_MONEY_N500A = PTS_MAX++;
	public static final int PTS_MONEY_N500B = PTS_MAX++;
	public static final int PTS_MONEY_N500C = PTS_MAX++;
	//自動販売機
	public static final int PTS_VME_N50 = (PTS_MAX+=11)-11;// 11個分
	public static final int PTS_VME_C50 = (PTS_MAX+=11)-11;// 11個分
	public static final int PTS_VME_H50 = (PTS_MAX+=11)-11;// 11個分
	/**
	 * These eight constants take the unlabeled rectangles after the H50 block in the table, in
	 * this order.
	 */
	public static final int PTS_VME_STOPY = PTS_MAX++;
	public static final int PTS_VME_WAITY = PTS_MAX++;
	public static final int PTS_VME_STOPN = PTS_MAX++;
	public static final int PTS_VME_WAITN = PTS_MAX++;
	public static final int PTS_VME_COOL = PTS_MAX++;
	public static final int PTS_VME_HOT = PTS_MAX++;
	public static final int PTS_VME_COVERN = PTS_MAX++;
	public static final int PTS_VME_COVERY = PTS_MAX++;
	//自動販売機
	public static final int PTS_VMN_N50 = (PTS_MAX+=11)-11;// 11個分
	public static final int PTS_VMN_C50 = (PTS_MAX+=11)-11;// 11個分
	public static final int PTS_VMN_H50 = (PTS_MAX+=11)-11;// 11個分
	public static final int PTS_VMN_STOPY = PTS_MAX++;
	public static final int PTS_VMN_WAITY = PTS_MAX++;
	public static final int PTS_VMN_STOPN = PTS_MAX++;
	public static final int PTS_VMN_WAITN = PTS_MAX++;
	public static final int PTS_VMN_COOL = PTS_MAX++;
	public static final int PTS_VMN_HOT = PTS_MAX++;
	public static final int PTS_VMN_COVERN = PTS_MAX++;
	public static final int PTS_VMN_COVERY = PTS_MAX++;
	//ミニゲームスタート用
	public static final int PTS_MNG_UIBG = PTS_MAX++;
	public static final int PTS_MNG_MOJI1 = PTS_MAX++;
	public static final int PTS_MNG_MOJI2 = PTS_MAX++;
	public static final int PTS_MNG_RESM1 = PTS_MAX++;
	public static final int PTS_MNG_RESM2 = PTS_MAX++;
	public static final int PTS_MNG_RESM3 = PTS_MAX++;
	public static final int PTS_MNG_RBG = PTS_MAX++;
	public static final int PTS_MNG_B_END = PTS_MAX++;
	public static final int PTS_MNG_B_TUTO = PTS_MAX++;
	public static final int PTS_MNG_BONUS = PTS_MAX++;

	// PTS_MAX が確定してから確保する
	static {
		// Runs after every PTS constant above because static initializers execute in textual
		// order, so PTS_MAX already holds the final count here; placed above the constants, this
		// block would size the array too small.
		gp_reg = new TextureRegion[PTS_MAX];
	}

	//背景
	public static int bg_no = -1;
	
	// 初回ロード済みか
	public static boolean firstload = false;
	
	
	/**
	 * Character number of the texture in ch_parts. load() sets it to 0 to match the chara01 file
	 * it loads, so a later chLoad(game, 0) does nothing.
	 */
	public static int ch_load;
	
	/**
	 * Loads only the default background, so something can be drawn before load() runs. It must be
	 * called before reload() or bgLoad(), which both use disppts without a null check.
	 */
	public static void f_load(GLGame game) {
		disppts = new Texture(game, "default.png");

		disp_reg[0] = new TextureRegion(disppts, 0, 0, 1024, 1024);
		disp_reg[1] = new TextureRegion(disppts, 1, 1, 2, 2);
		
	}
	
	public static void load(GLGame game) {
		// reload() uses this flag to decide whether the fields created below exist.
		firstload = true;

		/* CRect(X, Y, W, H) */
		gparts = new Texture(game, "common.png");
		// Positions and sizes on common.png in pixels, as x, y, width, height. Entries must stay
		// in exactly the order of the PTS constants, one per index including each slot of a
		// reserved block, because the loop below pairs grect[i] with index i; a constant added
		// without its rectangle shifts every later region.
		CRect[] grect = {
				new CRect(481, 1017, 2, 2),	// PTS_C_TALK
				new CRect(493, 1017, 2, 2),	// PTS_C_BLK
				new CRect(505, 1017, 2, 2),	// PTS_C_WHT

				new CRect(0, 968, 244, 56),	// PTS_NAVI_MONEY

				new CRect(0,     0, 224, 132),	// PTS_NAVI_MENU
				new CRect(0,   132, 224, 132),	// PTS_NAVI_BUY
				new CRect(0,   264, 224, 132),	// PTS_NAVI_TRADE
				new CRect(0,   396, 224, 132),	// PTS_NAVI_COLLECT

				new CRect(224,   0, 208, 84),	// PTS_B_OK

				new CRect(224,   84, 208, 84),	// PTS_B_TRADE
				new CRect(224, 168, 208, 84),	// PTS_B_INFO
				new CRect(224, 252, 208, 84),	// PTS_B_PBACK
				new CRect(224, 620, 208, 84),	// PTS_B_YES
				new CRect(224, 704, 208, 84),	// PTS_B_NO
				new CRect(224, 788, 208, 84),	// PTS_B_GOHOME
				new CRect(224, 336, 208, 100),	// PTS_B_SEON
				new CRect(224, 436, 208, 100),	// PTS_B_SEOFF
				new CRect(224, 536, 208, 84),	// PTS_B_TUTO
				new CRect(432, 0, 80, 84),	// PTS_B_LEFT
				new CRect(432, 84, 80, 84),	// PTS_B_RIGHT
				new CRect(416, 912, 96, 100),	// PTS_B_TWITTER
				new CRect(320, 912, 96, 100),	// PTS_B_REWARD
				new CRect(  0, 828, 140, 140),// PTS_B_WAKUEN
				new CRect(16, 620, 208, 84),	// PTS_B_BACK
				new CRect(  0, 1024, 332, 84),// PTS_B_MINIG
				new CRect(  0, 1328, 512, 720),// PTS_GETBG_NEW
				new CRect(  0, 1188, 512, 140),// PTS_GETBG_ONE

				new CRect(512,768, 492, 256),	// PTS_BG_TRADE
				new CRect(512,1216, 504, 104),	// PTS_COL_LIST
				new CRect(512,1320, 600, 728),	// PTS_COL_INFO
				new CRect(512,1180, 128, 36),	// PTS_COL_MJ_MAKER
				new CRect(640,1180, 128, 36),	// PTS_COL_MJ_MONEY
				new CRect(768,1180, 128, 36),	// PTS_COL_MJ_NUM
				new CRect(512,1132, 48, 48),	// PTS_COL_MJ_NEW
				new CRect(1112,2012, 224, 36),	// PTS_COL_MAKER
				new CRect(1112,1976, 224, 36),
				new CRect(1112,1940, 224, 36),
				new CRect(1112,1904, 224, 36),
				new CRect(1112,1904-1*36, 224, 36),
				new CRect(1112,1904-2*36, 224, 36),
				new CRect(1112,1904-3*36, 224, 36),
				
				new CRect(1536, 1696, 512, 352),	// PTS_TITLE
				
				new CRect(1872, 1624, 176, 72),	// PTS_RUCKY

				new CRect( 512,   0, 40, 56),// PTS_MNUM
				new CRect( 552,   0, 40, 56),
				new CRect( 592,   0, 40, 56),
				new CRect( 632,   0, 40, 56),
				new CRect( 672,   0, 40, 56),
				new CRect( 712,   0, 40, 56),
				new CRect( 752,   0, 40, 56),
				new CRect( 792,   0, 40, 56),
				new CRect( 832,   0, 40, 56),
				new CRect( 872,   0, 40, 56),
				new CRect( 952,   0, 40, 56),// PTS_MN_C
				new CRect( 512,  92, 40, 56),// PTS_MN_EN
				new CRect( 552,  92, 40, 56),// PTS_MN_HON
				
				new CRect(512,    56, 24, 36),	// PTS_SNUM
				new CRect(512+24*1,56, 24, 36),
				new CRect(512+24*2,56, 24, 36),
				new CRect(512+24*3,56, 24, 36),
				new CRect(512+24*4,56, 24, 36),
				new CRect(512+24*5,56, 24, 36),
				new CRect(512+24*6,56, 24, 36),
				new CRect(512+24*7,56, 24, 36),
				new CRect(512+24*8,56, 24, 36),
				new CRect(512+24*9,56, 24, 36),
				new CRect(512+24*10,56, 24, 36),		// PTS_SN_C
				new CRect(512+24*11,56, 32, 36),		// PTS_SN_HON
				new CRect(512+24*11+32,56, 32, 36),		// PTS_SN_EN
				new CRect(512+24*11+32*2,56, 24, 36),		// PTS_SN_FV_F
				new CRect(512+24*12+32*2,56, 24, 36),		// PTS_SN_FV_E
				new CRect(512+24*13+32*2,56, 24, 36),		// PTS_SN_FV_V
				new CRect(512+24*14+32*2,56, 24, 36),		// PTS_SN_FV_E2
				new CRect(512+24*15+32*2,56, 24, 36),		// PTS_SN_FV_R

				new CRect(704, 272, 108, 40),	// PTS_MONEY_GET001
				new CRect(704, 312, 108, 40),
				new CRect(704, 352, 108, 40),
				new CRect(704, 392, 108, 40),
				new CRect(704, 432, 108, 40),
				new CRect(704, 472, 108, 40),
				
				new CRect(512, 272, 64, 40),	// PTS_MONEY_D001A
				new CRect(576, 272, 64, 40),
				new CRect(640, 272, 64, 40),
				new CRect(512, 312, 64, 40),
				new CRect(576, 312, 64, 40),
				new CRect(640, 312, 64, 40),
				new CRect(512, 352, 64, 40),
				new CRect(576, 352, 64, 40),
				new CRect(640, 352, 64, 40),
				new CRect(512, 392, 64, 40),
				new CRect(576, 392, 64, 40),
				new CRect(640, 392, 64, 40),
				new CRect(512, 432, 64, 40),
				new CRect(576, 432, 64, 40),
				new CRect(640, 432, 64, 40),
				new CRect(512, 472, 64, 40),
				new CRect(576, 472, 64, 40),
				new CRect(640, 472, 64, 40),
				
				new CRect(812, 272, 64, 40),	// PTS_MONEY_N001A
				new CRect(876, 272, 64, 40),
				new CRect(940, 272, 64, 40),
				new CRect(812, 312, 64, 40),
				new CRect(876, 312, 64, 40),
				new CRect(940, 312, 64, 40),
				new CRect(812, 352, 64, 40),
				new CRect(876, 352, 64, 40),
				new CRect(940, 352, 64, 40),
				new CRect(812, 392, 64, 40),
				new CRect(876, 392, 64, 40),
				new CRect(940, 392, 64, 40),
				new CRect(812, 432, 64, 40),
				new CRect(876, 432, 64, 40),
				new CRect(940, 432, 64, 40),
				new CRect(812, 472, 64, 40),
				new CRect(876, 472, 64, 40),
				new CRect(940, 472, 64, 40),

				//自動販売機
				new CRect(1856,   0, 64, 40),	// PTS_VME_N50
				new CRect(1856,  40, 64, 40),	
				new CRect(1856,  80, 64, 40),	
				new CRect(1856, 120, 64, 40),	
				new CRect(1856, 160, 64, 40),	
				new CRect(1856, 200, 64, 40),	
				new CRect(1856, 240, 64, 40),	
				new CRect(1856, 280, 64, 40),	
				new CRect(1856, 320, 64, 40),	
				new CRect(1856, 360, 64, 40),	
				new CRect(1856, 400, 64, 40),	
				new CRect(1920,   0, 64, 40),	// PTS_VME_C50
				new CRect(1920,  40, 64, 40),	
				new CRect(1920,  80, 64, 40),	
				new CRect(1920, 120, 64, 40),	
				new CRect(1920, 160, 64, 40),	
				new CRect(1920, 200, 64, 40),	
				new CRect(1920, 240, 64, 40),	
				new CRect(1920, 280, 64, 40),	
				new CRect(1920, 320, 64, 40),	
				new CRect(1920, 360, 64, 40),	
				new CRect(1920, 400, 64, 40),	
				new CRect(1984,   0, 64, 40),	// PTS_VME_H50
				new CRect(1984,  40, 64, 40),	
				new CRect(1984,  80, 64, 40),	
				new CRect(1984, 120, 64, 40),	
				new CRect(1984, 160, 64, 40),	
				new CRect(1984, 200, 64, 40),	
				new CRect(1984, 240, 64, 40),	
				new CRect(1984, 280, 64, 40),	
				new CRect(1984, 320, 64, 40),	
				new CRect(1984, 360, 64, 40),	
				new CRect(1984, 400, 64, 40),	

				new CRect(1920, 440, 64, 40),	
				new CRect(1984, 440, 64, 40),	
				new CRect(1920, 512, 64, 40),	
				new CRect(1984, 512, 64, 40),	

				new CRect(1936, 480, 56, 28),	
				new CRect(1992, 480, 56, 28),

				new CRect(1596,   0, 68, 44),
				new CRect(1596,  44, 68, 44),	
				
				//自動販売機
				new CRect(1664,   0, 64, 40),	// PTS_VMN_N50
				new CRect(1664,  40, 64, 40),	
				new CRect(1664,  80, 64, 40),	
				new CRect(1664, 120, 64, 40),	
				new CRect(1664, 160, 64, 40),	
				new CRect(1664, 200, 64, 40),	
				new CRect(1664, 240, 64, 40),	
				new CRect(1664, 280, 64, 40),	
				new CRect(1664, 320, 64, 40),	
				new CRect(1664, 360, 64, 40),	
				new CRect(1664, 400, 64, 40),	
				
				new CRect(1728,   0, 64, 40),	// PTS_VMN_C50
				new CRect(1728,  40, 64, 40),	
				new CRect(1728,  80, 64, 40),	
				new CRect(1728, 120, 64, 40),	
				new CRect(1728, 160, 64, 40),	
				new CRect(1728, 200, 64, 40),	
				new CRect(1728, 240, 64, 40),	
				new CRect(1728, 280, 64, 40),	
				new CRect(1728, 320, 64, 40),	
				new CRect(1728, 360, 64, 40),	
				new CRect(1728, 400, 64, 40),	
				
				new CRect(1792,   0, 64, 40),	// PTS_VMN_H50
				new CRect(1792,  40, 64, 40),	
				new CRect(1792,  80, 64, 40),	
				new CRect(1792, 120, 64, 40),	
				new CRect(1792, 160, 64, 40),	
				new CRect(1792, 200, 64, 40),	
				new CRect(1792, 240, 64, 40),	
				new CRect(1792, 280, 64, 40),	
				new CRect(1792, 320, 64, 40),	
				new CRect(1792, 360, 64, 40),	
				new CRect(1792, 400, 64, 40),	
				
				new CRect(1728, 440, 64, 40),	
				new CRect(1792, 440, 64, 40),	
				new CRect(1728, 512, 64, 40),	
				new CRect(1792, 512, 64, 40),	

				new CRect(1744, 480, 56, 28),	
				new CRect(1800, 480, 56, 28),	
				
				new CRect(1596,  88, 68, 44),	
				new CRect(1596,  132, 68, 44),	
				
				//ミニゲームスタート画面用
				new CRect(1024,    0, 504, 432),	// PTS_MNG_UIBG
				new CRect(1208,  432, 128, 36),
				new CRect(1208,  468, 128, 36),
				new CRect(1208, 504, 200, 40),
				new CRect(1208, 544, 200, 40),
				new CRect(1208, 584, 200, 40),
				new CRect(1012,  5, 2, 536),// PTS_MNG_RBG
				
				new CRect(1024,  432, 184, 188),// PTS_MNG_B_END
				new CRect(1024,  620, 144, 84),// PTS_MNG_B_TUTO
				new CRect(1168,  624, 168, 108),// PTS_MNG_BONUS

		};
		
		// Reads grect only up to PTS_MAX - 1. A table shorter than PTS_MAX throws
		// ArrayIndexOutOfBoundsException here, and extra entries are ignored.
		for(int i=0; i<PTS_MAX; i++){
			gp_reg[i] = new TextureRegion(gparts, grect[i].x, grect[i].y, grect[i].w, grect[i].h);
		}
		
		//キャラクター
		ch_parts = new Texture(game, "chara/uraroji_chara01.png");
		ch_load = 0;
		
		//大きい缶
		for(int i=0; i<6; i++){
			// -1 marks the slot as empty, so the first lcanLoad with a non-negative can number
			// replaces the placeholder b000 texture. A negative number keeps the placeholder,
			// since negative numbers also map to b000.
			lcan_load[i] = -1;
			lcan_parts[i] = new Texture(game, "can/b000.png");
		}
		//小さい缶
		for(int i=0; i<12; i++){
			// Same empty marker and placeholder as the large cans, using the a000 file.
			mcan_load[i] = -1;
			mcan_parts[i] = new Texture(game, "can/a000.png");
		}
		for(int i=0; i<5; i++){
			// Placeholder text until strReLoad replaces the entry.
			str_msg[i] = new RKStrings(game.getGLGraphics(), "info2", str_size, Color.BLACK);
		}
		
		//効果音
		GSOUND_OKY = game.getAudio().newSound("se/ok1.ogg");
		GSOUND_OKN = game.getAudio().newSound("se/ok2.ogg");
		GSOUND_PI = game.getAudio().newSound("se/pi.ogg");
		GSOUND_CAND = game.getAudio().newSound("se/can_down.ogg");
		GSOUND_GET_N = game.getAudio().newSound("se/get_new.ogg");
		GSOUND_GET_O = game.getAudio().newSound("se/get_old.ogg");
		GSOUND_EXC_FLAP = game.getAudio().newSound("se/exchange_flap.ogg");
		GSOUND_MN_EXC = game.getAudio().newSound("se/money_exchange.ogg");
		GSOUND_MN_PICK = game.getAudio().newSound("se/money_pickup.ogg");
		GSOUND_MN_PICK2 = game.getAudio().newSound("se/money_pickup2.ogg");
		GSOUND_FEVER1 = game.getAudio().newSound("se/fever1.ogg");
		GSOUND_FEVER2 = game.getAudio().newSound("se/fever2.ogg");
		GSOUND_FEVER3 = game.getAudio().newSound("se/fever3.ogg");
		GSOUND_ERROR = game.getAudio().newSound("se/error.ogg");
		GSOUND_MOVE1 = game.getAudio().newSound("se/move1.ogg");
		GSOUND_MOVE2 = game.getAudio().newSound("se/move2.ogg");

		// 各種ライブラリ読み込み
		RKLib.rkAppLoad(game);
		// The libraries load after this class's own assets, and reload() rebuilds them in the same
		// place, after the textures.
		RKLib.serverRKLoad(game);
		
	}

	/**
	 * Calls reload() on each texture and text image this class holds and on the two libraries.
	 */
	public static void reload() {
		// Before load() only disppts exists, from f_load(). The other fields are still null, so
		// touching them here would throw NullPointerException.
		if (!firstload){

			// load()前は背景(disppts)のみ
			disppts.reload();		

		}
		else{
			// 共通素材(gparts)
			gparts.reload();
			// disppts may by now be a background swapped in by bgLoad(), and the current one is
			// what gets reloaded.
			disppts.reload();
			
			for(int i=0; i<5; i++){			
				str_msg[i].reload();		
			}
			
			for(int i=0; i<6; i++){
				lcan_parts[i].reload();
			}
			
			for(int i=0; i<12; i++){
				mcan_parts[i].reload();
			}
			
			ch_parts.reload();
			
			RKLib.rkAppReload();
			RKLib.serverRKReload();
		}
		
	}
	
	/**
	 * Plays at the sound-effect setting divided by 5, so a setting of 3 gives 0.6f and 5 gives
	 * 1.0f. Nothing plays while Settings.soundEnabled is false.
	 */
	public static void playSound(Sound sound) {
		if(Settings.soundEnabled){
			sound.play(Settings.getOther(Settings.OTHERD_SE) * 1.0f/5);
		}
	}
	
	public static void playMusic(int mno){
	}
	
	public static void pauseMusic(){
	}

	public static void resumeMusic(){
	}
    public static void stopMusic(){
    }

	public static void chgVolMusic(){
	}

	
	/**
	 * Clamps an out-of-range index to 0, so -1 or PTS_MAX returns the PTS_C_TALK region instead of
	 * throwing.
	 */
	public static TextureRegion GpartsReg(int no){
		if(no<0 || no>= PTS_MAX){
			no = 0;
		}
		return gp_reg[no];
	}
	
	/**
	 * Values 1 and 0 pick their own files, and any other value falls back to bg_common.png. The
	 * old texture is disposed before the new one is created, so regions built earlier with bgReg()
	 * point at a disposed texture and must be requested again.
	 */
	public static void bgLoad(GLGame game, int bgno){
		
		String str_bg = "bg_common.png";
		if(bgno == 1){
			str_bg = "bg_uraroji.png"; 
		}
		if(bgno == 0){
			str_bg = "bg_jihanki.png"; 
		}
		
		disppts.dispose();
		disppts = new Texture(game, str_bg);

	}

	/**
	 * Allocates a new TextureRegion on every call, on whichever disppts is current.
	 */
	public static TextureRegion bgReg(CRect rec){
		return new TextureRegion(disppts, rec.x, rec.y, rec.w, rec.h);
	}
	
	/**
	 * Does nothing when chno equals ch_load. File numbers are one-based and zero-padded, so chno 0
	 * loads uraroji_chara01.png and chno 11 loads uraroji_chara12.png.
	 */
	public static void chLoad(GLGame game, int chno){
		
		if(chno != ch_load){
			ch_load = chno;
			ch_parts.dispose();
			ch_parts = new Texture(game, String.format("chara/uraroji_chara%02d.png", chno+1));
		}
	}
	
	/**
	 * A fixed 512 by 512 square from the top-left corner, built anew on each call so it uses the
	 * texture chLoad() installed last.
	 */
	public static TextureRegion chReg(){
		return new TextureRegion(ch_parts, 0.0f, 0.0f, 512.0f, 512.0f);
	}
	
	/**
	 * no must be 0 to 5, the lcan_parts slots; the name image is the 356 by 88 area at the
	 * top-left of the large can texture.
	 */
	public static TextureRegion lcanNameReg(int no){
		return new TextureRegion(lcan_parts[no], 0.0f, 0.0f, 356.0f, 88.0f);
	}
	
	/**
	 * The can artwork fills the lower half, 512 wide and 256 high, starting at y 256.
	 */
	public static TextureRegion lcanCanReg(int no){
		return new TextureRegion(lcan_parts[no], 0.0f, 256.0f, 512.0f, 256.0f);
	}
	
	/**
	 * The small can texture holds two 64-px-wide frames side by side. night (gDAct.timeN)
	 * selects the right one, starting at x 64.
	 */
	public static TextureRegion mcanReg(int no, boolean night){
		float px = 0;
		if(night == true) {
			px = 64.0f;
		}
		return new TextureRegion(mcan_parts[no], px, 0.0f, 64.0f, 128.0f);
	}

	/**
	 * Caches by slot, so nothing happens when lcan_load[no] already equals cno. Otherwise the old
	 * texture is disposed and cno is turned into a picture number through gDAct.canParamPNo,
	 * padded to three digits, so picture 12 gives can/b012.png; a negative cno uses 0, which gives
	 * can/b000.png.
	 */
	public static void lcanLoad(GLGame game, int no, int cno){
		String lfname;	
		
		if(lcan_load[no] != cno){
			lcan_load[no] = cno;
			lcan_parts[no].dispose();
			int pno = 0;
			if(cno>= 0){
				pno = gDAct.canParamPNo(cno);
			}
			lfname = String.format("can/b%03d.png", pno);
			lcan_parts[no] = new Texture(game, lfname);
		}
	}

	/**
	 * Same caching and file naming as lcanLoad, over the twelve mcan_parts slots and the
	 * a-prefixed files.
	 */
	public static void mcanLoad(GLGame game, int no, int cno){
		String sfname;
		
		if(mcan_load[no] != cno){
			mcan_load[no] = cno;
			mcan_parts[no].dispose();
			int pno = 0;
			if(cno>= 0){
				pno = gDAct.canParamPNo(cno);
			}
			sfname = String.format("can/a%03d.png", pno);
			mcan_parts[no] = new Texture(game, sfname);
		}
		
	}
	
	/**
	 * Replaces text slot no (0 to 4) with an image of str, in black unless wht is true; the old
	 * image is disposed first.
	 */
	public static void strReLoad(GLGame game, int no, String str, boolean wht){
		int rgb = Color.BLACK;
		if(wht==true)rgb = Color.WHITE;
		str_msg[no].dispose();
		str_msg[no] = new RKStrings(game.getGLGraphics(), str, str_size, rgb);
	}
	
	
}
