package host;

import android.view.View;
import android.view.ViewGroup;

import androidgames.framework.Screen;

import com.eltemex.autocan.AutocanActivity;
import com.eltemex.autocan.gstMenuState;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * STAND-IN for the phone that starts the game: Robolectric is the host and runs no GL thread, so
 * this starts AutocanActivity, calls the renderer itself with the GL10 stand-in, one call a frame,
 * and prints the screen reached and the money it shows. Run with: mvn -q test -Dtest=PlayAutocan
 * (-Dframes=N for a longer run, -Dday=N for the day number the news stand-in serves).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayAutocan {
	@Test
	public void play() throws Exception {
		try (NewsServer news = new NewsServer(NewsServer.port(), Integer.getInteger("day", 1))) {
			ActivityController<AutocanActivity> controller = Robolectric.buildActivity(AutocanActivity.class).setup();
			AutocanActivity activity = controller.get();
			View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
			GL10 gl = GL10StandIn.create();
			activity.onSurfaceCreated(gl, null);
			activity.onSurfaceChanged(gl, view.getWidth(), view.getHeight());
			int frames = Integer.getInteger("frames", 60);
			for (int i = 0; i < frames; i++) {
				activity.onDrawFrame(gl);
			}
			Screen screen = activity.getCurrentScreen();
			System.out.println("autocan after " + frames + " frames: screen " + screen.getClass().getSimpleName()
					+ (screen instanceof gstMenuState ? ", money shown " + ((gstMenuState) screen).p_money + " yen" : ""));
			controller.pause().stop().destroy();
		}
	}
}
