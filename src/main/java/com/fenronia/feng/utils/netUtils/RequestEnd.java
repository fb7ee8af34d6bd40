package com.fenronia.feng.utils.netUtils;

/**
 * 请求结果监听器，附带请求成功后的数据回调
 */

public interface RequestEnd extends RequestListener {

	/**
	 * 请求成功时回传收到的字符串
	 *
	 * @param result
	 */
	void onRequest(String result);
}
