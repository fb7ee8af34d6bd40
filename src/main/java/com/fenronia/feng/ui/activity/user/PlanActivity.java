package com.fenronia.feng.ui.activity.user;

import com.fenronia.feng.R;
import com.fenronia.feng.base.BaseActivity;
import com.fenronia.feng.ui.fragment.plan.PlanFragment;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 学习计划: hosts PlanFragment, which has its own title bar and closes this activity on back.
 */
public class PlanActivity extends BaseActivity implements CancelAdapt {

    @Override
    protected int getLayoutId() {
        return R.layout.act_plan;
    }

    @Override
    protected void initViews() {
        // commit() is asynchronous, so the fragment is not yet attached when initViews returns.
        getSupportFragmentManager().beginTransaction().add(R.id.plan_content, new PlanFragment()).commit();
    }
}
