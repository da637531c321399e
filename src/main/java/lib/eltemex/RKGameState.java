package lib.eltemex;

import androidgames.framework.Game;
import androidgames.framework.Screen;
import androidgames.framework.gl.SpriteBatcher;
import androidgames.framework.impl.GLGame;
import androidgames.framework.impl.GLGraphics;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Base of the game's screens. The screen is 320 logical units wide with y = 240 at its middle;
 * touches are turned into the same units. Each frame draws the screen, then the RKLib fade over it.
 */
public abstract class RKGameState extends Screen {
	protected final GLGame glGame;
	protected final SpriteBatcher batcher;
	private final FloatBuffer shade = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();

	public RKGameState(Game game) {
		this(game, 100);
	}

	public RKGameState(Game game, int sprites) {
		super(game);
		glGame = (GLGame) game;
		batcher = new SpriteBatcher(glGame.getGLGraphics(), sprites);
	}

	public abstract void updateEx();

	public abstract void renderEx(GL10 gl);

	@Override
	public void update() {
		updateEx();
	}

	@Override
	public void present() {
		GLGraphics g = glGame.getGLGraphics();
		GL10 gl = g.getGL();
		float top = 240 - halfHeight();
		float bottom = 240 + halfHeight();
		gl.glViewport(0, 0, g.getWidth(), g.getHeight());
		gl.glClearColor(RKLib.gcolor.r, RKLib.gcolor.g, RKLib.gcolor.b, RKLib.gcolor.a);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glOrthof(0, RKLib.pHR(), bottom, top, 1, -1);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		RKGraphic.batcher = batcher;
		renderEx(gl);
		batcher.finalBatch();

		// FadeLoop returns how much of the screen shows while a fade runs.
		boolean fading = !RKLib.FadeCheck(RKLib.FADE_NONE);
		float shown = RKLib.FadeLoop();
		if (fading) {
			shade.clear();
			shade.put(new float[] { 0, top, RKLib.pHR(), top, RKLib.pHR(), bottom, 0, bottom }).flip();
			gl.glDisable(GL10.GL_TEXTURE_2D);
			gl.glColor4f(0, 0, 0, 1 - shown);
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glVertexPointer(2, GL10.GL_FLOAT, 0, shade);
			gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, 4);
			gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glColor4f(1, 1, 1, 1);
		}
	}

	/** Half the screen's height in logical units. */
	private float halfHeight() {
		GLGraphics g = glGame.getGLGraphics();
		return RKLib.pHR() / 2.0f * g.getHeight() / g.getWidth();
	}

	/** A touch went down this frame. */
	public boolean touchDown() {
		return glGame.isTouchDown();
	}

	/** A touch is held this frame. */
	public boolean touchOn() {
		return glGame.isTouchOn();
	}

	/** The touch point in logical units. */
	public CPoint tpget() {
		float unit = RKLib.pHR() * 1.0f / glGame.getGLGraphics().getWidth();
		return new CPoint(glGame.getTouchX() * unit, 240 - halfHeight() + glGame.getTouchY() * unit);
	}

	public boolean touchCheck(CRect rect) {
		return RKLib.BoxCheck(tpget(), rect);
	}
}
