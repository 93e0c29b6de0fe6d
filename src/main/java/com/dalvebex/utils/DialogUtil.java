/*
 * Shows the app's modal prompts and one dropdown list popup. There are three AlertDialog helpers:
 * a delete-image confirmation, a download-failure notice and a new-version prompt; the positive
 * button of each runs the given listener. popWindow and showProgressDialog store their newest
 * instance in static fields, so dismissPop and dismissProgressDialog can close it from any caller.
 * Only one popup and one progress dialog are tracked at a time.
 */
package com.dalvebex.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dalvebex.manager.R;

public class DialogUtil {

    private static ProgressDialog progressDialog;
    private static PopupWindow pWindow;

    public static void showDialog(Context context,
            DialogInterface.OnClickListener listener) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle("提示");
        dialog.setMessage("你确定要删除此图片？\n");
        dialog.setPositiveButton("确定", listener);
        // A null listener means the button only closes the dialog.
        dialog.setNegativeButton("取消", null);
        dialog.show();
    }

    public static void showDialog(Context context) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle("提示");
        dialog.setMessage("下载失败，请稍后重试。\n");
        dialog.setPositiveButton("确定", null);
        dialog.show();
    }
    
    public static void showUpdateLog(Context context, DialogInterface.OnClickListener listener){
    	AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle("提示");
        dialog.setMessage("检查到新版本，是否需要更新？\n");
        dialog.setPositiveButton("确定", listener);
        dialog.setNegativeButton("取消", null);
        dialog.show();
    }

    public static void popWindow(View view, String[] str,
            AdapterView.OnItemClickListener onItemClickListener) {
        // The list uses the anchor view's context, so the popup belongs to that view's window.
        ListView popListView = new ListView(view.getContext());
        popListView.setAdapter(getAdapter(view, str));
        // 不显示水平滚动条
        popListView.setHorizontalScrollBarEnabled(false);
        popListView.setVerticalScrollBarEnabled(true);
        popListView.setOnItemClickListener(onItemClickListener);
        popListView.setDivider(view.getResources().getDrawable(
                R.drawable.hengxian1)); // 设置分隔条
        // An open popup is closed first, so only one dropdown is shown and the static field always
        // refers to the visible one.
        if (pWindow != null) {
            pWindow.dismiss();
            pWindow = null;
        }
        pWindow = new PopupWindow(popListView, LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        // A background must be set for outside touches and the back key to dismiss a PopupWindow
        // on older Android versions.
        pWindow.setBackgroundDrawable(new BitmapDrawable());
        pWindow.setFocusable(true);
        pWindow.setOutsideTouchable(true);
        pWindow.update();
        // Anchored just below the given view and as wide as the screen.
        pWindow.showAsDropDown(view);
    }

    public static void dismissPop() {
        if (pWindow != null) {
            pWindow.dismiss();
            pWindow = null;
        }
    }

    private static ArrayAdapter<String> getAdapter(View view, String[] str) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                view.getContext(), R.layout.wash_spinner_drop_item, str);
        adapter.setDropDownViewResource(R.layout.wash_spinner_drop_item);
        return adapter;
    }

    public static void showProgressDialog(Context context, String msg) {
        // Shown as indeterminate and not cancelable; the next line then makes it cancelable, so
        // the back key can close it.
        progressDialog = ProgressDialog.show(context, msg, "请稍后……",
                true, false);
        progressDialog.setCancelable(true);
    }

    public static void dismissProgressDialog() {
        // The isShowing check skips a dialog that is already closed. The field is not cleared, and
        // only the latest dialog shown can be closed this way.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
