/*
 * Runs the main menu screen. The constructor loads the background and places two RKLib app slots.
 * UpdateSt reads taps each frame: it toggles the sound-effect setting directly and, when
 * RKLib.debug_flg is set, checks hidden corner areas. c_btnAct carries out the minigame, tutorial
 * and bonus buttons.
 */
package com.eltemex.autocan;

import android.content.Intent;
import android.net.Uri;

import androidgames.framework.Game;

import javax.microedition.khronos.opengles.GL10;

import lib.eltemex.CPoint;
import lib.eltemex.CRect;
import lib.eltemex.RKLib;

public class cMenuScreen extends gstMenuState
{
	public cMenuScreen(Game game)
	{
		super(game);
		Assets.bgLoad(glGame, gDAct.BGTYPE_NORMAL);
		// Two app slots, centred at x 44 and x 204.
		RKLib.rkAppInit(2);
		RKLib.rkAppSetPos(0, new CPoint(44,356+36));
		RKLib.rkAppSetPos(1, new CPoint(204,356+36));
	}

	@Override
	public boolean c_btnAct(int bno)
	{
		if(bno==gDat.GBTN_MINIG){		//ミニゲーム
			gDat.timep_set();
			// Sets the menu mode before pushing the minigame state.
			gDat.menu=gDat.GMENU_MINIGAME;
			gDat.pushState(gDat.GMSTATE_MINIGAME);
		}
		else if(bno==gDat.GBTN_TUTO){		//チュートリアル
			glGame.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://games.example/tuto/autocan/")));
		}	
		else if(bno==gDat.GBTN_RUCKY){
			gDAct.paramBonusMoney();
			RKLib.serverRKPush(glGame);
		}
		return false;
	}

	@Override
	public void UpdateSt()
	{
		if(RKLib.debug_flg){
			if(touchDown()){
				if(touchCheck(CRect.center(0,RKLib.pHU(),32,32))){
					// Debug only: tapping the top-left area deletes saved data and pushes the menu
					// state again.
					Settings.dataDelete();
					gDat.pushState(gDat.GMSTATE_MENU);
				}
				else if(touchCheck(CRect.center(144,RKLib.pHU(),32,32))){
					// CAN_KIND_NMAX (80) is the entry count the collection scans (16 pages of 5).
					for(int i=0;i<gDAct.CAN_KIND_NMAX;i++){
						gDAct.canPushGet(i);
					}
					// Debug only: marks every kind as obtained and adds 100 through paramChgMoney.
					gDAct.paramChgMoney(100);
				}
			}
		}
		if(touchDown()){
			if(btnTouch(gDat.GBTN_SE)){	//SE
				// The setting flips between 0 and 2; RenderSt only tests for 0.
				Settings.otherdata[Settings.OTHERD_SE]=Settings.otherdata[Settings.OTHERD_SE]==0 ? 2 : 0;
			}	
			if(btnTouch(gDat.GBTN_MINIG)){		//ミニゲーム
			}
			if(btnTouch(gDat.GBTN_TUTO)){		//チュートリアル
			}
			if(btnTouch(gDat.GBTN_RUCKY)){
			}
			if(RKLib.rkAppTouch(this)){
				RKLib.rkAppUrlPush(glGame);
				Assets.playSound(Assets.GSOUND_PI);
			}
		}
	}

	@Override
	public void RenderSt(GL10 gl)
	{
		gDat.picBg(gDAct.BGTYPE_NORMAL);
		gDat.picParts(Assets.PTS_TITLE, new CPoint(124,72+36));
		p_BtnPic(Assets.PTS_B_MINIG, gDat.GBTN_MINIG);
		p_BtnPic(Settings.otherdata[Settings.OTHERD_SE]==0 ? Assets.PTS_B_SEOFF : Assets.PTS_B_SEON, gDat.GBTN_SE);
		p_BtnPic(Assets.PTS_B_TUTO, gDat.GBTN_TUTO);
		gDat.picParts(Assets.PTS_RUCKY, btnPos(gDat.GBTN_RUCKY));
		RKLib.serverRKPic(btnPos(gDat.GBTN_RUCKY));
		RKLib.rkAppPic();
	}
}
