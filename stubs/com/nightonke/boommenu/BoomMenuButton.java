// Stand-in for the Boom menu library (com.nightonke.boommenu), which no registry serves: a button
// whose tap shows its sub-buttons over the screen; a tap on one hides them and reports its index.
package com.nightonke.boommenu;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BoomMenuButton extends Button {
    private Drawable[] drawables;
    private String[] strings;
    private int[][] colors;
    private OnSubButtonClickListener onSubButtonClickListener;

    public BoomMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                boom();
            }
        });
    }

    public void setOnSubButtonClickListener(OnSubButtonClickListener onSubButtonClickListener) {
        this.onSubButtonClickListener = onSubButtonClickListener;
    }

    /**
     * Sub-button i shows drawables[i], strings[i] and colour colors[i][1]. The types and the
     * arguments the caller leaves null change nothing here.
     */
    public void init(Drawable[] drawables, String[] strings, int[][] colors, Types.ButtonType buttonType,
                     Types.BoomType boomType, Types.PlaceType placeType, Object... unused) {
        this.drawables = drawables;
        this.strings = strings;
        this.colors = colors;
    }

    private void boom() {
        if (drawables == null) {
            return;
        }
        final Dialog dialog = new Dialog(getContext());
        LinearLayout layout = new LinearLayout(getContext());
        for (int i = 0; i < drawables.length; i++) {
            final int index = i;
            TextView subButton = new TextView(getContext());
            subButton.setCompoundDrawablesWithIntrinsicBounds(null, drawables[i], null, null);
            subButton.setText(strings[i]);
            subButton.setBackgroundColor(colors[i][1]);
            subButton.setPadding(24, 24, 24, 24);
            subButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (onSubButtonClickListener != null) {
                        onSubButtonClickListener.onClick(index);
                    }
                }
            });
            layout.addView(subButton);
        }
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public interface OnSubButtonClickListener {
        void onClick(int buttonIndex);
    }
}
