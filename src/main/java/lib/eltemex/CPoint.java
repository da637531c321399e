package lib.eltemex;

/**
 * A point, or a pair of scale factors, in the game's logical units.
 */
public class CPoint {
	public float x;
	public float y;

	public CPoint(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public CPoint(CPoint p) {
		this(p.x, p.y);
	}

	/** A drawing centre: logical units, 320 across, y = 240 at the middle of the screen. */
	public static CPoint center(float x, float y) {
		return new CPoint(x, y);
	}

	public static CPoint center(CPoint p) {
		return new CPoint(p);
	}
}
