/*
 * Runs a collection screen that lists entries five per page and opens a detail view for one entry,
 * driven by a frame-counted state machine. The constructor counts which of 16 pages hold any
 * entry. UpdateSt advances st_now each frame, and RenderSt picks the list or detail drawing from
 * the same state. Button presses in c_btnAct only record a direction in pg_chg and switch state.
 * The page or entry actually changes when the transition state's frame count runs out in UpdateSt.
 */
package com.eltemex.autocan;

import androidgames.framework.Game;

import javax.microedition.khronos.opengles.GL10;

import lib.eltemex.CPoint;
import lib.eltemex.CRect;
import lib.eltemex.RKGraphic;
import lib.eltemex.RKLib;

public class cCollectScreen extends gstMenuState
{
	//コレ
	final private int CLC_ST_LIST_INIT	=0;
	/**
	 * States are consecutive ints; the switches rely only on them being distinct.
	 */
	final private int CLC_ST_LIST_START	=CLC_ST_LIST_INIT+1;
	final private int CLC_ST_LIST_IN	=CLC_ST_LIST_START+1;
	final private int CLC_ST_LIST_SELE	=CLC_ST_LIST_IN+1;
	final private int CLC_ST_LIST_NEXT	=CLC_ST_LIST_SELE+1;
	final private int CLC_ST_LIST_OUT	=CLC_ST_LIST_NEXT+1;
	
	final private int CLC_ST_INFO_START	=CLC_ST_LIST_OUT+1;
	final private int CLC_ST_INFO_IN	=CLC_ST_INFO_START+1;
	final private int CLC_ST_INFO_SELE	=CLC_ST_INFO_IN+1;
	final private int CLC_ST_INFO_NEXT	=CLC_ST_INFO_SELE+1;
	final private int CLC_ST_INFO_OUT	=CLC_ST_INFO_NEXT+1;
	
	/**
	 * Entries per page, so an entry index is page*5+slot, e.g. page 2 slot 3 is entry 13.
	 */
	final private int CLC_LIST_NUM		=5;
	
	//リスト
	private int[] list_canno=new int[CLC_LIST_NUM];
	/**
	 * Per slot, the canDataNewf value, compared against CAN_P_NEWF_NO (empty) and CAN_P_NEWF_FIRST
	 * (new marker).
	 */
	private int[] list_canflg=new int[CLC_LIST_NUM];
	
	//ステータス
	private int st_now;
	/**
	 * Frames spent in the current state; stChg resets it to 0.
	 */
	private int st_ctt;
	private int page;
	/**
	 * pmax is one past the highest page holding an entry, and pg_num counts pages holding one;
	 * with entries only on pages 0 and 3, pmax=4 and pg_num=2.
	 */
	private int pmax,pg_num;
	/**
	 * Direction (-1 or 1) stored at the button press and applied when the transition ends.
	 */
	private int pg_chg;
	int	info_cno;
	private int c_num;
	/**
	 * -1 means no slot selected; list_bsele keeps the previous slot so it can slide back.
	 */
	private int list_sele;
	private int list_bsele;
	/**
	 * Counts up to 3 frames for the selection slide animation.
	 */
	private int list_sctt;
	
	public cCollectScreen(Game game)
	{
		super(game);
		Assets.bgLoad(glGame, gDAct.BGTYPE_NORMAL);
		Assets.mcanLoad(glGame, CLC_LIST_NUM, -1);
		Assets.lcanLoad(glGame, CLC_LIST_NUM, -1);
		st_now=CLC_ST_LIST_INIT;
		st_ctt=0;
		page=0;
		pmax=0;
		pg_num=0;
		c_num=0;
		// Scans 80 indices; chkc makes each page count once in pg_num, while c_num counts every
		// entry.
		for(int i=0;i<16;i++){
			boolean chkc=false;
			for(int z=0;z<CLC_LIST_NUM;z++){
				if(gDAct.canDataNewf(i*CLC_LIST_NUM+z)!=gDAct.CAN_P_NEWF_NO){
					if(chkc==false)pg_num++;
					chkc=true;
					pmax=i;
					c_num++;
				}
			}
		}
		// Turns the last page index into a count; with no entries pmax is 1, so page 0 stays
		// valid.
		pmax++;
		pg_chg=0;
		info_cno=-1;
		for(int i=0;i<CLC_LIST_NUM;i++){
			list_canno[i]=-1;
			list_canflg[i]=0;
		}
		list_sele=-1;
		list_bsele=-1;
		list_sctt=0;
		// Fills the slots for page 0, moving forward to the first page that has an entry.
		listPageChg(0);
	}

	//リスト部
	private CPoint listPos(int no)
	{
		// Slot centres sit at x 115 and y 68 plus 60 per slot, so slot 4 is at y 308.
		return new CPoint(120-5,64+4+no*60);
	}
	
	private boolean listFlg(int no)
	{
		return list_canflg[no]!=gDAct.CAN_P_NEWF_NO ? true : false;
	}
	
	private boolean listTouch(int no)
	{
		if(listFlg(no)==false) return false;
		CPoint pos=listPos(no);
		return touchCheck(CRect.center(pos.x-126,pos.y-32,252,64));
	}	//タッチ判定
	
	private void listPageChg(int pls)
	{
		// Wraps around: -1 becomes pmax-1 and pmax becomes 0.
		page+=pls;
		if(page>=pmax)page=0;
		if(page<0)page=pmax-1;
	
		// Skipping empty pages needs some page to hold an entry; with pg_num 0 every page is empty
		// and the recursion would never stop.
		if(pg_num>0){
			int chkc=0;
			for(int i=0;i<CLC_LIST_NUM;i++){
				// chkc counts leading empty slots and stops at the first filled one, so it reaches
				// 5 only for a wholly empty page.
				if(gDAct.canDataNewf(page*CLC_LIST_NUM+i)!=gDAct.CAN_P_NEWF_NO)break;
				chkc++;
			}
			if(chkc>=CLC_LIST_NUM){
				// Moves on in the same direction, treating 0 as forward; from page 0 going right
				// with entries on 0 and 3 it visits 1, 2, then stops at 3.
				listPageChg(pls==0?1:pls);
				return;
			}
		}
		for(int i=0;i<CLC_LIST_NUM;i++){
			if(list_canno[i]!=-1){
			}
		}
		// Every slot is filled, empty ones included; those keep the NO flag and draw greyed.
		for(int i=0;i<CLC_LIST_NUM;i++){
			list_canno[i]=page*CLC_LIST_NUM+i;
			list_canflg[i]=gDAct.canDataNewf(page*CLC_LIST_NUM+i);
			Assets.mcanLoad(glGame, i, list_canno[i]);
			Assets.lcanLoad(glGame, i, list_canno[i]);
		}
	}
	
	private void listPageBack(int cno){
		// Integer division finds the entry's page, e.g. entry 12 is on page 2.
		page=cno/CLC_LIST_NUM;
		list_sele=-1;
		listPageChg(0);
	}
	
	//おばーは
	private void infoPageSet(int cno)
	{
		if(info_cno!=-1){
		}
		info_cno=cno;
		gDAct.canParamText(glGame, cno);
		gDAct.canPushNewchk(cno);
		// Loads the entry into image slot 0, which picCanInfo draws; listPageBack later reloads
		// all list slots.
		Assets.lcanLoad(glGame,0,cno);
	}	//おばーはの読み込み
	
	private void infoPageChg(int pls)
	{
		info_cno+=pls;
		// Wraps over all pmax*5 indices, so stepping -1 from 0 lands on the last one.
		if(info_cno<0)info_cno=pmax*CLC_LIST_NUM-1;
		if(info_cno>=pmax*CLC_LIST_NUM)info_cno=0;
		// Empty indices are skipped recursively in the same direction; pg_chg is ±1 here, and
		// c_btnFlg blocks arrows with fewer than two entries.
		if(gDAct.canDataNewf(info_cno)!=gDAct.CAN_P_NEWF_NO)infoPageSet(info_cno);
		else infoPageChg(pls);
	}	//おばーはの切り替え
	
	//共通部
	private void stChg(int next_st)
	{
		st_now=next_st;
		st_ctt=0;
	}
	
	@Override
	public boolean c_btnFlg(int bno)
	{
		// Arrows are offered in the list only when more than one page has entries, and in detail
		// only with two or more entries.
		if(bno==gDat.GBTN_LEFT||bno==gDat.GBTN_RIGHT){
			switch(st_now){
			case CLC_ST_LIST_INIT:	//初期化
			case CLC_ST_LIST_START:	//登場開始
			case CLC_ST_LIST_IN:	//登場終わり
			case CLC_ST_LIST_SELE:	//選択
			case CLC_ST_LIST_NEXT:	//ページ切り替え
			case CLC_ST_LIST_OUT:	//おばーはへ
				if(pg_num<=1) return false;
				else return true;
			case CLC_ST_INFO_START:
			case CLC_ST_INFO_IN:
			case CLC_ST_INFO_SELE:
			case CLC_ST_INFO_NEXT:
			case CLC_ST_INFO_OUT:
				if(c_num<2) return false;
				else return true;
			default:break;
			}
		}
		if(bno==gDat.GBTN_INFO){
			// Info needs a selected, non-empty slot.
			if(list_sele==-1||listFlg(list_sele)==false) return false;
			else return true;
		}
		return true;
	}	//ボタン可否判定
	
	@Override
	public boolean c_btnAct(int bno)
	{
		// Arrow presses act only in the two SELE states, so presses during animations do nothing;
		// INFO and PBACK below act in any state.
		if(st_now==CLC_ST_LIST_SELE){
			if(bno==gDat.GBTN_LEFT){
				pg_chg=-1;
				stChg(CLC_ST_LIST_NEXT);
			}
			else if(bno==gDat.GBTN_RIGHT){
				pg_chg=1;
				stChg(CLC_ST_LIST_NEXT);
			}
		}else if(st_now==CLC_ST_INFO_SELE){
			if(bno==gDat.GBTN_LEFT){
				pg_chg=-1;
				stChg(CLC_ST_INFO_NEXT);
			}
			else if(bno==gDat.GBTN_RIGHT){
				pg_chg=1;
				stChg(CLC_ST_INFO_NEXT);
			}else if(bno==gDat.GBTN_TW){
				RKLib.Log("tw");
				RKLib.shareImgPush(glGame, gDAct.shareCollectcan(info_cno),gDAct.imgCan(info_cno) );
				
			}
		}
		if(bno==gDat.GBTN_INFO){
			stChg(CLC_ST_LIST_OUT);
		}
		else if(bno==gDat.GBTN_PBACK){
			stChg(CLC_ST_INFO_OUT);
		}
		
		return false;
	}	//ボタン処理
	
	@Override
	public void UpdateSt()
	{
		// Durations in frames: LIST_START 5, LIST_IN 25, LIST_NEXT 10, LIST_OUT 10, INFO_START 10,
		// INFO_IN 5, INFO_NEXT 6, INFO_OUT 6.
		switch(st_now){
		case CLC_ST_LIST_INIT:	//初期化
			stChg(CLC_ST_LIST_START);
			break;
		case CLC_ST_LIST_START:	//登場開始
			st_ctt++;
			if(st_ctt>=5){
				stChg(CLC_ST_LIST_IN);
			}
			break;
		case CLC_ST_LIST_IN:	//登場終わり
			st_ctt++;
			if(st_ctt>=25){
				stChg(CLC_ST_LIST_SELE);
			}
			break;
		case CLC_ST_LIST_SELE:	//選択
			if(list_sctt<3)list_sctt++;
			if(touchDown()||touchOn()){
				if(btnTouch(gDat.GBTN_LEFT)){
				}
				if(btnTouch(gDat.GBTN_RIGHT)){
				}
			}
			if(touchDown()){
				if(btnTouch(gDat.GBTN_INFO)){
				}
				for(int i=0;i<CLC_LIST_NUM;i++){
					if(listTouch(i)){
						// A first tap selects a slot and restarts its slide; tapping the same slot
						// again opens the detail view.
						if(list_sele!=i){
							list_bsele=list_sele;
							list_sele=i;
							list_sctt=0;
							if(list_canflg[i]==gDAct.CAN_P_NEWF_FIRST){
							}
							gDat.btnSE(gDat.GSE_OKN);
						}
						else{
							stChg(CLC_ST_LIST_OUT);
						}
					}
				}
			}
			break;
		case CLC_ST_LIST_NEXT:	//ページ切り替え
			st_ctt++;
			if(st_ctt>=10){
				// Selection is cleared because after the page change the slots refer to other
				// entries.
				list_sele=-1;
				list_bsele=-1;
				listPageChg(pg_chg);
				stChg(CLC_ST_LIST_IN);
			}
			break;
		case CLC_ST_LIST_OUT:	//おばーはへ
			st_ctt++;
			if(st_ctt>=10){
				infoPageSet(list_canno[list_sele]);
				stChg(CLC_ST_INFO_START);
			}
			break;
		case CLC_ST_INFO_START:
			st_ctt++;
			if(st_ctt>=10){
				stChg(CLC_ST_INFO_IN);
			}
			break;
		case CLC_ST_INFO_IN:
			// The sound plays only on the first frame of INFO_IN.
			if(st_ctt==0){
				gDat.btnSE(gDat.GSE_MOVE1);
			}
			st_ctt++;
			if(st_ctt>=5){
				stChg(CLC_ST_INFO_SELE);
			}
			break;
		case CLC_ST_INFO_SELE:
			if(touchDown()){
				if(btnTouch(gDat.GBTN_PBACK)){
				}
				if(btnTouch(gDat.GBTN_TW)){
				}
			}
			if(touchDown()||touchOn()){
				if(btnTouch(gDat.GBTN_LEFT)){
				}
				if(btnTouch(gDat.GBTN_RIGHT)){
				}
			}
			break;
		case CLC_ST_INFO_NEXT:
			st_ctt++;
			if(st_ctt>=6){
				infoPageChg(pg_chg);
				stChg(CLC_ST_INFO_IN);
			}
			break;
		case CLC_ST_INFO_OUT:	//もどる
			st_ctt++;
			if(st_ctt>=6){
				// Returns to the page holding the entry last shown, which after arrow presses may
				// differ from the page it was opened from.
				listPageBack(info_cno);
				stChg(CLC_ST_LIST_START);
			}
			break;
		}
	}	//動き
	
	private void picCanList()
	{
		// Local copy so a state can shift it without touching st_ctt.
		int ctt=st_ctt;
		CPoint mv_bar[]=new CPoint[CLC_LIST_NUM];
		float a_bar[]=new float[CLC_LIST_NUM];
		float a_info=0.0f;
		float a_btn=0.0f;
		
		for(int i=0;i<CLC_LIST_NUM;i++){
			mv_bar[i]=new CPoint(0.0f,0.0f);
			a_bar[i]=0.0f;
		}
		float nn;
		switch(st_now){
		case CLC_ST_LIST_START:
			nn=RKLib.getSinf180(ctt, 5);
			a_btn=0.2f+0.8f*nn;
			break;
		case CLC_ST_LIST_IN:
			a_btn=1.0f;
			for(int i=0;i<CLC_LIST_NUM;i++){
				// Bar i animates on frames 3i to 3i+4, e.g. bar 2 on frames 6 to 10, sliding in
				// from x -80 and playing a sound on its first frame.
				if(ctt>=i*3&&ctt<i*3+5){
					if(ctt==i*3){
						gDat.btnSE(gDat.GSE_MOVE2);
					}
					nn=RKLib.getSinf180(ctt-i*3,5);
					mv_bar[i].x=-80+80*nn;
					a_bar[i]=0+1.0f*nn;
				}
				else if(ctt>=i*3+5){
					a_bar[i]=1.0f;
				}
			}
			// Text fades in after the last bar has finished at frame 17, with ctt shifted so its
			// 8-frame curve starts at 0 and ends at frame 25.
			if(ctt>=17){
				ctt-=17;
				nn=RKLib.getSinf180(ctt,8);
				a_info=0.1f+0.9f*nn;
			}
			break;
		case CLC_ST_LIST_SELE:
			a_btn=1.0f;
			a_info=1.0f;
			nn=RKLib.getSinf180(list_sctt,3);
			for(int i=0;i<CLC_LIST_NUM;i++){
				// The new selection slides out 8 px while the previous one slides back from 8.
				if(i==list_sele) mv_bar[i].x=0+8.0f*nn;
				if(i==list_bsele) mv_bar[i].x=8-8.0f*nn;
				a_bar[i]=1.0f;
			}
			break;
		case CLC_ST_LIST_NEXT:
			nn=RKLib.getSinf180(ctt,10);
			a_btn=1.0f;
			a_info=1.0f-1.0f*nn;
			for(int i=0;i<CLC_LIST_NUM;i++){
				if(i==list_sele) mv_bar[i].x=8;
				a_bar[i]=1.0f-1.0f*nn;
			}
			break;
		case CLC_ST_LIST_OUT:
			nn=RKLib.getSinf180(ctt, 10);
			a_btn=1.0f-1.0f*nn;
			a_info=1.0f-1.0f*nn;
			for(int i=0;i<CLC_LIST_NUM;i++){
				if(i==list_sele) mv_bar[i].x=8;
				a_bar[i]=1.0f-1.0f*nn;
			}
			break;
		default:
			break;
		}
		
		for(int i=0;i<CLC_LIST_NUM;i++){
			CPoint pos=RKLib.CgpPlus(mv_bar[i],listPos(i));
			// Empty slots draw a greyed bar and use index CLC_LIST_NUM for image and name instead
			// of slot i.
			if(listFlg(i)){
				gDat.picCParts(Assets.PTS_COL_LIST,pos,i==list_sele ? BTN_PICCOL_ON : BTN_PICCOL_NN,a_bar[i]);
				gDat.picMKan(i, new CPoint(pos.x-63,pos.y-3), a_info);
				gDat.picLNameScCPic(i,new CPoint(pos.x+35,pos.y-3),0.85f,0,a_info);
			}
			else{
				gDat.picCParts(Assets.PTS_COL_LIST,pos,BTN_PICCOL_NO,a_bar[i]);
				gDat.picMKan(CLC_LIST_NUM,new CPoint(pos.x-63,pos.y-3),a_info);
				gDat.picLNameScCPic(CLC_LIST_NUM,new CPoint(pos.x+35,pos.y-3), 0.85f, 0, a_info);
			}
			gDat.picMCNum(gDAct.canParamLNo(list_canno[i]),new CPoint(pos.x-95,pos.y-3),a_info);
			if(list_canflg[i]==gDAct.CAN_P_NEWF_FIRST){
				gDat.picParts(Assets.PTS_COL_MJ_NEW,new CPoint(pos.x+123,pos.y-2),a_info);
			}
		}
		
		p_BtnPic(Assets.PTS_B_INFO, gDat.GBTN_INFO, a_btn);
		p_BtnPic(Assets.PTS_B_LEFT, gDat.GBTN_LEFT, a_btn);
		p_BtnPic(Assets.PTS_B_RIGHT, gDat.GBTN_RIGHT, a_btn);
	}		//表示部　リスト
	private void picCanInfo(GL10 gl)
	{
		int ctt=st_ctt;
		CPoint mv_bg=new CPoint(0.0f,0.0f);
		CPoint mv_pts=new CPoint(0.0f,0.0f),mv_can=new CPoint(0.0f,0.0f);
		float a_bg=0.0f,a_btn=0.0f,a_pts=0.0f,a_can=0.0f;
		
		switch(st_now){	//ボタンとか背景とか
		case CLC_ST_INFO_START:	//おばーは開始
			// The first 5 frames fade in the buttons, then the next 5 slide the background in from
			// (-50, 50).
			if(ctt<5){
				float nn=RKLib.getSinf180(ctt, 5);
				a_btn=0.2f+0.8f*nn;
			}
			else{
				a_btn=1.0f;
				ctt-=5;
				float nn=RKLib.getSinf180(ctt,5);
				mv_bg=new CPoint(-50+50.0f*nn,50-50.0f*nn);
				a_bg=0.1f+0.9f*nn;
			}
			break;
		case CLC_ST_INFO_IN:
			a_btn=1.0f;
			a_bg=1.0f;
			float nn=RKLib.getSinf180(ctt,5);
			a_pts=0.1f+0.9f*nn;
			a_can=0.1f+0.9f*nn;
			mv_pts=new CPoint(20-20.0f*nn,-20+20.0f*nn);
			mv_can.x=-20+20.0f*nn;
			break;
		case CLC_ST_INFO_SELE:
			a_btn=1.0f;
			a_bg=1.0f;
			a_pts=1.0f;
			a_can=1.0f;
			break;
		case CLC_ST_INFO_NEXT:	//NEXT
			a_btn=1.0f;
			a_bg=1.0f;
			// The state lasts 6 frames, so nn is held at 1 on the last frame.
			if(ctt<5){
				nn=RKLib.getSinf180(ctt,5);
			}
			else nn=1.0f;
			a_pts=1.0f-1.0f*nn;
			a_can=1.0f-1.0f*nn;
			break;
		case CLC_ST_INFO_OUT:	//OUT
			if(ctt<5){
				nn=RKLib.getSinf180(ctt,5);
			}
			else nn=1.0f;
			a_btn=1.0f-1.0f*nn;
			a_bg=1.0f-1.0f*nn;
			mv_bg=new CPoint(-50*nn,50*nn);
			a_pts=1.0f-1.0f*nn;
			a_can=1.0f-1.0f*nn;
			break;
		}
		
		gDat.picCParts(Assets.PTS_COL_INFO, RKLib.CgpPlus(mv_bg,new CPoint(146,183)),0xffffff,a_bg);
		
		gDat.picCRParts(Assets.PTS_COL_MJ_MAKER, RKLib.CgpPlus(mv_pts,new CPoint(18,231)), 45, 0x707070, a_pts);
		gDat.picCRParts(Assets.PTS_COL_MJ_NUM, RKLib.CgpPlus(mv_pts,new CPoint(18,276)), 45, 0x707070, a_pts);
		gDat.picRotMCNum(gDAct.canParamLNo(info_cno), RKLib.CgpPlus(mv_pts,new CPoint(17,171)), 45, 0x707070, a_pts);
		gDat.picRotParts(Assets.PTS_COL_MAKER+gDAct.canParamMaker(info_cno), RKLib.CgpPlus(mv_pts,new CPoint(76,172)), a_pts,45);
		gDat.picRotHonSCNum(gDAct.canDataNum(info_cno), RKLib.CgpPlus(mv_pts,new CPoint(52,244)), 45, a_pts);
		
		gDat.picLKanPic(0, RKLib.CgpPlus(mv_can,new CPoint(180,173)), a_can);
		gDat.picLNamePic(0, RKLib.CgpPlus(mv_pts,new CPoint(90,96)),45, a_pts);

		for(int i=0;i<5;i++){
		}
		// The sprite batch is flushed before drawFont draws straight through gl.
		batcher.finalBatch();
		for(int i=0;i<5;i++){
			RKGraphic.drawFont(gl, Assets.str_msg[i],CPoint.center(128,296+i*14),a_can);
		}
	
		p_BtnPic(Assets.PTS_B_PBACK, gDat.GBTN_PBACK, a_btn);
		p_BtnPic(Assets.PTS_B_LEFT, gDat.GBTN_LEFT, a_btn);
		p_BtnPic(Assets.PTS_B_RIGHT, gDat.GBTN_RIGHT, a_btn);
		
		p_BtnTwPic(new CPoint(0.0f,0.0f),a_btn);
	}	//表示部　おばーは
	
	@Override
	public void RenderSt(GL10 gl)
	{
		// The background is drawn every frame; LIST_INIT falls into the list drawing.
		gDat.picBg(gDAct.BGTYPE_NORMAL);
		switch(st_now){
		case CLC_ST_LIST_INIT:
		case CLC_ST_LIST_START:
		case CLC_ST_LIST_IN:
		case CLC_ST_LIST_SELE:
		case CLC_ST_LIST_NEXT:
		case CLC_ST_LIST_OUT:
			picCanList();
			break;
		case CLC_ST_INFO_START:
		case CLC_ST_INFO_IN:
		case CLC_ST_INFO_SELE:
		case CLC_ST_INFO_NEXT:
		case CLC_ST_INFO_OUT:
			picCanInfo(gl);
			break;
		}
	}	//表示
}
