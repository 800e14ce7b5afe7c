/*
 * Home screen with five category tiles, a settings icon and a pop-out menu. Tapping a tile opens
 * ModelActivity with that category's label as the "type" extra; the menu offers a thanks toast,
 * settings and an exit prompt. On each resume it plays music and, when ADSDK.isCheck is false,
 * searches for a remote notice file. After a storage permission check it downloads the first
 * match, and if that notice's num is not stored yet it asks the user and opens ModelActivity.
 * Pulse animators started in onCreate are collected in animators and cancelled in onDestroy.
 */
package com.syvolin.recognize.MyActivity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.limot.mylibrary.ArrayGson;
import com.nightonke.boommenu.BoomMenuButton;
import com.nightonke.boommenu.Types.BoomType;
import com.nightonke.boommenu.Types.ButtonType;
import com.nightonke.boommenu.Types.PlaceType;
import com.syvolin.recognize.AD.ADSDK;
import com.syvolin.recognize.Bean.Sql.NoticeBean;
import com.syvolin.recognize.Bean.Sql.NoticeBeanSqlUtil;
import com.syvolin.recognize.R;
import com.syvolin.recognize.StatusBar;
import com.syvolin.recognize.Util.HandlerUtil;
import com.syvolin.recognize.Util.MediaUtils;
import com.youyi.yyosssdklibrary.SDK.YYOSSSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.YYSDK;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MainActivity extends AppCompatActivity {
    @Override
    protected void onResume() {
        super.onResume();
        // Music starts on every resume and onPause stops it, so it plays only while this screen is
        // in front.
        MediaUtils.start(this, R.raw.christmas);
        if (!ADSDK.isCheck) {
            // The search runs on every resume, not once, so an unsaved notice can be offered again
            // each time the screen returns.
            searchList(YYOSSSDK.FileEnum.File, "recognize_notice");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MediaUtils.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The animators repeat INFINITE times, so they are cancelled here to stop them updating
        // views of a destroyed activity.
        for (ValueAnimator animator : animators) {
            animator.cancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏透明
        final StatusBar statusBar = new StatusBar(this);
        statusBar.setColor(R.color.transparent);
        statusBar.hide();
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        //状态栏可见
        attributes.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.setAttributes(attributes);

        setContentView(R.layout.activity_main);
        // Binding must follow setContentView because the binder looks the views up in the inflated
        // layout; every field used below is null before this line.
        ButterKnife.bind(this);

        // The different durations make the pulses drift out of step; mBoom's 6000 ms cycle is the
        // slowest.
        scaleAnimator(mIdImgAnimal, 3000);
        scaleAnimator(mIdImgPlant, 3500);
        scaleAnimator(mIdImgFoods, 4000);
        scaleAnimator(mIdImgObject, 3000);
        scaleAnimator(mIdImgFlag, 3500);

        scaleAnimator(mBoom, 6000);

        // buttonIndex follows the order of the drawables passed to mBoom.init: 0 is the thanks
        // icon, 1 settings, 2 quit.
        mBoom.setOnSubButtonClickListener(new BoomMenuButton.OnSubButtonClickListener() {
            @Override
            public void onClick(int buttonIndex) {
                switch (buttonIndex) {
                    case 0:
                        if (ADSDK.isCheck) {
                            YYSDK.toast(YYSDK.YToastEnum.success, "感谢您的支持，有更好的建议，可以联系作者哦！");
                        } else {
                            YYSDK.toast(YYSDK.YToastEnum.success, "感谢您的支持，我会努力变得更好的！");
                            // The ad is shown 1.5 s after the toast, and its result is ignored.
                            HandlerUtil.start(1500, new HandlerUtil.OnTimeResult() {
                                @Override
                                public void result(boolean isSuccess) {
                                    ADSDK.getInstance().showAD(MainActivity.this, false, new ADSDK.OnADFinishListener() {
                                        @Override
                                        public void result(boolean isSuccess) {

                                        }
                                    });
                                }
                            });
                        }
                        break;
                    case 1:
                        Intent intent = new Intent();
                        // Unlike the settings icon in onViewClicked, this path leaves MainActivity
                        // running underneath.
                        intent.setClass(MainActivity.this, SettingActivity.class);
                        startActivity(intent);
                        break;
                    case 2:
                        // The cancel callback is empty, so declining only closes the dialog.
                        YYSDK.getInstance().showSure(MainActivity.this, "", "确定退出应用吗？", "取消", "确定", false, true, new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                finish();
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        });
                        break;
                }
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus gain and loss, so mBoom.init is called again each time with freshly
        // loaded drawables.
        Drawable[] drawables = new Drawable[3];
        int[] drawablesResource = new int[]{R.drawable.zan, R.drawable.setting2, R.drawable.quit};
        for (int i = 0; i < drawables.length; i++)
            drawables[i] = ContextCompat.getDrawable(this, drawablesResource[i]);
        String[] strings = new String[]{"", "", ""};
        // Only index 1 of each color pair is filled; index 0 keeps Java's default int value.
        int[][] colors = new int[3][2];
        int[] colorRes = new int[]{Color.parseColor("#3f51b5"), Color.parseColor("#009688"), Color.parseColor("#9c27b0")};
        for (int i = 0; i < 3; i++) {
            colors[i][1] = colorRes[i];
        }
        // The drawable, string and color arrays must stay the same length, and the position of
        // each entry becomes the buttonIndex handled in onCreate.
        mBoom.init(drawables, strings, colors, ButtonType.CIRCLE, BoomType.PARABOLA, PlaceType.CIRCLE_3_2, null, null, null, null, null, null, null);
    }

    @Bind(R.id.id_animal)
    RelativeLayout mIdAnimal;
    @Bind(R.id.id_plant)
    RelativeLayout mIdPlant;
    @Bind(R.id.id_foods)
    RelativeLayout mIdFoods;
    @Bind(R.id.id_object)
    RelativeLayout mIdObject;
    @Bind(R.id.id_flag)
    RelativeLayout mIdFlag;
    @Bind(R.id.horizontalScrollViewItemContainer)
    LinearLayout mHorizontalScrollViewItemContainer;
    @Bind(R.id.horizontalScrollView)
    HorizontalScrollView mHorizontalScrollView;
    @Bind(R.id.id_setting)
    ImageView mIdSetting;
    @Bind(R.id.id_img_animal)
    ImageView mIdImgAnimal;
    @Bind(R.id.id_img_plant)
    ImageView mIdImgPlant;
    @Bind(R.id.id_img_foods)
    ImageView mIdImgFoods;
    @Bind(R.id.id_img_object)
    ImageView mIdImgObject;
    @Bind(R.id.id_img_flag)
    ImageView mIdImgFlag;
    @Bind(R.id.boom)
    BoomMenuButton mBoom;

    @OnClick({R.id.id_animal, R.id.id_plant, R.id.id_foods, R.id.id_object, R.id.id_flag, R.id.id_setting})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.id_animal:
                choseType("动物篇");
                break;
            case R.id.id_plant:
                choseType("植物篇");
                break;
            case R.id.id_foods:
                choseType("食物篇");
                break;
            case R.id.id_object:
                choseType("日常用品篇");
                break;
            case R.id.id_flag:
                choseType("国旗篇");
                break;
            case R.id.id_setting:
                intent = new Intent();
                intent.setClass(this, SettingActivity.class);
                startActivity(intent);
                // finish() removes MainActivity from the back stack, so leaving settings does not
                // come back here; the pop-out menu's settings entry does not finish.
                finish();
                break;

        }
    }

    private void searchList(YYOSSSDK.FileEnum fileEnum, String key) {
        // The library's callback is moved onto the UI thread with runOnUiThread before any toast,
        // permission request or download starts.
        YYOSSSDK.getInstance().searchList(fileEnum, key, new YYOSSSDK.OnOssSearchListener() {
            @Override
            public void result(final boolean isSuccess, final String message, final List<YYOSSSDK.FileBean> fileBeanList) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isSuccess) {
                            if (fileBeanList.size() == 0) {
                                Log.d("FirstActivity", "test=====" + "当前没有新通知");
                            } else {
                                // Only the first file in the result list is used; any others are
                                // ignored.
                                final YYOSSSDK.FileBean fileBean = fileBeanList.get(0);
                                final String fileUrl = fileBean.getUrl();
                                // Storage permission is requested first because downFile writes
                                // under external storage; a refusal only shows a toast.
                                YYPerUtils.sd(new OnPerListener() {
                                    @Override
                                    public void result(boolean isSuccess, String errMsg) {
                                        if (isSuccess) {
                                            downFile(fileBean.getFileName() ,fileUrl);
                                        } else {
                                            YYSDK.toast(YYSDK.YToastEnum.err, "需要申请存储权限！");
                                        }
                                    }
                                });
                            }
                        } else {
                            YYSDK.toast(YYSDK.YToastEnum.err, "搜索失败,请检查网络是否连接");
                        }
                    }
                });
            }
        });
    }

    private void downFile(String filename, final String fileUrl) {
        // Downloads go to a fixed folder under external storage, created here on first use.
        File dir = new File(Environment.getExternalStorageDirectory() + "/AAAA");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // FileCallBack saves the response in dir under the file name from the search result, then
        // hands the saved File to onResponse.
        OkHttpUtils.get().url(fileUrl).build().execute(new FileCallBack(dir.getAbsolutePath(), filename) {
            @Override

            public void onError(Call call, Exception e) {
                YYSDK.toast(YYSDK.YToastEnum.err, "下载错误！");
            }

            @Override

            public void onResponse(final File response) {
                // readFile joins lines with no separator, so a file split as "[{" and "}]" is
                // parsed as "[{}]". A null from a read error goes to fromJsonList as it is.
                String s = readFile(response.getAbsolutePath());
                final List<NoticeBean> all = new ArrayGson().fromJsonList(s, NoticeBean.class);
                // An empty or unreadable file holds no notice.
                if (all == null || all.isEmpty()) {
                    return;
                }
                // Only the first notice's num is looked up; when a stored row is found, no dialog
                // appears.
                NoticeBean searchOne = NoticeBeanSqlUtil.getInstance().searchOne(all.get(0).num);
                if (searchOne == null) {
                    // 更新资源消息
                    YYSDK.getInstance().showSure(MainActivity.this, "", "资源包已更新", "取消", "确定", false, true, new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Only the confirm path stores the notice, after delAll; cancel stores
                            // nothing, so on a later resume the same lookup runs again.
                            NoticeBean noticeBean = new NoticeBean(null, all.get(0).title, all.get(0).num, all.get(0).detail);
                            NoticeBeanSqlUtil.getInstance().delAll();
                            NoticeBeanSqlUtil.getInstance().add(noticeBean);
                            Intent intent = new Intent(MainActivity.this, ModelActivity.class);
                            intent.putExtra("notice", "更新数据");
                            intent.putExtra("type", "动物篇");
                            startActivity(intent);
                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {
                            // Both buttons open ModelActivity with the same extras; they differ
                            // only in whether the notice is saved first.
                            Intent intent = new Intent(MainActivity.this, ModelActivity.class);
                            intent.putExtra("notice", "更新数据");
                            intent.putExtra("type", "动物篇");
                            startActivity(intent);
                        }
                    });
                }
            }

            @Override

            public void inProgress(float progress, long total) {
            }
        });
    }

    /**
     * Returns an empty string when the file does not exist and null when opening or reading fails,
     * so callers can get two different empty results.
     */
    public static String readFile(String fileName) {
        StringBuilder result = new StringBuilder();
        File file = new File(fileName);
        BufferedReader br = null;
        if (file.exists()) {
            try {
                FileInputStream fileInputStream = new FileInputStream(file);
                br = new BufferedReader(new InputStreamReader(fileInputStream));
                String s = null;
                // readLine strips the line terminators, so the lines are concatenated directly.
                while ((s = br.readLine()) != null) {//使用readLine方法，一次读一行
                    result.append(s);
                }
                br.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return result.toString();
    }

    private void choseType(String type) {
        // ModelActivity receives the label as the "type" extra; MainActivity stays on the back
        // stack.
        Intent intent = new Intent(this, ModelActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * The icons' pulses, cancelled in onDestroy.
     */
    private List<ValueAnimator> animators = new ArrayList<>();

    private void scaleAnimator(final View view, int time) {
        // The keyframes are spaced evenly over the duration. With 3000 ms the scale falls from 1
        // to 0.6 by 1000 ms, rises to 1.2 by 2000 ms and returns to 1 at 3000 ms; under the linear
        // interpolator it is 0.8 at 500 ms.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 0.6f, 1.2f, 1f);
        valueAnimator.setDuration(time);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float scaleValue = (float) valueAnimator.getAnimatedValue();
                // Setting both axes to the same value scales the view evenly around its pivot,
                // which is the view's center unless changed.
                view.setScaleX(scaleValue);
                view.setScaleY(scaleValue);
            }
        });
        valueAnimator.setInterpolator(new LinearInterpolator());
        // Repeats until onDestroy cancels it.
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.start();
        // Each animator is kept so that onDestroy can cancel it; the list grows by one for each
        // scaleAnimator call.
        animators.add(valueAnimator);
    }
}
