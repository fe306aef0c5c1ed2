// Stand-in for the app's .NET web service (musicappservice.asmx), which can't be had here.
// It answers the app's SOAP 1.1 calls on 127.0.0.1 from the catalogue in catalogue.tsv, keeps
// users, favourites and ratings in memory while it runs, and serves the pictures itself.
// Run it alone (see README.md): mvn -q compile exec:java -Dexec.mainClass=example.webservice.MusicAppService
package example.webservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;

public class MusicAppService implements HttpHandler {
	private static final String NS = "http://webservice.example/";

	private final HttpServer server;
	private final String base;
	private final List<String[]> categories = new ArrayList<String[]>();
	private final List<String[]> wallpapers = new ArrayList<String[]>();
	/** user id → song ids in the order they were liked */
	private final Map<String, Set<String>> favourites = new HashMap<String, Set<String>>();
	/** user id → song id → rating */
	private final Map<String, Map<String, Double>> ratings = new HashMap<String, Map<String, Double>>();

	private MusicAppService(int port) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(
				MusicAppService.class.getResourceAsStream("catalogue.tsv"), "UTF-8"));
		for (String line; (line = in.readLine()) != null;) {
			String[] f = line.split("\t");
			if (f[0].equals("category")) {
				categories.add(f);
			} else if (f[0].equals("wallpaper")) {
				wallpapers.add(f);
			}
		}
		in.close();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this);
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** Starts the stand-in on the given port, or on a free one for 0. */
	public static MusicAppService start(int port) throws IOException {
		return new MusicAppService(port);
	}

	/** The address that the app's webservice.url setting takes. */
	public String url() {
		return base + "/musicappservice.asmx";
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		MusicAppService service = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Web service stand-in at " + service.url());
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		int status = 200;
		String type = "text/xml; charset=utf-8";
		byte[] body;
		if (path.startsWith("/pictures/")) {
			// octet-stream, so that URL.getContent() hands the app a stream as on Android
			type = "application/octet-stream";
			body = picture(path.substring("/pictures/".length()));
			if (body == null) {
				status = 404;
				body = new byte[0];
			}
		} else {
			String reply;
			try {
				Element method = SoapEnvelope.readBody(exchange.getRequestBody());
				String name = method.getLocalName();
				Element param = SoapEnvelope.firstChild(method);
				String json = param == null ? "{}" : param.getTextContent();
				reply = "<" + name + "Response xmlns=\"" + NS + "\"><" + name + "Result>"
						+ SoapEnvelope.escape(answer(name, new JSONObject(json)))
						+ "</" + name + "Result></" + name + "Response>";
			} catch (Exception e) {
				status = 500;
				reply = "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>"
						+ SoapEnvelope.escape(String.valueOf(e.getMessage())) + "</faultstring></soap:Fault>";
			}
			body = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\""
					+ SoapEnvelope.ENV + "\"><soap:Body>" + reply + "</soap:Body></soap:Envelope>").getBytes("UTF-8");
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private byte[] picture(String name) throws IOException {
		InputStream in = MusicAppService.class.getResourceAsStream("pictures/" + name);
		if (in == null) {
			return null;
		}
		try {
			return in.readAllBytes();
		} finally {
			in.close();
		}
	}

	private synchronized String answer(String method, JSONObject q) throws JSONException {
		String user = q.optString("userId");
		Set<String> liked = favourites.get(user);
		JSONArray rows = new JSONArray();
		switch (method) {
		case "wsUserRegistration":
			String id = String.valueOf(favourites.size() + 1);
			favourites.put(id, new LinkedHashSet<String>());
			ratings.put(id, new HashMap<String, Double>());
			return new JSONObject().put("UserId", id).toString();
		case "wsAppGetData":
			if (liked != null) {
				rows.put(new JSONObject().put("picturePath", pictureUrl("splash.png")));
			}
			break;
		case "wsAppCategory":
			for (int i = 0; liked != null && i < categories.size(); i++) {
				String[] c = categories.get(i);
				rows.put(new JSONObject().put("categoryId", c[1]).put("categoryName", c[2])
						.put("preference", c[3]).put("pictureId", c[1]).put("picturePath", pictureUrl(c[4])));
			}
			break;
		case "wsAppRecommendationList":
		case "wsCategorySongList":
			for (String[] w : wallpapers) {
				boolean wanted = method.equals("wsAppRecommendationList") ? w[6].equals("1")
						: w[2].equals(q.optString("categoryId"));
				if (liked != null && wanted) {
					rows.put(songRow(w, user, q));
				}
			}
			break;
		case "wsUserFavouriteList":
			for (String songId : liked == null ? new LinkedHashSet<String>() : liked) {
				rows.put(songRow(wallpaper(songId), user, q));
			}
			break;
		case "wsSongGetDataForUser":
			String[] w = wallpaper(q.optString("songId"));
			if (liked != null && w != null) {
				rows.put(new JSONObject().put("lyricsImagePath", pictureUrl(w[5]))
						.put("Favorite", String.valueOf(liked.contains(w[1])))
						.put("Rating", String.valueOf(rating(user, w[1]))));
			}
			break;
		case "wsSongAddInFavourite":
			String songId = q.optString("songId");
			if (liked == null || wallpaper(songId) == null) {
				return "false";
			}
			if (q.getBoolean("flag")) {
				liked.add(songId);
			} else {
				liked.remove(songId);
			}
			return String.valueOf(liked.contains(songId));
		case "wsSongAddRating":
			if (liked == null || wallpaper(q.optString("songId")) == null) {
				return "false";
			}
			ratings.get(user).put(q.optString("songId"), q.getDouble("rating"));
			return "true";
		default:
			throw new JSONException("No such method: " + method);
		}
		return new JSONObject().put("Result", rows).toString();
	}

	private JSONObject songRow(String[] w, String user, JSONObject q) throws JSONException {
		String songPath = base + "/songs/" + w[1] + "?bitRate=" + q.optString("bitRate", "64");
		return new JSONObject().put("songId", w[1]).put("songPath", songPath)
				.put("picturePath", pictureUrl(w[5])).put("artistName", w[4]).put("songName", w[3])
				.put("rating", rating(user, w[1])).put("ringtonePath", songPath)
				.put("lyricsImagePath", pictureUrl(w[5]));
	}

	private String[] wallpaper(String songId) {
		for (String[] w : wallpapers) {
			if (w[1].equals(songId)) {
				return w;
			}
		}
		return null;
	}

	private double rating(String user, String songId) {
		Double r = ratings.get(user).get(songId);
		return r == null ? 0 : r;
	}

	private String pictureUrl(String file) {
		return base + "/pictures/" + file;
	}
}
