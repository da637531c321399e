/*
 * Checks the news badge from end to end. A local HTTP server on the news port answers every
 * request with a day number. Game runs are driven to the buy screen, and the test checks three
 * cases. A number above the stored one raises the server flag and is stored. Button 320 on the
 * menu then starts a view intent, clears the flag and adds money. A repeated number, no server, or
 * an empty reply leaves the flag at 0.
 */
package com.eltemex.autocan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import host.NewsServer;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import lib.eltemex.RKLib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {
	@Test
	public void aNewerDayNumberShowsTheBadgeUntilTheNewsPageIsOpened() throws IOException {
		// The server sends 20261217 and a newline for each request until the try block closes it.
		try (NewsServer news = new NewsServer(NewsServer.port(), 20261217)) {
			try (GameRun run = new GameRun()) {
				run.until(cBuyScreen.class);
				assertTrue(RKLib.serverRKNewFlg());
				assertEquals(20261217, Settings.getOther(Settings.OTHERD_SERVER_DAILY));
				run.tab(100).until(cMenuScreen.class);
				int money = gDAct.paramNowMoney();
				run.press(320).frames(1);
				assertEquals("http://www.games.example/an/",
						shadowOf(run.activity).getNextStartedActivity().getDataString());
				assertEquals(0, Settings.getOther(Settings.OTHERD_SERVER_FLG));
				assertTrue(gDAct.paramNowMoney() > money);
			}
			// the same number again brings no badge
			try (GameRun run = new GameRun()) {
				run.until(cBuyScreen.class);
				assertEquals(0, Settings.getOther(Settings.OTHERD_SERVER_FLG));
			}
		}
		// with no server, or one whose reply is no number, loading still ends, without a badge
		Settings.otherdata[Settings.OTHERD_SERVER_DAILY] = 0;
		Settings.save();
		try (GameRun run = new GameRun()) {
			run.until(cBuyScreen.class);
			assertEquals(0, Settings.getOther(Settings.OTHERD_SERVER_FLG));
		}
		HttpServer blank = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), NewsServer.port()), 0);
		blank.createContext("/", exchange -> {
			// A length of -1 sends the 200 with no body, so the game reads an empty reply instead
			// of a number.
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		blank.start();
		try (GameRun run = new GameRun()) {
			run.until(cBuyScreen.class);
			assertEquals(0, Settings.getOther(Settings.OTHERD_SERVER_FLG));
		} finally {
			blank.stop(0);
		}
	}
}
