/*
 * Callback contract for HTTP requests: a successful response string, a failure message, or the
 * OkHttp request together with its exception.
 */
package com.fenronia.feng.utils.netUtils;

import com.squareup.okhttp.Request;

/**
 * 请求结果监听器
 */

public interface RequestListener {
	void onResponse(String response);

	void onFail(String info);

	void onError(Request request, Exception e);

}
