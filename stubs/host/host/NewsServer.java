package host;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * STAND-IN for the news server that RKLib.serverRKChk asks for its day number. It listens on this
 * machine only and answers every request with the day number it was given. The game's request
 * reaches it through the JVM's proxy setting (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=the
 * port, set in pom.xml), so the URL in the code stays as it is.
 */
public final class NewsServer implements AutoCloseable {
	private final HttpServer server;

	public NewsServer(int port, int day) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			byte[] body = (day + "\n").getBytes(StandardCharsets.US_ASCII);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	/** The port that the build points the game's HTTP proxy at. */
	public static int port() {
		return Integer.getInteger("news.port", 18085);
	}

	@Override
	public void close() {
		server.stop(0);
	}
}
