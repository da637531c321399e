/*
 * A loading state: its constructor turns off fading and sets the OTHERD_AD_FIRST slot to 1, render
 * draws two sprites centred at (160, 240), and update loads Assets and then pushes the buy state
 * once enough frames have passed.
 */
package com.eltemex.autocan;

import androidgames.framework.Game;

import javax.microedition.khronos.opengles.GL10;

import lib.eltemex.CColor;
import lib.eltemex.CPoint;
import lib.eltemex.RKGameState;
import lib.eltemex.RKGraphic;
import lib.eltemex.RKLib;

public class FirstLoadScreen extends RKGameState {

	private int ctt = 0;

	public FirstLoadScreen(Game game) {
		super(game);

		RKLib.FadeNo();

		Settings.setOther(Settings.OTHERD_AD_FIRST, 1);
	}

	@Override
	public void updateEx() {
		ctt++;
		// ctt starts at 0, so updates 1 to 19 only let the sprites render; from the 20th update on
		// the condition holds.
		if (ctt != 1 && ctt >= 20) {
			Assets.load(glGame);

			gDat.pushState(gDat.GMSTATE_BUY);
		}
	}

	@Override
	public void renderEx(GL10 gl) {
		RKGraphic.drawSprite(Assets.disp_reg[1],
				CPoint.center(160f, 240f),
				new CPoint(720f, 1280f));
		RKGraphic.drawSprite(Assets.disp_reg[0],
				CPoint.center(160f, 240f),
				new CPoint(1.12f, 1.12f), new CColor(1f));
	}
}
