/*
 * An answer card that shows the questions in a grid at the bottom of the screen, using the full
 * width. The caller sets the question list, the current position and the answerreport flag; show
 * builds the adapter from them, so values set after show take effect only on the next show.
 * Tapping a cell closes the dialog and passes the cell's position to the DialogListener.
 */
package com.fenronia.feng.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.fenronia.feng.R;
import com.fenronia.feng.adapter.TKQuesCardItemAdapter;
import com.fenronia.feng.bean.QuestionApp;

import java.util.ArrayList;

/**
 * 答题卡：每行7题，点击某题回调其位置并关闭
 */
public class CardDialog extends Dialog {

    private GridView card_grid;
    private ArrayList<QuestionApp> themes;
    private int answerreport;
    private int currentPostion;
    private DialogListener dialogListener;

    public CardDialog(Context context) {
        super(context, R.style.DialogStyle);
        setContentView(R.layout.dialog_card);
        // The window spans the screen width, fits its content's height, and sits at the bottom.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        card_grid = findViewById(R.id.card_grid);
        card_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed before the listener runs, so the listener may open
                // something else at once; setOnDialogSure must have been called first.
                dismiss();
                dialogListener.onClick(position);
            }
        });
        findViewById(R.id.card_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public CardDialog setAnswerscore_id(long answerscore_id) {
        return this;
    }

    public CardDialog updateData(ArrayList<QuestionApp> themes) {
        this.themes = themes;
        return this;
    }

    public CardDialog setAnswerreport(int answerreport) {
        this.answerreport = answerreport;
        return this;
    }

    /**
     * Unlike the other setters, this one returns nothing, so it cannot be chained.
     */
    public void setCurrentPostion(int currentPostion) {
        this.currentPostion = currentPostion;
    }

    public void setOnDialogSure(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void show() {
        // A new adapter is made on every show from the current themes, position and answerreport,
        // so the grid always shows the latest values.
        card_grid.setAdapter(new TKQuesCardItemAdapter(getContext(), themes, currentPostion, answerreport));
        super.show();
    }

    public interface DialogListener {
        void onClick(int currentItem);
    }
}
