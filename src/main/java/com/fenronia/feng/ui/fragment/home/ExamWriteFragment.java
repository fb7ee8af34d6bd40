/*
 * Shows one written-answer exam question, with its title, optional images, an answer box and,
 * depending on the launch arguments, the correct answer with its hint plus the user's notes and
 * those of other users. initViews reads the arguments and fills the question views, then initData
 * restores any saved answer and decides whether to reveal the analysis and whether to fetch notes.
 * getNotes, sendNote and setClickLike each post the shared Const identity and a timestamp. Saving
 * a note and answering a like request each end by calling getNotes again. The SettingConfig isShow
 * flag decides whether the other-users notes section is shown, and it is checked again in
 * onResume.
 */
package com.fenronia.feng.ui.fragment.home;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenronia.feng.R;
import com.fenronia.feng.adapter.ExamChoiceImgAdapter;
import com.fenronia.feng.adapter.NotesAllAdapter;
import com.fenronia.feng.adapter.NotesMyAdapter;
import com.fenronia.feng.bean.NotesData;
import com.fenronia.feng.bean.QuestionApp;
import com.fenronia.feng.common.Const;
import com.fenronia.feng.common.MyUrl;
import com.fenronia.feng.utils.LogUtils;
import com.fenronia.feng.utils.SettingConfig;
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

public class ExamWriteFragment extends BaseFragmentDoExam {

    @BindView(R.id.ll_parent)
    NestedScrollView ll_parent;
    @BindView(R.id.tk_doexam_title)
    TextView tk_doexam_title;
    @BindView(R.id.tk_doexam_imgrcy)
    CusRecycleView tk_doexam_imgrcy;
    @BindView(R.id.tk_doexam_writeet)
    EditText tk_doexam_writeet;
    @BindView(R.id.tk_analysis)
    LinearLayout tk_analysis;
    @BindView(R.id.tk_analysis_rightanswer)
    TextView tk_analysis_rightanswer;
    @BindView(R.id.tk_analysis_analysis)
    TextView tk_analysis_analysis;
    @BindView(R.id.tk_analysis_divider)
    View tk_analysis_divider;

    private StringBuilder answer;

    /**
     * Read from the "QuestionApp" argument in initViews, which must run before initData or any
     * notes request, since they all read it.
     */
    public QuestionApp questionApp;
    /**
     * Defaults to 0 when the argument is absent; 1 reveals the analysis, and 2 or 3 reveal it
     * without fetching notes.
     */
    public int channel_type;
    /**
     * Defaults to -1; only 1 or 2 reveal the analysis on opening.
     */
    private int answerreport;
    private PhotoViewDialog photoWindow;

    @BindView(R.id.my_write_ll)
    LinearLayout my_write_ll;
    @BindView(R.id.note_write_del)
    TextView note_write_del;
    @BindView(R.id.note_write_edit)
    TextView note_write_edit;
    @BindView(R.id.note_my_recycle)
    CusListView note_my_recycle;
    @BindView(R.id.all__writenote_ll)
    LinearLayout all__writenote_ll;
    @BindView(R.id.note__writeall_recycle)
    CusListView note__writeall_recycle;


    boolean isPraise = false;

    private AddNoteDialog addNoteDialog;

    private NotesAllAdapter notesAdapter = null;
    private NotesMyAdapter notesMyAdapter;

    /**
     * Defaults to -1 when the argument is absent and is sent unchanged with both the save and the
     * fetch note requests.
     */
    private int subject_id;


    @Override
    protected int getLayoutId() {
        return R.layout.tk_doexam_write;
    }

    /**
     * Traced cases: channel_type 2 or 3 runs initAnalysis and never fetches notes; channel_type 1
     * runs initAnalysis in the first test and still fetches notes in the else branch; channel_type
     * 0 with answerreport -1 and an unrevealed result only shows the notes section and fetches
     * notes.
     */
    public void initData() {
        reSetData();
        if (questionApp.isIsResultVisible() || answerreport == 1 || answerreport == 2 || channel_type == 1) {
            initAnalysis();
        }
        if (channel_type == 2 || channel_type == 3) {
            initAnalysis();
        } else {
            my_write_ll.setVisibility(View.VISIBLE);
            if (SettingConfig.getInstance(getActivity()).isShow()) {
                all__writenote_ll.setVisibility(View.VISIBLE);
            }
            getNotes();
        }
    }

    private void reSetData() {
        // With no stored answer, the answer box keeps its empty layout text.
        if (TextUtils.isEmpty(questionApp.getUser_result())) {
            return;
        }
        tk_doexam_writeet.setText(questionApp.getUser_result());
    }

    /**
     * Fills the correct answer and shows the hint row only when hint1 has text, so an empty hint
     * hides both the divider and the analysis text.
     */
    @Override
    public void initAnalysis() {
        tk_analysis.setVisibility(View.VISIBLE);
        tk_analysis_rightanswer.setText(questionApp.getResult());
        if (TextUtils.isEmpty(questionApp.getHint1())) {
            tk_analysis_divider.setVisibility(View.GONE);
            tk_analysis_analysis.setVisibility(View.GONE);
        } else {
            tk_analysis_divider.setVisibility(View.VISIBLE);
            tk_analysis_analysis.setVisibility(View.VISIBLE);
            tk_analysis_analysis.setText(questionApp.getHint1());
        }
        // Records on the question object that the result has been revealed, which the first test
        // in initData reads.
        questionApp.setIsResultVisible(true);

        my_write_ll.setVisibility(View.VISIBLE);
        if (SettingConfig.getInstance(getActivity()).isShow()) {
            all__writenote_ll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getAnswer() {
        if (tk_doexam_writeet.getText().toString().isEmpty()) {
            return "";
        }
        return tk_doexam_writeet.getText().toString();
    }

    @Override
    public void setonClickListener(OnClickListener listener) {

    }

    /**
     * Binding must come before any view access, and all four argument fields must be set before
     * initData runs at the end.
     */
    @Override
    protected void initViews(View rootView) {
        ButterKnife.bind(this, rootView);
        questionApp = (QuestionApp) getArguments().getSerializable("QuestionApp");
        channel_type = getArguments().getInt("channel_type", 0);
        answerreport = getArguments().getInt("answerreport", -1);
        subject_id = getArguments().getInt("subject_id", -1);

        tk_doexam_title.setText(questionApp.getTitle());
        // The question title uses the font size from the user's settings.
        tk_doexam_title.setTextSize(SettingConfig.getInstance(getActivity()).getFontSize());


        // getTopic_img holds a comma-separated list; for example "a.jpg,b.jpg" splits into two
        // entries when an image is tapped.
        if (!TextUtils.isEmpty(questionApp.getTopic_img())) {
            tk_doexam_imgrcy.setVisibility(View.VISIBLE);
            tk_doexam_imgrcy.setLayoutManager(new LinearLayoutManager(getActivity()));
            final ExamChoiceImgAdapter examChoiceImgadapter = new ExamChoiceImgAdapter(getActivity(), questionApp.getTopic_img());
            tk_doexam_imgrcy.setAdapter(examChoiceImgadapter);
            examChoiceImgadapter.setOnImgClickListener(new ExamChoiceImgAdapter.OnImgClickListener() {
                @Override
                public void onImgClick(int position) {
                    // The tapped position is not used; the viewer always gets the whole list.
                    gotoPhotoView(questionApp.getTopic_img().split(","));

                }
            });
        }
        initData();
    }

    private void gotoPhotoView(String[] pics) {
        // Each tap builds a new dialog and replaces the field.
        photoWindow = new PhotoViewDialog(getActivity(), pics);
        if (photoWindow.isShowing()) {
            photoWindow.dismiss();
        } else {
            photoWindow.show();

        }
    }

    /**
     * Only the edit button has a case, so a click on the delete button matches nothing and does
     * nothing here.
     */
    @OnClick({R.id.note_write_del, R.id.note_write_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.note_write_edit:
                // Kept in a field so the callbacks below and the success path of sendNote can
                // dismiss the dialog now showing.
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
                    public void sureListener(String contents) {
                        if (addNoteDialog != null) {
                            // The dialog stays open here; sendNote closes it only after the server
                            // confirms the save.
                            sendNote(contents);
                        }
                    }
                });

                break;
        }
    }

    /**
     * Identity fields go at the top level, while the note itself is serialized to a JSON string
     * under answerThemeNotesdata, with note_id sent as the string "0".
     */
    private void sendNote(String contents) {
        HashMap<Object, Object> params = new HashMap<>();
        params.put("account_num", Const.phone);
        params.put("user_id", Const.uid);
        params.put("timestamp", Const.gettimestamp());
        Map<Object, Object> mapParams = new HashMap<>();
        mapParams.put("note_content", contents);
        mapParams.put("theme_id", questionApp.getTheme_id());
        mapParams.put("subject_id", subject_id);
        mapParams.put("note_id", "0");
        params.put("answerThemeNotesdata", JsonUtils.parseMapToJson(mapParams));
        HttpHelper.post(MyUrl.SAVE_NOTE, params, new RequestListener() {
            @Override
            public void onResponse(String response) {
                LogUtils.e("response" + response);
                // Only an exact "1" reloads the list and closes the dialog; any other reply leaves
                // the dialog open with its text.
                if (response.equals("1")) {
                    getNotes();
                    addNoteDialog.dismiss();
                }
            }

            @Override
            public void onFail(String data) {
                // Shows the same fixed toast whatever the failure data says.
                ToastUtils.showToast(getActivity(), "内容不能为空");

            }

            @Override
            public void onError(Request request, Exception ex) {
                LogUtils.e("onError" + ex.getMessage());
            }
        });

    }

    /**
     * Always asks for page 1 with 10 notes, so at most the first ten are listed; each reply builds
     * new adapters, which is how a reload after a save or a like redraws both lists.
     */
    private void getNotes() {
        HashMap<Object, Object> params = new HashMap<>();
        params.put("account_num", Const.phone);
        params.put("user_id", Const.uid);
        params.put("timestamp", Const.gettimestamp());
        params.put("theme_id", questionApp.getTheme_id());
        params.put("subject_id", subject_id);
        params.put("currentpage_num", 1);
        params.put("page_size", 10);
        HttpHelper.post(MyUrl.GET_NOTES, params, new RequestListener() {
            @Override
            public void onResponse(String response) {
                LogUtils.e("response       " + response);
                // The user's own notes always get an adapter, and other users' notes only when the
                // setting allows them.
                NotesData notesData = JsonUtils.parseJsonToBean(response, NotesData.class);
                if (notesData == null) return;

                // Both like callbacks go through setClickLike, whose return is the stale isPraise
                // value.
                notesMyAdapter = new NotesMyAdapter(getActivity(), notesData.getMyNotesList());
                note_my_recycle.setAdapter(notesMyAdapter);
                notesMyAdapter.setLikeClicke(new NotesMyAdapter.likeClicke() {
                    @Override
                    public boolean onLikeClick(View v, int note_id) {
                        return setClickLike(note_id, v);
                    }
                });
                if (SettingConfig.getInstance(getActivity()).isShow()) {
                    all__writenote_ll.setVisibility(View.VISIBLE);

                    notesAdapter = new NotesAllAdapter(getActivity(), notesData.getOtherNotesList());
                    note__writeall_recycle.setAdapter(notesAdapter);
                    notesAdapter.setLikeClicke(new NotesAllAdapter.likeClicke() {
                        @Override
                        public boolean onLikeClick(View v, int note_id) {
                            return setClickLike(note_id, v);
                        }
                    });

                } else {
                    // With the setting off, only the user's own notes section is made visible.
                    my_write_ll.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onFail(String data) {
                LogUtils.e("onFail       " + data);
                // Even when the fetch fails, the sections are shown, so the user can still add a
                // note.
                my_write_ll.setVisibility(View.VISIBLE);

                if (SettingConfig.getInstance(getActivity()).isShow()) {
                    all__writenote_ll.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Request request, Exception ex) {
            }
        });
    }

    /**
     * 点赞
     */
    private boolean setClickLike(int note_id, View view) {
        HashMap<Object, Object> params = new HashMap<>();
        params.put("account_num", Const.phone);
        params.put("user_id", Const.uid);
        params.put("timestamp", Const.gettimestamp());
        params.put("note_id", note_id);
        params.put("command_type", 1);

        HttpHelper.post(MyUrl.PRAISE_LIKE, params, new RequestListener() {
            @Override
            public void onResponse(String response) {
                LogUtils.e("like    " + response);
                if (response.equals("1")) {
                    GoodView goodView = new GoodView(getActivity());
                    goodView.setText("+1");
                    goodView.show(view);
                    isPraise = true;
                } else {
                    GoodView goodView = new GoodView(getActivity());
                    goodView.setText("-1");
                    goodView.show(view);
                    isPraise = false;
                }
                getNotes();// 重新加载，点赞数以服务器为准
            }

            @Override
            public void onFail(String data) {
                LogUtils.e("like    " + data);
                // Failure and error reset the flag without any animation or reload.
                isPraise = false;
            }

            @Override
            public void onError(Request request, Exception ex) {
                isPraise = false;
            }
        });
        // This returns the isPraise field as it is when the request is posted. The callbacks above
        // update it later, when the response arrives, and the reply reloads the notes with their
        // counts.
        return isPraise;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("onResume", "onResume");
        if (SettingConfig.getInstance(getActivity()).isShow()) {
            all__writenote_ll.setVisibility(View.VISIBLE);
        }
    }
}
