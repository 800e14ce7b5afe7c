/*
 * Wires ModelActivity's layout views into its fields and its click handler. bind looks up each id
 * in source through the finder, casts the view to the field's type and stores it on target. The
 * back button and the picture also get a click listener that forwards to target.onViewClicked.
 * unbind clears the same eight fields, so bind must run first, and the target must not use those
 * fields after unbind.
 */
package com.syvolin.recognize.MyActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvolin.recognize.R;

public class ModelActivity$$ViewBinder<T extends com.syvolin.recognize.MyActivity.ModelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The message names the field and the method, so the error raised when the id is missing from
    // the layout says which binding failed.
    view = finder.findRequiredView(source, R.id.id_back, "field 'mIdBack' and method 'onViewClicked'");
    target.mIdBack = finder.castView(view, R.id.id_back, "field 'mIdBack'");
    // The debouncing listener drops repeat taps that arrive before the first one has been handled,
    // so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.id_type, "field 'mIdType'");
    target.mIdType = finder.castView(view, R.id.id_type, "field 'mIdType'");
    view = finder.findRequiredView(source, R.id.id_pinyin, "field 'mIdPinyin'");
    target.mIdPinyin = finder.castView(view, R.id.id_pinyin, "field 'mIdPinyin'");
    view = finder.findRequiredView(source, R.id.id_chinese, "field 'mIdChinese'");
    target.mIdChinese = finder.castView(view, R.id.id_chinese, "field 'mIdChinese'");
    view = finder.findRequiredView(source, R.id.id_img, "field 'mIdImg' and method 'onViewClicked'");
    target.mIdImg = finder.castView(view, R.id.id_img, "field 'mIdImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.id_english, "field 'mIdEnglish'");
    target.mIdEnglish = finder.castView(view, R.id.id_english, "field 'mIdEnglish'");
    view = finder.findRequiredView(source, R.id.id_detail, "field 'mIdDetail'");
    target.mIdDetail = finder.castView(view, R.id.id_detail, "field 'mIdDetail'");
    view = finder.findRequiredView(source, R.id.id_listview, "field 'mIdListview'");
    target.mIdListview = finder.castView(view, R.id.id_listview, "field 'mIdListview'");
  }

  @Override
  public void unbind(T target) {
    target.mIdBack = null;
    target.mIdType = null;
    target.mIdPinyin = null;
    target.mIdChinese = null;
    target.mIdImg = null;
    target.mIdEnglish = null;
    target.mIdDetail = null;
    target.mIdListview = null;
  }
}
