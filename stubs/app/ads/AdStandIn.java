package ads;

/**
 * STAND-IN for the ad network (banner, frame ad, interstitial, rewarded video). It is not an ad
 * service: nothing is fetched or shown. It only keeps the state that the game asks about, so the
 * game's own ad paths run: the banner is shown or hidden, a frame ad is placed in a rectangle and
 * fills it while `fills` is true, interstitials are counted, and a rewarded video is ready, plays
 * at once when shown, then reports its reward until the next one is loaded.
 */
public class AdStandIn {
	/** Set to false to make the frame ad not fill, as when the network has no ad. */
	public boolean fills = true;
	public boolean bannerShown;
	public boolean frameShown;
	public float[] frameRect;
	public int interstitialsShown;
	private boolean videoReady = true;
	private boolean videoRewarded;

	public void showBanner(boolean show) {
		bannerShown = show;
	}

	public void placeFrame(float x, float y, float w, float h) {
		frameRect = new float[] { x, y, w, h };
	}

	public void showFrame(boolean show) {
		frameShown = show;
	}

	public boolean frameFilled() {
		return frameRect != null && fills;
	}

	public void showInterstitial() {
		interstitialsShown++;
	}

	public boolean videoReady() {
		return videoReady;
	}

	public void showVideo() {
		if (videoReady) {
			videoReady = false;
			videoRewarded = true;
		}
	}

	public boolean videoRewarded() {
		return videoRewarded;
	}

	public void loadVideo() {
		videoRewarded = false;
		videoReady = true;
	}
}
