/*
 * Drives PlanActivity under Robolectric against the server from ServerRule. It covers three
 * things: the category tabs and their course lists, the drag-to-reorder mode and its upload, and
 * the offer to buy a course not yet bought. Each test sets the login fields in Const through
 * open() before the activity is built, and logOut() clears them afterwards. The helpers chain:
 * page() reaches a tab's fragment view, courses() waits for that page's list and lays it out, and
 * names() reads its rows. Rows can be read only after courses() has run.
 */
package com.fenronia.feng.ui.activity.user;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.fenronia.feng.R;
import com.fenronia.feng.ServerRule;
import com.fenronia.feng.common.Const;
import com.fenronia.feng.ui.activity.plan.ActCourseDetail;
import com.fenronia.feng.ui.fragment.plan.PlanFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlanTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    @After
    public void logOut() {
        // Resets the same static fields open() writes. They are shared by every test in the
        // process, so a leftover uid would leave the next activity logged in.
        Const.uid = -1;
        Const.phone = null;
    }

    private static PlanActivity open(boolean loggedIn) {
        // Const must be set before the activity is built, because setup() runs create, start and
        // resume.
        Const.uid = loggedIn ? 10001 : -1;
        Const.phone = loggedIn ? "13800000000" : null;
        return Robolectric.buildActivity(PlanActivity.class).setup().get();
    }

    /** The view of the category page at tab i. */
    private static View page(PlanActivity activity, int i) {
        PlanFragment plan = (PlanFragment) activity.getSupportFragmentManager().findFragmentById(R.id.plan_content);
        // Asks the pager's adapter for the fragment at tab i and hands back its view, so a page
        // can be read without selecting its tab.
        Fragment page = (Fragment) plan.Membevp.getAdapter().instantiateItem(plan.Membevp, i);
        return page.getView();
    }

    /** The page's course list once the server has answered, laid out. */
    private static RecyclerView courses(View page) throws Exception {
        RecyclerView list = page.findViewById(R.id.chapter_rv);
        // The adapter is set only once the server has answered, so the wait comes first.
        // measure(0, 0) passes an unspecified spec, and the fixed 1080x1920 layout then creates
        // the child rows that getChildAt reads.
        ServerRule.await(() -> list.getAdapter() != null);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Walks only the rows laid out on screen. A row without R.id.textView, such as the header
        // row, is skipped. A row whose R.id.imag_left is selected gets "(已购)" appended, e.g.
        // "私用驾驶员理论(已购)".
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.textView);
            if (name != null) {
                names.add(name.getText() + (list.getChildAt(i).findViewById(R.id.imag_left).isSelected() ? "(已购)" : ""));
            }
        }
        return names;
    }

    private static void touch(View view, int action, int y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same and x is fixed at 100, so only the action and y
        // vary. Every event goes to the list itself, not to a row.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100, y, 0));
    }

    @Test
    public void planListsEachCategoryInPlanOrder() throws Exception {
        PlanActivity activity = open(true);
        View root = activity.getWindow().getDecorView();
        // Exact specs give the tab strip and its custom tab views a real size before their text is
        // read.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        TabLayout tabs = activity.findViewById(R.id.member_tab);
        assertEquals(3, tabs.getTabCount());
        assertEquals("机务", tabs.getTabAt(1).getCustomView().<TextView>findViewById(R.id.btn_plan).getText().toString());
        assertEquals("[私用驾驶员理论(已购), 商用驾驶员理论, 仪表等级理论(已购), 航线运输驾驶员理论, 飞行教员理论, 航空气象, 领航与飞行计划, 航空法规]",
                names(courses(page(activity, 0))).toString());
        // 签派, 飞行, 签派 again: a page whose view was dropped on the way is built anew
        for (int tab : new int[]{2, 0, 2}) {
            tabs.getTabAt(tab).select();
        }
        assertEquals("[签派基础, 飞行性能与计划, 签派气象]", names(courses(page(activity, 2))).toString());
        // the plan's view built anew (detached, then attached again) holds its pages again
        PlanFragment plan = (PlanFragment) activity.getSupportFragmentManager().findFragmentById(R.id.plan_content);
        // Detaching and then attaching with commitNow destroys and recreates the plan fragment's
        // view at once, so the next line already sees the new hierarchy.
        activity.getSupportFragmentManager().beginTransaction().detach(plan).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(plan).commitNow();
        assertEquals(plan.Membevp, page(activity, 0).getParent());

        // A second activity, opened logged out, whose first page must show R.id.play_nologin.
        View loggedOut = page(open(false), 0);
        assertEquals(View.VISIBLE, loggedOut.findViewById(R.id.play_nologin).getVisibility());
    }

    @Test
    public void draggedOrderIsUploadedAndReloaded() throws Exception {
        PlanActivity activity = open(true);
        View page = page(activity, 0);
        RecyclerView list = courses(page);
        // R.id.plan_tv_change switches the page into reorder mode, which R.id.plan_tv_sure
        // becoming visible confirms.
        page.findViewById(R.id.plan_tv_change).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.plan_tv_sure).getVisibility());

        // long-press 航线运输驾驶员理论 (row 4, after the header row) and drag it up past rows 3 and 2
        int y = list.getChildAt(4).getTop() + 2, top = list.getChildAt(2).getTop() - 8;
        // y lies 2 px inside row 4 and top lies 8 px above row 2. With row tops at 400 and 200,
        // for example, y is 402 and top is 192, so the loop moves at 402, 394 … 194 (27 steps)
        // before a last move at exactly 192.
        touch(list, MotionEvent.ACTION_DOWN, y);
        // Idling past the long-press timeout lets the long press fire while the finger is still
        // down, which starts the drag. Each 20 ms idle lets one move be handled before the next.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 50, TimeUnit.MILLISECONDS);
        for (int at = y; at > top; at -= 8) {
            touch(list, MotionEvent.ACTION_MOVE, at);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        touch(list, MotionEvent.ACTION_MOVE, top);
        touch(list, MotionEvent.ACTION_UP, 0);
        String moved = "[私用驾驶员理论(已购), 航线运输驾驶员理论, 商用驾驶员理论, 仪表等级理论(已购)]";
        // names() leaves out the header row, so its first four entries are the first four courses.
        assertEquals(moved, names(courses(page)).subList(0, 4).toString());
        // before 确定, a tap asks about the row tapped: the bought 仪表等级理论 nothing, the moved one to buy it
        list.getChildAt(4).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        list.getChildAt(2).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The buy offer carries 1041, the id of the dragged course, so the tap followed the row's
        // new place.
        assertEquals(1041L, shadowOf(activity).getNextStartedActivity().getLongExtra("course_Id", 0));

        // 确定 uploads the order. A newly opened activity must then show it, so the wait repeats the
        // whole read until the server returns the moved order.
        page.findViewById(R.id.plan_tv_sure).performClick();
        ServerRule.await(() -> moved.equals(names(courses(page(open(true), 0))).subList(0, 4).toString()));
    }

    @Test
    public void aCourseNotBoughtOffersToBuyIt() throws Exception {
        PlanActivity activity = open(true);
        RecyclerView list = courses(page(activity, 0));
        // Child 1 is 私用驾驶员理论, which is marked bought; child 2 is 商用驾驶员理论, which is not.
        list.getChildAt(1).performClick();
        assertNull("a bought course asks nothing", ShadowAlertDialog.getLatestAlertDialog());

        list.getChildAt(2).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("去购买", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets work posted by the click run before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActCourseDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals(1021L, detail.getLongExtra("course_Id", 0));
        // Building ActCourseDetail from this very intent checks that it starts with the course_Id
        // it was given.
        Robolectric.buildActivity(ActCourseDetail.class, detail).setup();
    }
}
