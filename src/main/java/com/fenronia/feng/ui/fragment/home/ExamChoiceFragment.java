/*
 * Shows one exam question from the QuestionApp in the arguments: its title, optional images, and a
 * list of options in single- or multiple-choice mode, with any saved user answer checked again.
 * When no answerreport argument is given, tapping an option either hands the position to the
 * listener from BaseFragmentDoExam or loads the notes for the question. The analysis with the
 * right answer appears once the question was revealed or when answerreport is 1 or 2. Notes are
 * fetched, liked and saved through HttpHelper posts, and their callbacks check getView() because
 * they can arrive after onDestroyView has released the bound views. getAnswer turns the checked
 * options into a string of option names.
 */
package com.fenronia.feng.ui.fragment.home;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenronia.feng.R;
import com.fenronia.feng.adapter.ExamChoiceAdapter;
import com.fenronia.feng.adapter.ExamChoiceImgAdapter;
import com.fenronia.feng.adapter.NotesAllAdapter;
import com.fenronia.feng.adapter.NotesMyAdapter;
import com.fenronia.feng.bean.NotesData;
import com.fenronia.feng.bean.QuestionApp;
import com.fenronia.feng.common.Const;
import com.fenronia.feng.common.MyUrl;
import com.fenronia.feng.utils.LogUtils;
import com.fenronia.feng.utils.SettingConfig;
import com.fenronia.feng.utils.TkExamUtils;
import com.fenronia.feng.utils.ToastUtils;
import com.fenronia.feng.utils.netUtils.HttpHelper;
import com.fenronia.feng.utils.netUtils.JsonUtils;
import com.fenronia.feng.utils.netUtils.RequestListener;
import com.fenronia.feng.weight.AddNoteDialog;
import com.fenronia.feng.weight.CusListView;
import com.fenronia.feng.weight.CusRecycleView;
import com.fenronia.feng.weight.PhotoViewDialog;
import com.squareup.okhttp.Request;
import com.wx.goodview.GoodView;

import java.util.HashMap;
import java.util.Map;

public class ExamChoiceFragment extends BaseFragmentDoExam{
    @BindView(R.id.tk_doexam_title)
    TextView tk_doexam_title;
    @BindView(R.id.tk_analysis)
    LinearLayout tk_analysis;
    @BindView(R.id.tk_analysis_rightanswer)
    TextView tk_analysis_rightanswer;
    @BindView(R.id.tk_analysis_analysis)
    TextView tk_analysis_analysis;
    @BindView(R.id.tk_analysis_divider)
    View tk_analysis_divider;
    @BindView(R.id.tk_doexam_choice_lv)
    CusListView tk_doexam_choice_lv;
    @BindView(R.id.ll_parent)
    NestedScrollView ll_parent;
    @BindView(R.id.note_del)
    TextView noteDel;
    @BindView(R.id.note_edit)
    TextView noteEdit;
    @BindView(R.id.note_all_recycle)
    CusListView noteRecycle;
    @BindView(R.id.note_my_recycle)
    CusListView noteMyRecycle;
    @BindView(R.id.note_et_content)
    EditText noteEtContent;
    @BindView(R.id.my_note_ll)
    LinearLayout myNoteLl;
    @BindView(R.id.all_note_ll)
    LinearLayout allNoteLl;

    private NotesMyAdapter notesMyAdapter;
    /**
     * Null until a notes reply arrives while the other-users setting is on.
     */
    private NotesAllAdapter notesAdapter=null;
    private AddNoteDialog addNoteDialog;
    private PhotoViewDialog photoWindow;
    private ExamChoiceAdapter examChoiceAdapter;
    /**
     * Read from the arguments, with -1 when missing, and sent unchanged as subject_id with note
     * requests.
     */
    private int subject_id ;
    /**
     * Written only by the like-request callbacks and returned by setClickLike, so it holds the
     * outcome of the latest reply that has arrived.
     */
    boolean isPraise=false;

    Unbinder unbinder;
    /**
     * Rebuilt from scratch on each getAnswer call.
     */
    private StringBuilder answer;
    private int answerreport;//0在线模考，1考试提醒，2模考结果
    @BindView(R.id.tk_doexam_imgrcy)
    CusRecycleView tk_doexam_imgrcy;

    /**
     * Set in initViews from the "QuestionApp" argument; initData, initAnalysis, reSetData and the
     * note requests all read it, so they depend on initViews having run first.
     */
    public QuestionApp questionApp;
    public int channel_type;//0 模拟考试 1每日一练 2随机练习 难度 3 章节练习--

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the annotated views to the view returned by super; the Unbinder kept here is
        // released in onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tk_doexam_choice;
    }

    @Override
    protected void initViews(View mRootView) {
        ButterKnife.bind(this, mRootView);
        // Requires arguments that hold a QuestionApp; the title and everything after it are read
        // from that object.
        questionApp = (QuestionApp) getArguments().getSerializable("QuestionApp");
        channel_type = getArguments().getInt("channel_type", 0);
        // Defaults to -1 when absent, and -1 is the only value for which initData makes the
        // options tappable.
        answerreport = getArguments().getInt("answerreport", -1);
        subject_id = getArguments().getInt("subject_id", -1);
        tk_doexam_title.setText(questionApp.getTitle());
        tk_doexam_title.setTextSize(SettingConfig.getInstance(getActivity()).getFontSize());
        // Images show only when topic_img is non-empty; a tap on any image ignores its index and
        // opens the whole comma-separated list, so "a.png,b.png" gives two pictures.
        if (!TextUtils.isEmpty(questionApp.getTopic_img())) {
            tk_doexam_imgrcy.setVisibility(View.VISIBLE);
            tk_doexam_imgrcy.setLayoutManager(new LinearLayoutManager(getActivity()));
            ExamChoiceImgAdapter adapter = new ExamChoiceImgAdapter(getActivity(), questionApp.getTopic_img());
            tk_doexam_imgrcy.setAdapter(adapter);
            adapter.setOnImgClickListener(new ExamChoiceImgAdapter.OnImgClickListener() {
                @Override
                public void onImgClick(int index) {
                    gotoPhotoView(questionApp.getTopic_img().split(","));

                }
            });
        }

        initData();
    }

    /**
     * Each call builds a new PhotoViewDialog for the given paths and replaces photoWindow with it.
     */
    private void gotoPhotoView(String[] pics) {
       photoWindow = new PhotoViewDialog(getActivity(),pics);
        if (photoWindow.isShowing()) {//当在屏幕中显示时，点击从屏幕中删除
            photoWindow.dismiss();
            return;
        }
        //显示window窗口
        photoWindow.show();
        // The listener is attached after show() and only writes a log line.
        photoWindow.setDialogListener(new PhotoViewDialog.dialogListener() {
            @Override
            public void click() {
                Log.e("photoWindow", "photoWindow");
            }
        });
    }

    public void initData() {
        tk_doexam_choice_lv.setFocusable(false);
        // titletype 1 gives single choice; every other value, including 2, which the click handler
        // treats as not advancing on its own, gives multiple choice.
        if (questionApp.getTitletype() == 1) {
            tk_doexam_choice_lv.setChoiceMode(CusListView.CHOICE_MODE_SINGLE);//单选按钮
        } else {
            tk_doexam_choice_lv.setChoiceMode(CusListView.CHOICE_MODE_MULTIPLE);//多选按钮
        }

        examChoiceAdapter = new ExamChoiceAdapter(getActivity(), tk_doexam_choice_lv, channel_type, questionApp.getTitletype(), questionApp.getResult(), questionApp.getQuestionOptions());
        // Option-image taps also ignore the index and open every image of the tapped option, split
        // on commas.
        examChoiceAdapter.setOnImgClickListener(new ExamChoiceAdapter.OnImgClickListener() {
            @Override
            public void onImgClick(int position, int index) {
                gotoPhotoView(questionApp.getQuestionOptions().get(position).getTopic_img().split(","));
            }
        });
        tk_doexam_choice_lv.setAdapter(examChoiceAdapter);
        // Runs once the adapter is attached, so the saved choices are checked on the list that now
        // holds the options.
        reSetData();
        // Options are tappable only when no answerreport argument was passed; in modes 0, 1 and 2
        // the list only shows its state.
        if (answerreport == -1) {
            tk_doexam_choice_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    LogUtils.e("TAG-onitemclick=" + position + ";questionApp.getTitletype()=" + questionApp.getTitletype());
                    // Redraws the options so the adapter shows the new check state before any
                    // navigation.
                    examChoiceAdapter.notifyDataSetChanged();
                    String result = questionApp.getResult();
                    Log.e("resultitemclic",result);
                    // When TkExamUtils.isAnsewer(position, result) is true and titletype is not 2,
                    // the host listener gets the position; when it is false, notes load except in
                    // channels 2 and 3.
                    if (TkExamUtils.isAnsewer(position, result)) {
                        if (onClickLisner != null) {//单选需要点击后跳到下一题，多选则需要思考后点击下一题才跳
                            if (questionApp.getTitletype() != 2) {
                                onClickLisner.onClick(position);
                            }
                        }
                    } else if (channel_type!=2 &&  channel_type!=3) {//随机练习和章节练习不需要记笔记
                        getNotes();

                    }
                }
            });
        }


        // The flag checked first is the one initAnalysis sets, so a question that was revealed
        // once shows its analysis again when this runs a second time.
        if (questionApp.isIsResultVisible() || answerreport == 1 || answerreport == 2) {
            initAnalysis();
        }
    }

    /**
     * Re-checks every option whose name appears in the saved user_result.
     */
    private void reSetData() {
        // A null or empty user_result means there is nothing to restore.
        if (TextUtils.isEmpty(questionApp.getUser_result())) {
            return;
        }
        for (int i = 0; i < questionApp.getQuestionOptions().size(); i++) {
            // Matching is by substring: with user_result "AC" and options A, B, C, D, rows 0 and 2
            // are checked.
            if(questionApp.getUser_result().contains(questionApp.getQuestionOptions().get(i).getOptionName())){
                tk_doexam_choice_lv.setItemChecked(i,true);
            }
        }

    }

    @Override
    public  void initAnalysis() {
        tk_analysis.setVisibility(View.VISIBLE);
        tk_analysis_rightanswer.setText(questionApp.getResult());
        if (!TextUtils.isEmpty(questionApp.getHint1())) {
            tk_analysis_divider.setVisibility(View.VISIBLE);
            tk_analysis_analysis.setVisibility(View.VISIBLE);
            tk_analysis_analysis.setText(questionApp.getHint1());
        } else {
            tk_analysis_divider.setVisibility(View.GONE);
            tk_analysis_analysis.setVisibility(View.GONE);
        }
        // Switches the adapter into its right-answer state, then redraws the list so the change
        // appears.
        examChoiceAdapter.setRightVisble(true);
        questionApp.setIsResultVisible(true);
        examChoiceAdapter.notifyDataSetChanged();
    }

    @Override
    public String getAnswer() {
       // Each checked item id is cast to int and used as an index into getQuestionOptions(), so
       // the ids must match option positions: ids {0, 2} over options A, B, C give "AC".
       answer = new StringBuilder();
        // The field is null after onDestroyView unbinds, so a host that asks after the view is
        // gone gets an empty answer.
        if (tk_doexam_choice_lv == null) {
            return "";
        }
        if(tk_doexam_choice_lv.getCheckedItemIds()==null){
            return "";
        }
        long[] checkedItemIds = tk_doexam_choice_lv.getCheckedItemIds();
        for (int i = 0; i < checkedItemIds.length; i++) {
            answer.append(questionApp.getQuestionOptions().get((int)checkedItemIds[i]).getOptionName());
        }
        return answer.toString();
    }

    @Override
    public void setonClickListener(BaseFragmentDoExam.OnClickListener onClickLisner) {
        this.onClickLisner = onClickLisner;
    }


    @OnClick({R.id.note_del, R.id.note_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.note_edit:
                addNoteDialog = new AddNoteDialog(getActivity());
                addNoteDialog.show();
                addNoteDialog.setNoteClick(new AddNoteDialog.NoteClick() {
                    @Override
                    public void cancelListener() {
                        if (addNoteDialog != null) {
                            addNoteDialog.dismiss();
                        }

                    }

                    @Override
                    public void sureListener(String content) {
                        // Cancel only dismisses the dialog; confirm posts the content, and
                        // sendNote closes the dialog only after the server replies "1".
                        if (addNoteDialog != null) {
                            sendNote(content);
                        }

                    }
                });
                break;
        }
    }

    /**
     * Requests the first page of up to ten notes for this question and subject, then fills the
     * own-notes list and, when SettingConfig.isShow() is on, the other-users list; like taps in
     * both lists go to setClickLike.
     */
    private void getNotes() {
        HashMap<Object, Object> map = new HashMap<>();
        map.put("account_num", Const.phone);
        map.put("user_id", Const.uid);
        map.put("timestamp", Const.gettimestamp());
        map.put("theme_id", questionApp.getTheme_id());
        map.put("subject_id", subject_id);
        map.put("currentpage_num", 1);//先用固定值
        map.put("page_size", 10);//先用固定值

        HttpHelper.post(MyUrl.GET_NOTES, map, new RequestListener() {
            @Override
            public void onResponse(String response) {
                LogUtils.e("response       " + response);
                NotesData notesData = JsonUtils.parseJsonToBean(response, NotesData.class);
                // Stops on a reply that cannot be parsed and when the view is gone, because the
                // bound views are null after unbind.
                if (notesData == null || getView() == null) return;
                notesMyAdapter = new NotesMyAdapter(getActivity(), notesData.getMyNotesList());
                noteMyRecycle.setAdapter(notesMyAdapter);
                notesMyAdapter.setLikeClicke(new NotesMyAdapter.likeClicke() {
                    @Override
                    public boolean onLikeClick(View view, int noteId) {
                        return setClickLike(noteId,view);
                    }
                });
                // The own-notes block always shows; other users' notes only when the setting is on.
                myNoteLl.setVisibility(View.VISIBLE);
                if (SettingConfig.getInstance(getActivity()).isShow()) {
                    allNoteLl.setVisibility(View.VISIBLE);
                    notesAdapter = new NotesAllAdapter(getActivity(), notesData.getOtherNotesList());
                    noteRecycle.setAdapter(notesAdapter);
                    notesAdapter.setLikeClicke(new NotesAllAdapter.likeClicke() {
                        @Override
                        public boolean onLikeClick(View view, int noteId) {
                            return setClickLike(noteId,view);
                        }
                    });
                }

            }

            @Override
            public void onFail(String response) {
                LogUtils.e("onFail       " + response);
                // On failure the note blocks still become visible but keep whatever adapters they
                // already had, possibly none.
                if (getView() == null) return;
                myNoteLl.setVisibility(View.VISIBLE);
                if (SettingConfig.getInstance(getActivity()).isShow()) {
                    allNoteLl.setVisibility(View.VISIBLE);
                }
            }

            // Errors change nothing, so the note blocks stay as they were.
            @Override
            public void onError(Request request, Exception e) {

            }
        });
    }

    /**
     * The adapters pass the note's id; it is sent as note_id.
     */
    private boolean setClickLike(int noteId, View view) {

        HashMap<Object, Object> map = new HashMap<>();
        map.put("account_num", Const.phone);
        map.put("user_id", Const.uid);
        map.put("timestamp", Const.gettimestamp());
        map.put("note_id",noteId);
        // Sends a like as command_type 1 for the note; on the reply "1" a "+1" GoodView floats
        // over the tapped view.
        map.put("command_type",1);
        HttpHelper.post(MyUrl.PRAISE_LIKE, map, new RequestListener() {
            @Override
            public void onResponse(String response) {
                LogUtils.e("like    " + response);
                if(response.equals("1")){

                    isPraise=true;
                    GoodView goodView = new GoodView(getActivity());
                    goodView.setText("+1");
                    goodView.show(view);
                }
                // Runs on every successful reply, not only "1", so the counts are reloaded either
                // way.
                getNotes();// 重新加载，点赞数以服务器为准

            }

            @Override
            public void onFail(String response) {
                LogUtils.e("like    " + response);
                isPraise=false;
            }

            @Override
            public void onError(Request request, Exception e) {
                isPraise=false;
            }
        });
        // The request is asynchronous, so this returns isPraise as left by an earlier reply, not
        // this one; the first call returns false. The reply reloads the notes with their counts.
        return isPraise;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void sendNote(final String content) {
        HashMap<Object, Object> map = new HashMap<>();
        map.put("account_num", Const.phone);
        map.put("user_id", Const.uid);
        map.put("timestamp", Const.gettimestamp());

        // The note's content, theme, subject and note_id "0" go into one JSON string under
        // answerThemeNotesdata, next to the account fields.
        Map noteMap = new HashMap();
        noteMap.put("note_content", content);
        noteMap.put("theme_id", questionApp.getTheme_id());
        noteMap.put("subject_id", subject_id);
        noteMap.put("note_id", "0");
        map.put("answerThemeNotesdata", JsonUtils.parseMapToJson(noteMap));
        HttpHelper.post(MyUrl.SAVE_NOTE, map, new RequestListener() {

            @Override
            public void onResponse(String response) {
                LogUtils.e("response" + response);
                // Only the reply "1" reloads the notes and closes the dialog; any other reply
                // leaves the dialog open with its text.
                if (response.equals("1")) {
                    getNotes();
                    addNoteDialog.dismiss();

                }

            }

            @Override
            public void onFail(String response) {
                // Every failure shows the same empty-content toast, whatever the server replied.
                ToastUtils.showToast(getActivity(), "内容不能为空");

            }

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e("onError" + e.getMessage());

            }
        });
    }

    /**
     * Its onClick takes no argument; setonClickListener takes BaseFragmentDoExam.OnClickListener,
     * not this interface.
     */
    public interface OnClickListener {          //自定义的监听器接口
        void onClick();    //onclick事件的外部公共方法
    }

}
