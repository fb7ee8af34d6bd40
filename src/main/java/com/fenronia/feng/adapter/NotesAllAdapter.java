/*
 * Fills a ListView with other users' notes. Each row shows an author name, content, time, a round
 * avatar loaded from MyUrl.BASE_IMAGE plus pic_path, a praise count and a like button. The like
 * result comes from the boolean returned by the likeClicke callback, and the adapter changes only
 * the shown count, not the bean. Only the first row shows the note_hot marker.
 */
package com.fenronia.feng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.fenronia.feng.common.MyUrl;
import com.fenronia.feng.R;
import com.fenronia.feng.bean.NotesData;
import com.wx.goodview.GoodView;

import java.util.List;

public class NotesAllAdapter extends BaseAdapter {

	private Context context;
	private List<NotesData.OtherNotesListBean> notesData;

	private likeClicke likeClicke;
	
	public NotesAllAdapter(Context context, List<NotesData.OtherNotesListBean> notesData) {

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
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		return super.getItemViewType(position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.rec_note_item,null);
			holder.noteUser = convertView.findViewById(R.id.note_user);
			holder.noteContent = convertView.findViewById(R.id.note_content);
			holder.noteTime = convertView.findViewById(R.id.note_time);
			holder.good = convertView.findViewById(R.id.good);
			holder.note_count = convertView.findViewById(R.id.note_count);
			holder.notes_head = convertView.findViewById(R.id.notes_head);
			holder.note_hot = convertView.findViewById(R.id.note_hot);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// INVISIBLE rather than GONE keeps the marker's space in every other row.
		if (position == 0){
			holder.note_hot.setVisibility(View.VISIBLE);
		}else {
			holder.note_hot.setVisibility(View.INVISIBLE);
		}
		// The count is reread from the bean on each bind, so a count changed by a tap reverts when
		// the row is rebound.
		holder.note_count.setText(""+notesData.get(position).getPraise_num());
		holder.good.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (likeClicke != null) {
					// With praise_num 5, true shows 6 and false shows 4; with praise_num 0, false
					// leaves the label alone. The bean is not changed, so repeated taps keep
					// computing from 5.
					if (likeClicke.onLikeClick(view,notesData.get(position).getNote_id())){
						holder.note_count.setText(""+(notesData.get(position).getPraise_num()+1));
					}else {
						if (notesData.get(position).getPraise_num() != 0){
							holder.note_count.setText(""+(notesData.get(position).getPraise_num()-1));
						}
					}
				}
			}
		});

		// The name falls back from nickname to real name to user id, checking only for null, so an
		// empty nickname still wins.
		if (notesData.get(position).getNickname() != null) {
			holder.noteUser.setText(notesData.get(position).getNickname());
		}else if (notesData.get(position).getReal_name() != null){
			holder.noteUser.setText(notesData.get(position).getReal_name());
		}else {
			holder.noteUser.setText(""+notesData.get(position).getUser_id());
		}
		holder.noteContent.setText(notesData.get(position).getNote_content());
		holder.noteTime.setText(notesData.get(position).getCreate_time());
		// The avatar address is plain concatenation, and CircleCrop crops the loaded image to a
		// circle.
		Glide
				.with(context)
				.load(MyUrl.BASE_IMAGE + notesData.get(position).getPic_path())
				.apply(RequestOptions.bitmapTransform(new CircleCrop()))
				.into(holder.notes_head);

		return convertView;
	}
	
	public class ViewHolder {
		TextView noteUser, noteContent,noteTime;

		ImageView good,notes_head,note_hot;

		TextView note_count;
		GoodView goodView;
	}

	/**
	 * Without a listener, taps on the like button do nothing.
	 */
	public void setLikeClicke(NotesAllAdapter.likeClicke likeClicke) {
		this.likeClicke = likeClicke;
	}

	public interface likeClicke {
		boolean onLikeClick(View view,int note_id);
	}
}
