// Stand-in for the view library (com.youyi.yyviewsdklibrary), which no registry serves: toasts, a
// two-button dialog and a full-screen picture, on Android's own views.
package com.youyi.yyviewsdklibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;

public class YYSDK {
    private static final YYSDK INSTANCE = new YYSDK();
    private static Context context;

    public enum YToastEnum {success, err, warn}

    public static void init(Context appContext) {
        context = appContext;
    }

    public static YYSDK getInstance() {
        return INSTANCE;
    }

    public static void toast(YToastEnum type, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The callers' two flags (false, true) change nothing here: the dialog closes by its buttons only.
     */
    public void showSure(Activity activity, String title, String msg, String cancelText, String sureText, boolean flag1, boolean flag2,
                         final OnConfirmListener onConfirmListener, final OnCancelListener onCancelListener) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(msg).setCancelable(false)
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onCancelListener.onCancel();
                    }
                })
                .setPositiveButton(sureText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onConfirmListener.onConfirm();
                    }
                }).show();
    }

    /**
     * Shows the picture at path over the whole screen; a tap closes it.
     */
    public void showBigImg(Activity activity, ImageView from, String path, boolean flag) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(activity);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(imageView);
        Glide.with(activity).load(path).into(imageView);
        dialog.show();
    }
}
