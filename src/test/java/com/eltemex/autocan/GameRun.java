package com.eltemex.autocan;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidgames.framework.Screen;

import host.GL10StandIn;

import javax.microedition.khronos.opengles.GL10;

import lib.eltemex.CPoint;
import lib.eltemex.RKLib;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs AutocanActivity as a phone would: the GL callbacks are called one frame at a time and taps
 * are sent to the GL view.
 */
class GameRun implements AutoCloseable {
	final ActivityController<AutocanActivity> controller;
	final AutocanActivity activity;
	final View view;
	final GL10 gl = GL10StandIn.create();

	GameRun() {
		controller = Robolectric.buildActivity(AutocanActivity.class).setup();
		activity = controller.get();
		view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		surface();
	}

	/** The GL surface is (re)created, as at the start and after the context was lost. */
	void surface() {
		activity.onSurfaceCreated(gl, null);
		activity.onSurfaceChanged(gl, view.getWidth(), view.getHeight());
	}

	GameRun frames(int n) {
		for (int i = 0; i < n; i++) {
			activity.onDrawFrame(gl);
		}
		return this;
	}

	/** Runs frames until the current screen is a T and no fade is running. */
	<T extends Screen> T until(Class<T> type) {
		for (int i = 0; i < 300; i++) {
			Screen screen = activity.getCurrentScreen();
			if (type.isInstance(screen) && RKLib.FadeCheck(RKLib.FADE_NONE) && gDat.gfadeGet_pat() == 0) {
				return type.cast(screen);
			}
			activity.onDrawFrame(gl);
		}
		throw new AssertionError("still on " + activity.getCurrentScreen().getClass().getSimpleName());
	}

	/** A tap at a point in the game's logical units, held for one frame. */
	GameRun tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(1);
		touch(MotionEvent.ACTION_UP, x, y);
		return this;
	}

	GameRun tap(CPoint p) {
		return tap(p.x, p.y);
	}

	/** Taps a button of the current screen and waits out its blink. */
	GameRun press(int bno) {
		return tap(((gstMenuState) activity.getCurrentScreen()).btnPos(bno)).frames(14);
	}

	/** Taps one of the tabs 100 to 103 on their visible part. */
	GameRun tab(int no) {
		return tap(314, ((gstMenuState) activity.getCurrentScreen()).menuPos(no).y);
	}

	private void touch(int action, float x, float y) {
		float unit = view.getWidth() / 320f;
		float top = 240 - 160f * view.getHeight() / view.getWidth();
		MotionEvent event = MotionEvent.obtain(0, 0, action, x * unit, (y - top) * unit, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	@Override
	public void close() {
		controller.pause().stop().destroy();
	}
}
