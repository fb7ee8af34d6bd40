/*
 * Runs one practice or review session over a list of QuestionApp items passed in the Intent, with
 * one fragment per question in a ViewPager. Page turns, back presses, submits, and collect or
 * cannot-answer marks all pass through uploadAnswerIfNeeded. That method either closes the screen,
 * opens the finish dialog, or posts the answer through uploadAnswer. A successful post stores
 * answerscore_id, which endExamPaper and the timer need before a result screen is opened. themes
 * and fragments are parallel lists indexed by page, and they grow together when getNextData
 * appends 100 more questions and shrink together when collectQuestion removes one.
 */
package com.fenronia.feng.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenronia.feng.common.MyUrl;
import com.fenronia.feng.MyApp;
import com.fenronia.feng.R;
import com.fenronia.feng.base.BaseActivity;
import com.fenronia.feng.bean.AnswerscoreIdData;
import com.fenronia.feng.bean.ExamPaperDetailData;
import com.fenronia.feng.bean.QuestionApp;
import com.fenronia.feng.common.Const;
import com.fenronia.feng.ui.fragment.home.BaseFragmentDoExam;
import com.fenronia.feng.ui.fragment.home.ExamChoiceFragment;
import com.fenronia.feng.ui.fragment.home.ExamWriteFragment;
import com.fenronia.feng.utils.LogUtils;
import com.fenronia.feng.utils.SettingConfig;
import com.fenronia.feng.utils.TkExamUtils;
import com.fenronia.feng.utils.netUtils.HttpHelper;
import com.fenronia.feng.utils.netUtils.JsonUtils;
import com.fenronia.feng.utils.netUtils.RequestListener;
import com.fenronia.feng.weight.AllAlertDialog;
import com.fenronia.feng.weight.CardDialog;
import com.fenronia.feng.weight.CusTimer;
import com.fenronia.feng.weight.SettingDialog;
import com.fenronia.feng.weight.SettingListener;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * Pages come from ItemAdapter over the fragments list; each fragment reports taps back through
 * BaseFragmentDoExam.OnClickListener, so auto-skip and last-page submission are decided here.
 */
public class ActTKDoExam extends BaseActivity implements CancelAdapt{

	@BindView(R.id.tk_doexam_delete)
	TextView tk_doexam_delete;
	@BindView(R.id.tk_doexam_bottom)
	LinearLayout tk_doexam_bottom;
	@BindView(R.id.tk_doexam_jiexi)
	TextView tk_doexam_jiexi;
	@BindView(R.id.tk_doexam_card)
	TextView tk_doexam_card;
	@BindView(R.id.tk_doexam_cannot)
	TextView tk_doexam_cannot;
	@BindView(R.id.tk_doexam_collect)
	TextView tk_doexam_collect;
	@BindView(R.id.tk_doexam_setting)
	TextView tk_doexam_setting;
	@BindView(R.id.tk_doexam_vp)
	ViewPager tk_doexam_vp;
	@BindView(R.id.doexam_questionsize)
	TextView doexam_questionsize;
	@BindView(R.id.tk_doexam_time)
	CusTimer tk_doexam_time;
	/**
	 * Created on the first tk_doexam_card tap, then reused and refreshed with the current themes
	 * each time it opens.
	 */
	private CardDialog cardDialog;
	/**
	 * Index of the page last selected; onPageSelected uploads this page's answer before
	 * overwriting it, and submit, collect, analysis and removal all act on it.
	 */
	private int lastposition;
	@BindView(R.id.doexam_commit)
	TextView doexam_commit;
	@BindView(R.id.doexam_questionnumber)
	TextView doexam_questionnumber;
	private SettingDialog settingDialog;
	/**
	 * Parallel to themes: fragments.get(i) shows themes.get(i), so every add or remove must touch
	 * both lists at the same index.
	 */
	ArrayList<BaseFragmentDoExam> fragments = new ArrayList<BaseFragmentDoExam>();
	private ItemAdapter pagerAdapter;
	/**
	 * False while a drag is in progress and true once the pager settles or goes idle; the
	 * last-page check in onPageScrollStateChanged reads it.
	 */
	private boolean pageSettled;
	private ArrayList<QuestionApp> themes;
	/**
	 * Request code that onActivityResult matches before reading answerreport from the returned
	 * Intent.
	 */
	private int ACTTKDOEXAMRECORD = 12;
	private Intent mIntent;
	private int dooranalystype;// 1解析，0 考场练习
	private long paperTime;
	private int subject_id;
	private int ken_id;
	private int practise_type;
	private int channel_type;
	/**
	 * Number of the last page of questions requested; starts at 1 for the questions passed in, is
	 * raised before getNextData and lowered again if that request fails.
	 */
	private int currentpage_num = 1;
	public boolean isAutoSkip;
	public boolean isShowNotes;// 是否显示笔记
	private long answerscore_id;// 上传答案返回的对象id
	/**
	 * Scratch reference reused while building fragments in initVp and addNextRunnable; the
	 * listeners read positions from the pager, not from this field.
	 */
	BaseFragmentDoExam fragment = null;
	private long course_id;
	/**
	 * -1 when the Intent carries no answerreport; any other value hides the timer and submit
	 * button in initdata, and 1 or 2 makes uploadAnswerIfNeeded close on leave.
	 */
	private int answerreport = -1;
	int errortime;// 上传答案失败次数
	/**
	 * Timer reading at the previous upload; uploadAnswer reports the difference to the current
	 * reading as user_times and then stores the new reading.
	 */
	private long cusTime;
	/**
	 * Keeps getNextData to one request at a time: cleared before a request, set again when the
	 * response holds a full page of 100 or when the request fails.
	 */
	private boolean canNext = true;
	private ExamPaperDetailData nextexamPaperDetailData;// 下一页的试题数据
	@Override
	protected int getLayoutId() {
		return R.layout.tk_act_tkdo_exam;
	}

	@Override
	protected void initViews() {
		// Binding must happen before initdata touches any @BindView field.
		ButterKnife.bind(this);
		mIntent = getIntent();
		subject_id = mIntent.getIntExtra("subject_id", 0);
		channel_type = mIntent.getIntExtra("channel_type", 0);
		LogUtils.e("TAG--channel_type="+channel_type);
		ken_id = mIntent.getIntExtra("ken_id", 0);
		course_id = mIntent.getLongExtra("course_id", -1);
		answerreport = mIntent.getIntExtra("answerreport", -1);
		LogUtils.e("TAG0--acttkdoexamanswerreport=" + answerreport);
		initdata();
	}

	private void initdata() {
		lastposition = 0;
		dooranalystype = mIntent.getIntExtra("dooranalystype", 0);
		// themes must be present in the Intent, since size() is called on it below.
		themes = (ArrayList<QuestionApp>) mIntent.getSerializableExtra("themes");
		practise_type = mIntent.getIntExtra("practise_type", -1);
		doexam_questionnumber.setText("1");
		// The doexam_commit visibility set here steers later behaviour: back, key back and
		// auto-skip on the last page check doexam_commit.isShown() to pick the submit path
		// (theanswertype 3) over plain leaving.
		if (dooranalystype == 0) {
			doexam_commit.setVisibility(View.VISIBLE);
			tk_doexam_jiexi.setVisibility(View.GONE);// 答题时隐藏解析

		} else {
			if (channel_type == 1 || channel_type == 5) {
				doexam_commit.setVisibility(View.VISIBLE);
			} else {
				doexam_commit.setVisibility(View.GONE);
			}
			tk_doexam_jiexi.setVisibility(View.VISIBLE);
		}

		if (channel_type == 4) {
			tk_doexam_card.setVisibility(View.GONE);
		} else {
			tk_doexam_card.setVisibility(View.VISIBLE);
		}

		if (channel_type == 6) {
			tk_doexam_delete.setVisibility(View.VISIBLE);
			tk_doexam_collect.setVisibility(View.GONE);
		} else if (channel_type == 7) {
			tk_doexam_delete.setVisibility(View.VISIBLE);
			tk_doexam_cannot.setVisibility(View.GONE);
		}

		// Time scales with the question count, e.g. 30 questions give 30 * 72 = 2160, while 100 or
		// more use the fixed 7200.
		if (themes.size() >= 100) {
			paperTime = 7200;// 固定两个小时的考试时间
		} else {
			paperTime = themes.size() * 72;
		}
		// cusTime starts at the full time, so the first upload's user_times is measured from the
		// start of the session.
		cusTime = paperTime;
		settingDialog = new SettingDialog(ActTKDoExam.this);
		isAutoSkip = SettingConfig.getInstance(this).getIsAuto();

		initListener();
		initVp();

		// With an answerreport value, the timer is not started and both the submit button and
		// timer are hidden, overriding the visibility set above.
		if (answerreport == -1) {
			initTimer();
		} else {
			doexam_commit.setVisibility(View.GONE);
			tk_doexam_time.setVisibility(View.GONE);
		}
	}

	private void initTimer() {// 计时
		if (dooranalystype != 0) {// 答案解析
			tk_doexam_time.setVisibility(View.GONE);// 隐藏时间
		} else {
			tk_doexam_time.setVisibility(View.VISIBLE);// 显示计时，方便计算时间
			// paperTime is 0 only when themes is empty; then the timer gets other arguments and no
			// completion listener.
			if (paperTime > 0) {
				tk_doexam_time.initTime(paperTime, 0, 0);
				tk_doexam_time.setOnTimeCompleteListener(new CusTimer.OnTimeCompleteListener() {

					@Override
					public void onTimeComplete() {
						// Without a stored answerscore_id there is nothing to submit, so the
						// screen just closes.
						if (answerscore_id == 0) {
							finish();
						} else {
							endExamPaper();
						}
					}
				});
			} else {
				tk_doexam_time.initTime(paperTime, 1, 0);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (tk_doexam_time.isShown()) {
			tk_doexam_time.onPause();
		}
		// Pending addNextRunnable posts are dropped so they cannot append pages after the activity
		// is gone.
		handler.removeCallbacksAndMessages(null);
	}

	private void initListener() {
		// Font size changes rebuild the pages through notifyDataSetChanged, which
		// ItemAdapter.getItemPosition turns into a full reload; isAutoSkip is read by the fragment
		// click listeners.
		settingDialog.setSettingListener(new SettingListener() {
			@Override
			public void changeFontSize(int fontsize) {
				// 通知当前页面刷新字体
				if (pagerAdapter != null)
					pagerAdapter.notifyDataSetChanged();
			}

			@Override
			public void changeAutoSkip(boolean isNextPage) {
				isAutoSkip = isNextPage;
			}

			@Override
			public void isShowNote(boolean isShow) {
				isShowNotes = isShow;
			}

		});
	}

	private void initVp() {
		// With no questions the pager and bottom bar are hidden and no adapter is created.
		if (themes.size() == 0) {
			tk_doexam_bottom.setVisibility(View.GONE);
			tk_doexam_vp.setVisibility(View.GONE);

			return;
		} else {
			tk_doexam_bottom.setVisibility(View.VISIBLE);
			tk_doexam_vp.setVisibility(View.VISIBLE);
		}

		doexam_questionsize.setText("/" + String.valueOf(themes.size()));
		fragments.clear();
		for (int i = 0; i < themes.size(); i++) {
			Bundle mBundle = new Bundle();
			// titletype 10 gets an ExamWriteFragment, any other value an ExamChoiceFragment.
			if (themes.get(i).getTitletype() == 10) {
				fragment = new ExamWriteFragment();// 问答
			} else {
				fragment = new ExamChoiceFragment();// 选择
			}

			mBundle.putInt("subject_id", subject_id);
			mBundle.putSerializable("QuestionApp", themes.get(i));
			mBundle.putInt("channel_type", channel_type);
			mBundle.putInt("answerreport", answerreport);
			fragment.setArguments(mBundle);

			fragment.setonClickListener(new BaseFragmentDoExam.OnClickListener() {

				@Override
				public void onClick(int answerIndex) {
					// Taps only move on when auto-skip is on. On the last page with doexam_commit
					// shown, the tap goes to the submit check with finishType 1. Elsewhere the
					// pager advances only if TkExamUtils.isAnsewer accepts the tapped index
					// against the question's result.
					if (!isAutoSkip) return;
					int currentPostiton = tk_doexam_vp.getCurrentItem();
					if ((currentPostiton >= themes.size() - 1) && doexam_commit.isShown()) {
						uploadAnswerIfNeeded(currentPostiton, 3, 1);
					} else {
						String result = getChildrenQuestion(currentPostiton).getResult();
						Log.e("result", result);
						if (TkExamUtils.isAnsewer(answerIndex, result)) {
							tk_doexam_vp.setCurrentItem(currentPostiton + 1);
						}
					}
				}
			});
			fragments.add(fragment);
		}
		pagerAdapter = null;
		pagerAdapter = new ItemAdapter(getSupportFragmentManager());
		tk_doexam_vp.setAdapter(pagerAdapter);
		tk_doexam_vp.setCurrentItem(0);// 默认显示第一个
		// setCollectUI reads the current pager item, so it must follow setAdapter and
		// setCurrentItem(0).
		setCollectUI();
		tk_doexam_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				doexam_questionnumber.setText(String.valueOf(position + 1));

				setCollectUI();

				// 进行下一题的时候，上传答案
				uploadAnswerIfNeeded(lastposition, -1, -1);

				// lastposition is updated only after the upload, so the call above still sends the
				// page being left; moving from position 3 to 4 uploads fragments.get(3) with
				// index_no 4.
				lastposition = position;

				// Paging applies to lists of 100 or more outside channel_type 2 and 3, in the last
				// ten positions. With 100 questions, selecting position 90 (90 + 1 > 90) raises
				// currentpage_num from 1 to 2 and calls getNextData. canNext then blocks further
				// requests until that one returns.
				if (channel_type != 2 && channel_type != 3) {
					// 接近末尾时加载下一页
					if (themes.size() >= 100) {
						if (canNext)
						if (position + 1 > themes.size() - 10) {
							// currentpage_num < size / 10 + 2 keeps passing while the list grows,
							// e.g. with 200 questions page 2 < 22 passes at position 190.
							if (currentpage_num < themes.size() / 10 + 2
									|| (currentpage_num == themes.size() / 10 && themes.size() % 10 == 0)) {// 如果已经到达最后一页不需要再请求了
								currentpage_num = currentpage_num + 1;
								canNext = false;// 上一页返回前不再请求
								getNextData();
							}
						}
					}
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				switch (state) {
				case ViewPager.SCROLL_STATE_DRAGGING:// 1
					pageSettled = false;
					break;

				case ViewPager.SCROLL_STATE_IDLE:// 0 空闲状态
					// pageSettled is still false here only if a drag went straight to IDLE without
					// SETTLING, as when dragging against the end of the last page. That attempt to
					// go past the last question runs the submit check with finishType 1.
					if ((tk_doexam_vp.getCurrentItem() == pagerAdapter.getCount() - 1) && !pageSettled && doexam_commit.isShown()) {
						LogUtils.e("TAG--SCROLL_STATE_IDLE=");
						uploadAnswerIfNeeded(tk_doexam_vp.getCurrentItem(), 3, 1);
					}
					pageSettled = true;
					break;

				case ViewPager.SCROLL_STATE_SETTLING: // 是用户已越过你的控制点的时候返回的，顾名思义，在沉降期间返回
					pageSettled = true;
					break;
				}
			}
		});
	}

	private void setCollectUI() {
		// Both buttons mirror the current page's question, with collect_flag 1 and unable 1 shown
		// as selected.
		QuestionApp questionApp = getChildrenQuestion(-1);
		if (questionApp.getCollect_flag() == 1) {
			tk_doexam_collect.setSelected(true);
			tk_doexam_collect.setText("取消收藏");
		} else {
			tk_doexam_collect.setSelected(false);
			tk_doexam_collect.setText("收藏");
		}

		if (questionApp.getUnable() == 1) {
			tk_doexam_cannot.setSelected(true);
		} else {
			tk_doexam_cannot.setSelected(false);
		}
	}

	/**
	 * Count and items always come from the shared fragments list, so the adapter must be notified
	 * after every change to it.
	 */
	private class ItemAdapter extends FragmentStatePagerAdapter {
		public ItemAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public int getItemPosition(Object object) {
			// Returning POSITION_NONE for both fragment classes makes notifyDataSetChanged drop
			// and rebuild every displayed page, which is how font changes and question removal
			// reach the screen.
			if (object.getClass().getName().equals(ExamChoiceFragment.class.getName())
					|| object.getClass().getName().equals(ExamWriteFragment.class.getName())) {
				return POSITION_NONE;
			}
			return super.getItemPosition(object);
		}
	}

	// 退出、翻页、交卷、收藏等时上传答案数据 finishType:0 返回 1翻到最后一题 -1不结束
	private void uploadAnswerIfNeeded(int position, int theanswertype, final int finishType) {
		// theanswertype is -1 for a page change, 1 for collect, 2 for cannot-answer, 3 for submit
		// or leave with the submit button shown, and 4 for analysis; positions outside themes do
		// nothing.
		if (themes.size() > 0 && position <= themes.size() - 1) {
			final String answer = fragments.get(position).getAnswer();
			// An empty answer ends early: leaving with -1 or on channel_type 1 closes the screen,
			// a page change with -1 returns, and finishType 0 or 1 opens the finish dialog.
			// Collect and cannot-answer (finishType -1) carry on.
			if (TextUtils.isEmpty(answer) && theanswertype == -1 && finishType == 0) {
				finish();
				return;
			}
			if (TextUtils.isEmpty(answer) && (channel_type == 1) && finishType == 0) {
				finish();
				return;
			}
			if (TextUtils.isEmpty(answer) && theanswertype == -1) {// 没有答案,且不是最后一道题,只记录当前的点击动作
				return;
			}

			if (TextUtils.isEmpty(answer) && finishType != -1) {
				showFinishDialog(finishType);
				return;
			}
			// finish() only schedules the close; the method carries on, so the answer below is
			// still uploaded for answerreport 1 or 2 and for channel_type 4 to 7.
			if (answerreport == 1 || answerreport == 2) {
				if (finishType == 0) {
					finish();
				}
			} else if (channel_type == 4 || channel_type == 5 || channel_type == 6 || channel_type == 7) {
				if (finishType == 0 && theanswertype != 3) {// 交卷先问是否结束作答
					finish();
				}
			}

			// The question is taken by position here, but collectQuestion always works on the
			// pager's current item.
			final QuestionApp questionApp = getChildrenQuestion(position);
			// 如已做过此题，则只提交收藏、取消收藏的结果
			if (!TextUtils.isEmpty(questionApp.getUser_result())
					&& (theanswertype == 1 || theanswertype == 2)) {
				collectQuestion(theanswertype);
				return;
			}
			// 选择题答案没有改变，只按判断提交按钮时，点下一题等不上传答案
			if (answer.equals(questionApp.getUser_result()) && (theanswertype == 3)) {
				// Submitting an unchanged answer skips the upload and goes straight to the dialog,
				// e.g. when the current page was already uploaded on an earlier page turn.
				showFinishDialog(finishType);
				return;
			}
			// 记录点击动作，和判断是否是首次提交答案两种情况下上传答案
			if (((theanswertype == -1 || theanswertype == 3))
					&& !answer.equals(questionApp.getUser_result()) || (theanswertype == 1 || theanswertype == 2)) {
				// By Java precedence the condition is ((-1 or 3) and changed) or (1 or 2). Page
				// turns and submits upload only a changed answer, while collect and cannot-answer
				// always upload first and toggle in onResponse.
				uploadAnswer(answer, questionApp, theanswertype, finishType);
			}
			// 试题分析时只记录点击动作
			if (theanswertype == 4) {
				uploadAnswer(answer, questionApp, theanswertype, finishType);
			}
		}
	}

	private void uploadAnswer(final String answer, final QuestionApp questionApp, final int theanswertype,
			final int finishType) {
		// commoninfo plus a single useranswers entry is serialised to a JSON string and sent as
		// userpractisedata next to the account fields.
		Map<String, Object> mapdata = new HashMap<>();
		mapdata.put("account_num", Const.phone);
		mapdata.put("user_id", Const.uid);
		mapdata.put("timestamp", Const.gettimestamp());

		Map<String, Object> map = new HashMap<String, Object>();
		Map<String, Object> commoninfo = new HashMap<String, Object>();
		commoninfo.put("subject_id", subject_id);
		commoninfo.put("user_id", Const.uid);
		commoninfo.put("course_id", course_id);
		commoninfo.put("ken_id", ken_id);
		commoninfo.put("channel_type", channel_type);
		commoninfo.put("answerscore_id", answerscore_id);
		// user_times is the absolute difference between the previous and current timer readings,
		// e.g. 2160 then 2100 gives 60. Storing the new reading next makes each upload report only
		// the time since the previous one.
		commoninfo.put("user_times", Math.abs(cusTime - tk_doexam_time.getCurrentTime()));

		cusTime = tk_doexam_time.getCurrentTime();
		map.put("commoninfo", commoninfo);

		ArrayList<Map<String, Object>> useranswers = new ArrayList<Map<String, Object>>();
		Map<String, Object> useranswer = new HashMap<String, Object>();
		useranswer.put("theme_id", questionApp.getTheme_id());
		useranswer.put("user_result", (answer == null) ? "" : answer);
		useranswer.put("index_no", lastposition + 1);// 每次完成做练习时，需要提交index_no
														// 表示提交的索引，index_no从1开始
		useranswer.put("theme_result", questionApp.getResult());
		useranswers.add(useranswer);
		map.put("useranswers", useranswers);
		LogUtils.e("TAG,--JsonUtils=" + JsonUtils.parseMapToJson(map));

		mapdata.put("userpractisedata", JsonUtils.parseMapToJson(map));
		LogUtils.e("TAG,--JsonUtils=" + mapdata);
		HttpHelper.post(MyUrl.UPLOAD_PRACTISE, mapdata, new RequestListener() {
			@Override
			public void onFail(String errorEvent) {
				// errortime is shared by all uploads and reset on success. onFail retries while it
				// is at most 3, giving four retries before the toast. onError retries while it is
				// below 3 and then stops without a message.
				if (errortime <= 3) {
					uploadAnswer(answer, questionApp, theanswertype, finishType);
					errortime++;
				} else {
					Toast.makeText(MyApp.getmContext(), errorEvent, Toast.LENGTH_SHORT).show();

				}
			}

			@Override
			public void onError(Request request, Exception e) {
				LogUtils.e("TAGdoQuestionOerror=" + e.getMessage());
				if (errortime < 3) {
					uploadAnswer(answer, questionApp, theanswertype, finishType);
					errortime++;
				}
			}

			@Override
			public void onResponse(String json) {
				LogUtils.e("TAGdoQuestionOnresponse=" + json);
				// 把问题的最新数据存下来
				questionApp.setUser_result(answer == null ? "" : answer);
				errortime = 0;

				AnswerscoreIdData answerscoreId = JsonUtils.parseJsonToBean(json, AnswerscoreIdData.class);
				// Without a parsed AnswerscoreIdData, the follow-up action for theanswertype is
				// skipped.
				if (answerscoreId == null) {
					return;
				}
				// endExamPaper and the timer need this id; while it is still 0 they only close the
				// screen.
				answerscore_id = answerscoreId.getAnswerscore_id();
				if (theanswertype == 1 || theanswertype == 2) {
					collectQuestion(theanswertype);
				} else if (theanswertype == 3) {
					showFinishDialog(finishType);
				} else if (theanswertype == 4) {
					// Analysis opens on the current pager item, not on the uploaded question's
					// position.
					fragments.get(tk_doexam_vp.getCurrentItem()).initAnalysis();
					getChildrenQuestion(tk_doexam_vp.getCurrentItem()).setIsResultVisible(true);
				} else {
					// Plain page changes close only when leaving was requested.
					if (finishType == 0) {
						finish();
					}
				}
			}
		});
	}

	// finishtype 1判断交卷，0只离开考试
	private void showFinishDialog(int finishtype) {
		if (themes.size() <= 0) {
			finish();
			return;
		}
		String title;
		String positiveText;
		String negativeText;

		// Only questions whose user_result is null count as unanswered; uploads store an empty
		// string for a null answer, so those count as done. E.g. 20 questions with 5 never
		// uploaded gives 5.
		int undoneitem = 0;
		for (int position = 0; position < themes.size(); position++) {
			if (themes.get(position).getUser_result() == null) {
				undoneitem++;
			}
		}
		if (finishtype == 0) {
			title = "还有" + undoneitem + "道题未答，是否结束作答？";
			positiveText = "结束作答";
			negativeText = "继续作答";
		} else {
			title = "您已翻到最后一题,还有" + undoneitem + "道题未答，确认提交？";
			positiveText = "确认提交";
			negativeText = "返回检查";

		}
		AllAlertDialog mDialog = new AllAlertDialog(ActTKDoExam.this);
		// The negative button has no listener; only the positive one calls endExamPaper.
		mDialog.builder().setTitle(title).setNegativeButton(negativeText, null);
		mDialog.setPositiveButton(positiveText, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				endExamPaper();
			}
		});
		mDialog.show();
	}

	private void endExamPaper() {
		// Both result screens need answerscore_id, so with no successful upload the session just
		// closes.
		if (answerscore_id == 0) {
			finish();
			return;
		} else {
			// dooranalystype 0 opens ActTKCommit with the full themes list; any other value opens
			// ActTKTestCommit with ids under Const keys. Both close this screen after starting the
			// next.
			if (dooranalystype == 0) {
				Intent intent = new Intent(this, ActTKCommit.class);
				intent.putExtra(Const.ANSWER_SCORE_id, answerscore_id);
				intent.putExtra("answerthemes_num", themes.size());
				intent.putExtra("themes", themes);
				intent.putExtra("subject_id", subject_id);
				intent.putExtra("practise_type", practise_type);
				intent.putExtra("course_id", course_id);
				intent.putExtra("channel_type", channel_type);
				intent.putExtra("ken_id", ken_id);
				intent.putExtra("dooranalystype", dooranalystype);
				startActivity(intent);
				finish();
			} else {
				Intent intent = new Intent(this, ActTKTestCommit.class);
				intent.putExtra(Const.ANSWER_SCORE_id, answerscore_id);
				intent.putExtra(Const.CHAPTERTYPE, channel_type);
				intent.putExtra(Const.COURSEID, course_id);
				intent.putExtra(Const.KENID, ken_id);
				intent.putExtra("answerthemes_num", themes.size());
				startActivity(intent);
				finish();

			}

		}

	}

	@OnClick({ R.id.tk_doexam_card, R.id.tk_doexam_collect, R.id.tk_doexam_cannot, R.id.iv_back, R.id.tk_doexam_jiexi,
			R.id.tk_doexam_setting, R.id.doexam_commit, R.id.tk_doexam_delete })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.doexam_commit:// 交卷
			 // Submit checks the page last selected, with theanswertype 3 and finishType 0.
			 uploadAnswerIfNeeded(lastposition, 3, 0);
			break;
		case R.id.iv_back:// 返回
			// With the submit button shown, back runs the submit path on the current page.
			// Otherwise it uploads a changed answer as a page change and closes, or closes at once
			// on an empty list.
			if (doexam_commit.isShown()) {
				uploadAnswerIfNeeded(tk_doexam_vp.getCurrentItem(), 3, 0);
			} else {
				if (themes.size() <= 0) {
					finish();
					return;
				}
				uploadAnswerIfNeeded(lastposition, -1, 0);
			}
			break;
		case R.id.tk_doexam_jiexi:// 解析（加载答案解析布局，默认是独立作答的布局（未已完成的试卷））
			if (!getChildrenQuestion(lastposition).isIsResultVisible()) {
				fragments.get(lastposition).initAnalysis();
				getChildrenQuestion(lastposition).setIsResultVisible(true);
			}
			break;
		case R.id.tk_doexam_card:// 答题卡
			// setCurrentItem(..., false) jumps without animation but still fires onPageSelected,
			// which uploads the page being left.
			if (cardDialog == null) {
				cardDialog = new CardDialog(this);
			}
			cardDialog.setAnswerscore_id(answerscore_id).updateData(themes).setAnswerreport(answerreport)
					.setCurrentPostion(tk_doexam_vp.getCurrentItem());
			cardDialog.setOnDialogSure(new CardDialog.DialogListener() {
				@Override
				public void onClick(int currentItem) {
					tk_doexam_vp.setCurrentItem(currentItem, false);
				}
			});
			cardDialog.show();
			break;
		case R.id.tk_doexam_collect:// 收藏、取消收藏
			// Collect and cannot-answer use finishType -1, so they never close the screen or open
			// the finish dialog.
			uploadAnswerIfNeeded(lastposition, 1, -1);
			break;
		case R.id.tk_doexam_cannot:// 标记题目-无法作答、取消无法作答
			uploadAnswerIfNeeded(lastposition, 2, -1);
			break;
		case R.id.tk_doexam_delete:// 取消标记，//弹出确定框
			final AllAlertDialog mDialog = new AllAlertDialog(this);
			// Removal goes straight to collectQuestion(3) without uploading the current answer.
			mDialog.builder().setTitle("确定要移除吗?").setNegativeButton("取消", null).setPositiveButton("确认", new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					collectQuestion(3);
				}
			}).show();
			break;
		case R.id.tk_doexam_setting:// 设置、隐藏设置框
			if (!settingDialog.isShow())
				settingDialog.show();
			break;
		default:
			break;
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtils.e("TAG----requestCode=" + requestCode + ";resultCode=" + resultCode + ";data=" + data);
		// Only request code 12 with RESULT_OK and data is handled; answerreport 0 closes this
		// screen, and other values are kept.
		if (requestCode == ACTTKDOEXAMRECORD && resultCode == RESULT_OK && data != null) {
			answerreport = data.getIntExtra("answerreport", 0);
			if (answerreport == 0) {
				finish();
			}
		}
	}

	private void again() {
	}

	// 获取当前显示的子试题
	private QuestionApp getChildrenQuestion(int position) {
		// -1 means the pager's current item; any other value indexes themes directly and must be
		// within its size.
		return themes.get(position == -1 ? tk_doexam_vp.getCurrentItem() : position);
	}

	// 1 收藏、取消收藏 2 无法作答、取消无法作答 3 移除当前题
	private void collectQuestion(final int type) {
		// Types 1 and 2 send the flipped flag, e.g. collect_flag 0 sends 1. Type 3 clears
		// collect_flag on channel_type 6 and unable otherwise.
		final QuestionApp questionApp = getChildrenQuestion(-1);
		Map<String, Object> map = new HashMap<>();
		map.put("account_num", Const.phone);
		map.put("user_id", Const.uid);
		map.put("timestamp", Const.gettimestamp());
		map.put("theme_id", questionApp.getTheme_id());
		map.put("subject_id", subject_id);
		if (type == 1) {
			map.put("collect_flag", (questionApp.getCollect_flag() == 0) ? 1 : 0);
		} else if (type == 2) {
			map.put("unable", (questionApp.getUnable() == 0) ? 1 : 0);
		} else {
			if (channel_type == 6) {
				map.put("collect_flag", 0);
			} else {
				map.put("unable", 0);
			}
		}

		HttpHelper.get(MyUrl.UPDCOLLECTSTATUS, map, new RequestListener() {
			@Override
			public void onFail(String errorEvent) {
				Toast.makeText(MyApp.getmContext(), errorEvent, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onError(Request request, Exception e) {
				hideLoadingDialog();
				LogUtils.e("TAGcollectonError=" + e.getMessage());
				Toast.makeText(MyApp.getmContext(), "操作失败", Toast.LENGTH_SHORT).show();

			}

			@Override
			public void onResponse(String json) {
				LogUtils.e("TAGcollectresponse=" + json);
				hideLoadingDialog();
				// The button is set from the old flag before the model flag is flipped, so the UI
				// and the question end up matching the value sent.
				if (type == 1) {
					if (questionApp.getCollect_flag() == 0) {
						tk_doexam_collect.setSelected(true);
						tk_doexam_collect.setText("取消收藏");
					} else {
						tk_doexam_collect.setSelected(false);
						tk_doexam_collect.setText("收藏");
					}
					questionApp.setCollect_flag(questionApp.getCollect_flag() == 0 ? 1 : 0);

				} else if (type == 2) {
					if (questionApp.getUnable() == 0) {
						tk_doexam_cannot.setSelected(true);
					} else {
						tk_doexam_cannot.setSelected(false);
					}
					questionApp.setUnable(questionApp.getUnable() == 0 ? 1 : 0);
				} else {
					// Removing the only question closes the screen. Otherwise the question and the
					// fragment at lastposition leave their lists together, keeping them parallel,
					// and the adapter rebuilds the pages.
					if (themes.size() == 1) {
						finish();
					} else {
						themes.remove(questionApp);
						fragments.remove(lastposition);
						doexam_questionsize.setText("/" + themes.size());
						pagerAdapter.notifyDataSetChanged();
					}
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		LogUtils.e("TAG-dooranalystype=" + dooranalystype + ";answerreport=" + answerreport);
		// channel_type 3 closes without uploading. The early returns skip super, so default back
		// handling does not run on those paths, while the last path still reaches super after
		// starting the upload.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(channel_type == 3){// 不上传答案
				finish();
				return false;
			}
			if (doexam_commit.isShown()) {
				uploadAnswerIfNeeded(tk_doexam_vp.getCurrentItem(), 3, 0);
				return false;
			} else {
				if (themes.size() <= 0) {
					finish();
					return false;
				}
				uploadAnswerIfNeeded(lastposition, -1, 0);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	private void getNextData() {// 加载下一页
		LogUtils.e("TAG,currentpage_num=" + currentpage_num);
		Map<String, Object> map = new HashMap<>();
		map.put("account_num", Const.phone);
		map.put("user_id", Const.uid);
		map.put("timestamp", Const.gettimestamp());
		map.put("subject_id", subject_id);
		map.put("ken_id", ken_id);
		map.put("currentpage_num", currentpage_num);
		// Each page asks for 100 questions, matching the >= 100 checks that decide whether more
		// pages may follow.
		map.put("theme_num", 100);
		String spath;
		// The endpoint depends on channel_type: 1 to 3 use GET_KEN_THEMES, 5 uses
		// GET_NEWKENTHEMES, and any other value uses GET_WRONGTHEMES, each with its own extra
		// fields.
		if (channel_type == 1 || channel_type == 2 || channel_type == 3) {
			spath = MyUrl.GET_KEN_THEMES;
			map.put("channel_type", channel_type);
			map.put("practise_type", practise_type);
		} else if (channel_type == 5) {
			spath = MyUrl.GET_NEWKENTHEMES;
			map.put("course_id", course_id);
		} else {
			spath = MyUrl.GET_WRONGTHEMES;
			map.put("channel_type", channel_type);
			map.put("course_id", course_id);
		}
		HttpHelper.get(spath, map, new RequestListener() {

			@Override
			public void onResponse(String json) {
				LogUtils.e("TAGstartExamonresponse=" + json);

				nextexamPaperDetailData = JsonUtils.parseJsonToBean(json, ExamPaperDetailData.class);
				if (nextexamPaperDetailData == null) {
					return;
				}
				if (nextexamPaperDetailData != null && nextexamPaperDetailData.getThemes() != null && nextexamPaperDetailData.getThemes().size() > 0) {
					// A page with fewer than 100 questions is taken as the last one and stops
					// further requests.
					canNext = nextexamPaperDetailData.getThemes().size() >= 100;// 不满一页即最后一页
					// The append is posted through handler, which onDestroy clears, so it runs
					// after this callback returns.
					handler.post(addNextRunnable);
				} else {
					canNext = false;
				}

			}

			@Override
			public void onFail(String json) {
				// Undoing the page bump and setting canNext again lets the next page selection
				// near the end retry the same page.
				currentpage_num = currentpage_num - 1;
				canNext = true;
			}

			@Override
			public void onError(Request request, Exception e) {
				LogUtils.e("TAG  --- startExamonError=" + e.getMessage());
				currentpage_num = currentpage_num - 1;
				canNext = true;
			}
		});

	}

	/**
	 * Created during activity construction, so it posts to the main thread's looper.
	 */
	Handler handler = new Handler();
	Runnable addNextRunnable = new Runnable() {
		@Override
		public void run() {
			// Questions and fragments are appended in the same order so the two lists stay
			// parallel.
			themes.addAll(nextexamPaperDetailData.getThemes());
			for (int i = 0; i < nextexamPaperDetailData.getThemes().size(); i++) {
				Bundle mBundle = new Bundle();
				if (nextexamPaperDetailData.getThemes().get(i).getTitletype() == 10) {
					fragment = new ExamWriteFragment();// 问答
				} else {
					fragment = new ExamChoiceFragment();// 选择
				}
				mBundle.putInt("subject_id", subject_id);
				mBundle.putSerializable("QuestionApp", nextexamPaperDetailData.getThemes().get(i));
				mBundle.putInt("channel_type", channel_type);
				mBundle.putInt("answerreport", answerreport);
				mBundle.putInt("dooranalystype", dooranalystype);// 0 表示考场练习 1为答案解析
				fragment.setArguments(mBundle);
				// Unlike the first batch, these listeners advance without checking the answer, and
				// on the last page they submit whether or not doexam_commit is shown.
				fragment.setonClickListener(new BaseFragmentDoExam.OnClickListener() {
					@Override
					public void onClick(int answerIndex) {
						if (isAutoSkip) {// 自动跳转
							int currentPostiton = tk_doexam_vp.getCurrentItem();
							if (currentPostiton >= themes.size() - 1) {
								uploadAnswerIfNeeded(currentPostiton, 3, 1);
							} else {
								tk_doexam_vp.setCurrentItem(currentPostiton + 1);
							}
						}
					}
				});
				fragments.add(fragment);
			}

			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The adapter is told only after both lists have grown, so getCount matches
					// themes.
					pagerAdapter.notifyDataSetChanged();
					doexam_questionsize.setText("/" + String.valueOf(themes.size()));
				}
			});
		}
	};

}
