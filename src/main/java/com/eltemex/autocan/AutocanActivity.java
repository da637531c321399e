/*
 * Adds the app's own setup to GLGame. On create it loads the saved settings and initializes the
 * game data, and the first screen is FirstLoadScreen. Each new GL surface loads or reloads the
 * textures, and after each frame the activity checks whether the fade has reached the point where
 * the state changes. The remaining methods pass banner, interstitial, frame and rewarded-video
 * requests on to ads.
 */
package com.eltemex.autocan;

import android.os.Bundle;

import ads.AdStandIn;

import androidgames.framework.Screen;
import androidgames.framework.impl.GLGame;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import lib.eltemex.CRect;
import lib.eltemex.RKLib;

public class AutocanActivity extends GLGame {
	final AdStandIn ads = new AdStandIn();
	private boolean surfaceLoaded = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// super.onCreate runs first, so the GL view and the audio exist before the game's setup
		// runs.
		Settings.initload(this, getPreferences(MODE_PRIVATE));
		gDAct.init(this);
		gDat.init();
		RKLib.PackageSet(getPackageName(), false);
	}

	@Override
	public Screen getStartScreen() {
		return new FirstLoadScreen(this);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		super.onSurfaceCreated(gl, config);
		// A new surface has lost every texture: the first one loads the splash, later ones reload.
		if (surfaceLoaded) {
			Assets.reload();
		} else {
			Assets.f_load(this);
			surfaceLoaded = true;
		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		super.onSurfaceChanged(gl, width, height);
		// The second argument is gwidth scaled by the surface's height over width, and the third
		// is that same ratio as a float.
		RKLib.setGrpic(RKLib.gwidth, RKLib.gwidth * height / width, height * 1.0f / width);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		super.onDrawFrame(gl);
		// gDat.pushState started a fade; the screen changes while it is black.
		if (RKLib.FadeCheck(RKLib.FADE_CHG)) {
			gDat.chgState(this);
		}
	}

	@Override
	public void ShowAd(boolean show) {
		ads.showBanner(show);
	}

	@Override
	public void showInter() {
		ads.showInterstitial();
	}

	public void adfnShowAd(boolean show) {
		ads.showFrame(show);
	}

	public void adfn_Push(CRect rect, boolean show) {
		ads.placeFrame(rect.x, rect.y, rect.w, rect.h);
		ads.showFrame(show);
	}

	public boolean adfnflg() {
		return ads.frameFilled();
	}

	public boolean rewmov_load() {
		return ads.videoReady();
	}

	public void showMovieReward() {
		ads.showVideo();
	}

	public boolean rewmov_check() {
		return ads.videoRewarded();
	}

	public void rewmov_pushend() {
		ads.loadVideo();
	}
}
