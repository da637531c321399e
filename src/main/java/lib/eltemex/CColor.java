package lib.eltemex;

/**
 * A tint with alpha, each part 0 to 1.
 */
public class CColor {
	public float r;
	public float g;
	public float b;
	public float a;

	public CColor(float r, float g, float b, float a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}

	/** rgb as 0xRRGGBB. */
	public CColor(int rgb, float a) {
		this(((rgb >> 16) & 0xFF) / 255f, ((rgb >> 8) & 0xFF) / 255f, (rgb & 0xFF) / 255f, a);
	}

	/** White at alpha a. */
	public CColor(float a) {
		this(1, 1, 1, a);
	}
}
