/*
 * Fetches question sets from the server for four practice modes and turns a non-empty result into
 * an Intent for ActTKDoExam. Each method builds a parameter map starting with the account, user id
 * and timestamp read from Const at call time, sends it with HttpHelper.get, parses the reply into
 * ExamPaperDetailData and reports through DoExamListener. onResponse receives the prepared Intent,
 * which the caller is left to start; onFail covers server failures and empty theme lists; onError
 * carries the exception message.
 */
package com.fenronia.feng.utils;

import android.content.Intent;
import android.widget.Toast;

import com.fenronia.feng.common.MyUrl;
import com.fenronia.feng.MyApp;
import com.fenronia.feng.bean.ExamPaperDetailData;
import com.fenronia.feng.common.Const;
import com.fenronia.feng.ui.activity.home.ActTKDoExam;
import com.fenronia.feng.utils.netUtils.HttpHelper;
import com.fenronia.feng.utils.netUtils.JsonUtils;
import com.fenronia.feng.utils.netUtils.RequestListener;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * @描述 做题
 */

public class TkDoManager {
	private static TkDoManager tkDoManager;

	/**
	 * Lazily created shared instance; the class has no other fields, so it carries no per-call
	 * state.
	 */
	public static TkDoManager getInstance() {
		if (tkDoManager == null) {
			tkDoManager = new TkDoManager();
		}
		return tkDoManager;
	}


	/**按进度做题
	 * @param dooranalystype   // 0错题1做题
	 * @param practise_type
	 * @param subject_id
	 * @param channel_type
	 * @param current_page
	 * @param theme_num
	 * @param ken_id  知识点id
	 */
	public void doExam(final int dooranalystype, final int practise_type, final int subject_id, final int channel_type,
					   int current_page, int theme_num, final int ken_id,
					   final DoExamListener doExamListener) {
		// dooranalystype is not sent to the server; it is only copied into the Intent so the exam
		// screen knows which mode to run.
		Map<Object, Object> params = new HashMap<>();
		params.put("account_num", Const.phone);
		params.put("user_id", Const.uid);
		params.put("timestamp", Const.gettimestamp());
		params.put("practise_type", practise_type);
		params.put("subject_id", subject_id);
		params.put("channel_type", channel_type);
		params.put("currentpage_num", current_page);
		params.put("theme_num", theme_num);
		params.put("ken_id", ken_id);

		HttpHelper.get(MyUrl.GET_KEN_THEMES, params, new RequestListener() {
			@Override
			public void onFail(String message) {
				doExamListener.onFail(message);
			}

			@Override
			public void onResponse(String response) {
				// The raw response is logged in full through LogUtils, so it appears only while
				// LogUtils.isDebug is true.
				LogUtils.e("TAGstartExamonresponse=" + response);
				ExamPaperDetailData data = JsonUtils.parseJsonToBean(response, ExamPaperDetailData.class);
				// A null parse result, a null list or an empty list all end in onFail with the
				// no-questions message; this method shows no toast, unlike the other three.
				if (data != null && data.getThemes() != null && data.getThemes().size() > 0) {
					// The Intent is built from the application context; practise_type is added
					// only in this mode.
					Intent intent = new Intent(MyApp.getmContext(), ActTKDoExam.class);
					intent.putExtra("themes", data.getThemes());
					intent.putExtra("subject_id", subject_id);
					intent.putExtra("practise_type", practise_type);
					LogUtils.e("TAG--course_id=" + data.getCourse_id() + ";themes.size=" + data.getThemes().size());
					intent.putExtra("course_id", data.getCourse_id());
					intent.putExtra("channel_type", channel_type);
					intent.putExtra("ken_id", ken_id);
					intent.putExtra("dooranalystype", dooranalystype);  // 0错题1做题
					doExamListener.onResponse(intent);
				} else {
					doExamListener.onFail("没有题目");
				}
			}

			@Override
			public void onError(Request request, Exception e) {

				LogUtils.e("TAG  --- startExamonError=" + e.getMessage());
				// getMessage() can return null, so listeners may receive a null message here.
				doExamListener.onError(e.getMessage());
			}
		});
	}

	/**错题做题
	 * @param course_id
	 * @param channel_type
	 * @param current_page
	 * @param theme_num
	 * @param ken_id  知识点id
	 */
	public void wrongCollectionCanot(final long course_id, final int subject_id, final int channel_type, int current_page, int theme_num, final int ken_id,
									 final DoExamListener doExamListener) {
		Map<Object, Object> params = new HashMap<>();
		params.put("account_num", Const.phone);
		params.put("user_id", Const.uid);
		params.put("timestamp", Const.gettimestamp());

		params.put("subject_id", subject_id);
		// Unlike doExam, course_id is sent and practise_type is not, and the Intent always gets
		// dooranalystype 1.
		params.put("course_id", course_id);
		params.put("channel_type", channel_type);
		params.put("currentpage_num", current_page);
		params.put("theme_num", theme_num);
		params.put("ken_id", ken_id);
		HttpHelper.get(MyUrl.GET_WRONGTHEMES, params, new RequestListener() {
			@Override
			public void onFail(String message) {
				doExamListener.onFail(message);
			}

			@Override
			public void onResponse(String response) {
				LogUtils.e("TAGstartExamonresponse=" + response);
				ExamPaperDetailData data = JsonUtils.parseJsonToBean(response, ExamPaperDetailData.class);
				if (data != null && data.getThemes() != null && data.getThemes().size() > 0) {
					Intent intent = new Intent(MyApp.getmContext(), ActTKDoExam.class);
					intent.putExtra("themes", data.getThemes());
					intent.putExtra("subject_id", subject_id);
					intent.putExtra("course_id", course_id);
					intent.putExtra("channel_type", channel_type);
					intent.putExtra("ken_id", ken_id);
					intent.putExtra("dooranalystype", 1);
					doExamListener.onResponse(intent);
				} else {
					// Here a Toast is shown directly before onFail is called.
					Toast.makeText(MyApp.getmContext(), "没有题目", Toast.LENGTH_SHORT).show();
					doExamListener.onFail("没有题目");
				}
			}

			@Override
			public void onError(Request request, Exception e) {
				LogUtils.e("TAG  --- startExamonError=" + e.getMessage());
				doExamListener.onError(e.getMessage());
			}
		});
	}


	/**考试点做题
	 * @param course_id
	 * @param channel_type
	 * @param subject_id
	 * @param current_page
	 * @param theme_num
	 * @param ken_id  知识点id
	 */
	public void newKenThemes(final long course_id, final int channel_type, final int subject_id, int current_page, int theme_num,
							 final int ken_id, final DoExamListener doExamListener) {
		Map<Object, Object> params = new HashMap<>();
		params.put("account_num", Const.phone);
		params.put("user_id", Const.uid);
		params.put("timestamp", Const.gettimestamp());
		params.put("subject_id", subject_id);
		// No channel_type is sent to the server in this mode, though it is still copied into the
		// Intent.
		params.put("course_id", course_id);
		params.put("currentpage_num", current_page);
		params.put("theme_num", theme_num);
		params.put("ken_id", ken_id);
		HttpHelper.get(MyUrl.GET_NEWKENTHEMES, params, new RequestListener() {
			@Override
			public void onFail(String message) {
				doExamListener.onFail(message);
			}

			@Override
			public void onResponse(String response) {
				LogUtils.e("TAGstartExamonresponse=" + response);
				ExamPaperDetailData data = JsonUtils.parseJsonToBean(response, ExamPaperDetailData.class);
				if (data != null && data.getThemes() != null && data.getThemes().size() > 0) {
					Intent intent = new Intent(MyApp.getmContext(), ActTKDoExam.class);
					intent.putExtra("themes", data.getThemes());
					intent.putExtra("subject_id", subject_id);
					intent.putExtra("course_id", course_id);
					intent.putExtra("ken_id", ken_id);
					intent.putExtra("channel_type", channel_type);
					// Fixed to 1, as in wrongCollectionCanot.
					intent.putExtra("dooranalystype", 1);
					doExamListener.onResponse(intent);
				} else {
					ToastUtils.showToast(MyApp.getmContext(), "没有题目");
					doExamListener.onFail("没有题目");
				}
			}

			@Override
			public void onError(Request request, Exception e) {
				LogUtils.e("TAG  --- startExamonError=" + e.getMessage());
				doExamListener.onError(e.getMessage());
			}
		});
	}


	/** 测试科目点击做题
	 * @param answerscore_id
	 */
	public void wrong(long answerscore_id, final int channelType, final DoExamListener doExamListener) {
		Map<Object, Object> params = new HashMap<>();
		params.put("account_num", Const.phone);
		params.put("user_id", Const.uid);
		params.put("timestamp", Const.gettimestamp());
		// Only the answer score id and channel type identify the set, alongside the session
		// values.
		params.put("answerscore_id", answerscore_id);
		params.put("channel_type", channelType);

		HttpHelper.get(MyUrl.GET_TESTWRONGTHEMES, params, new RequestListener() {
			@Override
			public void onFail(String message) {
				doExamListener.onFail(message);
			}

			@Override
			public void onResponse(String response) {
				LogUtils.e("TAGstartExamonresponse=" + response);
				ExamPaperDetailData data = JsonUtils.parseJsonToBean(response, ExamPaperDetailData.class);
				if (data != null && data.getThemes() != null && data.getThemes().size() > 0) {
					Intent intent = new Intent(MyApp.getmContext(), ActTKDoExam.class);
					// Only the themes and dooranalystype 0 go into the Intent, so subject, course
					// and knowledge point extras are absent for this mode.
					intent.putExtra("themes", data.getThemes());
					intent.putExtra("dooranalystype", 0); // 0错题 1做题
					doExamListener.onResponse(intent);
				} else {
					ToastUtils.showToast(MyApp.getmContext(), "没有题目");
					doExamListener.onFail("没有题目");
				}
			}

			@Override
			public void onError(Request request, Exception e) {
				LogUtils.e("TAG  --- startExamonError=" + e.getMessage());
				doExamListener.onError(e.getMessage());
			}
		});
	}


	/**
	 * Each fetch here ends in one of these: onResponse gets a ready Intent, onError the exception
	 * message, onFail either the server's failure text or the no-questions message.
	 */
	public interface DoExamListener {
		void onResponse(Intent intent);

		void onError(String message);

		void onFail(String message);
	}


}
