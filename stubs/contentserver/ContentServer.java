// Stand-in for the game's content server, not the real one: answers every GET on 127.0.0.1 with a small placeholder file; the JVM's http.proxyHost/http.proxyPort point the game's hosts at it.
package contentserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContentServer {

	private static final List<String> REQUESTS = Collections.synchronizedList(new ArrayList<String>());
	private static ServerSocket server;

	public static synchronized int start() {
		if (server == null) {
			try {
				server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			final ServerSocket socket = server;
			daemon(new Runnable() {
				@Override
				public void run() {
					try {
						while (true) {
							final Socket client = socket.accept();
							daemon(new Runnable() {
								@Override
								public void run() {
									answer(client);
								}
							});
						}
					} catch (IOException e) {
					}
				}
			});
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(server.getLocalPort()));
		}
		return server.getLocalPort();
	}

	public static List<String> requests() {
		return REQUESTS;
	}

	private static void daemon(Runnable r) {
		Thread t = new Thread(r, "content-server");
		t.setDaemon(true);
		t.start();
	}

	private static void answer(Socket client) {
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
			String line = in.readLine();
			if (line == null) {
				return;
			}
			String url = line.split(" ")[1];
			for (String h = in.readLine(); h != null && !h.isEmpty(); h = in.readLine()) {
			}
			REQUESTS.add(url);
			String path = url.toLowerCase();
			String type = path.endsWith(".mp3") ? "audio/mpeg"
					: path.endsWith(".mp4") || path.endsWith(".3gp") ? "video/mp4" : "application/octet-stream";
			// Every path gets the same 256 zero bytes; only Content-Type follows the extension.
			byte[] body = new byte[256];
			OutputStream out = client.getOutputStream();
			out.write(("HTTP/1.1 200 OK\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
					+ "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
			out.write(body);
			out.flush();
		} catch (IOException e) {
		} finally {
			try {
				client.close();
			} catch (IOException e) {
			}
		}
	}
}
