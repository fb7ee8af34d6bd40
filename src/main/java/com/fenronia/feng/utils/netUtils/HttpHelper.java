package com.fenronia.feng.utils.netUtils;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.fenronia.feng.utils.LogUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * 网络请求工具类
 * GET sends the params as a query string, POST as a form body. The backend answers
 * {"voc_code","voc_error","voc_body"}: code "0" hands voc_body on as text (an object or array as
 * its JSON, a string or number bare), any other code hands on voc_error. Every callback runs on
 * the main thread.
 */
public class HttpHelper {

	/**
	 * System property naming the origin every request goes to, e.g. http://127.0.0.1:8080; the
	 * path and query of the URL are kept. Unset, the URL is used as written.
	 */
	public static final String SERVER = "feng.server";

	/**
	 * Compared as text, so voc_code given as the number 0 or the string "0" both count as success,
	 * through text().
	 */
	private static final String SUCCESS = "0";

	/**
	 * One client serves every request, so its connection pool is shared.
	 */
	private static final OkHttpClient client = new OkHttpClient();

	/**
	 * Posts callbacks to the main thread, since OkHttp calls back on its own threads.
	 */
	private static final Handler handler = new Handler(Looper.getMainLooper());

	public static void get(String url, Map<?, ?> params, RequestListener listener) {
		// params may be null here, unlike post and postMultipart, which need a map.
		HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
		if (params != null) {
			for (Map.Entry<?, ?> entry : params.entrySet()) {
				// fully percent-encoded: a JSON value's braces are not legal in a URI
				builder.addEncodedQueryParameter(Uri.encode(String.valueOf(entry.getKey())), Uri.encode(String.valueOf(entry.getValue())));
			}
		}
		send(new Request.Builder().url(toServer(builder.build())).build(), listener, false);
	}

	/**
	 * params must not be null. Every value goes through String.valueOf, so a null value is sent as
	 * "null".
	 */
	public static void post(String url, Map<?, ?> params, RequestListener listener) {
		FormEncodingBuilder body = new FormEncodingBuilder();
		for (Map.Entry<?, ?> entry : params.entrySet()) {
			body.add(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
		}
		send(new Request.Builder().url(toServer(HttpUrl.parse(url))).post(body.build()).build(), listener, false);
	}

	/**
	 * Posts the params as multipart/form-data, a File value as a file part, and hands the whole
	 * answer {"voc_code","voc_error","voc_body"} to onResponse as text, for callers that read it
	 * with an envelope bean (AvatorData, RegisterFailBean).
	 */
	public static void postMultipart(String url, Map<?, ?> params, RequestListener listener) {
		MultipartBuilder body = new MultipartBuilder().type(MultipartBuilder.FORM);
		for (Map.Entry<?, ?> entry : params.entrySet()) {
			if (entry.getValue() instanceof File) {
				File file = (File) entry.getValue();
				body.addFormDataPart(String.valueOf(entry.getKey()), file.getName(),
						RequestBody.create(MediaType.parse("application/octet-stream"), file));
			} else {
				body.addFormDataPart(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
			}
		}
		send(new Request.Builder().url(toServer(HttpUrl.parse(url))).post(body.build()).build(), listener, true);
	}

	public static HttpUrl toServer(HttpUrl url) {
		String server = System.getProperty(SERVER);
		if (TextUtils.isEmpty(server)) {
			return url;
		}
		HttpUrl origin = HttpUrl.parse(server);
		return url.newBuilder().scheme(origin.scheme()).host(origin.host()).port(origin.port()).build();
	}

	private static void send(final Request request, final RequestListener listener, final boolean whole) {
		LogUtils.i("TAG--HttpHelper " + request.method() + " " + request.urlString());
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(final Request request, final IOException e) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						listener.onError(request, e);
					}
				});
			}

			@Override
			public void onResponse(Response response) {
				final JsonObject envelope;
				try {
					// The whole body is read here, off the main thread. A body that is not a JSON
					// object, such as an error page, becomes a failure.
					envelope = JsonParser.parseString(response.body().string()).getAsJsonObject();
				} catch (Exception e) {
					// Routed through onFailure so a bad body reaches onError on the main thread,
					// with the HTTP status in the message.
					onFailure(request, new IOException("HTTP " + response.code() + ": " + e.getMessage(), e));
					return;
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						// whole skips the voc_code check, so postMultipart callers must check it
						// themselves.
						if (whole) {
							listener.onResponse(envelope.toString());
						} else if (SUCCESS.equals(text(envelope.get("voc_code")))) {
							listener.onResponse(text(envelope.get("voc_body")));
						} else {
							// voc_error may be missing, in which case the message is null.
							listener.onFail(text(envelope.get("voc_error")));
						}
					}
				});
			}
		});
	}

	private static String text(JsonElement element) {
		if (element == null || element.isJsonNull()) {
			return null;
		}
		// A string primitive comes back without quotes, so "abc" rather than "\"abc\"", and the
		// number 0 comes back as "0". Objects and arrays come back as JSON text.
		return element.isJsonPrimitive() ? element.getAsString() : element.toString();
	}
}
