/*
 * Feeds an AdapterView with notes from a NotesData.MyNotesListBean list, one rec_note_item row per
 * entry, reusing rows through a ViewHolder kept in each row's tag. getView fills in the author
 * name, content, time, praise count and a circular avatar, and marks only the first entry as hot.
 * It also wires the like button to the likeClicke callback given through setLikeClicke. The
 * callback's boolean answer decides whether the row shows the stored count plus or minus one; the
 * list data itself is never changed here.
 */
package com.fenronia.feng.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.fenronia.feng.common.MyUrl;
import com.fenronia.feng.R;
import com.fenronia.feng.bean.NotesData;
import com.wx.goodview.GoodView;

import java.util.List;

public class NotesMyAdapter extends BaseAdapter {
    private Context context;
    private List<NotesData.MyNotesListBean> notesData;
    /**
     * Optional like callback; while it is null, taps on the like button do nothing.
     */
    private likeClicke likeClicke;

    public void setLikeClicke(NotesMyAdapter.likeClicke likeClicke) {
        this.likeClicke = likeClicke;
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so getCount and getView always
     * read its current contents.
     */
    public NotesMyAdapter(Context context, List<NotesData.MyNotesListBean> notesData) {
        this.context = context;
        this.notesData = notesData;
    }

    @Override
    public int getCount() {
        return notesData.size();
    }

    @Override
    public Object getItem(int position) {
        return notesData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids follow the list order and are not tied to a
        // note.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the BaseAdapter default, so every row shares one view type and any row view can
        // be reused for any position.
        return super.getItemViewType(position);
    }

    /**
     * Stored as the row view's tag so the findViewById lookups run only once, when a row is first
     * inflated.
     */
    public class ViewHolder {
        TextView noteUser;//用户名
        TextView noteContent;//内容
        TextView noteTime;//时间
        ImageView good;//点赞按钮
        ImageView notes_head;//头像
        TextView note_count;//点赞总数
        LinearLayout ll_note_item;
        GoodView goodView;
        ImageView note_hot;//热门标志
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // views are cached; otherwise the cached holder is taken back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.rec_note_item, null);
            holder.noteUser = convertView.findViewById(R.id.note_user);
            holder.noteContent = convertView.findViewById(R.id.note_content);
            holder.noteTime = convertView.findViewById(R.id.note_time);
            holder.good = convertView.findViewById(R.id.good);
            holder.notes_head = convertView.findViewById(R.id.notes_head);
            holder.note_count = convertView.findViewById(R.id.note_count);
            holder.ll_note_item = convertView.findViewById(R.id.ll_note_item);
            holder.note_hot = convertView.findViewById(R.id.note_hot);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //第一个数据显示热门标志
        if (position==0){
            holder.note_hot.setVisibility(View.VISIBLE);
        }else {
            // The else branch is needed because a row that last showed position 0 can be reused
            // for another position and would keep the badge; INVISIBLE still keeps the badge's
            // space in the layout.
            holder.note_hot.setVisibility(View.INVISIBLE);
        }

        holder.note_count.setText(""+notesData.get(position).getPraise_num());
        // A fresh listener is set on every call because the row may now show a different position;
        // it captures this call's final position and holder.
        holder.good.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
            if(likeClicke!=null){
              // The note's note_id is passed to the callback, whose return value picks the count
              // shown next.
              boolean clickLike= likeClicke.onLikeClick(v,notesData.get(position).getNote_id());
                Log.e("clickLike",""+clickLike);
              if(clickLike){
                  // Always computed from the stored praise_num, e.g. 5 shows 6 on true and 4 on
                  // false, and repeated taps never move it further than one away.
                  holder.note_count.setText(""+(notesData.get(position).getPraise_num()+1));
              }else{
                  // A stored count of 0 is not lowered, so the text stays as it is instead of
                  // showing -1.
                  if(notesData.get(position).getPraise_num()!=0){
                      holder.note_count.setText(""+(notesData.get(position).getPraise_num()-1));

                  }
              }
            }
            }
        });
        // Falls back from nickname to real name to the numeric user_id, e.g. a null nickname with
        // real name "Li" shows "Li", and both null with user_id 42 shows "42".
        if(notesData.get(position).getNickname()!=null){
            holder.noteUser.setText(notesData.get(position).getNickname());
        }else {
            if(notesData.get(position).getReal_name()!=null){
                holder.noteUser.setText(notesData.get(position).getReal_name());
            }else {
                holder.noteUser.setText(notesData.get(position).getUser_id()+"");
            }
        }

        holder.noteContent.setText(notesData.get(position).getNote_content());
        holder.noteTime.setText(notesData.get(position).getCreate_time());
        // The avatar URL is MyUrl.BASE_IMAGE followed by the note's pic_path, loaded by Glide and
        // circle-cropped into the head view.
        Glide.with(context).load(MyUrl.BASE_IMAGE+notesData.get(position).getPic_path()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.notes_head);
        return convertView;
    }

    /**
     * Contract for the like tap: return true to show the count plus one, false to show it minus
     * one.
     */
    public interface likeClicke {
        public boolean onLikeClick(View view, int note_id);
    }
}
