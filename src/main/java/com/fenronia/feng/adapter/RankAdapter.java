/*
 * Shows a ranking list in item_rank rows, one per RankData, with the rank number from the
 * position, a circular avatar, real name, score and test time. The list reference is final and is
 * read on every bind. Each holder binds its views with ButterKnife when created, so binding only
 * sets content.
 */
package com.fenronia.feng.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.fenronia.feng.R;
import com.fenronia.feng.bean.RankData;
import com.fenronia.feng.utils.CommonUtils;
import com.fenronia.feng.utils.DensityUtil;

import java.util.List;

public class RankAdapter extends RecyclerView.Adapter<RankAdapter.RankViewHolder> {
    /**
     * Final, so the adapter always shows the list it was built with; a null list shows no rows.
     */
    private final List<RankData> rankingList;
    private Context context;


    public  RankAdapter(Context context, List<RankData> rankingList){
        this.context = context;
        this.rankingList = rankingList;
    }
    @NonNull
    @Override
    public RankViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rank,null,false);
        return new RankViewHolder(view);
    }

    /**
     * setBackground(Drawable) exists only from API 16, hence the JELLY_BEAN requirement.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(@NonNull RankViewHolder rankViewHolder, int position) {
        // The displayed rank is the position plus one, e.g. the first row shows "1" and the third
        // "3".
        rankViewHolder.rank_num.setText((position+1)+"");
        // Builds the number's background with CommonUtils.getShap, using 1dp converted to pixels
        // by DensityUtil.dip2px together with two color resources.
        rankViewHolder.rank_num.setBackground(CommonUtils.getShap(1,0, DensityUtil.dip2px(context,1.0F),R.color._textline, R.color.white,0,0));
        // Loads smallpic_path as given, with no base URL prefix, and circle-crops it into the
        // avatar view.
        Glide.with(context).load(rankingList.get(position).getSmallpic_path()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(rankViewHolder.rank_avator);
        rankViewHolder.rank_name.setText(rankingList.get(position).getReal_name());
        // The score is shown with the suffix "分" appended, e.g. 90 becomes "90分".
        rankViewHolder.rank_fenshu.setText(rankingList.get(position).getScore()+"分");
        // Appending "" turns test_time into text, so a null value appears as "null".
        rankViewHolder.rank_time.setText(rankingList.get(position).getTest_time()+"");

    }

    @Override
    public int getItemCount() {
        return rankingList==null ? 0 : rankingList.size();
    }

    public class RankViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.rank_num)
        TextView rank_num;
        @BindView(R.id.rank_avator)
        ImageView rank_avator;
        @BindView(R.id.rank_time)
        TextView rank_time;
        @BindView(R.id.rank_name)
        TextView rank_name;
        @BindView(R.id.rank_fenshu)
        TextView rank_fenshu;
        public RankViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
