// Twitter API の代役: ループバック上の小さな HTTP サーバー (JDK の com.sun.net.httpserver)。
// リクエストトークン、認可ページ (コールバック URL へ verifier 付きで転送)、アクセストークン、
// statuses/update (画像付きも) を受け、投稿を記録する。同じ文の二度目の投稿には 403 を返す。
// configure() が twitter4j の設定 (システムプロパティ) をこのサーバーへ向ける。
package com.twitter;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Unlike the real Twitter API, this stub never verifies a request's OAuth signature, consumer key,
 * timestamp or nonce, and it hands out a request token whose secret is the same random string as
 * the token.
 */
public class TwitterApiServer {
	private final HttpServer mServer;
	private final Map<String, String> mCallbacks = new HashMap<String, String>();
	private final Map<String, String> mVerifiers = new HashMap<String, String>();
	/** 投稿された文と、添付された画像のバイト数 (画像なしは 0) */
	public final Map<String, Integer> posts = new LinkedHashMap<String, Integer>();

	public TwitterApiServer() throws IOException {
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		mServer.createContext("/", this::handle);
		mServer.start();
	}

	public void configure() {
		String url = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + mServer.getAddress().getPort() + "/";
		System.setProperty("twitter4j.oauth.requestTokenURL", url + "oauth/request_token");
		System.setProperty("twitter4j.oauth.authorizationURL", url + "oauth/authorize");
		System.setProperty("twitter4j.oauth.accessTokenURL", url + "oauth/access_token");
		System.setProperty("twitter4j.restBaseURL", url + "1.1/");
	}

	public void stop() {
		mServer.stop(0);
	}

	private synchronized void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		Map<String, String> oauth = oauthParams(ex.getRequestHeaders().getFirst("Authorization"));
		Map<String, byte[]> form = form(ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody().readAllBytes());
		for (Map.Entry<String, byte[]> param : form.entrySet()) {
			oauth.putIfAbsent(param.getKey(), new String(param.getValue(), StandardCharsets.UTF_8));
		}
		if (path.equals("/oauth/request_token")) {
			String token = UUID.randomUUID().toString();
			mCallbacks.put(token, oauth.get("oauth_callback"));
			send(ex, 200, "oauth_token=" + token + "&oauth_token_secret=" + token + "&oauth_callback_confirmed=true");
		} else if (path.equals("/oauth/authorize")) {
			String token = ex.getRequestURI().getQuery().replace("oauth_token=", "");
			String verifier = UUID.randomUUID().toString();
			mVerifiers.put(token, verifier);
			ex.getResponseHeaders().set("Location", mCallbacks.get(token) + "?oauth_token=" + token + "&oauth_verifier=" + verifier);
			send(ex, 302, "");
		} else if (path.equals("/oauth/access_token")) {
			String verifier = mVerifiers.remove(oauth.get("oauth_token"));
			if (verifier == null || !verifier.equals(oauth.get("oauth_verifier"))) {
				send(ex, 401, "Invalid request token");
			} else {
				send(ex, 200, "oauth_token=1-" + verifier + "&oauth_token_secret=" + verifier + "&user_id=1&screen_name=player");
			}
		} else if (path.startsWith("/1.1/statuses/update")) {
			String status = new String(form.get("status"), StandardCharsets.UTF_8);
			byte[] media = form.get("media[]");
			// Twitter rejects a bad or revoked token with error 89, but this stub checks only that
			// some oauth_token value is present, so any token string is accepted for posting.
			if (!oauth.containsKey("oauth_token")) {
				send(ex, 401, "{\"errors\":[{\"code\":89,\"message\":\"Invalid or expired token.\"}]}");
			} else if (posts.containsKey(status)) {
				send(ex, 403, "{\"errors\":[{\"code\":187,\"message\":\"Status is a duplicate.\"}]}");
			} else {
				posts.put(status, media == null ? 0 : media.length);
				send(ex, 200, "{\"id\":" + posts.size() + "}");
			}
		} else {
			send(ex, 404, "");
		}
	}

	private static Map<String, String> oauthParams(String header) {
		Map<String, String> params = new HashMap<String, String>();
		if (header != null) {
			Matcher m = Pattern.compile("(\\w+)=\"([^\"]*)\"").matcher(header);
			while (m.find()) {
				params.put(m.group(1), URLDecoder.decode(m.group(2), StandardCharsets.UTF_8));
			}
		}
		return params;
	}

	// application/x-www-form-urlencoded と multipart/form-data の本文を名前ごとに分ける
	private static Map<String, byte[]> form(String contentType, byte[] body) {
		Map<String, byte[]> form = new HashMap<String, byte[]>();
		String text = new String(body, StandardCharsets.ISO_8859_1);
		if (contentType != null && contentType.startsWith("multipart/form-data")) {
			String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
			for (String part : text.split(Pattern.quote(boundary))) {
				Matcher m = Pattern.compile("name=\"([^\"]+)\"[^\\r]*\\r\\n(?:[^\\r]+\\r\\n)*\\r\\n").matcher(part);
				if (m.find()) {
					form.put(m.group(1), part.substring(m.end(), part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
				}
			}
		} else {
			for (String pair : text.split("&")) {
				String[] kv = pair.split("=", 2);
				if (kv.length == 2) {
					form.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8).getBytes(StandardCharsets.UTF_8));
				}
			}
		}
		return form;
	}

	private static void send(HttpExchange ex, int code, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
		ex.getResponseBody().write(bytes);
		ex.close();
	}
}
