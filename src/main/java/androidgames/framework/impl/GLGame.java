package androidgames.framework.impl;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.MotionEvent;

import androidgames.framework.Game;
import androidgames.framework.Screen;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * An activity that owns a GLSurfaceView and renders it: each frame runs the current screen's
 * update and then its drawing. Touches arrive on the UI thread and are handed to the frame as a
 * snapshot: a touch that went down since the last frame, and whether one is held.
 */
public abstract class GLGame extends Activity implements Game, GLSurfaceView.Renderer {
	private GLSurfaceView glView;
	private final GLGraphics glGraphics = new GLGraphics();
	private AndroidAudio audio;
	private Screen screen;

	private final Object touchLock = new Object();
	private boolean touching, downPending;
	private float touchX, touchY;
	private boolean frameDown, frameOn;
	private float frameX, frameY;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		glView = new GLSurfaceView(this);
		glView.setRenderer(this);
		glView.setOnTouchListener((v, event) -> {
			synchronized (touchLock) {
				switch (event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					downPending = true;
					touching = true;
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					touching = false;
					break;
				}
				touchX = event.getX();
				touchY = event.getY();
			}
			return true;
		});
		setContentView(glView);
		audio = new AndroidAudio(this);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		glGraphics.setGL(gl);
		synchronized (this) {
			if (screen == null) {
				screen = getStartScreen();
			}
		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		glGraphics.setSize(width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		synchronized (touchLock) {
			frameDown = downPending;
			downPending = false;
			frameOn = touching || frameDown;
			frameX = touchX;
			frameY = touchY;
		}
		synchronized (this) {
			screen.update();
			screen.present();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		glView.onResume();
		synchronized (this) {
			if (screen != null) {
				screen.resume();
			}
		}
	}

	@Override
	protected void onPause() {
		synchronized (this) {
			if (screen != null) {
				screen.pause();
			}
		}
		glView.onPause();
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		synchronized (this) {
			if (screen != null) {
				screen.backpush();
			}
		}
	}

	public GLGraphics getGLGraphics() {
		return glGraphics;
	}

	public AndroidAudio getAudio() {
		return audio;
	}

	@Override
	public synchronized void setScreen(Screen screen) {
		this.screen = screen;
	}

	@Override
	public synchronized Screen getCurrentScreen() {
		return screen;
	}

	/** A touch went down since the last frame. */
	public boolean isTouchDown() {
		return frameDown;
	}

	/** A touch is held, or went down since the last frame. */
	public boolean isTouchOn() {
		return frameOn;
	}

	/** Where the last touch was, in pixels of the surface. */
	public float getTouchX() {
		return frameX;
	}

	public float getTouchY() {
		return frameY;
	}

	/** Shows or hides the banner ad. */
	public abstract void ShowAd(boolean show);

	/** Shows an interstitial ad. */
	public abstract void showInter();
}
