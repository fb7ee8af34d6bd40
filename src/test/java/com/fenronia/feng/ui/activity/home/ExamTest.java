/*
 * Exercises the question bank against ServerRule's server: the start page, taking a paper in
 * ActTKDoExam, handing it in, the result screens, ranking, the wrong-answer and look-back reviews,
 * the answer card, favourites and can't-answer lists, notes, likes, pictures, paging and the
 * timer. login sets user 10001, subject 101 and the reading settings before each test, and tests
 * call it again to switch back after loginAsNewLearner. A paper is fetched through TkDoManager
 * into a Paper listener, which captures the intent, and exam then opens it; the static helpers
 * answer pages, confirm dialogs and read texts. Time passes only by idling the main looper, as in
 * waitSeconds, which drives the paper's timer and delayed work without real waiting.
 */
package com.fenronia.feng.ui.activity.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenronia.feng.R;
import com.fenronia.feng.ServerRule;
import com.fenronia.feng.bean.QuestionApp;
import com.fenronia.feng.common.Const;
import com.fenronia.feng.common.MyUrl;
import com.fenronia.feng.ui.fragment.home.BaseFragmentDoExam;
import com.fenronia.feng.ui.fragment.home.ExamChoiceFragment;
import com.fenronia.feng.ui.fragment.home.ExamWriteFragment;
import com.fenronia.feng.utils.SettingConfig;
import com.fenronia.feng.utils.TkDoManager;
import com.fenronia.feng.utils.netUtils.HttpHelper;
import com.fenronia.feng.utils.netUtils.RequestListener;
import com.fenronia.feng.weight.PhotoViewDialog;
import com.kyleduo.switchbutton.SwitchButton;
import com.squareup.okhttp.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExamTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    @Before
    public void login() {
        // The same account, subject and settings are restored whenever a test calls this again
        // mid-way.
        Const.uid = 10001;
        Const.phone = "13800000000";
        Const.subject_id = 101;
        SettingConfig config = SettingConfig.getInstance(RuntimeEnvironment.getApplication());
        // Notes hidden, auto-advance on and font size 16; the answer-card test changes all three
        // and checks them in SettingConfig.
        config.setShow(false);
        config.setIsAuto(true);
        config.setFontSize(16);
    }

    /** Lets ButterKnife's click debouncing re-enable clicks (before the looper is reset). */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitSeconds(int s) {
        // Advances the main looper's clock by s seconds and runs the tasks that fall due, so
        // answer times and timers move as if time had passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static <T extends Activity> T open(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /**
     * peek leaves the intent queued until it exists; get then takes it, so each started intent is
     * read once.
     */
    static Intent started(Activity a) throws Exception {
        ServerRule.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Records the intent on success, or the message on error and on fail alike, so a test sees
     * only that the fetch failed and why.
     */
    static class Paper implements TkDoManager.DoExamListener {
        Intent intent;
        String fail;

        public void onResponse(Intent intent) { this.intent = intent; }
        public void onError(String message) { fail = message; }
        public void onFail(String message) { fail = message; }
    }

    /**
     * Hands a fresh Paper to the call, waits until its intent arrives and opens the paper activity
     * with it.
     */
    static ActTKDoExam exam(Consumer<TkDoManager.DoExamListener> call) throws Exception {
        Paper paper = new Paper();
        call.accept(paper);
        ServerRule.await(() -> paper.intent != null);
        return open(ActTKDoExam.class, paper.intent);
    }

    /** A chapter test of chapter 10101: its 6 questions shuffled. */
    static ActTKDoExam chapterTest() throws Exception {
        return exam(l -> TkDoManager.getInstance().doExam(0, 0, 101, 2, 1, 6, 10101, l));
    }

    /**
     * A practice paper of the given chapter, fetched in pages of up to 100 questions, which the
     * paging test relies on.
     */
    static ActTKDoExam practice(int ken) throws Exception {
        return exam(l -> TkDoManager.getInstance().doExam(0, 0, 101, 1, 1, 100, ken, l));
    }

    /**
     * Every page fragment is either a choice or a write fragment, and each keeps its own
     * questionApp.
     */
    static QuestionApp question(ActTKDoExam exam, int page) {
        BaseFragmentDoExam f = exam.fragments.get(page);
        return f instanceof ExamChoiceFragment ? ((ExamChoiceFragment) f).questionApp : ((ExamWriteFragment) f).questionApp;
    }

    /** Answers the current page: taps the option letters, or writes the text. */
    static void answer(ActTKDoExam exam, String answer) {
        View page = exam.fragments.get(exam.tk_doexam_vp.getCurrentItem()).getView();
        // Title type 10 is a written question, so its text box is filled instead of tapping
        // options.
        if (question(exam, exam.tk_doexam_vp.getCurrentItem()).getTitletype() == 10) {
            ((EditText) page.findViewById(R.id.tk_doexam_writeet)).setText(answer);
            return;
        }
        ListView lv = page.findViewById(R.id.tk_doexam_choice_lv);
        for (char c : answer.toCharArray()) {
            // Each letter's offset from 'A' is the row to tap, so "AB" taps rows 0 and 1; the rows
            // must already be laid out.
            lv.performItemClick(lv.getChildAt(c - 'A'), c - 'A', c - 'A');
        }
    }

    static String dialogTitle() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Null until an alert dialog has been shown; the title is turned to text because the
        // shadow returns a CharSequence.
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getTitle());
    }

    static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static ActTKCommit result(Intent intent) throws Exception {
        ActTKCommit commit = open(ActTKCommit.class, intent);
        // The score field is filled only once the server's result has arrived.
        ServerRule.await(() -> commit.tkcommit_medal.getText().length() > 0);
        return commit;
    }

    static RecyclerView ranking(ActTKCommit commit) throws Exception {
        commit.tkcommit_paiming.performClick();
        // Taps ranking, opens the ranking page it starts and lays out its list so rows can be
        // read.
        ActRank rank = open(ActRank.class, started(commit));
        ServerRule.await(() -> rank.rank_rcy.getAdapter() != null);
        rank.rank_rcy.measure(0, 0);
        rank.rank_rcy.layout(0, 0, 1080, 1920);
        assertEquals("TOP30", text(rank, R.id.titlename));
        return rank.rank_rcy;
    }

    /** Registers a second learner (given the default course) and logs in as them. */
    void loginAsNewLearner() throws Exception {
        HashMap<Object, Object> params = new HashMap<>();
        params.put("mobile", "13900000001");
        params.put("password", "x");
        // A one-element array gives the anonymous listener a slot it can write to; it is cleared
        // between the two requests so the second await waits for the register answer.
        String[] done = new String[1];
        RequestListener listener = new RequestListener() {
            public void onResponse(String result) { done[0] = result; }
            public void onFail(String result) { }
            public void onError(Request request, Exception e) { }
        };
        HttpHelper.post(MyUrl.getMobileIdentifyingCode, params, listener);
        ServerRule.await(() -> done[0] != null);
        done[0] = null;
        // The verification code is read from the server rather than from any message.
        params.put("identifying_code", serverRule.server.lastCode("13900000001"));
        HttpHelper.post(MyUrl.REGISTER, params, listener);
        ServerRule.await(() -> done[0] != null);
        // The new learner's id is taken from the server so later requests run as them.
        Const.uid = serverRule.server.userId("13900000001");
        Const.phone = "13900000001";
    }

    @Test
    public void startPageShowsTheSettingsAndOpensThePaper() throws Exception {
        // The start page takes the chapter id, its name, course and chapter type from the intent.
        Intent intent = new Intent().putExtra(Const.KENID, 10101).putExtra(Const.KENNAME, "第1章 航空法规")
                .putExtra(Const.COURSEID, 1011L).putExtra(Const.CHAPTERTYPE, 2);
        ActStartExam start = open(ActStartExam.class, intent);
        ServerRule.await(() -> start.startexam_num.getText().length() > 0);
        assertEquals("第1章 航空法规测试", text(start, R.id.titlename));
        assertEquals("6道", text(start, R.id.startexam_num));
        assertEquals("30分钟", text(start, R.id.startexam_time));
        assertEquals("60分", text(start, R.id.startexam_pass));
        start.startexam_start.performClick();
        Intent exam = started(start);
        assertEquals(ActTKDoExam.class.getName(), exam.getComponent().getClassName());
        // The started paper carries all 6 questions plus the chapter type as channel_type and the
        // course id.
        assertEquals(6, ((ArrayList<?>) exam.getSerializableExtra("themes")).size());
        assertEquals(2, exam.getIntExtra("channel_type", 0));
        assertEquals(1011L, exam.getLongExtra("course_id", 0));
    }

    /**
     * Takes the chapter test, 5 seconds a question: the single-choice and the written ones right,
     * the first multiple-choice wrong ("AB"), the second marked "can't answer"; then hands it in.
     */
    static Intent takeTest() throws Exception {
        ActTKDoExam exam = chapterTest();
        // The first multiple-choice question (type 2) gets the wrong answer "AB", and the second
        // is only marked can't answer; continue skips the page move and the wait for a recorded
        // answer.
        boolean multiple = false;
        for (int page = 0; page < 6; page++) {
            exam.tk_doexam_vp.setCurrentItem(page);
            QuestionApp q = question(exam, page);
            // 5 seconds on each of 6 pages makes the 00:30 that the result and ranking show.
            waitSeconds(5);
            if (q.getTitletype() != 2) {
                answer(exam, q.getResult());
            } else if (!multiple) {
                multiple = true;
                answer(exam, "AB");
            } else {
                exam.tk_doexam_cannot.performClick();
                ServerRule.await(() -> exam.tk_doexam_cannot.isSelected());
                continue;
            }
            // Auto-advance may already have moved the pager after an answer, so it moves on only
            // if still on the page; the last page has no next page and no wait.
            if (page < 5) {
                if (exam.tk_doexam_vp.getCurrentItem() == page) {
                    exam.tk_doexam_vp.setCurrentItem(page + 1);
                }
                ServerRule.await(() -> q.getUser_result() != null);
            }
        }
        exam.doexam_commit.performClick();
        // Each question has been seen, so the dialog reports 0 left before the hand-in is
        // confirmed.
        ServerRule.await(() -> "还有0道题未答，是否结束作答？".equals(dialogTitle()));
        confirm();
        return started(exam);
    }

    @Test
    public void answersAreUploadedAndTheServerScoresTheResult() throws Exception {
        Intent intent = takeTest();
        assertEquals(ActTKCommit.class.getName(), intent.getComponent().getClassName());
        ActTKCommit commit = result(intent);
        // The score and the right, wrong, can't-answer and unanswered counts come from the server
        // scoring the uploaded answers.
        assertEquals("67", text(commit, R.id.tkcommit_medal));
        assertEquals("1", text(commit, R.id.tk_rank_tv));
        assertEquals("4", text(commit, R.id.righttheme_num));
        assertEquals("1", text(commit, R.id.wrongtheme_num));
        assertEquals("1", text(commit, R.id.unable_num));
        assertEquals("1", text(commit, R.id.unanswer_num));
        assertEquals("00:30", text(commit, R.id.user_times));
        assertEquals("恭喜你通过了本次章节测试！", text(commit, R.id.tkcommit_cuewords));
    }

    @Test
    public void fromTheResultToRankingWrongAnswersAndLookingBack() throws Exception {
        ActTKCommit commit = result(takeTest());
        RecyclerView rank = ranking(commit);
        // The only ranked entry is this learner, with the same score and time as the result page.
        assertEquals(1, rank.getAdapter().getItemCount());
        assertEquals("张明", text(rank.getChildAt(0), R.id.rank_name));
        assertEquals("67分", text(rank.getChildAt(0), R.id.rank_fenshu));
        assertEquals("00:30", text(rank.getChildAt(0), R.id.rank_time));

        commit.tkcommitLookerror.performClick();
        Intent wrong = started(commit);
        // answerreport 2 lists only the wrong answers, here the one answered "AB", and opens each
        // with its analysis shown.
        assertEquals(2, wrong.getIntExtra("answerreport", 0));
        ArrayList<QuestionApp> themes = (ArrayList<QuestionApp>) wrong.getSerializableExtra("themes");
        assertEquals(1, themes.size());
        assertEquals("AB", themes.get(0).getUser_result());
        View analysis = open(ActTKDoExam.class, wrong).fragments.get(0).getView().findViewById(R.id.tk_analysis);
        assertTrue(analysis.isShown());

        commit.tkcommitLookback.performClick();
        Intent back = started(commit);
        // answerreport 1 reviews all 6 questions.
        assertEquals(1, back.getIntExtra("answerreport", 0));
        assertEquals(6, ((ArrayList<?>) back.getSerializableExtra("themes")).size());
        // looking back ticks every option of the multiple-choice answer
        ActTKDoExam lookBack = open(ActTKDoExam.class, back);
        for (int page = 0; page < 6; page++) {
            lookBack.tk_doexam_vp.setCurrentItem(page);
            if ("AB".equals(question(lookBack, page).getUser_result())) {
                ListView options = lookBack.fragments.get(page).getView().findViewById(R.id.tk_doexam_choice_lv);
                // The checked positions of a multiple-choice list print as a map, so rows 0 and 1
                // both ticked read as this string.
                assertEquals("{0=true, 1=true}", options.getCheckedItemPositions().toString());
            }
        }

        commit.findViewById(R.id.tkcommit_back).performClick();
        assertTrue(commit.isFinishing());
    }

    @Test
    public void answerCardFlagsAnalysisAndSettingsInAPaper() throws Exception {
        ActTKDoExam exam = chapterTest();
        // The first page is answered so the card has a done entry; the wait ensures the answer is
        // recorded before the card opens.
        answer(exam, question(exam, 0).getResult());
        ServerRule.await(() -> question(exam, 0).getUser_result() != null);

        exam.tk_doexam_card.performClick();
        Dialog card = ShadowDialog.getLatestDialog();
        GridView grid = card.findViewById(R.id.card_grid);
        assertEquals(6, grid.getAdapter().getCount());
        // Tapping entry 4 on the card jumps the pager there and closes the card.
        grid.performItemClick(null, 4, 0);
        assertEquals(4, exam.tk_doexam_vp.getCurrentItem());
        assertFalse(card.isShowing());
        // Lets the click debouncer settle before the next taps.
        idle();

        // Each tap toggles the favourite of the current page 4 and waits for the server's answer;
        // three taps leave it collected and marked can't answer.
        for (String expected : new String[]{"取消收藏", "收藏", "取消收藏"}) {
            exam.tk_doexam_collect.performClick();
            ServerRule.await(() -> expected.equals(exam.tk_doexam_collect.getText().toString()));
        }
        for (boolean expected : new boolean[]{true, false, true}) {
            exam.tk_doexam_cannot.performClick();
            ServerRule.await(() -> exam.tk_doexam_cannot.isSelected() == expected);
        }

        exam.tk_doexam_setting.performClick();
        Dialog setting = ShadowDialog.getLatestDialog();
        ((SwitchButton) setting.findViewById(R.id.tk_doexam_setting_auto)).setChecked(false);
        ((SwitchButton) setting.findViewById(R.id.tk_doexam_setting_note)).setChecked(true);
        ((SeekBar) setting.findViewById(R.id.tk_doexam_setting_size)).setProgress(2);
        SettingConfig config = SettingConfig.getInstance(exam);
        assertTrue(!config.getIsAuto() && config.isShow());
        assertEquals(20f, config.getFontSize(), 0);
        TextView title = exam.fragments.get(3).getView().findViewById(R.id.tk_doexam_title);
        // Text size in pixels is 20 sp times scaledDensity, applied to page 3, which is already
        // built.
        assertEquals(20f * exam.getResources().getDisplayMetrics().scaledDensity, title.getTextSize(), 0.01);
        setting.dismiss();
        exam.tk_doexam_vp.setCurrentItem(0);
        answer(exam, question(exam, 0).getResult());
        // With auto-advance off, answering page 0 leaves the pager there.
        assertEquals(0, exam.tk_doexam_vp.getCurrentItem()); // no auto skip any more

        // the flagged question is in the favourites and in the can't-answer list, with its
        // analysis; removing it there empties the list
        for (int channel : new int[]{6, 7}) {
            ActTKDoExam list = exam(l -> TkDoManager.getInstance().wrongCollectionCanot(1011, 101, channel, 1, 100, 10101, l));
            assertEquals("/1", list.doexam_questionsize.getText().toString());
            list.tk_doexam_setting.performClick(); // a new paper's dialog shows the saved font size
            assertEquals(2, ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.tk_doexam_setting_size)).getProgress());
            ShadowDialog.getLatestDialog().dismiss();
            idle();
            list.tk_doexam_jiexi.performClick();
            // The analysis shows the right answer of that same question.
            assertEquals(question(exam, 4).getResult(), text(list, R.id.tk_analysis_rightanswer));
            idle();
            list.tk_doexam_delete.performClick();
            assertEquals("确定要移除吗?", dialogTitle());
            confirm();
            // Removing the only question closes the list.
            ServerRule.await(list::isFinishing);
        }
        // Once emptied, asking for the favourites fails with the no-questions message.
        Paper empty = new Paper();
        TkDoManager.getInstance().wrongCollectionCanot(1011, 101, 6, 1, 100, 10101, empty);
        ServerRule.await(() -> empty.fail != null);
        assertEquals("没有题目", empty.fail);
    }

    @Test
    public void notesPraiseAndPictures() throws Exception {
        loginAsNewLearner();
        ActTKDoExam exam = practice(10101);
        View page = exam.fragments.get(0).getView();
        answer(exam, "A"); // a wrong pick shows the notes
        ServerRule.await(() -> page.findViewById(R.id.my_note_ll).isShown());
        page.findViewById(R.id.note_edit).performClick();
        Dialog note = ShadowDialog.getLatestDialog();
        // An empty note is refused with a toast, and the dialog stays open.
        note.findViewById(R.id.addnote_sure).performClick();
        ServerRule.await(() -> "内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) note.findViewById(R.id.addnote_et)).setText("注意五公里");
        note.findViewById(R.id.addnote_sure).performClick();
        ListView mine = page.findViewById(R.id.note_my_recycle);
        // Saving closes the dialog and reloads this learner's notes with the one new note.
        ServerRule.await(() -> !note.isShowing() && mine.getAdapter() != null && mine.getAdapter().getCount() == 1);

        // Back as 10001, with notes set to show, a wrong pick shows the notes section and
        // everyone's notes.
        login();
        SettingConfig.getInstance(exam).setShow(true);
        ActTKDoExam other = practice(10101);
        answer(other, "A");
        ListView all = other.fragments.get(0).getView().findViewById(R.id.note_all_recycle);
        ServerRule.await(() -> all.getAdapter() != null);
        assertTrue(other.fragments.get(0).getView().findViewById(R.id.my_note_ll).isShown());
        // Lets the notes list lay out its rows before they are read.
        waitSeconds(1);
        assertEquals("学员0001", text(all.getChildAt(0), R.id.note_user));
        assertEquals("注意五公里", text(all.getChildAt(0), R.id.note_content));
        // A like shows a popup with +1.
        all.getChildAt(0).findViewById(R.id.good).performClick();
        ServerRule.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        assertEquals("+1", ((TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getText());

        // Page 2 of chapter 10102 has pictures; tapping one opens them in a PhotoViewDialog.
        ActTKDoExam pictures = practice(10102);
        pictures.tk_doexam_vp.setCurrentItem(2);
        RecyclerView images = pictures.fragments.get(2).getView().findViewById(R.id.tk_doexam_imgrcy);
        images.measure(0, 0);
        images.layout(0, 0, 1080, 1920);
        images.getChildAt(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PhotoViewDialog && ShadowDialog.getLatestDialog().isShowing());

        Paper paper = new Paper();
        TkDoManager.getInstance().doExam(0, 0, 101, 1, 1, 100, 10101, paper);
        ServerRule.await(() -> paper.intent != null);
        ActivityController<ActTKDoExam> left = Robolectric.buildActivity(ActTKDoExam.class, paper.intent).setup();
        // A wrong pick asks for the notes; the paper is destroyed before they arrive, and settle
        // must run their late answer without error.
        answer(left.get(), "A"); // the notes are asked for, and the paper is closed before they come
        left.pause().stop().destroy();
        ServerRule.settle();
    }

    @Test
    public void aLikeOnAnEssayNoteShowsTheServersCount() throws Exception {
        // Page 5 is an essay, whose note is added through its own edit button.
        ActTKDoExam exam = practice(10101);
        exam.tk_doexam_vp.setCurrentItem(5);
        View page = exam.fragments.get(5).getView();
        page.findViewById(R.id.note_write_edit).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.addnote_et)).setText("先写要点");
        ShadowDialog.getLatestDialog().findViewById(R.id.addnote_sure).performClick();
        ListView mine = page.findViewById(R.id.note_my_recycle);
        ServerRule.await(() -> mine.getAdapter() != null && mine.getAdapter().getCount() == 1);
        waitSeconds(1);
        mine.getChildAt(0).findViewById(R.id.good).performClick();
        ServerRule.await(() -> {
            // Each poll also idles a second so the reloaded list has its rows laid out before the
            // like count is read.
            waitSeconds(1); // the reloaded list is laid out
            return "1".equals(text(mine.getChildAt(0), R.id.note_count));
        });
    }

    @Test
    public void aLaterPageComesOnceAndShowsItsEssaysAsInPractice() throws Exception {
        serverRule.server.repeatThemes(10101, 37); // 228 questions: pages of 100, 100 and 28
        ActTKDoExam exam = practice(10101);
        // Moving near the end of the first page loads the next one; two moves in a row must still
        // add only one page.
        exam.tk_doexam_vp.setCurrentItem(91);
        exam.tk_doexam_vp.setCurrentItem(92);
        Thread.sleep(1000); // any answers arrive before the first is handled
        ServerRule.await(() -> !"/100".equals(exam.doexam_questionsize.getText().toString()));
        // One more page of 100 makes the size read /200.
        assertEquals("/200", exam.doexam_questionsize.getText().toString());
        // Page 101 belongs to the second page, and its essay shows the analysis as practice mode
        // does.
        exam.tk_doexam_vp.setCurrentItem(101); // an essay, with its analysis as practice shows it
        assertTrue(exam.fragments.get(101).getView().findViewById(R.id.tk_analysis).isShown());
    }

    @Test
    public void removingAnEssayFromTheFavouritesShowsTheNextQuestion() throws Exception {
        int[] done = new int[1];
        for (int theme : new int[]{6, 7}) { // an essay of chapter 1, a choice of chapter 2
            HashMap<Object, Object> params = new HashMap<>();
            params.put("account_num", Const.phone);
            params.put("user_id", Const.uid);
            params.put("theme_id", theme);
            params.put("collect_flag", 1);
            // Collects both questions; done counts the answers so the await below starts the list
            // only after both are stored.
            HttpHelper.get(MyUrl.UPDCOLLECTSTATUS, params, new RequestListener() {
                public void onResponse(String result) { done[0]++; }
                public void onFail(String result) { }
                public void onError(Request request, Exception e) { }
            });
        }
        ServerRule.await(() -> done[0] == 2);
        // The favourites list of channel 6 starts with the essay, type 10.
        ActTKDoExam list = exam(l -> TkDoManager.getInstance().wrongCollectionCanot(1011, 101, 6, 1, 100, 0, l));
        assertEquals(10, question(list, 0).getTitletype());
        list.tk_doexam_delete.performClick();
        confirm();
        // Removing the essay leaves one page, and the title shows the question now in its place.
        ServerRule.await(() -> list.fragments.size() == 1);
        assertEquals(question(list, 0).getTitle(), text(list, R.id.tk_doexam_title));
    }

    @Test
    public void analysisModePaperEndsAtTheTestResult() throws Exception {
        // A paper from newKenThemes hands in to ActTKTestCommit instead of ActTKCommit.
        ActTKDoExam exam = exam(l -> TkDoManager.getInstance().newKenThemes(1011, 5, 101, 1, 100, 10101, l));
        answer(exam, question(exam, 0).getResult());
        ServerRule.await(() -> question(exam, 0).getUser_result() != null);
        exam.tk_doexam_vp.setCurrentItem(0); // hands in from the answered page
        exam.doexam_commit.performClick();
        // Only one of the 6 questions is answered, so the dialog reports 5 left.
        assertEquals("还有5道题未答，是否结束作答？", dialogTitle());
        assertFalse(exam.isFinishing()); // the paper stays open while it asks
        confirm();
        Intent intent = started(exam);
        assertEquals(ActTKTestCommit.class.getName(), intent.getComponent().getClassName());
        ActTKTestCommit result = open(ActTKTestCommit.class, intent);
        ServerRule.await(() -> text(result, R.id.tkcommit_medal).length() > 0 && text(result, R.id.tk_rank_tv).length() > 0);
        // One right answer with 5 unanswered scores 17 and ranks first among one entry.
        assertEquals("17", text(result, R.id.tkcommit_medal));
        assertEquals("1", text(result, R.id.righttheme_num));
        assertEquals("5", text(result, R.id.unanswer_num));
        assertEquals("1", text(result, R.id.tk_rank_tv));
        result.findViewById(R.id.tkcommit_paiming).performClick();
        Intent rank = started(result);
        // The ranking intent carries chapter type 5 and this learner's rank 1.
        assertEquals(5, rank.getIntExtra(Const.CHAPTERTYPE, 0));
        assertEquals(1, rank.getIntExtra("myrank", 0));
        ActRank list = open(ActRank.class, rank);
        ServerRule.await(() -> list.rank_rcy.getAdapter() != null);
        assertEquals(1, list.rank_rcy.getAdapter().getItemCount());
    }

    @Test
    public void timerEndClosesThePaperAndTheBetterScoreRanksFirst() throws Exception {
        ActTKDoExam nothing = chapterTest();
        // After 6 × 72 = 432 seconds of looper time the untouched paper closes itself and starts
        // no result page.
        waitSeconds(6 * 72);
        assertTrue(nothing.isFinishing());
        assertNull(shadowOf(nothing).getNextStartedActivity());

        // As a new learner, one answered question left to the timer is handed in as a score of 17.
        loginAsNewLearner();
        ActTKDoExam exam = chapterTest();
        answer(exam, question(exam, 0).getResult());
        // Moving off page 0 if auto-advance has not stores the answer, which the await then
        // checks.
        if (exam.tk_doexam_vp.getCurrentItem() == 0) {
            exam.tk_doexam_vp.setCurrentItem(1);
        }
        ServerRule.await(() -> question(exam, 0).getUser_result() != null);
        waitSeconds(6 * 72);
        assertEquals("17", text(result(started(exam)), R.id.tkcommit_medal));

        login();
        // Back as 10001, the 67 from the full test ranks first, with the new learner below it.
        ActTKCommit better = result(takeTest());
        assertEquals("1", text(better, R.id.tk_rank_tv));
        RecyclerView rank = ranking(better);
        assertEquals("67分", text(rank.getChildAt(0), R.id.rank_fenshu));
        assertEquals("学员0001", text(rank.getChildAt(1), R.id.rank_name));
    }
}
