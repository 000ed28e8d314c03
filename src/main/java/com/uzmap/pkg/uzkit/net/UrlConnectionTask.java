/*
 * Performs an HTTP GET with HttpURLConnection and reports the result as a TaskResult, following
 * redirects manually with a cap. The request method opens the connection and sends stored cookies
 * and merged headers. It then parses the response headers, saves cookies, and decodes the body
 * using the charset from Content-Type. Redirects recurse on the same instance through the
 * redirectUrl and redirected state, and that state and the connection fields are shared across the
 * nested calls. The close and cancel methods release the stream and connection, and cancel also
 * sets the flag that request checks on entry.
 */
package com.uzmap.pkg.uzkit.net;

import android.text.TextUtils;

import com.uzmap.pkg.uzcore.CookieHelper;
import com.uzmap.pkg.uzkit.http.CustomHostnameVerifier;
import com.uzmap.pkg.uzkit.http.CustomSslSocketFactory;
import com.uzmap.pkg.uzkit.http.HttpClientFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.HttpStatus;
import org.json.JSONObject;

public class UrlConnectionTask extends BaseTask {

	protected InputStream inputStream;
	protected HttpURLConnection connection;
	protected URL url;
	/**
	 * Counts redirects followed by this instance across nested request() calls, and the shown code
	 * never resets it.
	 */
	private int redirects;

	public UrlConnectionTask(TaskContext cxt) {
		super(cxt);
	}

	protected String request() {
		String bodyString = "";
		if (cancelled)
			return bodyString;
		if (context.url == null) {
			TaskException error = new TaskException("url is invalid");
			fail(error);
			return bodyString;
		}

		String urlString = redirected && redirectUrl != null ? redirectUrl
				: context.url;
		urlString = resolveUrl(urlString);
		int statusCode = 0;
		JSONObject responseHeader = null;
		// Kept outside the try block so the catch can report I/O failures on HTTPS with a
		// different message.
		boolean ssl = urlString.startsWith("https");
		try {
			url = new URL(urlString);
		} catch (Exception e) {
			TaskException ex = new TaskException("url is invalid");
			fail(ex);
			return bodyString;
		}
		try {
			// HTTPS connections get the factory's socket factory and a CustomHostnameVerifier
			// before connecting.
			if (ssl) {
				connection = (HttpsURLConnection) url.openConnection();
				CustomSslSocketFactory ssf = HttpClientFactory.createSocketFactory(context);
				((HttpsURLConnection) connection).setSSLSocketFactory(ssf);
				((HttpsURLConnection) connection)
						.setHostnameVerifier(new CustomHostnameVerifier());
			} else
				connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod("GET");
			String cookie = CookieHelper.getCookie(urlString);
			if (cookie != null) {
				connection.setRequestProperty("Cookie", cookie);
			}
			// This must run after openConnection(), because applyHeaders() returns early while
			// connection is null, and before connect(), when request properties can still be set.
			applyHeaders();
			connection.setUseCaches(false);
			connection.setConnectTimeout(context.timeout);
			connection.setReadTimeout(context.timeout);
			// redirects are followed manually below
			connection.setInstanceFollowRedirects(false);
			connection.connect();
			statusCode = connection.getResponseCode();
			Map<String, List<String>> respHeaders = connection
					.getHeaderFields();
			responseHeader = parseHeaders(respHeaders);
			saveCookies(urlString, respHeaders);
			switch (statusCode) {
			case HttpStatus.SC_CREATED:
			case HttpStatus.SC_OK:
			case HttpStatus.SC_ACCEPTED:
			case HttpStatus.SC_NON_AUTHORITATIVE_INFORMATION:
			case HttpStatus.SC_NO_CONTENT:
			case HttpStatus.SC_RESET_CONTENT:
			case HttpStatus.SC_PARTIAL_CONTENT:
			case HttpStatus.SC_MULTI_STATUS: {
				// getContentLength() returns -1 when the length is unknown, and that value is
				// passed to readBytes as is.
				int length = connection.getContentLength();
				String encoding = connection.getContentEncoding();
				boolean isGzip = (encoding == null) ? false : "gzip"
						.equalsIgnoreCase(encoding);
				inputStream = connection.getInputStream();
				Charset cs = parseCharset(connection.getContentType());
				byte[] data = readBytes(inputStream, length, isGzip);
				// skip a leading 3-byte BOM if present
				if (!hasBom(data, cs))
					bodyString = new String(data, cs);
				else
					bodyString = new String(data, 3, data.length - 3, cs);
				break;
			}
			case HttpStatus.SC_MOVED_PERMANENTLY:
			case HttpStatus.SC_MOVED_TEMPORARILY:
			case HttpStatus.SC_TEMPORARY_REDIRECT:
				// Without a Location value, or after 20 redirects, this falls through and reports
				// the 3xx status with an empty body.
				List<String> loc = respHeaders.get("Location");
				if (loc != null && loc.size() > 0 && redirects++ < 20) {
					redirectUrl = loc.get(0);
					redirected = true;
					// The current connection is released before recursing because the nested call
					// reassigns url and connection. The nested call's finally then nulls url, so
					// this call's own finally close() does nothing.
					close();
					// the nested request delivers the result itself
					bodyString = request();
					return bodyString;
				}
				break;
			default: {
				// Error bodies are read from the error stream with no length hint and no gzip
				// handling, and are always decoded as UTF-8.
				inputStream = connection.getErrorStream();
				byte[] data = readBytes(inputStream, 0, false);
				bodyString = new String(data, "UTF-8");
				if (TextUtils.isEmpty(bodyString)) {
					bodyString = "网络无法连接，请检查网络配置";
				}
				break;
			}
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (e instanceof IOException && ssl) {
				bodyString = "权限错误";
			} else {
				bodyString = "网络无法连接，请检查网络配置";
			}
		} finally {
			close();
		}

		// If anything threw before getResponseCode(), statusCode is still 0 here.
		TaskResult result = new TaskResult(statusCode);
		result.setHeaders(responseHeader);
		if (result.isSuccess()) {
			result.setBody(bodyString);
			if (context.debug) {
				logResponse(urlString, bodyString);
			}
		} else {
			result.setError(bodyString);
		}
		finish(result);
		return bodyString;
	}

	/**
	 * The charset comes from Content-Type, then context.charset, then defaultCharset. For
	 * "text/html; charset=UTF-8" the text is lowercased, everything after "charset=" is taken
	 * ("utf-8"), and any "]" is removed. An unknown name makes forName throw, and that exception
	 * is swallowed so the default is kept.
	 */
	protected Charset parseCharset(final String contentType) {
		Charset cs = defaultCharset;
		String ct = null;
		if (contentType != null) {
			String temp = contentType.toLowerCase();
			int startIndex = temp.indexOf("charset=");
			if (startIndex != -1) {
				startIndex += 8;
				ct = temp.substring(startIndex).replace("]", "");
			}
		}

		if (TextUtils.isEmpty(ct)) {
			ct = context.charset;
		}

		if (!TextUtils.isEmpty(ct)) {
			try {
				cs = Charset.forName(ct);
			} catch (Exception e) {
			}
		}
		return cs;
	}

	// stores cookies from the first header variant that is present
	protected void saveCookies(String urlString, Map<String, List<String>> respHeaders) {
		// Names are looked up in a fixed order: Set-Cookie, set-cookie, Cookie, cookie, Cookie2,
		// cookie2. The map lookup matches names exactly, hence the two spellings.
		if (respHeaders != null) {
			List<String> cookies = respHeaders.get("Set-Cookie");
			if (cookies != null && cookies.size() > 0) {
				for (String str : cookies) {
					CookieHelper.setCookie(urlString, str);
				}
				return;
			}
			cookies = respHeaders.get("set-cookie");
			if (cookies != null && cookies.size() > 0) {
				for (String str : cookies) {
					CookieHelper.setCookie(urlString, str);
				}
				return;
			}
			cookies = respHeaders.get("Cookie");
			if (cookies != null && cookies.size() > 0) {
				for (String str : cookies) {
					CookieHelper.setCookie(urlString, str);
				}
				return;
			}
			cookies = respHeaders.get("cookie");
			if (cookies != null && cookies.size() > 0) {
				for (String str : cookies) {
					CookieHelper.setCookie(urlString, str);
				}
				return;
			}
			cookies = respHeaders.get("Cookie2");
			if (cookies != null && cookies.size() > 0) {
				for (String str : cookies) {
					CookieHelper.setCookie(urlString, str);
				}
				return;
			}
			cookies = respHeaders.get("cookie2");
			// No size check is needed here because an empty list simply loops zero times.
			if (cookies != null) {
				for (String str : cookies) {
					CookieHelper.setCookie(urlString, str);
				}
			}
		}
	}

	@Override
	protected Object doInBackground() {
		return request();
	}

	@Override
	public void cancel() {
		cancelled = true;
		close();
	}

	/**
	 * Guarded by url, so once it has been nulled, repeated calls, such as the outer finally after
	 * a redirect, do nothing.
	 */
	public void close() {
		if (url != null) {
			try {
				if (inputStream != null)
					inputStream.close();
				if (connection != null)
					connection.disconnect();
			} catch (Exception e) {
				e.printStackTrace();
			}
			connection = null;
			url = null;
		}
	}

	/**
	 * Task context headers are merged into the inherited headers map, where they overwrite entries
	 * with the same name. Every entry is then set as a request property.
	 */
	protected void applyHeaders() {
		if (connection == null)
			return;

		if (context.headers != null)
			headers.putAll(context.headers);

		for (String name : headers.keySet()) {
			String val = headers.get(name);
			connection.setRequestProperty(name, val);
		}

	}
}
