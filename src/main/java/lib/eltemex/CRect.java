package lib.eltemex;

/**
 * A rectangle in logical units; x, y is its top-left corner unless a caller says otherwise.
 */
public class CRect {
	public float x;
	public float y;
	public float w;
	public float h;

	public CRect(float x, float y, float w, float h) {
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
	}

	/** A touch rectangle in the same logical units as RKGameState.tpget(). */
	public static CRect center(float x, float y, float w, float h) {
		return new CRect(x, y, w, h);
	}

	public static CRect center(CRect r) {
		return new CRect(r.x, r.y, r.w, r.h);
	}
}
