/*
 * A bottom-sheet style note editor with a text field and two buttons. Both buttons only forward to
 * the NoteClick set by the caller; neither closes the dialog itself.
 */
package com.fenronia.feng.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.fenronia.feng.R;

/**
 * 写笔记：输入框、取消与保存；保存把内容交给调用者，保存成功后由调用者关闭
 */
public class AddNoteDialog extends Dialog {

    /**
     * Must be set before either button is tapped, because both click handlers call it.
     */
    private NoteClick noteClick;

    public AddNoteDialog(Context context) {
        super(context, R.style.DialogStyle);
        setContentView(R.layout.dialog_add_note);
        final EditText addnote_et = findViewById(R.id.addnote_et);
        findViewById(R.id.addnote_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is not dismissed here; closing it is left to the caller.
                noteClick.cancelListener();
            }
        });
        findViewById(R.id.addnote_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is passed as typed, not trimmed and possibly empty, so the caller
                // checks it.
                noteClick.sureListener(addnote_et.getText().toString());
            }
        });
    }

    public void setNoteClick(NoteClick noteClick) {
        this.noteClick = noteClick;
    }

    public interface NoteClick {
        void cancelListener();

        void sureListener(String content);
    }
}
