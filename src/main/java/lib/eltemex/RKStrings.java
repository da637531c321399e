/*
 * Draws its text with an anti-aliased Paint into an ARGB bitmap sized to the measured text, and
 * Texture.load uploads that bitmap. The asset manager and file name are null because this
 * createBitmap never opens an asset.
 */
package lib.eltemex;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidgames.framework.gl.Texture;
import androidgames.framework.impl.GLGraphics;

/**
 * One line of text drawn with Paint into a texture. size is in pixels of the 2x art.
 */
public class RKStrings extends Texture {
	private final String text;
	private final int size;
	private final int color;

	public RKStrings(GLGraphics glGraphics, String text, int size, int color) {
		super(glGraphics, null, null);
		this.text = text;
		this.size = size;
		this.color = color;
		// load runs only after the fields are set, since createBitmap reads them.
		load();
	}

	@Override
	protected Bitmap createBitmap() {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(size);
		paint.setColor(color);
		Paint.FontMetrics fm = paint.getFontMetrics();
		// At least 1×1, so an empty string still gives a valid bitmap.
		int w = Math.max(1, (int) Math.ceil(paint.measureText(text)));
		int h = Math.max(1, (int) Math.ceil(fm.descent - fm.ascent));
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		// The baseline sits at -ascent (ascent is negative), so the tallest glyphs reach the top
		// edge.
		new Canvas(bitmap).drawText(text, 0, -fm.ascent, paint);
		return bitmap;
	}
}
