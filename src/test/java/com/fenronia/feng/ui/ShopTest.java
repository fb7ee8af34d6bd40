/*
 * Drives the shop under Robolectric against the local server that ServerRule holds: the shop tab,
 * course and package detail pages, the price-option dialog, the cart, order submission, the order
 * list and payment by WeChat and Alipay. Each test starts as account 10001, set in logIn, and the
 * test itself is registered on the default EventBus so that posted MyEBEvent codes are recorded.
 * The helpers chain the screens: detail opens a course page, cartDialog picks a price option,
 * submit places an order and waits for the pay popup, and pay taps a payment choice. Server-side
 * results are read through serverRule.server, and anything asynchronous is awaited with
 * ServerRule.await rather than asserted at once. unregister resets the static Const fields and the
 * Alipay answer that tests change.
 */
package com.fenronia.feng.ui;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import com.fenronia.feng.ui.activity.MainActivity;
import com.fenronia.feng.ui.activity.login.ActLogin;
import com.fenronia.feng.ui.activity.plan.ActCourseDetail;
import com.fenronia.feng.ui.activity.plan.ActCoursePkDetail;
import org.robolectric.shadows.ShadowDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.fenronia.feng.R;
import com.fenronia.feng.ServerRule;
import com.fenronia.feng.bean.MyEBEvent;
import com.fenronia.feng.common.Const;
import com.fenronia.feng.common.MyUrl;
import com.fenronia.feng.ui.activity.order.OrderSubmitActivity;
import com.fenronia.feng.ui.activity.plan.ActCart;
import com.fenronia.feng.ui.activity.user.ActOrders;
import com.fenronia.feng.ui.fragment.shop.ShopCarFragment;
import com.fenronia.feng.ui.fragment.shop.ShopFragment;
import com.fenronia.feng.utils.netUtils.HttpHelper;
import com.fenronia.feng.utils.netUtils.RequestListener;
import com.fenronia.feng.wxapi.WXPayEntryActivity;
import com.squareup.okhttp.Request;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
// instrumenting the WeChat SDK gives its classes the stack map frames the JVM's verifier needs
@Config(instrumentedPackages = "com.tencent.mm.opensdk")
public class ShopTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    /**
     * Holds the what code of each MyEBEvent posted on the default bus while this test is
     * registered; the buy-now test checks the last code.
     */
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(MyEBEvent event) {
        events.add(event.what);
    }

    /**
     * Sets the static identity that the app's requests read, makes the Alipay task answer "not
     * paid" unless a test flips it, and starts recording events.
     */
    @Before
    public void logIn() {
        Const.uid = 10001;
        Const.phone = "13800000000";
        PayTask.answerPaidForTest(false);
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() throws Exception {
        // lets ButterKnife's click debouncer enable clicks again
        ServerRule.await(() -> true);
        // The order matters: unregistering first would drop events posted by work that the await
        // above lets finish.
        EventBus.getDefault().unregister(this);
        PayTask.answerPaidForTest(false);
        // Undoes the subject 200 chosen by the shop-tab test so later tests open the shop on its
        // default tab.
        Const.subject_id = -1;
    }

    /**
     * JSON of one order line for product 1021 with price option 10211, left open after
     * product_price; callers close it, so "[" + LINE_1021 + "218}]" is a one-line order list
     * priced 218.
     */
    private static final String LINE_1021 = "{\"product_type\":1,\"product_id\":1021,\"coursepackage_id\":0,"
            + "\"subject_id\":102,\"price_id\":10211,\"product_name\":\"商用驾驶员理论精讲课程\",\"buy_num\":1,\"product_price\":";

    /**
     * Lists and grids create their row views only after measure and layout, so this lays a view
     * out exactly at 1080x1920 before any getChildAt.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * Puts a product line into the logged-in account's cart through HttpHelper directly, without
     * the UI. All three callbacks add to answer, so the await ends on success, failure or error
     * alike and the outcome is not checked here.
     */
    private static void addToCart(int type, int productId, int priceId) throws Exception {
        Map<Object, Object> params = new HashMap<>();
        params.put("account_num", Const.phone);
        params.put("user_id", Const.uid);
        params.put("product_type", type);
        params.put("product_id", productId);
        params.put("price_id", priceId);
        final List<String> answer = new ArrayList<>();
        HttpHelper.get(MyUrl.ADDSHOPPINGCARTPRODUCT, params, new RequestListener() {
            public void onResponse(String response) {
                answer.add(response);
            }

            public void onFail(String msg) {
                answer.add(msg);
            }

            public void onError(Request request, Exception e) {
                answer.add(e.toString());
            }
        });
        ServerRule.await(() -> !answer.isEmpty());
    }

    /**
     * Starts the course page with the subject and course extras under the keys the activity reads,
     * then waits until the course name is filled, which happens only once the detail answer has
     * arrived.
     */
    private static ActCourseDetail detail(int subjectId, long courseId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActCourseDetail.class)
                .putExtra("subject_id", subjectId).putExtra("course_Id", courseId);
        ActCourseDetail activity = Robolectric.buildActivity(ActCourseDetail.class, intent).setup().get();
        ServerRule.await(() -> text(activity, R.id.coursedetail_name).length() > 0);
        return activity;
    }

    /** Clicks the button that opens the CartDialog, waits for its price options and picks one. */
    private static Dialog cartDialog(Activity activity, int button, int option) throws Exception {
        activity.findViewById(button).performClick();
        // Relies on the click showing the dialog synchronously; otherwise this would return an
        // earlier dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.dialog_cart_gv);
        // The grid gets its adapter only when the price options have arrived from the server.
        ServerRule.await(() -> grid.getAdapter() != null);
        layout(grid);
        // option serves as both the position and the id, and the row must already exist, which the
        // layout above ensures.
        grid.performItemClick(grid.getChildAt(option), option, option);
        return dialog;
    }

    /**
     * The most recent popup the application has shown, or null before any; payment always goes
     * through it.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Builds the intent the way the cart does: "datas" holds the JSON list of order lines and
     * "allPrice" the total as text.
     */
    private OrderSubmitActivity submit(String datas, String allPrice) throws Exception {
        return submit(new Intent(RuntimeEnvironment.getApplication(), OrderSubmitActivity.class)
                .putExtra("datas", datas).putExtra("allPrice", allPrice));
    }

    /** OrderSubmitActivity started with the intent, its order submitted; the pay popup is up. */
    private OrderSubmitActivity submit(Intent intent) throws Exception {
        OrderSubmitActivity activity = Robolectric.buildActivity(OrderSubmitActivity.class, intent).setup().get();
        // The order count is taken before the tap so that the await can tell the new order has
        // reached the server, not only that the popup appeared.
        int orders = serverRule.server.orderIds(10001).size();
        activity.findViewById(R.id.order_sure).performClick();
        ServerRule.await(() -> serverRule.server.orderIds(10001).size() == orders + 1 && popup() != null && popup().isShowing());
        return activity;
    }

    /**
     * Needs the pay popup to be up, since popup() is dereferenced; it taps the payment radio and
     * then the pay button in that popup.
     */
    private static void pay(int radio) {
        View content = popup().getContentView();
        content.findViewById(radio).performClick();
        content.findViewById(R.id.sure_pay).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Only the latest toast is compared, so a test that awaits the same text twice in a row would
     * pass the second wait at once; the tests here always alternate the texts.
     */
    private static void awaitToast(String text) throws Exception {
        ServerRule.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void shopTabListsCoursesAndOpensTheDetailOfOneNotBought() throws Exception {
        // Subject 200 picks which shop tab opens first, which the assertion on the current item
        // below checks.
        Const.subject_id = 200;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_shop).performClick();
        // Lets the work queued by the tab switch run before layout.
        ServerRule.await(() -> true);
        // Laying out the whole window gives the TabLayout its custom tab views and the pager its
        // pages.
        layout(main.getWindow().getDecorView());
        TabLayout tabs = main.findViewById(R.id.membershop_tab);
        assertEquals(3, tabs.getTabCount());
        assertEquals("机务", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.btn_plan)).getText().toString());
        ViewPager pages = main.findViewById(R.id.membershop_vp);
        // subject 200 opens on its own tab, 机务
        assertEquals(1, pages.getCurrentItem());
        // instantiateItem on an existing page returns its fragment rather than a new one, so this
        // reads the list already on screen for page 0.
        RecyclerView list = ((Fragment) pages.getAdapter().instantiateItem(pages, 0)).getView().findViewById(R.id.shop_chapter_rv);
        ServerRule.await(() -> list.getAdapter() != null);
        layout(list);
        assertEquals(8, list.getAdapter().getItemCount());
        // Row 1 is a course account 10001 has already bought, so a tap only shows a toast; row 2
        // is course 1021, not bought, at 218.
        View bought = list.getChildAt(1), other = list.getChildAt(2);
        assertEquals("私用驾驶员理论", ((TextView) bought.findViewById(R.id.textView)).getText().toString());
        assertEquals("￥218", ((TextView) other.findViewById(R.id.tv_right)).getText().toString());
        bought.findViewById(R.id.plan_item).performClick();
        assertEquals("亲,此课程已购买。", ShadowToast.getTextOfLatestToast());
        other.findViewById(R.id.plan_item).performClick();
        // The started intent must carry the course id that the detail page reads under
        // "course_Id".
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ActCourseDetail.class.getName(), next.getComponent().getClassName());
        assertEquals(1021, next.getLongExtra("course_Id", -1));

        // the shop's view built anew (detached, then attached again) holds its pages again
        ShopFragment shop = (ShopFragment) main.getSupportFragmentManager().getFragments().get(1);
        // Detaching and attaching with commitNow destroys the fragment's view and builds it again
        // at once, so the pager checked below is the new one.
        main.getSupportFragmentManager().beginTransaction().detach(shop).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(shop).commitNow();
        Fragment page = (Fragment) shop.Membevp.getAdapter().instantiateItem(shop.Membevp, 0);
        // The page fragment's view must hang in the new pager, not in the one destroyed by the
        // detach.
        assertEquals(shop.Membevp, page.getView().getParent());
    }

    @Test
    public void courseDetailShowsTheCourseItsPackageAndAsksToLogIn() throws Exception {
        // Puts product 1041 in the cart first so that the cart badge on the course page reads 1.
        addToCart(1, 1041, 10411);
        ActCourseDetail activity = detail(102, 1021);
        assertEquals("￥218", text(activity, R.id.coursedetail_prices));
        assertEquals("飞行理论基础套餐", text(activity, R.id.coursedetail_foryoupk));
        TabLayout tabs = activity.findViewById(R.id.course_myDetail_tab);
        assertEquals("课程大纲", tabs.getTabAt(1).getText().toString());
        ServerRule.await(() -> ((ImageView) activity.findViewById(R.id.top)).getDrawable() != null);
        // The badge is the view after the cart button in the same parent, and it shows the count
        // through its content description.
        ServerRule.await(() -> "1".equals(String.valueOf(((ViewGroup) activity.findViewById(R.id.coursedetail_cart)
                .getParent()).getChildAt(1).getContentDescription())));
        ViewPager pages = activity.findViewById(R.id.course_vp_detail);
        layout(activity.getWindow().getDecorView());
        // Page 1 of the detail pager is the outline, which lists 2 entries for course 1021.
        RecyclerView outline = ((Fragment) pages.getAdapter().instantiateItem(pages, 1)).getView().findViewById(R.id.coursedetail_outlinercy);
        assertEquals(2, outline.getAdapter().getItemCount());

        activity.findViewById(R.id.coursedetail_foryou_all).performClick();
        Dialog packages = ShadowDialog.getLatestDialog();
        GridView grid = packages.findViewById(R.id.dialog_coursepkg_gv);
        layout(grid);
        assertEquals("￥598", ((TextView) grid.getChildAt(0).findViewById(R.id.item_cartdialog_price)).getText().toString());
        // Confirming in the package dialog starts the package detail page rather than adding
        // anything to the cart.
        packages.findViewById(R.id.dialog_coursepkg_sure).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActCoursePkDetail.class.getName(), next.getComponent().getClassName());
        // offline, neither detail arrives, and a tap on 立即购买 opens nothing
        System.setProperty(HttpHelper.SERVER, "http://127.0.0.1:1");
        Robolectric.buildActivity(ActCourseDetail.class, activity.getIntent()).setup().get()
                .findViewById(R.id.coursedetail_buy).performClick();
        Robolectric.buildActivity(ActCoursePkDetail.class, next).setup().get()
                .findViewById(R.id.coursepk_buy).performClick();
        // The real server URL is restored before any assertion so a failure here cannot leave
        // later requests offline.
        System.setProperty(HttpHelper.SERVER, serverRule.server.url());
        // Neither buy tap opened a dialog, since the package dialog from before is still the
        // latest one.
        assertEquals(packages, ShadowDialog.getLatestDialog());
        ActCoursePkDetail pk = Robolectric.buildActivity(ActCoursePkDetail.class, next).setup().get();
        ServerRule.await(() -> text(pk, R.id.coursepk_name).equals("飞行理论基础套餐"));
        assertEquals("￥598", text(pk, R.id.coursepk_price));

        // With uid -1 the account counts as logged out, so both buying and adding to the cart must
        // start the login page instead.
        Const.uid = -1;
        for (int button : new int[]{R.id.coursedetail_buy, R.id.coursedetail_addcart}) {
            activity.findViewById(button).performClick();
            // Runs pending work between the two taps so the second tap is not swallowed by the
            // first.
            ServerRule.await(() -> true);
            assertEquals(ActLogin.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void cartDialogAddsTheChosenPriceOptionOfACourseOrAPackage() throws Exception {
        ActCourseDetail activity = detail(102, 1021);
        // Option 1 of course 1021 is priced 318, as the dialog's price line shows.
        Dialog dialog = cartDialog(activity, R.id.coursedetail_addcart, 1);
        assertEquals("￥318", ((TextView) dialog.findViewById(R.id.dialog_cart_price)).getText().toString());
        // Adding succeeds only when the server answers, which shows the toast and closes the
        // dialog.
        dialog.findViewById(R.id.dialog_cart_add).performClick();
        awaitToast("已加入购物车");
        assertFalse(dialog.isShowing());

        activity.findViewById(R.id.coursedetail_foryou_all).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_coursepkg_sure).performClick();
        ActCoursePkDetail pk = Robolectric.buildActivity(ActCoursePkDetail.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ServerRule.await(() -> text(pk, R.id.coursepk_name).length() > 0);
        // On the package page the buy button opens the same price dialog, and option 0 of the
        // package is added.
        cartDialog(pk, R.id.coursepk_buy, 0).findViewById(R.id.dialog_cart_add).performClick();
        // Waits for the add to finish so the cart built below already holds both lines.
        ServerRule.await(() -> !ShadowDialog.getLatestDialog().isShowing());

        // a recreated cart (after a rotation) holds its tab once
        ActCart cart = Robolectric.buildActivity(ActCart.class).setup().recreate().get();
        assertEquals(1, cart.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShopCarFragment).count());
        RecyclerView list = cart.findViewById(R.id.coursedetail);
        ServerRule.await(() -> list.getAdapter() != null);
        layout(list);
        // The course line shows the name with the chosen option's period, and the package line its
        // price 598.
        assertEquals("商用驾驶员理论精讲课程 365天", ((TextView) list.getChildAt(0).findViewById(R.id.item_cart_name)).getText().toString());
        assertEquals("￥598", ((TextView) list.getChildAt(1).findViewById(R.id.item_cart_price)).getText().toString());
    }

    @Test
    public void cartAndOrdersLeftBeforeTheirAnswersStayQuiet() throws Exception {
        // Each screen is built and torn down inside serverRule.server.whileBusy, and
        // ServerRule.settle then lets pending work run; there is no assertion, so the test passes
        // only if late answers reaching the destroyed cart and orders screens throw nothing.
        serverRule.server.whileBusy(() -> {
            Robolectric.buildActivity(ActCart.class).setup().pause().stop().destroy();
            Robolectric.buildActivity(ActOrders.class).setup().pause().stop().destroy();
        });
        ServerRule.settle();
    }

    @Test
    public void cartChecksTotalsDeletesAndSubmits() throws Exception {
        // An empty cart shows the no-data view; submitting only toasts, and 全选 cannot be ticked
        // with no lines.
        ActCart empty = Robolectric.buildActivity(ActCart.class).setup().get();
        ServerRule.await(() -> empty.findViewById(R.id.nodata).getVisibility() == View.VISIBLE);
        empty.findViewById(R.id.shop_car_submitorder).performClick();
        assertEquals("暂无商品", ShadowToast.getTextOfLatestToast());
        empty.findViewById(R.id.shop_car_checkall).performClick();
        assertFalse(((CheckBox) empty.findViewById(R.id.shop_car_checkall)).isChecked());

        // Course 1021 with option 10211 at 218 and package 2 with option 900021 at 698 make up the
        // cart.
        addToCart(1, 1021, 10211);
        addToCart(2, 2, 900021);
        ActCart cart = Robolectric.buildActivity(ActCart.class).setup().get();
        RecyclerView list = cart.findViewById(R.id.coursedetail);
        ServerRule.await(() -> list.getAdapter() != null);
        layout(list);
        assertEquals(2, list.getChildCount());
        assertEquals("￥698", ((TextView) list.getChildAt(1).findViewById(R.id.item_cart_price)).getText().toString());
        cart.findViewById(R.id.shop_car_checkall).performClick();
        // 全选 ticks both lines, so the total is 218 + 698 = 916.0; unticking the package line
        // leaves 218.0.
        assertEquals("合计：￥916.0", text(cart, R.id.totleprice));
        list.getChildAt(1).findViewById(R.id.item_cart_cb).performClick();
        assertEquals("合计：￥218.0", text(cart, R.id.totleprice));

        // a swipe to the left opens the first row's delete button, which removes the checked line
        View row = list.getChildAt(0);
        // The swipe runs along the middle of the first row: down at x 600, moves left in 40-pixel
        // steps to 320, and up at 300.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, y, 0));
        for (int x = 560; x >= 300; x -= 40) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 300, y, 0));
        View delete = row.findViewById(R.id.item_cart_delete);
        // A fully opened row is scrolled left by exactly the width of its delete button.
        assertEquals(delete.getWidth(), row.getScrollX());
        delete.performClick();
        // The checked course line is removed; the package line left was unchecked, so the total
        // drops to 0.0.
        ServerRule.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("合计：￥0.0", text(cart, R.id.totleprice));
        // checking the line left, unchecked before the delete, ticks 全选
        layout(list);
        list.getChildAt(0).findViewById(R.id.item_cart_cb).performClick();
        assertTrue(((CheckBox) cart.findViewById(R.id.shop_car_checkall)).isChecked());
        assertEquals("合计：￥698.0", text(cart, R.id.totleprice));

        // Submitting passes the checked lines and the total on to order submission and finishes
        // the cart.
        cart.findViewById(R.id.shop_car_submitorder).performClick();
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(OrderSubmitActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("698.0", next.getStringExtra("allPrice"));
        assertTrue(next.getStringExtra("datas").contains("\"price_id\":900021"));
        assertTrue(cart.isFinishing());

        // the order tab lists the order submitted from the cart
        int seeded = serverRule.server.orderIds(10001).size();
        Robolectric.buildActivity(OrderSubmitActivity.class, next).setup().get().findViewById(R.id.order_sure).performClick();
        ServerRule.await(() -> serverRule.server.orderIds(10001).size() == seeded + 1);
        ActCart again = Robolectric.buildActivity(ActCart.class).setup().get();
        // The order tab builds its pager only once switched to, hence the wait for member_vp.
        again.findViewById(R.id.rb_order).performClick();
        ServerRule.await(() -> again.findViewById(R.id.member_vp) != null);
        layout(again.getWindow().getDecorView());
        ViewPager pages = again.findViewById(R.id.member_vp);
        assertEquals("待付款", pages.getAdapter().getPageTitle(1));
        RecyclerView orders = ((Fragment) pages.getAdapter().instantiateItem(pages, 0))
                .getView().findViewById(R.id.order_rcy);
        ServerRule.await(() -> orders.getAdapter() != null);
        // Page 0 lists every order of the account, the seeded ones plus the new one.
        assertEquals(seeded + 1, orders.getAdapter().getItemCount());
    }

    @Test
    public void buyNowSubmitsTheOrderThenPayingEndsUnpaidUnlessPaid() throws Exception {
        ActCourseDetail detail = detail(102, 1021);
        // Buy on the course page opens the same price dialog; its buy button starts order
        // submission for option 0.
        cartDialog(detail, R.id.coursedetail_buy, 0).findViewById(R.id.dialog_cart_buy).performClick();
        Intent buy = shadowOf(detail).getNextStartedActivity();
        OrderSubmitActivity activity = submit(buy);
        RecyclerView items = activity.findViewById(R.id.sub_ord_rv);
        layout(items);
        assertEquals("商用驾驶员理论精讲课程", ((TextView) items.getChildAt(0).findViewById(R.id.course_name)).getText().toString());
        assertEquals("合计:￥218", text(activity, R.id.sub_ord_all_price));
        // The pay button in the popup shows the order amount, 218.
        assertEquals("支付218元", ((TextView) popup().getContentView().findViewById(R.id.sure_pay)).getText().toString());

        // WeChat cannot pay in this environment, so only a toast follows; Alipay with a "not paid"
        // answer ends with the cancel toast and closes the order page.
        pay(R.id.radio_wx);
        awaitToast("该手机暂不支持微信支付");
        pay(R.id.radio_ali);
        awaitToast("取消支付");
        assertTrue(activity.isFinishing());

        // With a "paid" answer the same intent places a second order, which is paid and closes the
        // page again.
        PayTask.answerPaidForTest(true);
        activity = submit(buy);
        pay(R.id.radio_ali);
        awaitToast("支付成功");
        assertTrue(activity.isFinishing());
        assertEquals(Integer.valueOf(107), events.get(events.size() - 1));
    }

    @Test
    public void ordersFilterByStatusAndPayTheUnpaid() throws Exception {
        // the server recomputes the amount from the price option, whatever the app sends (1)
        submit("[" + LINE_1021 + "1}]", "1").finish();
        submit("[" + LINE_1021 + "218}]", "218").finish();
        List<Long> ids = serverRule.server.orderIds(10001);
        serverRule.server.markPaid(ids.get(ids.size() - 1));

        ActOrders activity = Robolectric.buildActivity(ActOrders.class).setup().get();
        ViewPager pages = activity.findViewById(R.id.member_vp);
        // the account's 3 seeded orders are paid
        int[] expected = {5, 1, 4};
        for (int i = 0; i < 3; i++) {
            // Switching the page first makes the pager create that tab's fragment before its list
            // is read.
            pages.setCurrentItem(i);
            layout(activity.getWindow().getDecorView());
            RecyclerView list = ((Fragment) pages.getAdapter().instantiateItem(pages, i))
                    .getView().findViewById(R.id.order_rcy);
            ServerRule.await(() -> list.getAdapter() != null);
            layout(list);
            assertEquals(expected[i], list.getAdapter().getItemCount());
            if (i == 2) {
                assertEquals("已完成", ((TextView) list.getChildAt(0).findViewById(R.id.order_status)).getText().toString());
            }
            if (i == 1) {
                View row = list.getChildAt(0);
                // The unpaid order shows 218 although it was sent at 1, since the server set the
                // amount.
                assertEquals("￥218", ((TextView) row.findViewById(R.id.order_price)).getText().toString());
                assertEquals("待付款", ((TextView) row.findViewById(R.id.order_status)).getText().toString());
                // Each tap on the row's pay button opens a fresh popup; WeChat fails, Alipay with
                // "not paid" cancels, and Alipay with "paid" succeeds.
                row.findViewById(R.id.order_buy).performClick();
                pay(R.id.radio_wx);
                awaitToast("该手机暂不支持微信支付");
                row.findViewById(R.id.order_buy).performClick(); // a new popup pays by its checked 支付宝支付
                popup().getContentView().findViewById(R.id.sure_pay).performClick();
                awaitToast("取消支付");
                PayTask.answerPaidForTest(true);
                row.findViewById(R.id.order_buy).performClick();
                pay(R.id.radio_ali);
                awaitToast("支付成功");
                // A successful payment posts at least one event on the bus.
                assertFalse(events.isEmpty());
            }
        }
        // WeChat's answer comes back through WXPayEntryActivity's FINISHORDER broadcast
        PayResp cancelled = new PayResp();
        // A user-cancelled WeChat answer handed to the entry activity must end in the cancel toast
        // shown by the order screen.
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(cancelled);
        awaitToast("支付取消");
    }
}
