/*
 * Game rules for a can-collecting vending-machine game, all as static helpers over the persisted
 * arrays in Settings: money, can counts and new-can flags, the twelve machine slots, dropped-coin
 * slots, the trade request and the timers. The catalogue of 80 cans is held here. timeCountLoop
 * advances timer counters, and the refresh methods later turn those counters into placed coins or
 * a trade request, resetting the counters as they do. Machine stock comes from canMachineRenew,
 * which picks categories by weekday and draws each slot by weighted chance through
 * canMachineRndCno. init must run before canParamText or trdchText, because both open asset files
 * through the stored Activity and fill gDat.info_text for Assets.strReLoad.
 */
package com.eltemex.autocan;

import android.app.Activity;

import androidgames.framework.impl.GLGame;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Calendar;

import lib.eltemex.CPoint;
import lib.eltemex.CRect;
import lib.eltemex.RKLib;

public class gDAct{
	
	//お金が貯まる仕様時間設定
	public static final int GTIME_MAX = RKLib.gfps * 60 * 100 - 1;
	
	/*	システムメッセージ関係	*/
	public static final int
		SYSM_T_NOMONEY		= 0,
		SYSM_T_NOBUY		= 1,
		SYSM_T_GETMONEY		= 2,
		SYSM_T_NEWOPEN		= 3,
		SYSM_T_CANREFRESH	= 4,
		SYSM_T_B_REWARD		= 5,
		SYSM_T_B_REWARD2	= 6,
		SYSM_T_B_REWARD3	= 7,
		SYSM_T_FEVER_START	= 8,
		SYSM_T_FEVER_START2	= 9,
		SYSM_T_MINIGAME		= 10,
		SYSM_T_MINIGAME2	= 11,
		SYSM_T_MINIGAME3	= 12,
		SYSM_T_M_REWARD		= 13,
		SYSM_T_M_REWARD2	= 14,
		SYSM_T_M_REWARD3	= 15,
		SYSM_T_M_ADDMONEY	= 16,
		
		SYSM_T_MAX			= 17;
	/**
	 * Looked up by sysmGet with the SYSM_T_* values as indexes, so its order must follow those
	 * constants; its 17 entries match SYSM_T_MAX.
	 */
	public static String sysm_type_set[] ={
		"お金がたりません",
		"売り切れ中です",
		"円獲得しました",
		"新たな缶がでるようになりました",
		"自動販売機の商品が変更されました",
		"動画を見ることで お金が手に入る",
		"フィーバー状態にできます",
		"動画を見ますか？",
		"フィーバー！",
		"自動販売機がこわれました",
		"横になっている缶を縦にするだけの",
		"かんたんなお仕事です",
		"お金がすこしもらえます",
		"動画を見ることで、もらえる給料を",
		"増やすことができます",
		"動画を見ますか？",
		"給料が増えました"
	};
	
	
	/*	お金関係		*/
	private static int putm_money_set[] = new int[]
	{1, 5, 10, 50, 100, 500};	//お金落ちているの表現金額



	/**
	 * The PUTM_MONEY_* values index putm_money_set, so index 3 means a 50-yen coin, and
	 * PUTM_MONEY_NO (-1) marks an empty or already picked-up slot. PUTMONEY_PAT_MAX is the number
	 * of slots the buy-area and alley coin methods scan.
	 */
	public static final int
	//お金配置状態
		PUTM_MONEY_1	= 0,
		PUTM_MONEY_5	= 1,
		PUTM_MONEY_10	= 2,
		PUTM_MONEY_50	= 3,
		PUTM_MONEY_100	= 4,
		PUTM_MONEY_500	= 5,
		PUTM_MONEY_MAX	= 6,
		PUTM_MONEY_NO	= -1,
	
	//管理、お金落ちてる情報の最大
		PUTMONEY_PAT_MAX=16;


	/*	キャンパラメータ	*/
	public static final int 
					CANMAC_DISP_X	= 6,	//自販機表示並び数横
					CANMAC_DISP_Y	= 2,	//			縦
					CANMAC_DISP_NUM	= 12,	//			総数
					CAN_KIND_NMAX	= 80,		// 配置最大種類数
					CAN_KIND_ALLMAX	= 256,		//全缶種類数
					
					//缶カテゴリ
					CANJ_CATE_COFFEE	= 0,	//コーヒー
					CANJ_CATE_CAFEOLE	= 1,	//カフェオレ
					CANJ_CATE_OCHA		= 2,	//お茶
					CANJ_CATE_TEA		= 3,	//紅茶
					CANJ_CATE_URON		= 4,	//烏龍茶
					CANJ_CATE_COLA		= 5,	//コーラ
					CANJ_CATE_SPORTS	= 6,	//スポーツ飲料
					CANJ_CATE_JUICE		= 7,	//ジュース
					
					//メーカー
					CANJ_MAKER_KIKI		= 0,	//KIKI
					CANJ_MAKER_COCO		= 1,	//ココココー
					CANJ_MAKER_ANOHI	= 2,	//アノヒ
					CANJ_MAKER_TENTO	= 3,	//てんとりー
					CANJ_MAKER_ENDO		= 4,	//遠藤園
					CANJ_MAKER_SUGAMO	= 5,   //巣鴨製薬
					CANJ_MAKER_FOODS	= 6, //うみどりフーズ
										
					CANJ_MAKER_MAX		= 7;
			
	//登録No、レア度、番号、画像、商品名、カテゴリ、メーカー
	private static CAN_DAT_SET can_data_all[] = new CAN_DAT_SET[]
   	{
  		new CAN_DAT_SET(	1,	1,	201,	R.drawable.s201,	"Florida オレンジブレンド",CANJ_CATE_COFFEE,CANJ_MAKER_COCO),
  		new CAN_DAT_SET(	2,	1,	202,	R.drawable.s202,	"Florida オレンジブレンド 宇宙の微糖",CANJ_CATE_COFFEE,CANJ_MAKER_COCO),
  		new CAN_DAT_SET(	3,	1,	203,	R.drawable.s203,	"Florida オレンジブレンド ブラック",CANJ_CATE_COFFEE,CANJ_MAKER_COCO),
  		new CAN_DAT_SET(	4,	10,	204,	R.drawable.s204,	"Florida ザ 高級",CANJ_CATE_COFFEE,CANJ_MAKER_COCO),
  		new CAN_DAT_SET(	5,	1,	205,	R.drawable.s205,	"Florida カフェオレ",CANJ_CATE_CAFEOLE,CANJ_MAKER_COCO),
  		new CAN_DAT_SET(	6,	1,	301,	R.drawable.s301,	"PANDA ナイトショット",CANJ_CATE_COFFEE,CANJ_MAKER_ANOHI),
  		new CAN_DAT_SET(	7,	1,	302,	R.drawable.s302,	"PANDA 黒は無糖",CANJ_CATE_COFFEE,CANJ_MAKER_ANOHI),
  		new CAN_DAT_SET(	8,	1,	303,	R.drawable.s303,	"PANDA 白は砂糖",CANJ_CATE_COFFEE,CANJ_MAKER_ANOHI),
  		new CAN_DAT_SET(	9,	11,	304,	R.drawable.s304,	"PANDA 笹",CANJ_CATE_COFFEE,CANJ_MAKER_ANOHI),
  		new CAN_DAT_SET(	10,	1,	305,	R.drawable.s305,	"PANDA 白黒カフェオレ",CANJ_CATE_CAFEOLE,CANJ_MAKER_ANOHI),
  		new CAN_DAT_SET(	11,	1,	101,	R.drawable.s101,	"Thunder",CANJ_CATE_COFFEE,CANJ_MAKER_KIKI),
  		new CAN_DAT_SET(	12,	1,	102,	R.drawable.s102,	"Thunder 微糖",CANJ_CATE_COFFEE,CANJ_MAKER_KIKI),
  		new CAN_DAT_SET(	13,	1,	103,	R.drawable.s103,	"Thunder ブラック",CANJ_CATE_COFFEE,CANJ_MAKER_KIKI),
  		new CAN_DAT_SET(	14,	12,	104,	R.drawable.s104,	"Thunder 貫通",CANJ_CATE_COFFEE,CANJ_MAKER_KIKI),
  		new CAN_DAT_SET(	15,	1,	105,	R.drawable.s105,	"Thunder カフェオレ",CANJ_CATE_CAFEOLE,CANJ_MAKER_KIKI),
  		new CAN_DAT_SET(	16,	1,	401,	R.drawable.s401,	"Bath",CANJ_CATE_COFFEE,CANJ_MAKER_TENTO),
  		new CAN_DAT_SET(	17,	1,	402,	R.drawable.s402,	"Bath 微糖",CANJ_CATE_COFFEE,CANJ_MAKER_TENTO),
  		new CAN_DAT_SET(	18,	1,	403,	R.drawable.s403,	"Bath Black",CANJ_CATE_COFFEE,CANJ_MAKER_TENTO),
  		new CAN_DAT_SET(	19,	13,	404,	R.drawable.s404,	"Bath Rainbow Spa 草津",CANJ_CATE_COFFEE,CANJ_MAKER_TENTO),
  		new CAN_DAT_SET(	20,	13,	405,	R.drawable.s405,	"Bath Rainbow Spa 熱海",CANJ_CATE_COFFEE,CANJ_MAKER_TENTO),
  		new CAN_DAT_SET(	21,	13,	406,	R.drawable.s406,	"Bath Rainbow Spa 別府",CANJ_CATE_COFFEE,CANJ_MAKER_TENTO),
  		new CAN_DAT_SET(	22,	13,	407,	R.drawable.s407,	"Bath Rainbow Spa 有馬",CANJ_CATE_COFFEE,CANJ_MAKER_TENTO),
  		new CAN_DAT_SET(	23,	1,	408,	R.drawable.s408,	"Bath カフェオレ",CANJ_CATE_CAFEOLE,CANJ_MAKER_TENTO),
  		new CAN_DAT_SET(	24,	1,	206,	R.drawable.s206,	"綾瀬",CANJ_CATE_OCHA,CANJ_MAKER_COCO),	
  		new CAN_DAT_SET(	25,	14,	207,	R.drawable.s207,	"北綾瀬",CANJ_CATE_OCHA,CANJ_MAKER_COCO),	
  		new CAN_DAT_SET(	26,	1,	208,	R.drawable.s208,	"双剣鬼茶",CANJ_CATE_OCHA,CANJ_MAKER_COCO),
  		new CAN_DAT_SET(	27,	14,	209,	R.drawable.s209,	"双剣鬼茶 強走！",CANJ_CATE_OCHA,CANJ_MAKER_COCO),
  		new CAN_DAT_SET(	28,	1,	501,	R.drawable.s501,	"少ないお茶 緑茶",CANJ_CATE_OCHA,CANJ_MAKER_ENDO),
  		new CAN_DAT_SET(	29,	2,	502,	R.drawable.s502,	"少ないお茶 濃い茶",CANJ_CATE_OCHA,CANJ_MAKER_ENDO),
  		new CAN_DAT_SET(	30,	2,	503,	R.drawable.s503,	"少ないお茶 ほうじ茶",CANJ_CATE_OCHA,CANJ_MAKER_ENDO),
  		new CAN_DAT_SET(	31,	14,	504,	R.drawable.s504,	"少ないお茶 玉露",CANJ_CATE_OCHA,CANJ_MAKER_ENDO),
  		new CAN_DAT_SET(	32,	1,	106,	R.drawable.s106,	"牛茶 国産",CANJ_CATE_OCHA,CANJ_MAKER_KIKI),
  		new CAN_DAT_SET(	33,	14,	107,	R.drawable.s107,	"牛茶 松阪",CANJ_CATE_OCHA,CANJ_MAKER_KIKI),
  		new CAN_DAT_SET(	34,	14,	108,	R.drawable.s108,	"牛茶 神戸",CANJ_CATE_OCHA,CANJ_MAKER_KIKI),
  		new CAN_DAT_SET(	35,	1,	306,	R.drawable.s306,	"百六茶",CANJ_CATE_OCHA,CANJ_MAKER_ANOHI),
  		new CAN_DAT_SET(	36,	1,	409,	R.drawable.s409,	"家庭訪問 緑茶",CANJ_CATE_OCHA,CANJ_MAKER_TENTO),
  		new CAN_DAT_SET(	37,	2,	410,	R.drawable.s410,	"家庭訪問 ほうじ茶",CANJ_CATE_OCHA,CANJ_MAKER_TENTO),
  		new CAN_DAT_SET(	38,	2,	411,	R.drawable.s411,	"家庭訪問 玄米茶",CANJ_CATE_OCHA,CANJ_MAKER_TENTO),
  		new CAN_DAT_SET(	39,	14,	412,	R.drawable.s412,	"家庭訪問 ジャスミン",CANJ_CATE_OCHA,CANJ_MAKER_TENTO),
  		new CAN_DAT_SET(	40,	1,	109,	R.drawable.s109,	"孫の紅茶 ミルクティー",CANJ_CATE_TEA,CANJ_MAKER_KIKI),
  		new CAN_DAT_SET(	41,	2,	110,	R.drawable.s110,	"孫の紅茶 レモンティー",CANJ_CATE_TEA,CANJ_MAKER_KIKI),
  		new CAN_DAT_SET(	42,	2,	111,	R.drawable.s111,	"孫の紅茶 ストレートティー",CANJ_CATE_TEA,CANJ_MAKER_KIKI),
  		new CAN_DAT_SET(	43,	15,	112,	R.drawable.s112,	"孫の紅茶 無糖",CANJ_CATE_TEA,CANJ_MAKER_KIKI),
  		new CAN_DAT_SET(	44,	1,	210,	R.drawable.s210,	"紅茶家電 ロイヤルミルクティー",CANJ_CATE_TEA,CANJ_MAKER_COCO),
  		new CAN_DAT_SET(	45,	2,	211,	R.drawable.s211,	"紅茶家電 アップルティー",CANJ_CATE_TEA,CANJ_MAKER_COCO),
  		new CAN_DAT_SET(	46,	15,	212,	R.drawable.s212,	"紅茶家電 レモンティー",CANJ_CATE_TEA,CANJ_MAKER_COCO),
  		new CAN_DAT_SET(	47,	1,	505,	R.drawable.s505,	"THIS'S TEA",CANJ_CATE_TEA,CANJ_MAKER_ENDO),
  		new CAN_DAT_SET(	48,	2,	506,	R.drawable.s506,	"THIS'S TEA 狭山",CANJ_CATE_TEA,CANJ_MAKER_ENDO),
  		new CAN_DAT_SET(	49,	2,	507,	R.drawable.s507,	"THIS'S TEA 鹿児島",CANJ_CATE_TEA,CANJ_MAKER_ENDO),
  		new CAN_DAT_SET(	50,	1,	413,	R.drawable.s413,	"烏龍茶",CANJ_CATE_URON,CANJ_MAKER_TENTO),
  		new CAN_DAT_SET(	51,	15,	414,	R.drawable.s414,	"白烏龍茶",CANJ_CATE_URON,CANJ_MAKER_TENTO),
  		new CAN_DAT_SET(	52,	2,	213,	R.drawable.s213,	"炒",CANJ_CATE_URON,CANJ_MAKER_COCO),
  		new CAN_DAT_SET(	53,	1,	508,	R.drawable.s508,	"烏龍茶",CANJ_CATE_URON,CANJ_MAKER_ENDO),
  		new CAN_DAT_SET(	54,	1,	223,	R.drawable.s223,	"ココココーコ",CANJ_CATE_COLA,CANJ_MAKER_COCO),
  		new CAN_DAT_SET(	55,	2,	224,	R.drawable.s224,	"ココココーコ ゼロ",CANJ_CATE_COLA,CANJ_MAKER_COCO),
  		new CAN_DAT_SET(	56,	1,	420,	R.drawable.s420,	"PENCIL",CANJ_CATE_COLA,CANJ_MAKER_TENTO),
  		new CAN_DAT_SET(	57,	2,	421,	R.drawable.s421,	"PENCIL STRONG",CANJ_CATE_COLA,CANJ_MAKER_TENTO),
  		new CAN_DAT_SET(	58,	16,	422,	R.drawable.s422,	"PENCIL パクチー",CANJ_CATE_COLA,CANJ_MAKER_TENTO),
  		new CAN_DAT_SET(	59,	1,	220,	R.drawable.s220,	"SCORIPIUS",CANJ_CATE_SPORTS,CANJ_MAKER_COCO),
  		new CAN_DAT_SET(	60,	2,	221,	R.drawable.s221,	"SCORIPIUS ゼロ",CANJ_CATE_SPORTS,CANJ_MAKER_COCO),
  		new CAN_DAT_SET(	61,	16,	222,	R.drawable.s222,	"SCORIPIUS レモン",CANJ_CATE_SPORTS,CANJ_MAKER_COCO),
  		new CAN_DAT_SET(	62,	1,	418,	R.drawable.s418,	"NANODE",CANJ_CATE_SPORTS,CANJ_MAKER_TENTO),
  		new CAN_DAT_SET(	63,	2,	419,	R.drawable.s419,	"RED NANODE",CANJ_CATE_SPORTS,CANJ_MAKER_TENTO),
  		new CAN_DAT_SET(	64,	1,	601,	R.drawable.s601,	"PARKASWEAT",CANJ_CATE_SPORTS,CANJ_MAKER_SUGAMO),
  		new CAN_DAT_SET(	65,	2,	602,	R.drawable.s602,	"PARKASWEAT ioff water",CANJ_CATE_SPORTS,CANJ_MAKER_SUGAMO),
  		new CAN_DAT_SET(	66,	1,	214,	R.drawable.s214,	"チャンタ ポン",CANJ_CATE_JUICE,CANJ_MAKER_COCO),
  		new CAN_DAT_SET(	67,	2,	215,	R.drawable.s215,	"チャンタ グレープ",CANJ_CATE_JUICE,CANJ_MAKER_COCO),
  		new CAN_DAT_SET(	68,	2,	216,	R.drawable.s216,	"チャンタ レモン",CANJ_CATE_JUICE,CANJ_MAKER_COCO),
  		new CAN_DAT_SET(	69,	1,	307,	R.drawable.s307,	"ヤバイッス オレンジ",CANJ_CATE_JUICE,CANJ_MAKER_ANOHI),
  		new CAN_DAT_SET(	70,	2,	308,	R.drawable.s308,	"ヤバイッス アップル",CANJ_CATE_JUICE,CANJ_MAKER_ANOHI),
  		new CAN_DAT_SET(	71,	1,	415,	R.drawable.s415,	"あんちゃん オレンジ",CANJ_CATE_JUICE,CANJ_MAKER_TENTO),
  		new CAN_DAT_SET(	72,	1,	416,	R.drawable.s416,	"あんちゃん アップル",CANJ_CATE_JUICE,CANJ_MAKER_TENTO),
  		new CAN_DAT_SET(	73,	2,	417,	R.drawable.s417,	"あんちゃん ぶどう",CANJ_CATE_JUICE,CANJ_MAKER_TENTO),
  		new CAN_DAT_SET(	74,	1,	217,	R.drawable.s217,	"Mu みかん",CANJ_CATE_JUICE,CANJ_MAKER_COCO),
  		new CAN_DAT_SET(	75,	1,	218,	R.drawable.s218,	"Mu りんご",CANJ_CATE_JUICE,CANJ_MAKER_COCO),	
		new CAN_DAT_SET(	76,	2,	219,	R.drawable.s219,	"Mu もも",CANJ_CATE_JUICE,CANJ_MAKER_COCO),	
  		new CAN_DAT_SET(	77,	1,	309,	R.drawable.s309,	"カルパスウォーター",CANJ_CATE_JUICE,CANJ_MAKER_ANOHI),
  		new CAN_DAT_SET(	78,	2,	310,	R.drawable.s310,	"カルパスソーダ",CANJ_CATE_JUICE,CANJ_MAKER_ANOHI),
  		//とくべつなキャン
  		new CAN_DAT_SET(79,	17,	701,	R.drawable.s701,	"おおつぶジュース みかん",CANJ_CATE_JUICE,CANJ_MAKER_FOODS),
  		new CAN_DAT_SET(80,	17,	702,	R.drawable.s702,	"おおつぶジュース ぶどう",CANJ_CATE_JUICE,CANJ_MAKER_FOODS)
  	};
  	

	/**
	 * The CAN_P_MONEY_* values are stored in Settings.machine_money, and canMachineMoney turns
	 * them into yen as (index+5)*10, so CAN_P_MONEY_120 (7) gives 120. CAN_P_MONEY_NONE marks a
	 * sold-out slot. The new-can flag moves from NO to FIRST in canPushGet and from FIRST to OK in
	 * canPushNewchk. TRADE_CH_OPENF is the trade count at which a partner's special cans unlock.
	 */
	public static final int
	//キャン並び表現パターン
		CHPAT_COF_FLORIDA	= 0,
		CHPAT_COF_PANDA		= 1,
		CHPAT_COF_THUNDER	= 2,
		CHPAT_COF_BATH		= 3,
		CHPAT_OCHA			= 4,
		CHPAT_KTEA			= 5,
		CHPAT_SPORTS_COLA	= 6,
		CHPAT_JUICE			= 7,
		
		CHPAT_MAX			= 8,
		CHPAT_NONE			= -1,
	
	//販売金額
		CAN_P_MONEY_50	= 0,
		CAN_P_MONEY_60	= 1,
		CAN_P_MONEY_70	= 2,
		CAN_P_MONEY_80	= 3,
		CAN_P_MONEY_90	= 4,
		CAN_P_MONEY_100	= 5,
		CAN_P_MONEY_110	= 6,
		CAN_P_MONEY_120	= 7,
		CAN_P_MONEY_130	= 8,
		CAN_P_MONEY_140	= 9,
		CAN_P_MONEY_150	= 10,
		CAN_P_MONEY_NONE= -1,
		
	//パラメータ新しい缶がきたフラグ
		CAN_P_NEWF_NO	= 0,
		CAN_P_NEWF_FIRST= 1,
		CAN_P_NEWF_OK	= 2,
		
	//バナー広告表示状態
	//バナー種類変更
		BUYMAC_BNR_CHGC = RKLib.gfps * 10,
		BGTYPE_BUY		= 0,
		BGTYPE_ROJI		= 1,
		BGTYPE_NORMAL	= 2,
	//バーナー広告最大描画数
		BUYMAC_BNR_PMAX	= 12,
		
		NIGHT_C_PTS	= 0xFFFFFF,
		NIGHT_C_MJ	= 0x707070,
	
	//取引パターン
		TRDTK_PAT_NONE		= 0,
		TRDTK_PAT_PLEASE	= 1,
		TRDTK_PAT_THANKS	= 2,
		TRDTK_PAT_GOHOME	= 3,
		TRDTK_PAT_NEWITEM	= 4,
		
		TRDTK_PAT_MAX		= 5,
		
		TRADE_CH_OPENF		= 10;	//キャンが開封された
	
	/*	Activity操作用Activity	*/
	private static Activity activity = null;
	/**
	 * Keeps the Activity whose asset manager canParamText and trdchText open files with; until
	 * this runs, the field stays null and those readers cannot open anything.
	 */
	public static void init(Activity comein_act){
		activity = comein_act;
	}
	
	
	
	
	/*	パラメータ保存メソッド	*/
	//所持金
	public static int paramNowMoney(){
		return Settings.otherdata[Settings.OTHERD_P_MONEY];
	}
	
	/**
	 * Positive values add money and negative values spend it, and the result is clamped to
	 * 0..99999999. For example, 50 plus -120 ends at 0, not -70.
	 */
	public static void paramChgMoney(int pls_money){
		Settings.otherdata[Settings.OTHERD_P_MONEY] += pls_money;
		if(Settings.otherdata[Settings.OTHERD_P_MONEY] >= 99999999) Settings.otherdata[Settings.OTHERD_P_MONEY] = 99999999;
		if(Settings.otherdata[Settings.OTHERD_P_MONEY] < 0) Settings.otherdata[Settings.OTHERD_P_MONEY] = 0;
	}
	
	/**
	 * Overwrites the pending amount rather than adding to it, so a second call before
	 * paramChkPutMoney replaces the first amount.
	 */
	public static void paramPutMoney(int put_money){
		Settings.otherdata[Settings.OTHERD_MNG_GET_MONEY] = put_money;
	}

	public static void paramBonusMoney(){
		// If rand(5) yields 0..4, as the weighted draws in this class rely on, the bonus is 10,
		// 20, 30, 40 or 50.
		int b_num = 10 + (RKLib.rand(5) * 10);
		paramPutMoney(b_num);
	}
	
	public static void paramChkPutMoney(){
		// Pays the pending amount once. It plays the pick-up sound, adds the amount, zeroes the
		// slot and saves. Zeroing before the save keeps a reload from paying the same amount
		// again.
		if(Settings.otherdata[Settings.OTHERD_MNG_GET_MONEY] > 0){
			gDat.btnSE(gDat.GSE_MN_PICK2);
			paramChgMoney(Settings.otherdata[Settings.OTHERD_MNG_GET_MONEY]);
			Settings.otherdata[Settings.OTHERD_MNG_GET_MONEY] = 0;
			Settings.save();
		}
	}
				

	/*	缶パラメータ	*/
	public static int paramCanKind(){
		// Counts catalogue indexes whose new-can flag is not NO, that is, kinds ever obtained,
		// whether or not they were acknowledged. trdchRefresh needs at least 4.
		int ctt=0;
		for(int i=0;i<CAN_KIND_NMAX;i++)	if(canDataNewf(i) != 0)	ctt++;
		return ctt;
	}
	
	/**
	 * These getters take a catalogue array index from 0 to 79, not the registration number; in the
	 * table the registration number is always index+1, so index 0 is registration 1.
	 */
	public static int canParamLNo(int c_no){
	//登録No
		return can_data_all[c_no].lno;
	}
	
	public static int canParamPNo(int c_no){
	//番号
		return can_data_all[c_no].pno;
	}
	
	public static String canParamName(int c_no){
	//商品名
		return can_data_all[c_no].name;
	}
	
	public static int canParamCate(int c_no){
	//カテゴリ
		return can_data_all[c_no].cate;
	}
	
	public static int canParamMaker(int c_no){
	//メーカー
		return can_data_all[c_no].maker;
	}
	
	public static int canParamRare(int c_no){
	//レア度
		return can_data_all[c_no].rare;
	}
	
	/**
	 * Uses the same rule as canParamCSize: only coffee and cafe au lait count.
	 */
	public static boolean canParamHot(int c_no){
	//ホット対応
		int cate = canParamCate(c_no);
		if(cate == CANJ_CATE_COFFEE || cate == CANJ_CATE_CAFEOLE)	return true;
		else return false;
	}
	public static boolean canParamCSize(int c_no){
	//大きい缶かどうか
		int cate = canParamCate(c_no);
		if(cate == CANJ_CATE_COFFEE || cate == CANJ_CATE_CAFEOLE)	return true;	//大きい缶
		else return false;
	}
	
	
	//info.datを読み込む	1缶につき5行
	public static void canParamText(GLGame game,int no){
		int no_t = no;
		if(no_t < 0 || no_t >= gDAct.CAN_KIND_NMAX) no_t = 1; 
		//初期化処理の部分
		if(gDat.info_tno < 0){
			//	内容なし
		}
		gDat.info_tno = no_t;
		// The text slots are filled with spaces first, so if the file cannot be read, five blank
		// lines are pushed instead of old text.
		gDat.info_length = 5;
		for(int i=0;i<gDat.info_length;i++)	gDat.info_text[i] = " ";
		
		String filename = "info.dat";
		int msg_t=0,getc=0;
		BufferedReader br = null;
		try {
			InputStream is = activity.getAssets().open(filename);
			br = new BufferedReader(new InputStreamReader(is));
	
			String str = br.readLine();
			while (str != null) {
				if(no_t == getc / 5){
					// The first line of a block loses its first character and the last line loses
					// its final character, which strips the surrounding quote marks.
					if(msg_t == 0) str = str.substring(1);	//先頭行頭の ” をけす
					if(msg_t == gDat.info_length - 1) str = str.substring(0, str.length() - 1);	//末尾の ” をけす
					gDat.info_text[msg_t] = "" + str;
					msg_t ++;
					// Stops reading as soon as the five lines are collected, without scanning the
					// rest of the file.
					if(msg_t >= gDat.info_length) break;
				}getc ++;
				
				str = br.readLine();
			}
	
		} catch (IOException e) {
			
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
				}
			}
		}
		// Hands each line to Assets with the last argument false, while trdchText passes true for
		// the same call.
		for(int i=0;i<gDat.info_length;i++)	Assets.strReLoad(game, i, gDat.info_text[i], false);
	}

	
	
	//動的な方
	
	public static void canDataPlus(int cno,int pls){
	//缶保有数関係
		Settings.otherdata[Settings.OTHERD_C_NUM + cno] += pls;
		// Clamps each stored count to 0..999, so removing from zero stays at zero.
		if(Settings.otherdata[Settings.OTHERD_C_NUM + cno] < 0) Settings.otherdata[Settings.OTHERD_C_NUM + cno] = 0;
		if(Settings.otherdata[Settings.OTHERD_C_NUM + cno] >= 999) Settings.otherdata[Settings.OTHERD_C_NUM + cno] = 999;
	}
	/**
	 * Counts and new-can flags sit in otherdata at fixed bases plus the catalogue index.
	 */
	public static int canDataNum(int cno) 	{ return Settings.otherdata[Settings.OTHERD_C_NUM + cno]; }
	public static int canDataNewf(int cno){ return Settings.otherdata[Settings.OTHERD_C_NEWF + cno]; }
	//特殊缶(レア度10以上)の取引相手との取引回数が10回以上か
	public static boolean canDataOpenChk(int cno){
		// A rarity of 10 to 17 maps to trade counter slot rarity-10. Because trdchCanTrade counts
		// trades in the same slots by partner number, partner p unlocks the cans of rarity 10+p;
		// for example, rarity 13 reads partner 3's count. The callers here pass only cans with
		// rarity 10 or above.
		int c_rare = canParamRare(cno) - 10;
		if(Settings.otherdata[Settings.OTHERD_T_CH_CTT + c_rare] >= TRADE_CH_OPENF)	return true;
		return false;
	}
	
	
	//自販機動的
	//保管データ
	public static int canMachineTMoney(int mac_no){ return Settings.machine_money[mac_no]; }	//調整値で返す
	/**
	 * Turns the stored price index into yen, for example 5 into 100 and 7 into 120.
	 */
	public static int canMachineMoney(int mac_no)	{ return (canMachineTMoney(mac_no) + 5) * 10; }
	public static int canMachineCno(int mac_no)		{ return Settings.machine_cno[mac_no]; }
	public static int canMachineHot(int mac_no)		{ return Settings.machine_hot[mac_no]; }
	
	public static boolean canMachineNobuy(int mac_no){ return (Settings.machine_money[mac_no] == CAN_P_MONEY_NONE ? true : false); }		//売り切れ判定
	
	//カテゴリとメーカーから、レア度の割合に応じて缶をランダムに選ぶ
	public static int canMachineRndCno(int cate,int maker,boolean rare_c){
		// Weights per rarity tier: tier 1, tier 2, an unlocked special can and a locked special
		// can. On a rare day, the weights shift from 75/15/10 to 50/30/20.
		int[] r_per = new int[]{75,15,10,0};	//割合データー
		int cnum=0;
		if(rare_c)	r_per = new int[]{50,30,20,0};	//レア缶が出やすい割合
		// First pass: sums the weights of every can in the category, and in the maker too unless
		// maker is negative, which means any maker.
		for(int i=0;i < CAN_KIND_NMAX; i++){
			if(maker >= 0 && canParamMaker(i) != maker) 	continue;
			if(canParamCate(i) == cate){
				int cp_rare = canParamRare(i);	//今のキャンのレア度を代入
				if(cp_rare >= 10){
					cp_rare = 4;
					if(canDataOpenChk(i))	cp_rare = 3;
				}
				// Rarity 1 uses r_per[0] and rarity 2 uses r_per[1]. A special can uses r_per[3] (0)
				// until canDataOpenChk is true, then r_per[2].
				cnum += r_per[cp_rare - 1];
			}
		}
		if(cnum > 0){
			// Second pass: the draw is reduced by each matching can's weight until it goes
			// negative, and that can is chosen. With weights 75 and 15, a draw of 80 leaves 5
			// after the first can and -10 after the second, so the second can is picked.
			cnum = RKLib.rand(cnum);
			for(int i=0;i < CAN_KIND_NMAX; i++){
				if(maker >= 0 && canParamMaker(i) != maker) 	continue;
				if(canParamCate(i) == cate){
					int cp_rare = canParamRare(i);	//今のキャンのレア度を代入
					if(cp_rare >= 10){
						cp_rare = 4;
						if(canDataOpenChk(i))	cp_rare = 3;
					}
					cnum -= r_per[cp_rare - 1];
					if(cnum < 0)	return i;
				}
			}
		}else{
			canMachineRndCno(cate,-1,rare_c);
		}
		// Reached when nothing matched, so the result is catalogue index 0.
		return 0;
	}
	/**
	 * Monday to Thursday each map to one maker. Every other day, and any value that is not a
	 * Calendar weekday such as 0, gives -1, which means no maker filter.
	 */
	public static int canMachineMakerWeek(int week){
		int maker = -1;
		switch(week){
		case Calendar.MONDAY:	maker = CANJ_MAKER_COCO;	break;
		case Calendar.TUESDAY:	maker = CANJ_MAKER_ANOHI;	break;
		case Calendar.WEDNESDAY:maker = CANJ_MAKER_KIKI;	break;
		case Calendar.THURSDAY: maker = CANJ_MAKER_TENTO;	break;
		}
		return maker;
	}
	
	/**
	 * Saturday and Sunday set the sale price of 100, and Friday uses the rare weights. Passing 0
	 * matches no weekday, so it gives a mixed, maker-free machine at the normal price.
	 */
	public static void canMachineRenew(int week){
		boolean sale = false;	//セール出すか
		boolean rare = false;	//レアキャンでるか
		int cate_set[][];	//置く種類
		int maker = canMachineMakerWeek(week);	//代入
		switch(week){
		case Calendar.SUNDAY:	sale = true;	break;
		case Calendar.SATURDAY:	sale = true;	break;
		case Calendar.FRIDAY:	rare = true;	break;
		}
		// Two rows of six categories. Row 0 fills machine slots 0 to 5 and row 1 fills slots 6 to
		// 11.
		cate_set = new int[2][6];
		int cate_c[] = new int[]{5,5};
		switch(maker){
		case CANJ_MAKER_KIKI:	//KIKI
			cate_set[0][0] = CANJ_CATE_OCHA;cate_set[0][1] = CANJ_CATE_OCHA;cate_set[0][2] = CANJ_CATE_OCHA;
			cate_set[0][3] = CANJ_CATE_TEA;cate_set[0][4] = CANJ_CATE_TEA;cate_set[0][5] = CANJ_CATE_TEA;
			cate_set[1][0] = CANJ_CATE_COFFEE;cate_set[1][1] = CANJ_CATE_COFFEE;cate_set[1][2] = CANJ_CATE_COFFEE;
			cate_set[1][3] = CANJ_CATE_COFFEE;cate_set[1][4] = CANJ_CATE_COFFEE;cate_set[1][5] = CANJ_CATE_CAFEOLE;
			break;
		case CANJ_MAKER_COCO:	//ココココー
			cate_set[0][0] = CANJ_CATE_COLA;cate_set[0][1] = CANJ_CATE_COLA;cate_set[0][2] = CANJ_CATE_SPORTS;
			cate_set[0][3] = CANJ_CATE_JUICE;cate_set[0][4] = CANJ_CATE_OCHA;cate_set[0][5] = CANJ_CATE_URON;
			cate_set[1][0] = CANJ_CATE_COFFEE;cate_set[1][1] = CANJ_CATE_COFFEE;cate_set[1][2] = CANJ_CATE_COFFEE;
			cate_set[1][3] = CANJ_CATE_CAFEOLE;cate_set[1][4] = CANJ_CATE_TEA;cate_set[1][5] = CANJ_CATE_TEA;
			break;
		case CANJ_MAKER_ANOHI:	//アノヒ
			cate_set[0][0] = CANJ_CATE_OCHA;cate_set[0][1] = CANJ_CATE_OCHA;cate_set[0][2] = CANJ_CATE_JUICE;
			cate_set[0][3] = CANJ_CATE_JUICE;cate_set[0][4] = CANJ_CATE_JUICE;cate_set[0][5] = CANJ_CATE_JUICE;
			cate_set[1][0] = CANJ_CATE_COFFEE;cate_set[1][1] = CANJ_CATE_COFFEE;cate_set[1][2] = CANJ_CATE_COFFEE;
			cate_set[1][3] = CANJ_CATE_COFFEE;cate_set[1][4] = CANJ_CATE_COFFEE;cate_set[1][5] = CANJ_CATE_CAFEOLE;
			break;
		case CANJ_MAKER_TENTO:	//てんとりー
			cate_set[0][0] = CANJ_CATE_COLA;cate_set[0][1] = CANJ_CATE_SPORTS;cate_set[0][2] = CANJ_CATE_JUICE;
			cate_set[0][3] = CANJ_CATE_OCHA;cate_set[0][4] = CANJ_CATE_OCHA;cate_set[0][5] = CANJ_CATE_URON;
			cate_set[1][0] = CANJ_CATE_COFFEE;cate_set[1][1] = CANJ_CATE_COFFEE;cate_set[1][2] = CANJ_CATE_COFFEE;
			cate_set[1][3] = CANJ_CATE_COFFEE;cate_set[1][4] = CANJ_CATE_COFFEE;cate_set[1][5] = CANJ_CATE_CAFEOLE;
			break;
		default:
			// The default mix fills row 0 from the right using cate_c as a moving index, then
			// fills the rest with green tea. With the 30% juice roll, columns 5 to 0 become juice,
			// juice, cola, sports, oolong, green tea; without it, columns 0 and 1 are green tea.
			if(RKLib.rand(100) < 30)	cate_set[0][cate_c[0]--] = CANJ_CATE_JUICE;
			cate_set[0][cate_c[0]--] = CANJ_CATE_JUICE;
			cate_set[0][cate_c[0]--] = CANJ_CATE_COLA;
			cate_set[0][cate_c[0]--] = CANJ_CATE_SPORTS;
			cate_set[0][cate_c[0]--] = CANJ_CATE_URON;
			for(int cp=0;cp <= cate_c[0]; cp++)	cate_set[0][cp] = CANJ_CATE_OCHA;
			// Row 1 is built the same way: an optional second tea, a tea, an 80% chance of cafe au
			// lait, then coffee from column 0 up to the remaining index. If every roll succeeds,
			// columns 0 to 2 are coffee.
			if(RKLib.rand(100) < 50)	cate_set[1][cate_c[1]--] = CANJ_CATE_TEA;
			cate_set[1][cate_c[1]--] = CANJ_CATE_TEA;
			if(RKLib.rand(100) < 80)	cate_set[1][cate_c[1]--] = CANJ_CATE_CAFEOLE;
			for(int cp=0;cp <= cate_c[1]; cp++)	cate_set[1][cp] = CANJ_CATE_COFFEE;
			break;
		}
		int cno_set[][] = new int[2][6];		//機械並びの缶番号部分
		int cp = 0;	//カウント
		for(int l=0;l < 2; l++){
			for(int x=0;x < 6; x++){
				// Each slot is drawn independently, so the same can may appear more than once in a
				// row.
				cno_set[l][x] = canMachineRndCno(cate_set[l][x],maker,rare);
			}
		}
		//同じ缶は隣に並べる
		for(int l=0;l < 2; l++){
			for(int i=0;i < 6; i++){
				for(int ii=i+1; ii < 6; ii++){
					if(cno_set[l][i] == cno_set[l][ii]){
						for(cp = ii; cp > i + 1; cp--){
							cno_set[l][cp] = cno_set[l][cp - 1];
						}
						cno_set[l][i + 1] = cno_set[l][i];
					}
				}
			}
		}
		
		for(int i=0;i<CANMAC_DISP_NUM;i++){
			// Slot i reads row i/6 and column i%6, so slot 7 comes from row 1, column 1.
			Settings.machine_cno[i] = cno_set[i / CANMAC_DISP_X][i % CANMAC_DISP_X];	//キャン登録
			Settings.machine_money[i] = (sale ? CAN_P_MONEY_100 : CAN_P_MONEY_120);		//セールかどうか
			if(canParamHot(Settings.machine_cno[i])){
				Settings.machine_hot[i] = 0;
			}else{
				Settings.machine_hot[i] = 0;
			}
		}
	}
		//缶補充した場合trueを返す
	public static boolean canMachineRefresh(){
		// Without the daily flag, the machine is renewed only when all twelve slots are sold out.
		// In that case, Monday to Thursday pass 0 and get the maker-free mix, while other days use
		// their own weekday. With the flag, the machine is renewed for the stored weekday and the
		// flag is cleared. The method returns true whenever a renewal happened.
		boolean chkb = true;
		if(Settings.otherdata[Settings.OTHERD_P_CANCHG] <= 0){
			for(int i=0;i<gDAct.CANMAC_DISP_NUM;i++){
				if(Settings.machine_money[i] != CAN_P_MONEY_NONE){	chkb = false; break;	}
			}
			if(chkb){
				if(Settings.otherdata[Settings.OTHERD_DAILY_WEEK] >= Calendar.MONDAY && Settings.otherdata[Settings.OTHERD_DAILY_WEEK] <= Calendar.THURSDAY) 	canMachineRenew(0);
				else	canMachineRenew(Settings.otherdata[Settings.OTHERD_DAILY_WEEK]);
			}else return false;
		}else{
			canMachineRenew(Settings.otherdata[Settings.OTHERD_DAILY_WEEK]);
			Settings.otherdata[Settings.OTHERD_P_CANCHG] = 0;
		}
		return true;
	}
	
	//自販機からの購入	新規獲得ならtrue
	public static boolean canMachineBuy(int mac_no){
		// The price must be read before the slot is marked sold out, because canMachineMoney
		// derives the price from that same machine_money entry.
		paramChgMoney( -canMachineMoney(mac_no));			//金額関係
		Settings.machine_money[mac_no] = CAN_P_MONEY_NONE;				//自販機側の情報更新
		return canPushGet(canMachineCno(mac_no));
	}
	
	/**
	 * Only raises the flag. The next canMachineRefresh call restocks the machine, even if slots
	 * remain unsold.
	 */
	public static void canMachineDailypush(){
	//デイリー通知
		Settings.otherdata[Settings.OTHERD_P_CANCHG] = 1;	//自販機補充フラグ
	}
	
	
	//缶の獲得	新規獲得ならtrue
	public static boolean canPushGet(int c_no){
		// Adds one to the count, clamped at 999. It returns true only when the flag moves from NO
		// to FIRST, so later copies of the same can return false.
		boolean newgetc = true;
		canDataPlus(c_no, 1);	//所持数追加
		if(Settings.otherdata[Settings.OTHERD_C_NEWF + c_no] == CAN_P_NEWF_NO){	//新規獲得時１入れる
			Settings.otherdata[Settings.OTHERD_C_NEWF + c_no] = CAN_P_NEWF_FIRST;
		}else{ newgetc = false; }
		
		return newgetc;
	}
	
	/**
	 * Moves FIRST to OK and leaves NO or OK unchanged, so it can be called repeatedly.
	 */
	public static void canPushNewchk(int c_no){
		//新規獲得の確認済みにする
		if(Settings.otherdata[Settings.OTHERD_C_NEWF + c_no] == CAN_P_NEWF_FIRST){
			Settings.otherdata[Settings.OTHERD_C_NEWF + c_no] = CAN_P_NEWF_OK;
		}
	}
	
	
	
	
	//お金配置関係
	//缶からの釣り銭
	public static int putmBuyTMoney(int no){ return Settings.putm_buy_num[no]; }	//お金落ちてる管理変数は別なので情報パラメータ扱い
	/**
	 * Converts the stored coin index into yen through putm_money_set, so index 2 gives 10.
	 */
	public static int putmBuyMoney(int no){ return putm_money_set[Settings.putm_buy_num[no]]; }		//金額を返す
	/**
	 * The stored y goes through hdy, while the alley position in putmRojiPos is returned
	 * unadjusted.
	 */
	public static CPoint putmBuyPos(int no){ return new CPoint(Settings.putm_buy_px[no], hdy(Settings.putm_buy_py[no])); }
	public static void putmBuyGet(int no){ 
		// Pays first, then marks the slot empty so it can be reused by putmBuyPush.
		paramChgMoney(putmBuyMoney(no));
		Settings.putm_buy_num[no] = PUTM_MONEY_NO;	//拾得状態
	}
	
	//自販機からの釣り銭
	public static int putmTuriTMoney(){ return Settings.otherdata[Settings.OTHERD_PUTM_TURI_MN]; }	//お金落ちてる管理変数は別なので情報パラメータ扱い
	/**
	 * The vending machine change is a single value rather than slot arrays, but it uses the same
	 * coin index scheme.
	 */
	public static int putmTuriMoney(){ return putm_money_set[Settings.otherdata[Settings.OTHERD_PUTM_TURI_MN]]; }	//戻り金額を返す
	public static void putmTuriGet(){ 
		paramChgMoney(putmTuriMoney());
		Settings.otherdata[Settings.OTHERD_PUTM_TURI_MN] = PUTM_MONEY_NO;
	}	//拾得状態
	
	//路地での拾い
	public static int putmRojiTMoney(int no){ return Settings.putm_roji_num[no]; }	//お金落ちてる管理変数は別なので情報パラメータ扱い
	public static int putmRojiMoney(int no){ return putm_money_set[Settings.putm_roji_num[no]]; }		//金額を返す
	public static CPoint putmRojiPos(int no){ return new CPoint(Settings.putm_roji_px[no], Settings.putm_roji_py[no]); }
	public static void putmRojiGet(int no){ 
		paramChgMoney(putmRojiMoney(no));
		Settings.putm_roji_num[no] = PUTM_MONEY_NO;	//拾得状態
	}

	/**
	 * Each table sums to 1000, so every weight is a share per thousand. Type 1 is the buy area,
	 * type 2 the alley, 9 a table without 1- or 5-yen coins, and anything else is mostly 10 yen.
	 * For example, a type 1 draw of 450 leaves 250, then 50, then -350, which picks index 2 (10
	 * yen). If no weight drives the draw negative, 10 yen is the default.
	 */
	public static int putmRndMoney(int p_pos){		//タイプの説明(自販機は１ 路地は２ ９は別割合 その他は０
		int set_m[] = new int[PUTM_MONEY_MAX];
		int allm=0,mn_t=PUTM_MONEY_10;
		if(p_pos == 1){
			set_m[PUTM_MONEY_1]	= 200;
			set_m[PUTM_MONEY_5]	= 200;
			set_m[PUTM_MONEY_10]	= 400;	//10円が多い
			set_m[PUTM_MONEY_50]	= 100;	//50円100円は少なく
			set_m[PUTM_MONEY_100]	= 95;
			set_m[PUTM_MONEY_500]	= 5;	//500円はレアい
		}else if(p_pos == 2){
			set_m[PUTM_MONEY_1]	= 400;
			set_m[PUTM_MONEY_5]	= 250;
			set_m[PUTM_MONEY_10]	= 230;
			set_m[PUTM_MONEY_50]	= 70;
			set_m[PUTM_MONEY_100]	= 48;
			set_m[PUTM_MONEY_500]	= 2;	//500円はレアい
		}else if(p_pos == 9){
			set_m[PUTM_MONEY_1]	= 0;
			set_m[PUTM_MONEY_5]	= 0;
			set_m[PUTM_MONEY_10]	= 500;
			set_m[PUTM_MONEY_50]	= 300;
			set_m[PUTM_MONEY_100]	= 190;
			set_m[PUTM_MONEY_500]	= 10;	//500円はレアい
		}else{
			set_m[PUTM_MONEY_1]	= 0;
			set_m[PUTM_MONEY_5]	= 0;
			set_m[PUTM_MONEY_10]	= 800;	//10円が多い
			set_m[PUTM_MONEY_50]	= 100;	//50円100円は少なく
			set_m[PUTM_MONEY_100]	= 95;
			set_m[PUTM_MONEY_500]	= 5;	//500円はレアい
		}
		for(int i=0;i < PUTM_MONEY_MAX; i++) allm += set_m[i];
		allm = RKLib.rand(allm);
		for(int i=0;i < PUTM_MONEY_MAX; i++){
			allm -= set_m[i];
			if(allm < 0){
				mn_t=i;
				break;
			}
		}
		return mn_t;
	}

	//購入用お金落ちて管理	置ける場所がなければ画面外の座標を返す
	public static CPoint putmBuyChkPos(){
		// Finds the first free slot. When all 16 are taken, it returns the off-screen point
		// (-320,-320), which callers detect by its negative x.
		int ch_no = -1;
		CPoint put_pos;
		int p_x,p_y,s_x,s_y;	//座標と大きさ
		for(int z=0;z<PUTMONEY_PAT_MAX;z++){
			if(Settings.putm_buy_num[z] <= PUTM_MONEY_NO){ ch_no = z;break;}
		}
		if(ch_no < 0){	//オーバー時
			put_pos = new CPoint(-320.0F,-320.0F);
		}else{
			s_x = 24;
			s_y = 16;
			boolean chk;
			// Makes up to 100 random tries. The x range starts at 22 and the y range at 424.
			// Points above y 450 are rejected unless x is between 75 and 177, and so are points
			// whose 24 by 16 box overlaps an occupied slot. If every try fails, the off-screen
			// point is returned.
			for(int i=0;i<100;i++){	//試行錯誤
				p_x = RKLib.rand(208) + 22;
				p_y = RKLib.rand(36) + 424;
				if(p_y < 450 && (p_x < 75 || p_x > 177))	continue;
				chk = true;
				for(int z=0;z<PUTMONEY_PAT_MAX;z++){
					if(Settings.putm_buy_num[z] > PUTM_MONEY_NO){
						if(RKLib.BoxHitChk(new CRect(Settings.putm_buy_px[z] - (s_x / 2),Settings.putm_buy_py[z] - (s_y / 2),s_x,s_y), new CRect(p_x - (s_x / 2),p_y - (s_y / 2),s_x,s_y))){
							chk = false;
							break;
						}
					}
				}
				if(chk){
					put_pos = new CPoint(p_x,p_y);
					return put_pos;
				}
			}
			put_pos = new CPoint(-320.0F,-320.0F);
		}
		return put_pos;
	}
	
	public static void putmBuyPush(int push_money,CPoint push_pos){
		int ch_no = -1;
		// Writes into the first free slot. A point with negative x, meaning no place was found, is
		// dropped, and nothing is stored when all slots are full.
		for(int z=0;z<PUTMONEY_PAT_MAX;z++){ if(Settings.putm_buy_num[z] <= PUTM_MONEY_NO){ ch_no = z;break; }}
		if(ch_no >= 0){
			if(push_pos.x < 0)	return;
			Settings.putm_buy_px[ch_no] = (int)push_pos.x;
			Settings.putm_buy_py[ch_no] = (int)push_pos.y;
			Settings.putm_buy_num[ch_no] = push_money;
		}
	}
	
	public static void putmBuyPush(){	//自動処理
		CPoint put_pos;
		put_pos = putmBuyChkPos();
		if(put_pos.x < 0) return;
		// Automatic placement: looks for a position, then stores a coin drawn from the buy-area
		// table.
		putmBuyPush(putmRndMoney(1),put_pos);
	}
	
	public static void putmTuriPush(){	//自動処理
		// Replaces any unclaimed change with a new coin from the default table.
		Settings.otherdata[Settings.OTHERD_PUTM_TURI_MN] = putmRndMoney(0);
	}
	public static void putmBuyRefresh(boolean back){	//自動処理
		// Places one coin for each step the timer has accumulated, then zeroes the counter.
		// Placements that find no room are lost rather than kept for later.
		for(int i=0;i<Settings.otherdata[Settings.OTHERD_TIMER_PMBUY_NUM];i++) putmBuyPush();
		Settings.otherdata[Settings.OTHERD_TIMER_PMBUY_NUM] = 0;
		//別扱い お釣り
		if(back && Settings.otherdata[Settings.OTHERD_TIMER_PMTURI_NUM] > 0){
			Settings.otherdata[Settings.OTHERD_TIMER_PMTURI_NUM] = 0;
			putmTuriPush();	//再更新 上書き
		}
	}
	
	
	//路地用お金落ちて管理
	public static void putmRojiPush(){	//自動処理
		int ch_no = -1,s_x,s_y;
		boolean chk;
		
		s_x = 24;
		s_y = 16;
		// Uses the first free alley slot, and does nothing when all 16 are in use.
		for(int z=0;z<PUTMONEY_PAT_MAX;z++){ if(Settings.putm_roji_num[z] <= PUTM_MONEY_NO){ ch_no = z;break; }}
		if(ch_no < 0)	return;	//オーバー
		int p_x,p_y;
		for(int i=0;i<100;i++){		//試行錯誤
			// The area starts at x 28 and y 292 and narrows toward the top. Above y 318, x must be
			// between 76 and 188; above y 358, x must be between 44 and 220. After 100 failed
			// tries, no coin is placed.
			p_x = RKLib.rand(208) + 28;
			p_y = RKLib.rand(130) + 292;
			if(p_y < 318 && (p_x < 76 || p_x > 188))	continue;
			if(p_y < 358 && (p_x < 44 || p_x > 220))	continue;
			chk = true;
			for(int z=0;z<PUTMONEY_PAT_MAX;z++){
				if(Settings.putm_roji_num[z] > PUTM_MONEY_NO){
					if(RKLib.BoxHitChk(new CRect(Settings.putm_roji_px[z] - (s_x / 2),Settings.putm_roji_py[z] - (s_y / 2),s_x,s_y), new CRect(p_x - (s_x / 2),p_y - (s_y / 2),s_x,s_y))){
						chk = false;
						break;
					}
				}
			}
			if(chk){
				Settings.putm_roji_px[ch_no] = p_x;
				Settings.putm_roji_py[ch_no] = p_y;
				Settings.putm_roji_num[ch_no] = putmRndMoney(2);
				break;
			}
		}
	}
	
	
	public static void putmRojiRefresh(){
		// Uses the same pattern as putmBuyRefresh: one placement per accumulated step, then the
		// counter is cleared.
		for(int i=0;i<Settings.otherdata[Settings.OTHERD_TIMER_PMROJI_NUM];i++) putmRojiPush();
		Settings.otherdata[Settings.OTHERD_TIMER_PMROJI_NUM] = 0;
	}
	
	
	
	
	
	
	//取引センターの情報取り入れ
	//trade.datから会話を読み込む
	public static void trdchText(GLGame game,int p_no,int pat){
		// The person index is limited to 0..7 and falls back to 1. The pattern is limited to
		// PLEASE through NEWITEM. The variant is a random 0 or 1, except that GOHOME and NEWITEM
		// always use variant 0.
		int p_no_t = p_no,pat_t = pat,pat_rt=0;
		if(p_no_t < 0 || p_no_t >= 8)		p_no_t = 1;
		if(pat_t <= TRDTK_PAT_NONE || pat_t >= TRDTK_PAT_MAX)	pat_t = TRDTK_PAT_PLEASE;
		pat_rt = RKLib.rand(2);
		if(pat_t == gDAct.TRDTK_PAT_GOHOME || pat_t == gDAct.TRDTK_PAT_NEWITEM)	pat_rt = 0;
		
		if(gDat.info_tno < 0){
			//	内容なし
		}else{
			for(int i=0;i<gDat.info_length;i++){
			}
		}
		gDat.info_tno = p_no_t;
		// If no heading matches, info_length stays 1 and one blank line is pushed.
		gDat.info_length = 1;
		for(int i=0;i<5;i++)	gDat.info_text[i] = " ";
		
		String filename = "trade.dat";
		int msg_t=-1;
		BufferedReader br = null;
		try {
			InputStream is = activity.getAssets().open(filename);
			br = new BufferedReader(new InputStreamReader(is));
	
			String str = br.readLine();
			while (str != null) {
				int ch_no=0;
				// A line that does not parse as a number leaves ch_no at 0, so it is read as text.
				// A number under 1000 is also read as text.
				try{
					ch_no = Integer.parseInt(str);
				}catch(NumberFormatException e){
					
				}
				//1000以上の数字の行は 人物・会話パターン・行数・パターン番号 の見出し
				if(ch_no >= 1000){
					// The heading's digits are, from the thousands down: person+1, pattern, line
					// count, variant. For example, 2210 means person 1, pattern 2 (THANKS), 1
					// line, variant 0.
					if(p_no_t + 1 == (ch_no / 1000) % 10 && pat_t == (ch_no / 100) % 10 && pat_rt == ch_no % 10){
						msg_t = 0;
						gDat.info_length = (ch_no / 10) % 10;	//行数を代入
					}
				}else if(msg_t >= 0){
					if(msg_t == 0) str = str.substring(1);	//先頭行頭の ” をけす
					if(msg_t == gDat.info_length - 1) str = str.substring(0, str.length() - 1);	//末尾の ” をけす
					gDat.info_text[msg_t] = "" + str;
					msg_t ++;
					if(msg_t >= gDat.info_length) break;
				}
				
				str = br.readLine();
			}
	
		} catch (IOException e) {
			
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
				}
			}
		}
		for(int i=0;i<gDat.info_length;i++) Assets.strReLoad(game, i, gDat.info_text[i], true);
	}
	
	public static boolean trdchCanChk(){
		// Checks whether the player holds at least one of the can the current request asks for.
		return (canDataNum(Settings.otherdata[Settings.OTHERD_T_CAN_NO]) > 0);
	}
	
	/**
	 * The base price is 300, or 150 to 200 for a rarity-1 can. Each past trade with partner chc
	 * adds 50, counting at most 10 trades. For example, a rarity-2 can after 4 trades pays
	 * 300+200=500.
	 */
	public static int trdchCanMoney(int chc){
		int can_ms = 300;	//基本
		if(canParamRare(Settings.otherdata[Settings.OTHERD_T_CAN_NO]) == 1)	can_ms = 150 + (RKLib.rand(6) * 10);	//低レアの場合安い
		int pls = Settings.otherdata[Settings.OTHERD_T_CH_CTT + chc];
		if(pls >= 10)	pls = 10;
		return can_ms + (pls * 50);
	}
	
	
	
	
	public static boolean trdchCanTrade(){
		int chno = Settings.otherdata[Settings.OTHERD_T_CH_NO];
		// Takes away one of the player's cans, counts the trade for the current partner and clears
		// the request.
		canDataPlus(Settings.otherdata[Settings.OTHERD_T_CAN_NO], -1);	//自分の缶を減らす
		Settings.otherdata[Settings.OTHERD_T_CH_CTT + chno] += 1;	//取引回数を足す
		
		trdchDel();	//依頼削除
		
		// Uses equality, so this returns true only on the trade that reaches 10, when the
		// partner's special cans are unlocked.
		if(Settings.otherdata[Settings.OTHERD_T_CH_CTT + chno] == TRADE_CH_OPENF){
			//新規開放
			return true;
		}
		return false;
	}
	
	/**
	 * Matches cans in cate or in cate2, and in the maker too unless -1 is passed. Rarity 1 weighs
	 * 80, rarity 2 weighs 20, and special cans of rarity 10 or more are never requested. The draw
	 * works as in canMachineRndCno, with index 0 as the fallback.
	 */
	public static int trdchWantCan(int cate,int cate2,int maker){	//カテゴリー、第2カテゴリー、メーカー指定 (-1で指定なし)
		int rare[] = new int[]{80,20};	//低レア、高レア
		int cnum=0;
		for(int i=0;i < CAN_KIND_NMAX; i++){
			if( (canParamCate(i) == cate || (cate2 != -1 && canParamCate(i) == cate2)) && (maker == -1 || canParamMaker(i) == maker)){
				int cp_rare = canParamRare(i) ;	//今のキャンのレア度を代入 10以上は除外
				if(cp_rare < 10){
					cnum += rare[cp_rare - 1];
				}
			}
		}
		cnum = RKLib.rand(cnum);
		for(int i=0;i < CAN_KIND_NMAX; i++){
			if( (canParamCate(i) == cate || (cate2 != -1 && canParamCate(i) == cate2)) && (maker == -1 || canParamMaker(i) == maker)){
				int cp_rare = canParamRare(i) ;	//今のキャンのレア度を代入
				if(cp_rare < 10){
					cnum -= rare[cp_rare - 1];
					if(cnum < 0)	return i;
				}
			}
		}
		return 0;
	}
	
	
	public static void trdchDel(){
		// -1 means no open request, which is what trdchRefresh looks for before creating a new
		// one.
		Settings.otherdata[Settings.OTHERD_T_CH_NO] = -1;
	}
	
	
	public static void trdchSet(){
		// The weekday's maker limits the possible partners. Monday allows partners 0, 4, 5, 7 and
		// 6, and any day without a maker allows all eight.
		int maker = canMachineMakerWeek(Settings.otherdata[Settings.OTHERD_DAILY_WEEK]);
		int chno = RKLib.rand(8);
		int cno;
		int c_num=0;
		int ch_set[] = new int[8];
		for(int i=0;i < ch_set.length;i++)	ch_set[i] = -1;
		switch(maker){
		case CANJ_MAKER_KIKI://KIKI
			ch_set[c_num++] = 2;
			ch_set[c_num++] = 4;
			ch_set[c_num++] = 5;
			break;
		case CANJ_MAKER_COCO://COCO
			ch_set[c_num++] = 0;
			ch_set[c_num++] = 4;
			ch_set[c_num++] = 5;
			ch_set[c_num++] = 7;
			ch_set[c_num++] = 6;
			break;
		case CANJ_MAKER_ANOHI://ANOHI
			ch_set[c_num++] = 1;
			ch_set[c_num++] = 4;
			ch_set[c_num++] = 7;
			break;
		case CANJ_MAKER_TENTO://TENTO
			ch_set[c_num++] = 3;
			ch_set[c_num++] = 4;
			ch_set[c_num++] = 7;
			ch_set[c_num++] = 6;
			break;
		default:
			for(int i=0; i < ch_set.length; i++)	ch_set[i] = 0 + i;
			c_num = 8;
			break;
		}
		if(c_num > 0)	chno = ch_set[RKLib.rand(c_num)];
		
		cno = 0;
		// Each partner number maps to the can categories it asks for; partners 0 to 3 ask for one
		// maker's coffee or cafe au lait.
		switch(chno){
		case 0:	cno = trdchWantCan(CANJ_CATE_COFFEE,CANJ_CATE_CAFEOLE,CANJ_MAKER_COCO);	break;
		case 1: cno = trdchWantCan(CANJ_CATE_COFFEE,CANJ_CATE_CAFEOLE,CANJ_MAKER_ANOHI); break;
		case 2:
			cno = trdchWantCan(CANJ_CATE_COFFEE,CANJ_CATE_CAFEOLE,CANJ_MAKER_KIKI);	break;
		case 3: cno = trdchWantCan(CANJ_CATE_COFFEE,CANJ_CATE_CAFEOLE,CANJ_MAKER_TENTO);	break;
		case 4: cno = trdchWantCan(CANJ_CATE_OCHA,-1,-1);	break;
		case 5: cno = trdchWantCan(CANJ_CATE_TEA,CANJ_CATE_URON,-1);break;
		case 6: cno = trdchWantCan(CANJ_CATE_SPORTS,CANJ_CATE_COLA,-1);	break;
		case 7:	cno = trdchWantCan(CANJ_CATE_JUICE,-1,-1);break;
		default:break;
		}
		Settings.otherdata[Settings.OTHERD_T_CH_NO] = chno;
		Settings.otherdata[Settings.OTHERD_T_CAN_NO] = cno;
	}
	
	
	public static void trdchRefresh(){
		// A request is created only when the timer has fired, at least 4 can kinds have been
		// collected and no request is open. Because the timer is cleared only here, a fired timer
		// stays pending until those conditions hold.
		if(Settings.otherdata[Settings.OTHERD_TIMER_TRADE_NUM] > 0 && paramCanKind() >= 4){
			if(Settings.otherdata[Settings.OTHERD_T_CH_NO] == -1){
				Settings.otherdata[Settings.OTHERD_TIMER_TRADE_NUM] = 0;
				trdchSet();
			}
		}
	}
	
	
	//各種時間判定
	
	public static void timeCountLoop(int t){
	//お金関係
		//購入時　
		if(Settings.otherdata[Settings.OTHERD_TIMER_PMBUY_NUM] < 10){
			// Adds t ticks. The threshold grows with the number of coins already pending:
			// gfps*20*(n*5+1), so gfps*20 for the first and gfps*120 for the second. Up to 10 can
			// be pending.
			Settings.otherdata[Settings.OTHERD_TIMER_PMBUY_CTT] += t;
			int tmax = RKLib.gfps * 20 * (Settings.otherdata[Settings.OTHERD_TIMER_PMBUY_NUM] * 5 + 1);
			if(Settings.otherdata[Settings.OTHERD_TIMER_PMBUY_CTT] >= tmax){
				// The excess over the threshold is kept, not discarded. A large t from
				// timeCountRestart still raises the count by only one per call, and the remainder
				// triggers further steps on later calls.
				Settings.otherdata[Settings.OTHERD_TIMER_PMBUY_CTT] -= tmax;
				Settings.otherdata[Settings.OTHERD_TIMER_PMBUY_NUM]++;
			}
		}else Settings.otherdata[Settings.OTHERD_TIMER_PMBUY_CTT] = 0;
		//路地
		if(Settings.otherdata[Settings.OTHERD_TIMER_PMROJI_NUM] < 10){
			Settings.otherdata[Settings.OTHERD_TIMER_PMROJI_CTT] += t;
			// Works like the buy timer, but with a gentler growth of n*3+1.
			int tmax = RKLib.gfps * 20 * (Settings.otherdata[Settings.OTHERD_TIMER_PMROJI_NUM] * 3 + 1);
			if(Settings.otherdata[Settings.OTHERD_TIMER_PMROJI_CTT] >= tmax){
				Settings.otherdata[Settings.OTHERD_TIMER_PMROJI_CTT] -= tmax;
				Settings.otherdata[Settings.OTHERD_TIMER_PMROJI_NUM]++;
			}
		}else Settings.otherdata[Settings.OTHERD_TIMER_PMROJI_CTT] = 0;
		//自販機
		if(Settings.otherdata[Settings.OTHERD_TIMER_PMTURI_NUM] < 1){
			// The change flag is a single step that fires after gfps*60 ticks. Its counter resets
			// to 0, so any excess is dropped.
			Settings.otherdata[Settings.OTHERD_TIMER_PMTURI_CTT] += t;
			if(Settings.otherdata[Settings.OTHERD_TIMER_PMTURI_CTT] >= RKLib.gfps * 60){
				Settings.otherdata[Settings.OTHERD_TIMER_PMTURI_CTT] = 0;
				Settings.otherdata[Settings.OTHERD_TIMER_PMTURI_NUM]++;	//フラグがたつタイマー
			}
		}
	//掲示板
		if(Settings.otherdata[Settings.OTHERD_TIMER_TRADE_NUM] < 1){
			Settings.otherdata[Settings.OTHERD_TIMER_TRADE_CTT] += t;
			// The trade flag fires after gfps*3600 ticks and stays raised until trdchRefresh uses
			// it.
			if(Settings.otherdata[Settings.OTHERD_TIMER_TRADE_CTT] >= RKLib.gfps * 60 * 60){
				Settings.otherdata[Settings.OTHERD_TIMER_TRADE_CTT] = 0;
				Settings.otherdata[Settings.OTHERD_TIMER_TRADE_NUM]++;	//フラグがたつタイマー
			}
		}
	}
	
	public static void timeCountLoop(){
		// One tick per call.
		timeCountLoop(1);
	}
	public static void timeCountRestart(int m_time){
		// Caps the catch-up time at gfps*18000 ticks before applying it in a single call.
		timeCountLoop(m_time >= RKLib.gfps * 60 * 60 * 5 ? RKLib.gfps * 60 * 60 * 5 : m_time);
	}
	
	public static boolean timeN(){	//夜の時間
		// Night covers hours 18 to 23 and 0 to 3.
		int hour = Settings.otherdata[Settings.OTHERD_DAILY_HOUR];
		return (hour < 4 || hour >= 18 ? true : false);
	}

	public static String sysmGet(int no){
		return sysm_type_set[no];
	}
	
	
	public static int hdy(int py){
		// When RKLib.pHU() is above -22, y moves up by a fixed 22; otherwise pHU() is added. For
		// example, py 430 becomes 408 when pHU is 0, and 400 when pHU is -30.
		return (RKLib.pHU() > -22 ? py - 22 : RKLib.pHU() + py);
	}
	
	public static int imgCan(int c_no){
		// An index outside 0..79 falls back to the first can's image.
		if(c_no < 0 || c_no >= gDAct.CAN_KIND_NMAX)	c_no = 0;
		return can_data_all[c_no].img_no;
	}
	
	
	//SNSに載せる集合
	
	private static String[] can_maker_name = new String[]{
		"KIKI","CocoCoco","Anohi","TENTORY","遠藤園","巣鴨製薬","うみどりフーズ"
	};
	//共通部分
	public static String urlhash(){
		// The shared suffix appended to each share text below.
		return "#缶コレ http://games.example/app/?info=app&ano=169&type=an";
	}
	public static String shareBuycan(int c_no){
		String text=String.format("自動販売機で「%s」を買いました。 %s ", canParamName(c_no),urlhash());
		return text;
	}
	public static String shareCollectcan(int c_no){
		// can_maker_name follows the CANJ_MAKER_* order, so the can's maker value indexes it
		// directly.
		String text=String.format("商品名:%s\nメーカー:%s\n %s", canParamName(c_no),can_maker_name[canParamMaker(c_no)],urlhash());
		return text;
	}
	public static String shareMinigame(int getm){
		String text=String.format("横になった缶を縦にするだけの単純なお仕事で%d円稼ぎました。 %s ",getm,urlhash());
		return text;
	}
}
