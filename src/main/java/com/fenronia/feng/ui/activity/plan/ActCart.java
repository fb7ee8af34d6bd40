/*
 * Hosts a two-tab screen where a radio group swaps a cart fragment and an order fragment inside
 * one container, changing the title and the confirm button's visibility to match. initViews first
 * reuses any tab fragments the fragment manager restored under their class-name tags, then checks
 * the cart button and shows the cart tab. switchFragment builds, but does not commit, a
 * transaction that hides the current fragment and adds or shows the target. currentFragment is the
 * state shared by every switch: it records which tab the next switch must hide.
 */
package com.fenronia.feng.ui.activity.plan;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenronia.feng.R;
import com.fenronia.feng.base.BaseActivity;
import com.fenronia.feng.ui.fragment.shop.ShopCarFragment;
import com.fenronia.feng.ui.fragment.shop.ShopOrderFragment;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 购物车/订单
 */
public class ActCart extends BaseActivity implements CancelAdapt {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.titlename)
    TextView titleName;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.rg_card)
    RadioGroup rg_card;//切换购物车与订单
    @BindView(R.id.rb_cart)
    RadioButton rb_cart;
    @BindView(R.id.rb_order)
    RadioButton rb_order;
    @BindView(R.id.fragment)
    FrameLayout fragment;
    /**
     * Records the fragment shown last, so that switchFragment knows what to hide; it is reassigned
     * on every switch.
     */
    private Fragment currentFragment = new Fragment();
    /**
     * Both tabs are created once (or taken back from the manager after a recreate) and reused, so
     * switching back shows the existing instance instead of rebuilding it.
     */
    private ShopCarFragment shopCarFragment = new ShopCarFragment();
    private ShopOrderFragment shopOrderFragment = new ShopOrderFragment();

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        titleName.setText("购物车");
        // After a recreate the manager has restored the tabs under their tags; those are kept
        // instead of the new instances.
        Fragment restored = getSupportFragmentManager().findFragmentByTag(ShopCarFragment.class.getName());
        if (restored != null) {
            shopCarFragment = (ShopCarFragment) restored;
        }
        restored = getSupportFragmentManager().findFragmentByTag(ShopOrderFragment.class.getName());
        if (restored != null) {
            shopOrderFragment = (ShopOrderFragment) restored;
        }
        // The button is checked before the listener is attached, so no change callback fires here
        // and the cart tab is added only once, by the explicit switch below.
        rb_cart.setChecked(true);
        rg_card.setOnCheckedChangeListener(new MyOnCheckedChangeListener());
        switchFragment(shopCarFragment).commit();
    }

    /**
     * Both back and confirm clicks arrive here; only the back id has a branch, and it closes the
     * screen.
     */
    @OnClick({R.id.iv_back, R.id.confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * A fragment not yet added is added with its class name as tag, the key initViews looks up
     * after a recreate; one already added is only shown again, keeping its state. The caller must
     * commit the returned transaction.
     */
    private FragmentTransaction switchFragment(Fragment targetFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!targetFragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.fragment, targetFragment, targetFragment.getClass().getName());
        } else {
            transaction.hide(currentFragment).show(targetFragment);
        }
        currentFragment = targetFragment;
        return transaction;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_cart;
    }

    private class MyOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Each tab sets its own title and confirm visibility: e.g. choosing orders titles the
            // screen 订单, hides confirm and shows the order fragment.
            switch (checkedId) {
                case R.id.rb_cart://购物车
                    titleName.setText("购物车");
                    confirm.setVisibility(View.VISIBLE);
                    switchFragment(shopCarFragment).commit();
                    break;

                case R.id.rb_order://订单
                    titleName.setText("订单");
                    confirm.setVisibility(View.GONE);
                    switchFragment(shopOrderFragment).commit();
                    break;
            }
        }
    }

}
