/*
 * Performs an HTTP GET through an Apache HttpClient and reports the outcome as a TaskResult. The
 * request method picks either the original URL or a stored redirect target, resolves it, and
 * attaches stored cookies and headers. It executes the request, saves any response cookies and
 * decides what to do from the status code. For a redirect it calls itself again, and that nested
 * call finishes the task. Any other outcome is wrapped and passed to finish() once.
 */
package com.uzmap.pkg.uzkit.net;

import android.text.TextUtils;

import com.uzmap.pkg.uzcore.CookieHelper;
import com.uzmap.pkg.uzkit.http.HttpClientFactory;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.json.JSONObject;

public class HttpClientTask extends BaseHttpTask {

	public HttpClientTask(TaskContext cxt) {
		super(cxt);
	}

	@Override
	protected String request() {
		String bodyString = "";
		if (cancelled) {
			return bodyString;
		}

		if (context.url == null) {
			TaskException error = new TaskException("url is invalid");
			fail(error);
			return bodyString;
		}

		// The redirected flag and redirectUrl are set by the redirect branch below, so a nested
		// call fetches the Location target instead of context.url.
		String urlString = redirected && redirectUrl != null ? redirectUrl
				: context.url;
		urlString = resolveUrl(urlString);

		// The scheme prefix alone selects the client, so an "https" URL gets the HTTPS-capable
		// client from the factory.
		if (urlString.startsWith("https"))
			client = HttpClientFactory.createHttpsClient(context);
		else
			client = HttpClientFactory.createHttpClient(context);
		if (client == null) {
			TaskException error = new TaskException("client is empty!");
			fail(error);
			return bodyString;
		}
		try {
			httpRequest = new HttpGet(urlString);
		} catch (Exception e) {
			TaskException ex = new TaskException("url is invalid");
			fail(ex);
			return bodyString;
		}
		String cookie = CookieHelper.getCookie(urlString);
		if (cookie != null) {
			httpRequest.addHeader("Cookie", cookie);
		}
		applyHeaders();
		// This stays 0 if execute() throws, so the TaskResult is then built with status 0 and a
		// fixed message as its error.
		int statusCode = 0;
		JSONObject responseHeader = null;
		try {
			HttpResponse httpResponse = client.execute(httpRequest);
			statusCode = httpResponse.getStatusLine().getStatusCode();
			responseHeader = parseHeaders(httpResponse.getAllHeaders());
			saveCookies(urlString, httpResponse);
			// Only these 2xx codes read the entity as the body, and a missing entity leaves the
			// body as "".
			switch (statusCode) {
			case HttpStatus.SC_CREATED:
			case HttpStatus.SC_OK:
			case HttpStatus.SC_ACCEPTED:
			case HttpStatus.SC_NON_AUTHORITATIVE_INFORMATION:
			case HttpStatus.SC_NO_CONTENT:
			case HttpStatus.SC_RESET_CONTENT:
			case HttpStatus.SC_PARTIAL_CONTENT:
			case HttpStatus.SC_MULTI_STATUS:
				HttpEntity entity = httpResponse.getEntity();
				if (entity != null) {
					bodyString = readEntity(entity);
					entity.consumeContent();
				}
				break;
			// A non-empty Location recurses without any redirect limit, and the return skips this
			// call's own finish().
			case HttpStatus.SC_MOVED_PERMANENTLY:
			case HttpStatus.SC_MOVED_TEMPORARILY:
			case HttpStatus.SC_TEMPORARY_REDIRECT:
				final String location = httpResponse.getFirstHeader("Location")
						.getValue();
				if (location != null && location.length() > 0) {
					redirectUrl = location;
					redirected = true;
					// the nested request delivers the result itself
					bodyString = request();
					return bodyString;
				}
				break;
			// For other statuses the response body becomes the error text, and an empty body is
			// replaced by a fixed message.
			default:
				bodyString = readEntity(httpResponse.getEntity());
				if (TextUtils.isEmpty(bodyString)) {
					bodyString = "网络无法连接，请检查网络配置";
				}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			bodyString = "网络无法连接，请检查网络配置";
		} finally {
			close();
		}

		// Headers are attached whether or not the request succeeded, and the body text goes to
		// either the body or the error depending on isSuccess().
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
}
