package lib.eltemex;

import androidgames.framework.gl.SpriteBatcher;
import androidgames.framework.gl.TextureRegion;

import javax.microedition.khronos.opengles.GL10;

/**
 * Draws sprites on the current screen's batcher. The art is at 2x: a region w pixels wide at scale
 * 1 spans w * 320 / RKLib.gwidth logical units.
 */
public class RKGraphic {
	/** Set by RKGameState before each screen draws. */
	static SpriteBatcher batcher;

	public static void drawSprite(TextureRegion reg, CPoint pos, float alpha) {
		drawSprite(reg, pos, new CPoint(1, 1), new CColor(alpha), 0);
	}

	public static void drawSprite(TextureRegion reg, CPoint pos, CColor col) {
		drawSprite(reg, pos, new CPoint(1, 1), col, 0);
	}

	public static void drawSprite(TextureRegion reg, CPoint pos, CPoint sc) {
		drawSprite(reg, pos, sc, new CColor(1), 0);
	}

	public static void drawSprite(TextureRegion reg, CPoint pos, CPoint sc, CColor col) {
		drawSprite(reg, pos, sc, col, 0);
	}

	public static void drawSprite(TextureRegion reg, CPoint pos, CPoint sc, CColor col, float rot) {
		float unit = RKLib.pHR() * 1.0f / RKLib.gwidth;
		batcher.drawSprite(pos.x, pos.y, reg.width * unit * sc.x, reg.height * unit * sc.y, rot, reg,
				col.r, col.g, col.b, col.a);
	}

	public static void drawFont(GL10 gl, RKStrings str, CPoint pos, float alpha) {
		drawSprite(new TextureRegion(str, 0, 0, str.width, str.height), pos, alpha);
	}
}
