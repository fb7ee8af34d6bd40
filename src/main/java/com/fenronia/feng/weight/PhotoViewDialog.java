package com.fenronia.feng.weight;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.fenronia.feng.adapter.ExamChoiceImgAdapter;

/**
 * 全屏看图：横向翻看题目的图片，点图片关闭
 */
public class PhotoViewDialog extends Dialog {

    private dialogListener listener;

    public PhotoViewDialog(Context context, String[] urls) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        RecyclerView photos = new RecyclerView(context);
        photos.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        ExamChoiceImgAdapter adapter = new ExamChoiceImgAdapter(context, TextUtils.join(",", urls));
        adapter.setOnImgClickListener(new ExamChoiceImgAdapter.OnImgClickListener() {
            @Override
            public void onImgClick(int position) {
                dismiss();
                if (listener != null) {
                    listener.click();
                }
            }
        });
        photos.setAdapter(adapter);
        setContentView(photos);
    }

    public void setDialogListener(dialogListener listener) {
        this.listener = listener;
    }

    public interface dialogListener {
        void click();
    }
}
