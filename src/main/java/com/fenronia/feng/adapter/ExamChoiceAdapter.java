/*
 * Binds exam answer options into a ListView, one row per QuestionOptionApp. Each row shows the
 * option name in a label and the option content in a text view. When the option has topic_img, the
 * row also shows a nested image list driven by ExamChoiceImgAdapter. The label's colors come from
 * updateBackground, which reads the checked state from the ListView passed in, together with
 * titleType, channel_type, result and isRightVisble. A change in checked state therefore shows
 * only after the row is rebound or updateBackground is called again. Image taps in a nested list
 * are forwarded with both the row index and the image index.
 */
package com.fenronia.feng.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenronia.feng.R;
import com.fenronia.feng.bean.QuestionOptionApp;
import com.fenronia.feng.utils.CommonUtils;
import com.fenronia.feng.utils.DensityUtil;
import com.fenronia.feng.utils.SettingConfig;
import com.fenronia.feng.weight.CusRecycleView;

import java.util.List;

public class ExamChoiceAdapter extends BaseAdapter {

	private Context context;
	private ListView lv;
	private int channel_type;
	/**
	 * Only the value 1 makes updateBackground look at channel_type and result; any other value
	 * colors a label by its checked state alone.
	 */
	private final int titleType;
	private List<QuestionOptionApp> questionOptionApp;

	/**
	 * Matched against each option's getOptionName() with equals, so only an exact name match
	 * counts as the answer.
	 */
	private String result;

	public boolean isRightVisble() {
		return isRightVisble;
	}

	public void setRightVisble(boolean rightVisble) {
		isRightVisble = rightVisble;
	}

	/**
	 * Read only for an unchecked row when titleType and channel_type are both 1. The setter does
	 * not redraw, so the list must be refreshed for a change to show.
	 */
	private boolean isRightVisble;

	private OnImgClickListener onImgClickListener;
	
	public ExamChoiceAdapter(Context context, ListView lv, int channel_type, int titleType, String result,
			List<QuestionOptionApp> questionOptionApp) {
		super();
		this.context = context;
		this.lv = lv;
		this.channel_type = channel_type;
		this.titleType = titleType;
		this.questionOptionApp = questionOptionApp;
		this.result = result;
	}

	@Override
	public int getCount() {
		return questionOptionApp.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isEnabled(int position) {
		return true;
	}

	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public View getView(final int parentPosition, View convertView, ViewGroup parent) {

		final ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.tk_item_doexam_choice, null);

			holder.tk_item_doexam_choice_ctv = convertView.findViewById(R.id.tk_item_doexam_choice_ctv);
			holder.tk_item_doexam_choice_tv = convertView.findViewById(R.id.tk_item_doexam_choice_tv);
			holder.tk_item_doexam_choice_cry = convertView
					.findViewById(R.id.tk_item_doexam_choice_cry);

			holder.tk_item_doexam_choice = convertView.findViewById(R.id.tk_item_doexam_choice);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Both texts are set on every bind, since a recycled convertView still holds the previous
		// row's values.
		holder.tk_item_doexam_choice_tv.setText(questionOptionApp.get(parentPosition).getOptionContent());
		holder.tk_item_doexam_choice_ctv.setText(questionOptionApp.get(parentPosition).getOptionName());


		// The image list is shown and rebound for options with images, and hidden for the others,
		// so a recycled row shows no earlier option's images.
		if (!TextUtils.isEmpty(questionOptionApp.get(parentPosition).getTopic_img())){
			holder.tk_item_doexam_choice_cry.setVisibility(View.VISIBLE);
			holder.tk_item_doexam_choice_cry.setLayoutManager(new LinearLayoutManager(context));
			// A fresh layout manager and image adapter are made on each bind, replacing whatever a
			// recycled row's list held.
			ExamChoiceImgAdapter examChoiceImgAdapter = new ExamChoiceImgAdapter(context,
					questionOptionApp.get(parentPosition).getTopic_img());
			holder.tk_item_doexam_choice_cry.setAdapter(examChoiceImgAdapter);

			examChoiceImgAdapter.setOnImgClickListener(new ExamChoiceImgAdapter.OnImgClickListener() {
				@Override
				public void onImgClick(int childPosition) {
					// parentPosition is fixed at bind time, and taps are dropped while no listener
					// is set.
					if (onImgClickListener != null) {
						onImgClickListener.onImgClick(parentPosition, childPosition);
					}
				}
			});
		} else {
			holder.tk_item_doexam_choice_cry.setVisibility(View.GONE);
		}

		holder.tk_item_doexam_choice_tv.setTextSize(SettingConfig.getInstance(context).getFontSize());
		// Must run on every bind, because a recycled label keeps the colors it had for its earlier
		// row.
		updateBackground(parentPosition, holder.tk_item_doexam_choice_ctv);
		return convertView;
	}

	public class ViewHolder {
		TextView tk_item_doexam_choice_ctv, tk_item_doexam_choice_tv;

		ViewGroup tk_item_doexam_choice;

		CusRecycleView tk_item_doexam_choice_cry;

	}

	/**
	 * Worked example with titleType 1 and result "B". A checked "C" is orange when channel_type is
	 * 4 or 1. A checked "B" gets color_tk_answer when channel_type is 1 and color_tk_right when it
	 * is 4. An unchecked "B" gets color_tk_answer only when channel_type is 1 and isRightVisble is
	 * true; every other unchecked label gets the grey _9b9b9b look.
	 */
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
	public void updateBackground(int position, TextView ctv) {
		if (titleType == 1) {
			if (lv.isItemChecked(position)) {
				// 点击状态下
				if (((channel_type == 4) || (channel_type == 1))
						&& !questionOptionApp.get(position).getOptionName().equals(result)) {
					// 选中项不是正确答案时，显示橙色
					ctv.setBackground(CommonUtils.getShap(1, 0, 0, 0, R.color.color_cart_orange, 0, 0));
					ctv.setTextColor(context.getResources().getColor(R.color.white));
				} else {
					if (channel_type == 1 && questionOptionApp.get(position).getOptionName().equals(result)) {
						ctv.setBackground(CommonUtils.getShap(1, 0, 0, 0, R.color.color_tk_answer, 0, 0));
						ctv.setTextColor(context.getResources().getColor(R.color.white));
					} else {
						ctv.setBackground(CommonUtils.getShap(1, 0, 0, 0, R.color.color_tk_right, 0, 0));
						ctv.setTextColor(context.getResources().getColor(R.color.white));
					}

				}
			} else {
				// 正常状态下
				if (channel_type == 1 && questionOptionApp.get(position).getOptionName().equals(result) && isRightVisble) {
					ctv.setBackground(CommonUtils.getShap(1, 0, 0, 0, R.color.color_tk_answer, 0, 0));
					ctv.setTextColor(context.getResources().getColor(R.color.white));
				} else {
					ctv.setBackground(
							CommonUtils.getShap(1, 0, DensityUtil.dip2px(context, 1), R.color._9b9b9b, R.color.white, 0,
									0));
					ctv.setTextColor(context.getResources().getColor(R.color._9b9b9b));
				}
			}
		} else {
			// In this branch result, channel_type and isRightVisble are ignored, and getShap gets
			// 0 instead of 1 as its first argument.
			if (lv.isItemChecked(position)) {
				ctv.setBackground(CommonUtils.getShap(0, 0, 0, 0, R.color.color_tk_right, 0, 0));
				ctv.setTextColor(context.getResources().getColor(R.color.white));
			} else {
				ctv.setBackground(
						CommonUtils.getShap(0, 0, DensityUtil.dip2px(context, 1), R.color._9b9b9b, R.color.white, 0, 0));
				ctv.setTextColor(context.getResources().getColor(R.color._9b9b9b));
			}
		}

	}

	public void setOnImgClickListener(OnImgClickListener onImgClickListener) {
		this.onImgClickListener = onImgClickListener;
	}

	/**
	 * parentPosition is the option row; childPosition is the index into that option's
	 * comma-separated topic_img.
	 */
	public interface OnImgClickListener {
		void onImgClick(int parentPosition, int childPosition);
	}
}
