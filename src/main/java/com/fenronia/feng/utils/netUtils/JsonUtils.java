/*
 * Wraps Gson and org.json to convert maps, beans and lists to and from JSON, to read one top-level
 * field, and to reformat JSON text for display. Most converters swallow failures and return null,
 * while parseJsonToList lets Gson's exceptions reach the caller.
 */
package com.fenronia.feng.utils.netUtils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对JSON字符串反序列化的工具类
 * Json解析工具类
 */

public class JsonUtils {
	/**
	 * action:转Json数据
	 *
	 */
	public static String parseMapToJson(Map<?, ?> map) {

		// A new Gson is built on each call, and any failure yields null rather than an exception.
		try {
			Gson gson = new Gson();
			return gson.toJson(map);
		} catch (Exception e) {
			return null;
		}
	}

	public static String parseBeanToJson(Object bean) {
		try {
			Gson gson = new Gson();
			return gson.toJson(bean);
		} catch (Exception e) {
			return null;
		}
	}
	/**
	 * A parse failure leaves t as null, so callers cannot tell malformed JSON from a literal null.
	 */
	public static <T> T parseJsonToBean(String gsonString, Class<T> cls) {
		T t = null;
		Gson gson = new Gson();
		try {
			t = gson.fromJson(gsonString, cls);
		} catch (Exception e) {
		}
		return t;
	}

	public static <T> T parseJsonToBeanFromType(String gsonString, Type type) {

		T t = null;
		Gson gson = new Gson();
		try {
			t = gson.fromJson(gsonString, type);
		} catch (Exception e) {
		}
		return t;
	}

	public static HashMap<String, Object> parseJsonToMap(String gsonString) {
		HashMap<String, Object> map = null;
		Gson gson = new Gson();
		try {
			Type type = new TypeToken<HashMap<String, Object>>() {

			}.getType();
			map = gson.fromJson(gsonString, type);
		} catch (Exception e) {
		}
		return map;
	}

	/**
	 * Unlike the other parsers, this one has no try block, so malformed input throws to the
	 * caller.
	 */
	public static List<?> parseJsonToList(String gsonString,
										  Type type) {

		Gson gson = new Gson();

		return gson.fromJson(gsonString, type);
	}
	/**
	 * 根据属性名查找属性值
	 *
	 * @param result
	 * @param key
	 * @return
	 */
	public static String getFieldValue(String result, String key) {
		// Returns null for empty input. It returns an empty string when the key text appears
		// nowhere in the raw string, and null when parsing or the top-level lookup fails.
		if (TextUtils.isEmpty(result)) {
			return null;
		}
		if (!result.contains(key)) {
			return "";
		}
		String value = null;
		try {
			JSONObject jsonObject = new JSONObject(result);
			value = jsonObject.getString(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}

	public static String format(String json) {
		StringBuffer result = new StringBuffer();
		int length = json.length();
		int level = 0;
		char c = 0;
		// Example: {"a":1,"b":[2]} comes out with each bracket on its own line and one tab per
		// nesting level. Characters are handled one at a time, so commas and brackets inside
		// quoted strings are split too.
		for (int i = 0; i < length; i++) {
			c = json.charAt(i);
			// The level check also keeps charAt off an empty buffer, because level only rises
			// after text has been appended.
			if (level > 0 && '\n' == result.charAt(result.length() - 1)) {
				result.append(getLevelStr(level));
			}
			switch (c) {
			case '[':
			case '{':
				result.append(c + "\n");
				level++;
				break;
			case ']':
			case '}':
				result.append("\n");
				level--;
				result.append(getLevelStr(level));
				result.append(c);
				break;
			case ',':
				result.append(c + "\n");
				break;
			default:
				result.append(c);
				break;
			}
		}
		return result.toString();
	}

	/**
	 * A level of zero or less yields an empty string.
	 */
	private static String getLevelStr(int level) {
		StringBuffer levelStr = new StringBuffer();
		for (int i = 0; i < level; i++) {
			levelStr.append("\t");
		}
		return levelStr.toString();
	}

	/**
	 * Removes each backslash-quote pair entirely, so \"a\" becomes a rather than "a".
	 */
	public static String replaceEncode(String json) {
		if(json.contains("\\\"")){
			return json.replace("\\\"", "");
		}
		return json;
	}
}
