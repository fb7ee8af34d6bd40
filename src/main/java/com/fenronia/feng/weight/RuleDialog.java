/*
 * A rule dialog that shows the rule layout and closes when its close icon is tapped. When shown,
 * it sits at the bottom of the screen, spans the full width and takes two-thirds of the screen
 * height.
 */
package com.fenronia.feng.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenronia.feng.MyApp;
import com.fenronia.feng.R;
import com.fenronia.feng.utils.ScreenUtils;

public class RuleDialog  extends Dialog{
	Context mContext;
	@BindView(R.id.dialog_cart_content)
	TextView dialog_cart_content;

	@BindView(R.id.dialog_cart_close)
	ImageView dialog_cart_close;

	public RuleDialog(Context context) {
		super (context,R.style.DialogStyle);
		this.mContext = context;
		initview();
	}

	private void initview() {
		// The layout is inflated with no parent because setContentView on the next line attaches
		// it to the dialog window.
		View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_rule,null);
		setContentView(view);
		// Binding runs RuleDialog_ViewBinding with the inflated view as the lookup root, so both
		// fields are set before the constructor returns.
		ButterKnife.bind(this,view);

	}

	@OnClick({R.id.dialog_cart_close})
	public void onClick(View view){
		switch(view.getId()){
			case R.id.dialog_cart_close:
				this.dismiss();
				break;
		}
	}

	@Override
	public void show() {
		super.show();
		setData();

		// The attributes are changed only after super.show(), when the window is displayed. For a
		// screen 1920 pixels tall, the height becomes 1920*2/3 = 1280.
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.gravity = Gravity.BOTTOM;
		params.width = ViewGroup.LayoutParams.MATCH_PARENT; // 设置宽度
		params.height = ScreenUtils.getInstance(MyApp.getmContext()).getHeight()*2/3; // 设置高度
		getWindow().getDecorView().setPadding(0, 0, 0, 0);// 消除边距
		getWindow().setAttributes(params);
	}

	private void setData() {
	}
}
