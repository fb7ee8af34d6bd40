package com.fenronia.feng.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.fenronia.feng.R;
import com.fenronia.feng.adapter.DialogCoursePkgAdapter;
import com.fenronia.feng.bean.CourseDetailReponse;

import java.util.ArrayList;

/**
 * Bottom dialog listing the recommended course packages; the sure button reports the index of the
 * checked one.
 */
public class CoursePkgDialog extends Dialog {
    private Context mContext;
    private CusGridView gridView;
    private DialogListener listener;

    public CoursePkgDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_coursepkg, null);
        setContentView(view);
        gridView = view.findViewById(R.id.dialog_coursepkg_gv);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                ((DialogCoursePkgAdapter) gridView.getAdapter()).notifyDataSetChanged();
            }
        });
        view.findViewById(R.id.dialog_coursepkg_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = gridView.getCheckedItemPosition();
                dismiss();
                if (position >= 0) {
                    listener.onClick(position);
                }
            }
        });
    }

    public void setData(ArrayList<CourseDetailReponse.Data.ReCommendCourse> list) {
        gridView.setAdapter(new DialogCoursePkgAdapter(mContext, gridView, list));
        if (list != null && list.size() > 0) {
            gridView.setItemChecked(0, true);
        }
    }

    public void setOnDialogSure(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    public interface DialogListener {
        void onClick(int position);
    }
}
