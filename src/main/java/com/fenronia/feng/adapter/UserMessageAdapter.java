/*
 * Lists user messages, one item_usermessage row each, showing the message title and its creation
 * time. Each bind attaches a click handler to the row that passes its position to an optional
 * OnItemClickListener. The base class gets the row layout from getItemView and the holder from
 * getViewHolder.
 */
package com.fenronia.feng.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenronia.feng.R;
import com.fenronia.feng.base.BaseEntity;
import com.fenronia.feng.base.BaseRecycleAdapter;
import com.fenronia.feng.bean.UserMsg;

import java.util.ArrayList;

public class UserMessageAdapter extends BaseRecycleAdapter<BaseRecycleAdapter.BaseViewHolder, BaseEntity> {
    /**
     * The caller's list is kept as is, so changes to it appear when rows are bound again.
     */
    private ArrayList<UserMsg> myMsgs;
    private OnItemClickListener onItemClickListener;
    public UserMessageAdapter(Context context, ArrayList<UserMsg> myMsgs) {
        super(context);
        this.myMsgs=myMsgs;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        UserMessageViewHolder userMessageHolder = (UserMessageViewHolder) holder;
        // The position captured here is the one from this bind. The listener itself is looked up
        // only when the row is tapped.
        userMessageHolder.item_usermessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(position);
                }
            }
        });

        // The title goes into the content field and the creation time is shown as received,
        // without formatting.
        userMessageHolder.usermessage_content.setText(myMsgs.get(position).getMsg_title());
        userMessageHolder.usermessage_time.setText(myMsgs.get(position).getCreate_time());




    }


    @Override
    public int getItemCount() {
        // The list must not be null, since size() is called on it directly.
        return myMsgs.size();
    }

    @Override
    public BaseViewHolder getViewHolder(View view, int viewType) {
        return new UserMessageViewHolder(view);
    }

    /**
     * Passing null turns row clicks into no-ops.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemView(int viewType) {
        return R.layout.item_usermessage;
    }

    public class UserMessageViewHolder extends BaseViewHolder {

        @BindView(R.id.item_usermessage)
        RelativeLayout item_usermessage;

        @BindView(R.id.usermessage_content)
        TextView usermessage_content;
        @BindView(R.id.usermessage_time)
        TextView usermessage_time;

        public UserMessageViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives the adapter position of the tapped message row.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
