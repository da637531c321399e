/*
 * Holds the game's shared static state and helpers: the current, previous and pending screen
 * states, a frame-counted fade, time and daily checks, score history, button sizes and sounds, and
 * wrappers that draw sprites and digit strings through RKGraphic. A screen change is requested
 * with pushState, which stores next_state and starts RKLib's fade. chgState later makes next_state
 * current and installs the matching screen. The ad, daily, time and history methods keep their
 * persistent values in Settings.otherdata, indexed by Settings constants. gfadeInit starts a fade
 * that gfadeLoop advances once per call and gfadeBlack draws, and all three share three private
 * fields.
 */
package com.eltemex.autocan;

import androidgames.framework.Game;
import androidgames.framework.impl.GLGame;

import java.util.Calendar;

import lib.eltemex.CColor;
import lib.eltemex.CPoint;
import lib.eltemex.CRect;
import lib.eltemex.RKGraphic;
import lib.eltemex.RKLib;

/**
 * All members are static, so every screen reads and writes the same values; init() resets menu,
 * info_tno and the fade.
 */
public class gDat {
	/**
	 * Screen state ids; chgState maps each of these five values to one screen class.
	 */
	public static final int GMSTATE_BUY=0;
	public static final int GMSTATE_TRADE=1;
	public static final int GMSTATE_COLLECT=2;
	public static final int GMSTATE_MENU=3;
	public static final int GMSTATE_MINIGAME=4;
	
	public static int mode;
	public static int menu;
	public static final int GMENU_BUY=0;
	public static final int GMENU_TRADE=1;
	public static final int GMENU_COLLECT=2;
	public static final int GMENU_MENU=3;
	public static final int GMENU_MAX=5;
	public static final int GMENU_MINIGAME=9;

	
	/**
	 * Fade position in frames (0 up to GFADE_CTT), current phase (GFADE_F_*) and pattern
	 * (GFADE_P_*); only the gfade methods change them.
	 */
	private static int gfade_ctt;
	private static int gfade_flg;
	private static int gfade_pat;

	public static final int GFADE_P_NO=0;
	public static final int GFADE_P_ST_OUT_IN=1;
	public static final int GFADE_P_ONE_OUT_IN=2;
	public static final int GFADE_P_ONE_OUT=3;
	public static final int GFADE_P_ONE_IN=4;
	public static final int GFADE_P_MAX=5;

	/**
	 * A fade phase lasts GFADE_CTT (8) gfadeLoop calls before gfadeLoop moves it to the next phase
	 * or ends it.
	 */
	public static final int GFADE_F_NO=0;
	public static final int GFADE_F_OUT=1;
	public static final int GFADE_F_IN=2;
	public static final int GFADE_CTT=8;

	
	/**
	 * Both scale with RKLib.gfps, the same per-second factor timep_chk applies to elapsed seconds;
	 * GTIME_MAX is 60*10 such seconds.
	 */
	public static final int MISS_SCORE=RKLib.gfps*100-1;
	public static final int GTIME_MAX=RKLib.gfps*60*10;
	/**
	 * Slots per mode in the score history; addHistoryPush gives each mode this many consecutive
	 * otherdata entries.
	 */
	public static final int HISTORY_MAX=100;

	public static String[] info_text=new String[5];
	public static int info_length;
	public static int info_tno;
	

	/**
	 * now_state is the active screen, next_state the one chgState switches to next, bef_state the
	 * one active before the last switch.
	 */
	public static int bef_state=GMSTATE_BUY;
	public static int now_state=GMSTATE_BUY;
	public static int next_state=GMSTATE_BUY;

	
	
	/**
	 * Button ids go to btnRect for their hit size and to btnSE for their click sound; they lie in
	 * 100 to 320 and the GSE codes in 500 to 518, so one switch in btnSE can take both.
	 */
	public static final int GBTN_TYPE_SMALL=300;
	public static final int GBTN_YN_Y=       301;
	public static final int GBTN_YN_N=       302;
	public static final int GBTN_GOHOME=     303;
	/**
	 * Neither btnRect nor btnSE has a case for this id, so it gets the default 80x52 size and
	 * plays no sound.
	 */
	public static final int GBTN_NO=		  -1;

	public static final int GBTN_MN_BUY=	101;
	public static final int GBTN_MN_TRADE=	 102;
	public static final int GBTN_MN_COLLECT=103;
	public static final int GBTN_MN_MENU=    100;
	public static final int GBTN_BACK=   205;
	public static final int GBTN_OK=200;
	public static final int GBTN_INFO=202;
	public static final int GBTN_REWARD=313;
	public static final int GBTN_LEFT=310;
	public static final int GBTN_RIGHT=311;
	public static final int GBTN_PBACK=203;
	public static final int GBTN_TUTO=204;
	public static final int GBTN_TW=210;
	public static final int GBTN_SE=312;

	public static final int GBTN_TRADE=201;
	public static final int GBTN_MINIG=206;

	public static final int GBTN_MNG_END=211;
	public static final int GBTN_MNG_TUTO=212;
	public static final int GBTN_RUCKY=320;



	public static final int GSE_OKY=500;
	public static final int GSE_OKN=501;
	public static final int GSE_PI=502;
	public static final int GSE_CAND=503;
	public static final int GSE_GET_N=504;
	public static final int GSE_GET_O=505;
	public static final int GSE_EXC_FLAP=506;
	
	public static final int GSE_MN_EXC=510;
	public static final int GSE_MN_PICK=511;
	public static final int GSE_MN_PICK2=512;
	public static final int GSE_FEVER1=513;
	public static final int GSE_FEVER2=514;
	public static final int GSE_FEVER3=515;
	public static final int GSE_ERROR=516;
	public static final int GSE_MOVE1=517;
	public static final int GSE_MOVE2=518;
	
	/**
	 * Draw states for picTBtn: NOW draws untinted, ON and PUT share one tint, NOT uses another.
	 */
	public static final int GBTNF_NOW=0;
	public static final int GBTNF_ON=1;
	public static final int GBTNF_NOT=2;
	public static final int GBTNF_PUT=3;


	public static void init(){
		menu=GMENU_BUY;
		gDat.info_tno=GBTN_NO;
		gfadeInit(GFADE_P_NO);
	}
	/**
	 * Only records the target and starts RKLib's fade; the screen stays the same until
	 * chgState(Game) is called.
	 */
	public static void pushState(int state){
		next_state=state;
		RKLib.FadeInit();
	}
	/**
	 * The old now_state moves to bef_state before next_state is applied, so bef_state always holds
	 * the screen that was active before this call.
	 */
	public static void chgState(Game game){
		bef_state=now_state;
		now_state=next_state;
		// A value outside the five GMSTATE ids still shifts the state fields but leaves the
		// current screen installed.
		switch(now_state){
		case GMSTATE_BUY:
			game.setScreen(new cBuyScreen(game));break;
		case GMSTATE_TRADE:
			game.setScreen(new cTradeScreen(game));break;
		case GMSTATE_COLLECT:
			game.setScreen(new cCollectScreen(game));break;
		case GMSTATE_MENU:
			game.setScreen(new cMenuScreen(game));break;
		case GMSTATE_MINIGAME:
			game.setScreen(new cMinigameScreen(game));break;
		}

	}
	public static void chgState(Game game,int state){
		gDat.next_state=state;
		gDat.chgState(game);
	}

	/**
	 * Settings.addOther advances a visit counter here. If it rises by one per call, the counter
	 * runs 1, 2, 3, 4 and is then reset to 0, so the %5==1 branch is reached on every fourth call.
	 * In that branch the interstitial is shown and the daily flag set, except when the flag is
	 * already set and RKLib.langJp() is true.
	 */
	public static void adInterPush(GLGame gm){
		Settings.addOther(Settings.OTHERD_AD_INTER,1);
		if(Settings.otherdata[Settings.OTHERD_AD_INTER]%5==1){
			if(Settings.otherdata[Settings.OTHERD_DAILY_FLG]>0&&RKLib.langJp()){
			}
			else{
				Settings.otherdata[Settings.OTHERD_DAILY_FLG]=1;
				gm.showInter();
			}
		}
		else{
			if(Settings.otherdata[Settings.OTHERD_AD_INTER]>=4){
				Settings.otherdata[Settings.OTHERD_AD_INTER]=0;
			}
		}
	}

	/**
	 * Builds a day number that stays unique: the zero-based month adds at most 11*50 = 550 and the
	 * day at most 31, together below 800, and the day alone stays below 50. So distinct dates
	 * never collide, and later dates give larger numbers.
	 */
	public static int todayGet(){
		Calendar cal=Calendar.getInstance();
		return cal.get(Calendar.YEAR)*800+cal.get(Calendar.MONTH)*50+cal.get(Calendar.DAY_OF_MONTH);
	}
	public static void DailyCheck(){
		Calendar cal=Calendar.getInstance();
		// AM_PM (0 or 1) times 12 plus HOUR (0 to 11) gives the hour of day, 0 to 23.
		int hour=cal.get(Calendar.AM_PM)*12+cal.get(Calendar.HOUR);
		int b_hour=Settings.otherdata[Settings.OTHERD_DAILY_HOUR];
		Settings.otherdata[Settings.OTHERD_DAILY_HOUR]=hour;
		RKLib.Log("daily_hour"+hour);
		Settings.otherdata[Settings.OTHERD_DAILY_WEEK]=cal.get(Calendar.DAY_OF_WEEK);
		RKLib.Log("hour w"+hour+" "+b_hour+" "+Settings.otherdata[Settings.OTHERD_DAILY_WEEK]);
		
		int dn=todayGet();
		// A new day number stores that day, clears the daily flag and pushes the daily machine
		// update.
		if(Settings.getOther(Settings.OTHERD_DAILY_TIME)!=dn){
			Settings.setOther(Settings.OTHERD_DAILY_TIME, dn);
			Settings.setOther(Settings.OTHERD_DAILY_FLG,0);
			gDAct.canMachineDailypush();
		}
		else if(b_hour/12<hour/12){
			gDAct.canMachineDailypush();
		}		
	}
	
	
	
	public static void timep_save(){
		Settings.timeSave();
		Settings.save();
	}
	/**
	 * Returns the time since Settings.lasttime in gfps units per second and moves lasttime to now;
	 * it does not save, which timep_save or timep_set do.
	 */
	public static int timep_chk(){
		int t;
		long nowt=System.currentTimeMillis();
		RKLib.Log(Settings.lasttime+" | "+nowt);
		// A stored time later than the clock, such as after the device clock was set back, yields
		// 0 and leaves lasttime as it was.
		if(Settings.lasttime>nowt){
			t=0;
		}
		else{
			// The division comes before the multiply, so partial seconds drop: 2500 ms gives 2
			// seconds, which is 2*gfps.
			long lt=(nowt-Settings.lasttime)/1000*RKLib.gfps;
			if(lt<0){
				t=0;
			}
			else if(lt>=99999999){
				t=99999999;
			}
			else{
				t=(int)lt;
			}
			RKLib.Log("tt  "+t);
			Settings.lasttime=System.currentTimeMillis();
		}
		return t;
	}
	public static void timep_set(){
		Settings.lasttime=System.currentTimeMillis();
		timep_save();
	}

	
	
	/**
	 * Counters sit at OTHERD_HIST_CTT+mode, and each mode's scores sit in a block of HISTORY_MAX
	 * entries at OTHERD_HIST_NUM+mode*HISTORY_MAX; mode 2 uses OTHERD_HIST_NUM+200 to +299.
	 */
	private static void addHistoryPush(int mode,int sc){
		int nowc=Settings.OTHERD_HIST_CTT+mode;
		int nowh=Settings.OTHERD_HIST_NUM+mode*HISTORY_MAX;
		// Until HISTORY_MAX (100) entries exist, the score goes into the next free slot. After that
		// the counter stays there, and each new score shifts the history one slot left, dropping the
		// oldest entry.
		if(Settings.otherdata[nowc]<HISTORY_MAX){
			Settings.otherdata[nowh+Settings.otherdata[nowc]]=sc;
			Settings.addOther(nowc, 1);
		}
		else{
			for(int i=0;i<HISTORY_MAX-1;i++){
				Settings.otherdata[nowh+i]=Settings.otherdata[nowh+i+1];
			}
			Settings.otherdata[nowh+HISTORY_MAX-1]=sc;
		}		
	}
	/**
	 * Writes the history entry first, then returns whatever Settings.addScoreSave reports for the
	 * same mode and score.
	 */
	public static boolean scoreSend(int md,int score){
		addHistoryPush(md,score);
		return Settings.addScoreSave(md,score);
	}

	
	
	/**
	 * Starts from a default size of 80x52 and replaces it for the ids listed, so any other id,
	 * including GSE codes, gets 80x52.
	 */
	public static CRect btnRect(int no,CPoint pos){
		CPoint sc=new CPoint(80,52);
		switch(no){
		case GBTN_OK:		sc=new CPoint(92,44);break;
		case GBTN_TRADE:	sc=new CPoint(92,44);break;
		case GBTN_INFO:		sc=new CPoint(92,44);break;
		case GBTN_PBACK:	sc=new CPoint(92,44);break;
		case GBTN_BACK:		sc=new CPoint(92,44);break;
		case GBTN_TUTO:		sc=new CPoint(92,44);break;
		case GBTN_MINIG:	sc=new CPoint(166,52);break;
		case GBTN_TW:		sc=new CPoint(56,56);break;
		case GBTN_REWARD:	sc=new CPoint(56,56);break;
		case GBTN_SE:		sc=new CPoint(92,44);break;

		case GBTN_YN_Y:		sc=new CPoint(92,44);break;
		case GBTN_YN_N:		sc=new CPoint(92,44);break;
		case GBTN_GOHOME:	sc=new CPoint(92,44);break;
		case GBTN_RUCKY:	sc=new CPoint(110,56);break;

		case GBTN_MN_BUY:		sc=new CPoint(112,68);break;
		case GBTN_MN_TRADE:		sc=new CPoint(112,68);break;
		case GBTN_MN_COLLECT:	sc=new CPoint(112,68);break;
		case GBTN_MN_MENU:		sc=new CPoint(112,68);break;
		}
		// The centre is turned into a top-left corner: GBTN_OK (92x44) at (160,240) passes
		// (114,218,92,44) to CRect.center.
		return CRect.center(pos.x-sc.x/2,pos.y-sc.y/2,sc.x,sc.y);
	}
	
	/**
	 * Ids and codes without a case here play no sound.
	 */
	public static void btnSE(int no){
		switch(no){
		case GBTN_MINIG:	Assets.playSound(Assets.GSOUND_OKY);break;

		case GBTN_OK:		Assets.playSound(Assets.GSOUND_OKN);break;
		case GBTN_YN_Y:		Assets.playSound(Assets.GSOUND_OKN);break;
		case GBTN_MNG_END:	Assets.playSound(Assets.GSOUND_OKY);break;
		case GBTN_RIGHT:	Assets.playSound(Assets.GSOUND_OKN);break;
		case GBTN_BACK:		Assets.playSound(Assets.GSOUND_OKY);break;
		case GBTN_LEFT:		Assets.playSound(Assets.GSOUND_OKN);break;

		case GBTN_YN_N:		Assets.playSound(Assets.GSOUND_OKN);break;
		case GBTN_MN_BUY:	Assets.playSound(Assets.GSOUND_OKY);break;
		case GBTN_MN_TRADE:	Assets.playSound(Assets.GSOUND_OKY);break;
		case GBTN_MN_COLLECT:	Assets.playSound(Assets.GSOUND_OKY);break;
		case GBTN_MN_MENU:		Assets.playSound(Assets.GSOUND_OKY);break;
		case GBTN_TRADE:	Assets.playSound(Assets.GSOUND_OKY);break;
		case GBTN_GOHOME:	Assets.playSound(Assets.GSOUND_OKN);break;
		case GBTN_INFO:		Assets.playSound(Assets.GSOUND_OKY);break;
		case GBTN_PBACK:	Assets.playSound(Assets.GSOUND_OKY);break;
		case GBTN_TUTO:		Assets.playSound(Assets.GSOUND_OKY);break;
		case GBTN_TW:		Assets.playSound(Assets.GSOUND_OKN);break;
		case GBTN_MNG_TUTO:	Assets.playSound(Assets.GSOUND_OKN);break;
		case GBTN_REWARD:	Assets.playSound(Assets.GSOUND_OKN);break;
		case GBTN_SE:		Assets.playSound(Assets.GSOUND_OKN);break;
		case GBTN_RUCKY:	Assets.playSound(Assets.GSOUND_OKN);break;

		case GSE_OKY:		Assets.playSound(Assets.GSOUND_OKY);break;
		case GSE_OKN:		Assets.playSound(Assets.GSOUND_OKN);break;
		case GSE_PI:		Assets.playSound(Assets.GSOUND_PI);break;
		case GSE_CAND:		Assets.playSound(Assets.GSOUND_CAND);break;
		case GSE_GET_N:		Assets.playSound(Assets.GSOUND_GET_N);break;
		case GSE_GET_O:		Assets.playSound(Assets.GSOUND_GET_O);break;
		case GSE_EXC_FLAP:	Assets.playSound(Assets.GSOUND_EXC_FLAP);break;
		
		case GSE_MN_EXC:	Assets.playSound(Assets.GSOUND_MN_EXC);break;
		case GSE_MN_PICK:	Assets.playSound(Assets.GSOUND_MN_PICK);break;
		case GSE_MN_PICK2:	Assets.playSound(Assets.GSOUND_MN_PICK2);break;
		case GSE_FEVER1:	Assets.playSound(Assets.GSOUND_FEVER1);break;
		case GSE_FEVER2:	Assets.playSound(Assets.GSOUND_FEVER2);break;
		case GSE_FEVER3:	Assets.playSound(Assets.GSOUND_FEVER3);break;
		case GSE_ERROR:	Assets.playSound(Assets.GSOUND_ERROR);break;
		case GSE_MOVE1:	Assets.playSound(Assets.GSOUND_MOVE1);break;
		case GSE_MOVE2:	Assets.playSound(Assets.GSOUND_MOVE2);break;
		}
	}
	
	/**
	 * Each pic*Parts overload draws the sprite for part number no at the CPoint.center of pos,
	 * filling in defaults: scale (1,1), alpha 1 and rotation 0 where not given.
	 */
	public static void picParts(int no,CPoint pos,float alpha){
		RKGraphic.drawSprite(Assets.GpartsReg(no),CPoint.center(pos),alpha);		
	}
	public static void picParts(int no,CPoint pos){
		picParts(no,pos,1.0f);		
	}
	public static void picCParts(int no,CPoint pos,int col){
		RKGraphic.drawSprite(Assets.GpartsReg(no),CPoint.center(pos),new CColor(col,1.0f));		
	}
	public static void picCParts(int no,CPoint pos,int col,float alpha){
		RKGraphic.drawSprite(Assets.GpartsReg(no),CPoint.center(pos),new CColor(col,alpha));		
	}
	public static void picRotParts(int no,CPoint pos,float rot){
		RKGraphic.drawSprite(Assets.GpartsReg(no),CPoint.center(pos),new CPoint(1,1),new CColor(1),rot);		
	}
	public static void picRotParts(int no,CPoint pos,float alpha,float rot){
		RKGraphic.drawSprite(Assets.GpartsReg(no),CPoint.center(pos),new CPoint(1,1),new CColor(alpha),rot);		
	}
	public static void picCRParts(int no,CPoint pos,float rot,int col,float alpha){
		RKGraphic.drawSprite(Assets.GpartsReg(no),CPoint.center(pos),new CPoint(1,1),new CColor(col,alpha),rot);		
	}
	public static void picScParts(int no,CPoint pos,CPoint sc,float alpha){
		RKGraphic.drawSprite(Assets.GpartsReg(no),CPoint.center(pos),sc,new CColor(alpha));		
	}
	public static void picScCParts(int no,CPoint pos,CPoint sc,int col,float alpha){
		RKGraphic.drawSprite(Assets.GpartsReg(no),CPoint.center(pos),sc,new CColor(col,alpha));		
	}
	public static void picScRParts(int no,CPoint pos,CPoint sc,float rot,float alpha){
		RKGraphic.drawSprite(Assets.GpartsReg(no),CPoint.center(pos),sc,new CColor(alpha),rot);		
	}
	public static void picScCRParts(int no,CPoint pos,CPoint sc,float rot,int col,float alpha){
		RKGraphic.drawSprite(Assets.GpartsReg(no),CPoint.center(pos),sc,new CColor(col,alpha),rot);		
	}


	/**
	 * Draws the digits of num right to left from a computed start. pat -1 makes pos the left edge,
	 * 0 the centre, and any other value, such as 1, leaves pos at the last digit. ex/100 picks the
	 * size and ex%100 a trailing symbol. A separator goes between each group of three digits.
	 */
	public static void picNum(int num,CPoint ps,int pat,int ex,int col,float alpha){
		CPoint pos=new CPoint(ps);
		int kt=RKLib.KetaGet(num);
		int i,szn,szc,pn,pc;
		pn=Assets.PTS_SNUM;pc=Assets.PTS_SN_C;
		// ex/100 of 0 uses the medium digits (14 wide, separator step 4); any other value uses the
		// small digits (8 wide, step 3).
		if((ex/100)==0){
			pn=Assets.PTS_MNUM;pc=Assets.PTS_SN_C;szn=14;szc=4;
		}else{
			pn=Assets.PTS_SNUM;pc=Assets.PTS_SN_C;szn=8;szc=3;
		}
		// The shift moves pos to the rightmost digit. Medium 12345 with pat -1 gives kt 5 and a
		// shift of 4*14+1*4 = 60. Digits 5, 4 and 3 are drawn at x+60, +46 and +32, the separator
		// at x+23, then 2 at x+14 and 1 at x+0.
		if(pat==0)	pos.x=pos.x+(kt-1)*(szn/2)+(kt-1)/3*(szc/2);
		if(pat==-1)	pos.x=pos.x+(kt-1)*szn+(kt-1)/3*szc;
		if((ex%100)==1||(ex%100)==2||(ex%100)==4||(ex%100)==5){
			if(pat==0)pos.x=pos.x+(szn/2);
			if(pat==-1)pos.x=pos.x+szn;
		}
		// ex%100 of 3 or 4 draws a symbol part right of the digits and then steps back, so the
		// digits start further left; 5 takes the same shifts without a symbol.
		if((ex%100)==3||(ex%100)==4||(ex%100)==5){
			if(pat==0)pos.x=pos.x+(szn/2);
			if((ex%100)==3||(ex%100)==4||(ex%100)==5){
				if(pat==0)pos.x=pos.x+(szn/2);
				if((ex%100)==3)picCParts(Assets.PTS_SN_EN,pos,col,alpha);
				if((ex%100)==4)picCParts(Assets.PTS_SN_HON,pos,col,alpha);
				pos.x=pos.x-(szn/2);
			}
			pos.x=pos.x-(szn);
		}
		int n=1;
		// Every third digit after the first, the separator is drawn half a digit to the right, and
		// pos then steps left by half a digit plus the separator width.
		for(int j=0;j<kt;j++){
			if(j%3==0&&j>0){
				pos.x=pos.x+(szn/2)-(szc/2);
				picCParts(pc,pos,col,alpha);
				pos.x=pos.x-(szn/2)-(szc/2);					
			}

			// num/n%10 takes the digit of n's place, so the units digit is drawn first at the
			// rightmost position.
			i=num/n%10;	picCParts(i+pn,pos,col,alpha);
			pos.x=pos.x-(szn);
			n*=10;
		}
		if((ex%100)==1||(ex%100)==4||(ex%100)==2||(ex%100)==5){
		}
	}
	
	/**
	 * These wrappers fix pat (-1, 0, 1) and ex (100 for small, 0 for medium, 103 for small with
	 * the PTS_SN_EN symbol), drawing white at full alpha.
	 */
	public static void picSLNum(int num,CPoint pos){
		picNum(num,pos,-1,100,0xFFFFFF,1.0f);		
	}
	public static void picSCNum(int num,CPoint pos){
		picNum(num,pos,0,100,0xFFFFFF,1.0f);		
	}
	public static void picSRNum(int num,CPoint pos){
		picNum(num,pos,1,100,0xFFFFFF,1.0f);		
	}
	public static void picSYenCNum(int num,CPoint pos){
		picNum(num,pos,0,103,0xFFFFFF,1.0f);		
	}
	public static void picMLNum(int num,CPoint pos){
		picNum(num,pos,-1,0,0xFFFFFF,1.0f);		
	}
	public static void picMCNum(int num,CPoint pos){
		picNum(num,pos,0,0,0xFFFFFF,1.0f);		
	}
	public static void picMCNum(int num,CPoint pos,float alpha){
		picNum(num,pos,0,0,0xFFFFFF,alpha);
	}
	public static void picMRNum(int num,CPoint pos){
		picNum(num,pos,1,0,0xFFFFFF,1.0f);		
	}

	
	/**
	 * Same layout as picNum, but each step is a vector along the rotated direction, so the string
	 * runs along an angle. ex%100 of 6 or 7 adds a medium symbol. Medium digits here use PTS_MN_C
	 * with a separator step of 6.
	 */
	public static void picRotNum(int num,CPoint ps,int pat,int ex,float rot,int col,float alpha){
		CPoint pos=new CPoint(ps);
		int kt=RKLib.KetaGet(num);
		int i,pn,pc;
		float szn,szc;
		pn=Assets.PTS_SNUM;pc=Assets.PTS_SN_C;
		if((ex/100)==0){
			pn=Assets.PTS_MNUM;pc=Assets.PTS_MN_C;szn=14f;szc=6f;
		}else{
			pn=Assets.PTS_SNUM;pc=Assets.PTS_SN_C;szn=8f;szc=3f;
		}
		// The step is (cos, -sin) times the width, with rot cast to int before the RKLib lookups;
		// at 0 it is (szn, 0), as in picNum.
		CPoint szn_p=new CPoint(RKLib.getCosf((int)rot)*szn,-szn*RKLib.getSinf((int)rot));
		CPoint szc_p=new CPoint(RKLib.getCosf((int)rot)*szc,-szc*RKLib.getSinf((int)rot));
		if(pat==0){
			// (kt-1)/3 stays integer division and counts the separators, while the vector parts
			// are floats.
			pos.x=pos.x+(kt-1)*(szn_p.x/2)+(kt-1)/3*(szc_p.x/2);
			pos.y=pos.y+(kt-1)*(szn_p.y/2)+(kt-1)/3*(szc_p.y/2);
		}
		if(pat==-1){
			pos.x=pos.x+(kt-1)*szn_p.x+(kt-1)/3*szc_p.x;
			pos.y=pos.y+(kt-1)*szn_p.y+(kt-1)/3*szc_p.y;						
		}
		if((ex%100)==1||(ex%100)==2||(ex%100)==4||(ex%100)==5){
		}
		if((ex%100)==3||(ex%100)==4||(ex%100)==5||(ex%100)==6||(ex%100)==7){
			if(pat==0){
				pos.x=pos.x+(szn_p.x/2);
				pos.y=pos.y+(szn_p.y/2);						
			}
			if((ex%100)==3||(ex%100)==4||(ex%100)==5){
				if(pat==0){
					pos.x=pos.x+(szn_p.x/2);
					pos.y=pos.y+(szn_p.y/2);						
				}
				if((ex%100)==3)picCRParts(Assets.PTS_SN_EN,pos,rot,col,alpha);
				if((ex%100)==4)picCRParts(Assets.PTS_SN_HON,pos,rot,col,alpha);
				pos.x=pos.x-(szn_p.x/2);
				pos.y=pos.y-(szn_p.y/2);
			}
			else if((ex%100)==6){
				picCRParts(Assets.PTS_MN_EN,pos,rot,col,alpha);
			}
			else if((ex%100)==7){
				picCRParts(Assets.PTS_MN_HON,pos,rot,col,alpha);
			}
			pos.x=pos.x-(szn_p.x);
			pos.y=pos.y-(szn_p.y);
		}
		int n=1;
		for(int j=0;j<kt;j++){
			if(j%3==0&&j>0){
				pos.x=pos.x+(szn_p.x/2)-(szc_p.x/2);
				pos.y=pos.y+(szn_p.y/2)-(szc_p.y/2);						
				picCRParts(pc,pos,rot,col,alpha);
				pos.x=pos.x-(szn_p.x/2)-(szc_p.x/2);
				pos.y=pos.y-(szn_p.y/2)-(szc_p.y/2);						
			}

			i=num/n%10;	picCRParts(i+pn,pos,rot,col,alpha);
			pos.x=pos.x-(szn_p.x);
			pos.y=pos.y-(szn_p.y);						
			n*=10;
		}
		if((ex%100)==1||(ex%100)==4||(ex%100)==2||(ex%100)==5){
		}
	}
	/**
	 * Wrappers fixing pat and ex as in the picNum wrappers: 104 draws the small PTS_SN_HON symbol,
	 * 6 the medium PTS_MN_EN, 7 the medium PTS_MN_HON.
	 */
	public static void picRotSCNum(int num,CPoint pos,float rot){
		picRotNum(num,pos,0,100,rot,0xFFFFFF,1.0f);		
	}
	public static void picRotSCNum(int num,CPoint pos,float rot,int col,float alpha){
		picRotNum(num,pos,0,100,rot,col,alpha);		
	}
	public static void picRotHonSCNum(int num,CPoint pos,float rot,float alpha){
		picRotNum(num,pos,0,104,rot,0xFFFFFF,alpha);		
	}
	public static void picRotSRNum(int num,CPoint pos,float rot){
		picRotNum(num,pos,1,100,rot,0xFFFFFF,1.0f);		
	}
	public static void picRotMoneySCNum(int num,CPoint pos,float rot){
		picRotNum(num,pos,0,103,rot,0xFFFFFF,1.0f);		
	}
	public static void picRotMoneySRNum(int num,CPoint pos,float rot){
		picRotNum(num,pos,1,103,rot,0xFFFFFF,1.0f);		
	}
	public static void picRotMCNum(int num,CPoint pos,float rot){
		picRotNum(num,pos,0,0,rot,0xFFFFFF,1.0f);		
	}
	public static void picRotMCNum(int num,CPoint pos,float rot,int col){
		picRotNum(num,pos,0,0,rot,col,1.0f);		
	}
	public static void picRotMCNum(int num,CPoint pos,float rot,int col,float alpha){
		picRotNum(num,pos,0,0,rot,col,alpha);		
	}
	public static void picRotMoneyMCNum(int num,CPoint pos,float rot,int col,float alpha){
		picRotNum(num,pos,0,6,rot,col,alpha);		
	}
	public static void picRotMoneyMRNum(int num,CPoint pos,float rot,int col,float alpha){
		picRotNum(num,pos,1,6,rot,col,alpha);		
	}
	public static void picRotHonMCNum(int num,CPoint pos,float rot,int col,float alpha){
		picRotNum(num,pos,0,7,rot,col,alpha);		
	}
	public static void picRotHonMRNum(int num,CPoint pos,float rot,int col,float alpha){
		picRotNum(num,pos,1,7,rot,col,alpha);		
	}

	
	
	/**
	 * ON and PUT draw with the same tint, NOT with another, and NOW or any other value untinted.
	 */
	public static void picTBtn(int no,CPoint pos,int type){
		if(type==GBTNF_ON||type==GBTNF_PUT)	picCParts(no,pos,0xFF7769);
		else if(type==GBTNF_NOT)		picCParts(no,pos,0xA99C9A);
		else							picParts(no,pos);
	}
	public static void picBtn(int no,CPoint pos,boolean on){
		picTBtn(no,pos,on?GBTNF_ON:GBTNF_NOW);
	}
	/**
	 * flg false forces the NOT look whatever on is.
	 */
	public static void picBtn(int no,CPoint pos,boolean on,boolean flg){
		if(flg)	picTBtn(no,pos,on?GBTNF_ON:GBTNF_NOW);
		else					picTBtn(no,pos,GBTNF_NOT);
	}
	public static void picNBtn(int no,CPoint pos){
		picTBtn(no,pos,GBTNF_NOT);
	}
	/**
	 * The rotated variant always turns the part by 45 and tints every state, including NOW.
	 */
	public static void picRTBtn(int no,CPoint pos,int type){
		if(type==GBTNF_ON||type==GBTNF_PUT)	picCRParts(no,pos,45f,0xFFF600,1.0f);
		else if(type==GBTNF_NOT)		picCRParts(no,pos,45f,0x7C7C7C,1.0f);
		else							picCRParts(no,pos,45f,0xFFAE00,1.0f);
	}

	public static void picTalkParts(CPoint pos,CPoint sc,float alpha){
		picScCParts(Assets.PTS_C_WHT,pos,sc,0x8C8C8C,alpha);		
	}
	public static void picWhtParts(CPoint pos,CPoint sc,int col,float alpha){
		picScCParts(Assets.PTS_C_WHT,pos,sc,col,alpha);		
	}
	
	/**
	 * Each money type takes three consecutive part numbers after a base chosen by gDAct.timeN():
	 * mn=2, pat=4 gives base+6+1 = base+7.
	 */
	public static int picMoneyPno(int mn,int pat){
		return (gDAct.timeN()?Assets.PTS_MONEY_N001A:Assets.PTS_MONEY_D001A)+mn*3+pat%3;
	}
	public static void relBg(int bgno){	}	
	/**
	 * Crops a 656x1152 region of the background texture, at x 656 when gDAct.timeN() is true and
	 * at x 0 otherwise.
	 */
	public static void picBg(int bgno,CPoint pos){
		RKGraphic.drawSprite(Assets.bgReg(new CRect(gDAct.timeN()?656:0,0,656,1152)),CPoint.center(pos),new CPoint(1,1),new CColor(1),0);		
	}
	public static void picBg(int bgno){
		picBg(bgno,new CPoint(160,240));
	}
	public static void picMinigBg(){
		RKGraphic.drawSprite(Assets.bgReg(new CRect(1312,0,656,1152)),CPoint.center(160,240),new CPoint(1,1),new CColor(1),0);		
	}
	public static void picMinigRk(CPoint pos){
		RKGraphic.drawSprite(Assets.bgReg(new CRect(1880,1950,168,98)),CPoint.center(pos),new CPoint(1,1),new CColor(1),0);		
	}

	
	/**
	 * Banners are stacked 68 pixels apart below y 1152 in the background texture; bnr 2 crops from
	 * y 1288.
	 */
	public static void picMacBanner(CPoint pos,int bnr){
		RKGraphic.drawSprite(Assets.bgReg(new CRect(0,1152+bnr*68,396,68)),CPoint.center(pos),new CPoint(1,1),new CColor(1),0);		
	}
	public static void picMacRk(CPoint pos){
		// The crop moves with gDAct.timeN(), as picMacSale's does, so both follow the same switch
		// as picBg.
		RKGraphic.drawSprite(Assets.bgReg(new CRect(1816,gDAct.timeN()?1152:1284,232,132)),CPoint.center(pos),new CPoint(1,1),new CColor(1),0);		
	}
	public static void picMacSale(CPoint pos){
		RKGraphic.drawSprite(Assets.bgReg(new CRect(gDAct.timeN()?1997:1945,1760,52,288)),CPoint.center(pos),new CPoint(1,1),new CColor(1),0);		
	}
	
	public static void picChara(int cno,CPoint pos,CPoint sc,float alpha){
		RKGraphic.drawSprite(Assets.chReg(),CPoint.center(pos),new CPoint(1,1),new CColor(alpha),0);		
	}

	public static void picMKan(int no,CPoint pos,float alpha){
		RKGraphic.drawSprite(Assets.mcanReg(no,false),CPoint.center(pos),new CPoint(1,1),new CColor(alpha),0);		
	}
	public static void picMKan(int no,CPoint pos){
		picMKan(no,pos,1.0f);
	}
	/**
	 * Unlike picMKan, passes gDAct.timeN() to Assets.mcanReg and always draws at full alpha.
	 */
	public static void picMKanM(int no,CPoint pos){
		RKGraphic.drawSprite(Assets.mcanReg(no,gDAct.timeN()),CPoint.center(pos),new CPoint(1,1),new CColor(1),0);		
	}

	public static void picLKanPic(int no,CPoint pos,float alpha){
		RKGraphic.drawSprite(Assets.lcanCanReg(no),CPoint.center(pos),new CPoint(1,1),new CColor(alpha),90);
	}
	public static void picLKanPic(int no,CPoint pos){
		picLKanPic(no,pos,1.0f);
	}
	/**
	 * Draws at three-quarter scale, turned 90 when tate is true and unrotated otherwise.
	 */
	public static void picLKanMngPic(int no,CPoint pos,boolean tate){
		RKGraphic.drawSprite(Assets.lcanCanReg(no),CPoint.center(pos),new CPoint(0.75f,0.75f),new CColor(1),tate?90:0);
	}
	public static void picLNamePic(int no,CPoint pos,float rot,float alpha){
		RKGraphic.drawSprite(Assets.lcanNameReg(no),CPoint.center(pos),new CPoint(1,1),new CColor(alpha),rot);		
	}
	/**
	 * picLNameScPic is this call with the fixed colour 0x707070.
	 */
	public static void picLNameScCPic(int no,CPoint pos,float sc,int col,float alpha){
		RKGraphic.drawSprite(Assets.lcanNameReg(no),CPoint.center(pos),new CPoint(sc,sc),new CColor(col,alpha),0);		
	}
	public static void picLNameScPic(int no,CPoint pos,float sc,float alpha){
		picLNameScCPic(no,pos,sc,0x707070,alpha);		
	}
	
	
	
	/**
	 * The phase is cleared first, so GFADE_P_NO or an unknown pattern leaves GFADE_F_NO;
	 * ST_OUT_IN, ONE_OUT_IN and ONE_OUT start with the out phase, ONE_IN with the in phase.
	 */
	public static void gfadeInit(int pat){
		gfade_flg=GFADE_F_NO;
		switch(pat){
		case GFADE_P_ST_OUT_IN:		gfade_flg=GFADE_F_OUT;break;
		case GFADE_P_ONE_OUT_IN:	gfade_flg=GFADE_F_OUT;break;
		case GFADE_P_ONE_OUT:		gfade_flg=GFADE_F_OUT;break;
		case GFADE_P_ONE_IN:		gfade_flg=GFADE_F_IN;break;
		}
		gfade_pat=pat;
		gfade_ctt=0;
	}
	public static int gfadeGet_flg(){
		return gfade_flg;
	}
	public static int gfadeGet_pat(){
		return gfade_pat;
	}
	public static int gfadeGet_ctt(){
		return gfade_ctt;
	}
	/**
	 * Returns -1 when no fade runs, 0 while a phase is under way, and 1 on the call that ends a
	 * phase. ST_OUT_IN returns 0 on calls 1 to 7, then 1 on call 8 as it turns to the in phase. It
	 * returns 0 on calls 9 to 15 and 1 on call 16, which ends the fade, so call 17 returns -1.
	 */
	public static int gfadeLoop(){
		int ret=1;
		if(gfade_pat==GFADE_P_NO){
			ret=-1;						
		}
		else{
			gfade_ctt++;
			// Ending a fade goes through gfadeInit(GFADE_P_NO), which also zeroes the counter and
			// phase.
			if(gfade_ctt>=GFADE_CTT){
				gfade_ctt=0;
				switch(gfade_pat){
				case GFADE_P_ST_OUT_IN:
					if(gfade_flg==GFADE_F_OUT)		gfade_flg=GFADE_F_IN;
					else if(gfade_flg==GFADE_F_IN)	gfadeInit(GFADE_P_NO);
					break;
				case GFADE_P_ONE_IN:
					gfadeInit(GFADE_P_NO);
					break;
				case GFADE_P_ONE_OUT:
					gfadeInit(GFADE_P_NO);
					break;
				case GFADE_P_ONE_OUT_IN:
					if(gfade_flg==GFADE_F_OUT){
						gfade_flg=GFADE_F_IN;
					}
					else if(gfade_flg==GFADE_F_IN){
						gfadeInit(GFADE_P_NO);
					}
					break;
				}
			}
			else{
				ret=0;
			}
		}
		return ret;
	}
	/**
	 * Draws only for ST_OUT_IN. It covers the screen with the white part scaled to 1024x1280 and
	 * colour 0, at an alpha that follows RKLib.getSinf180 over the phase: used as is in the out
	 * phase, as 1 minus it in the in phase.
	 */
	public static void gfadeBlack(){
		if(gfade_pat==GFADE_P_ST_OUT_IN){
			float ralpha;
			ralpha=RKLib.getSinf180(gfade_ctt,GFADE_CTT);
			float alpha=(gfade_flg==GFADE_F_OUT)?1.0f*ralpha:1.0f-1.0f*ralpha;
			picWhtParts(new CPoint(160,240),new CPoint(1024,1280),0,alpha);
		}
	}

	
	
}
