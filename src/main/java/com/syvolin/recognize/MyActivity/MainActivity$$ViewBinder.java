/*
 * Connects MainActivity's view fields and its onViewClicked handler to the inflated layout. bind
 * looks up each view by resource id in source, casts it to the field's type and stores it on
 * target. For the six clickable views it also routes taps to target.onViewClicked. unbind later
 * sets the same fourteen fields back to null. bind must run after the layout exists, because every
 * lookup is required and fails when an id is absent.
 */
package com.syvolin.recognize.MyActivity;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nightonke.boommenu.BoomMenuButton;
import com.syvolin.recognize.R;

/**
 * Sits in MainActivity's package, which lets it write the activity's package-private fields
 * directly; T is MainActivity or a subclass.
 */
public class MainActivity$$ViewBinder<T extends com.syvolin.recognize.MyActivity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, and the description string names both the
    // field and the method, so the error says which binding failed.
    view = finder.findRequiredView(source, R.id.id_animal, "field 'mIdAnimal' and method 'onViewClicked'");
    target.mIdAnimal = finder.castView(view, R.id.id_animal, "field 'mIdAnimal'");
    // A DebouncingOnClickListener drops a second tap that arrives before the first has been
    // dispatched. All six clickable views share the one handler, which tells them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.id_plant, "field 'mIdPlant' and method 'onViewClicked'");
    target.mIdPlant = finder.castView(view, R.id.id_plant, "field 'mIdPlant'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.id_foods, "field 'mIdFoods' and method 'onViewClicked'");
    target.mIdFoods = finder.castView(view, R.id.id_foods, "field 'mIdFoods'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.id_object, "field 'mIdObject' and method 'onViewClicked'");
    target.mIdObject = finder.castView(view, R.id.id_object, "field 'mIdObject'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.id_flag, "field 'mIdFlag' and method 'onViewClicked'");
    target.mIdFlag = finder.castView(view, R.id.id_flag, "field 'mIdFlag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The scroll container and the scroll view get no listener because they are not in the click
    // list; they are only stored.
    target.mHorizontalScrollViewItemContainer = finder.castView(finder.findRequiredView(source, R.id.horizontalScrollViewItemContainer, "field 'mHorizontalScrollViewItemContainer'"), R.id.horizontalScrollViewItemContainer, "field 'mHorizontalScrollViewItemContainer'");
    target.mHorizontalScrollView = finder.castView(finder.findRequiredView(source, R.id.horizontalScrollView, "field 'mHorizontalScrollView'"), R.id.horizontalScrollView, "field 'mHorizontalScrollView'");
    view = finder.findRequiredView(source, R.id.id_setting, "field 'mIdSetting' and method 'onViewClicked'");
    target.mIdSetting = finder.castView(view, R.id.id_setting, "field 'mIdSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIdImgAnimal = finder.castView(finder.findRequiredView(source, R.id.id_img_animal, "field 'mIdImgAnimal'"), R.id.id_img_animal, "field 'mIdImgAnimal'");
    target.mIdImgPlant = finder.castView(finder.findRequiredView(source, R.id.id_img_plant, "field 'mIdImgPlant'"), R.id.id_img_plant, "field 'mIdImgPlant'");
    target.mIdImgFoods = finder.castView(finder.findRequiredView(source, R.id.id_img_foods, "field 'mIdImgFoods'"), R.id.id_img_foods, "field 'mIdImgFoods'");
    target.mIdImgObject = finder.castView(finder.findRequiredView(source, R.id.id_img_object, "field 'mIdImgObject'"), R.id.id_img_object, "field 'mIdImgObject'");
    target.mIdImgFlag = finder.castView(finder.findRequiredView(source, R.id.id_img_flag, "field 'mIdImgFlag'"), R.id.id_img_flag, "field 'mIdImgFlag'");
    // mBoom has to be bound here, because onCreate and onWindowFocusChanged call methods on it
    // right after binding.
    target.mBoom = finder.castView(finder.findRequiredView(source, R.id.boom, "field 'mBoom'"), R.id.boom, "field 'mBoom'");
  }

  /**
   * Clears every field that bind set, so the activity holds no views afterwards; the click
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mIdAnimal = null;
    target.mIdPlant = null;
    target.mIdFoods = null;
    target.mIdObject = null;
    target.mIdFlag = null;
    target.mHorizontalScrollViewItemContainer = null;
    target.mHorizontalScrollView = null;
    target.mIdSetting = null;
    target.mIdImgAnimal = null;
    target.mIdImgPlant = null;
    target.mIdImgFoods = null;
    target.mIdImgObject = null;
    target.mIdImgFlag = null;
    target.mBoom = null;
  }
}
