/*
 * Lists points records, one item_userjifen row each, showing the explanation and a signed score.
 * Positive scores get a "+" and an orange colour, and all others get dark grey. Tapping a row
 * hands its adapter position to an optional OnItemClickListener.
 */
package com.fenronia.feng.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenronia.feng.R;
import com.fenronia.feng.base.BaseEntity;
import com.fenronia.feng.base.BaseRecycleAdapter;
import com.fenronia.feng.bean.UserJifenResponse;

import java.util.ArrayList;

public class UserJifenAdapter extends BaseRecycleAdapter<BaseRecycleAdapter.BaseViewHolder, BaseEntity> {
    /**
     * A null list is allowed and shows as empty, because getItemCount checks for it.
     */
    private ArrayList<UserJifenResponse.UserJifen.IntegralScore> integralScoreList;
    private OnItemClickListener onItemClickListener;
    public UserJifenAdapter(Context context, ArrayList<UserJifenResponse.UserJifen.IntegralScore> integralScoreList) {
        super(context);
        this.integralScoreList=integralScoreList;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        UserJifenViewHolder userJifenHolder = (UserJifenViewHolder) holder;
        // A new listener is attached on every bind. It captures the position from that bind, so
        // the click reports where the row was when it was last bound.
        userJifenHolder.item_userjifen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it can be set after the list is shown.
                // While it is null, clicks do nothing.
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(position);
                }
            }
        });

        userJifenHolder.userjifen_content.setText(integralScoreList.get(position).getExplanation());
        // Only scores above zero get a "+" and the orange colour. Zero falls into the else branch
        // and shows as "0".
        if(integralScoreList.get(position).getScore()>0){
            userJifenHolder.userjifen_fenshu.setText("+"+integralScoreList.get(position).getScore());
            userJifenHolder.userjifen_fenshu.setTextColor(Color.parseColor("#f25510"));
        }else{
            // Non-positive scores show their magnitude with a "-" only when below zero. For
            // example, -5 gives "-" + 5 = "-5".
            userJifenHolder.userjifen_fenshu.setText((integralScoreList.get(position).getScore()<0?"-":"")+Math.abs(integralScoreList.get(position).getScore()));
            userJifenHolder.userjifen_fenshu.setTextColor(Color.parseColor("#333333"));
        }




    }


    @Override
    public int getItemCount() {
        return integralScoreList == null ? 0 : integralScoreList.size();
    }

    @Override
    public BaseViewHolder getViewHolder(View view, int viewType) {
        return new UserJifenViewHolder(view);
    }

    /**
     * May be called at any time, since clicks look the listener up when they happen.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemView(int viewType) {
        return R.layout.item_userjifen;
    }

    public class UserJifenViewHolder extends BaseViewHolder {

        @BindView(R.id.item_userjifen)
        RelativeLayout item_userjifen;

        @BindView(R.id.userjifen_content)
        TextView userjifen_content;

        @BindView(R.id.userjifen_fenshu)
        TextView userjifen_fenshu;


        public UserJifenViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
