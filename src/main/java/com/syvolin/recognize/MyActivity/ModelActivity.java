/*
 * Shows one category page: a fixed picture and text chosen by the "type" extra, a spoken reading
 * of that text, and a list of that category's items. Tapping a row fills the header with the
 * item's words, picture and detail, speaks them and pulses the picture. Items come from
 * DataBeanSqlUtil when it already holds rows and no "notice" extra is set. Otherwise searchList
 * finds the resource file through YYOSSSDK and asks YYPerUtils.sd; downFile then fetches the file,
 * parses it into DataBean rows, stores them and fills the list.
 */
package com.syvolin.recognize.MyActivity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.limot.mylibrary.ArrayGson;
import com.syvolin.recognize.AD.ADSDK;
import com.syvolin.recognize.Bean.Sql.DataBean;
import com.syvolin.recognize.Bean.Sql.DataBeanSqlUtil;
import com.syvolin.recognize.R;
import com.syvolin.recognize.Util.HandlerUtil;
import com.syvolin.recognize.Util.StringToPinYin;
import com.syvolin.recognize.Util.TTSUtil;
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

/**
 * 类型页面
 */
public class ModelActivity extends AppCompatActivity {
    private static final String TAG = "MainActivity";
    @Bind(R.id.id_back)
    ImageView mIdBack;
    @Bind(R.id.id_pinyin)
    TextView mIdPinyin;
    @Bind(R.id.id_chinese)
    TextView mIdChinese;
    @Bind(R.id.id_type)
    TextView mIdType;
    @Bind(R.id.id_img)
    ImageView mIdImg;
    @Bind(R.id.id_english)
    TextView mIdEnglish;
    @Bind(R.id.id_detail)
    TextView mIdDetail;
    @Bind(R.id.id_listview)
    ListView mIdListview;

    /**
     * The category label from the "type" intent extra; it picks the header content and is the
     * value compared against each bean's getType.
     */
    private String Type;
    private List<DataBean> dataBeanList;
    /**
     * Copied from a row's getImgPath when that row is tapped, and read by onViewClicked to open
     * the big picture.
     */
    private String imagePath;
    /**
     * A non-empty "notice" extra forces a fresh download even when the database already has rows.
     */
    private String Notice;
    /**
     * The picture's pulse. A new pulse replaces it, and onDestroy cancels it.
     */
    private ValueAnimator animator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全屏
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_model);
        ButterKnife.bind(this);
        //隐藏导航栏
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Hides the navigation bar in immersive mode, on top of the fullscreen window flag set
        // before setContentView.
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.setAttributes(params);
        setStatusBarTranslucent(this);

        // The detail text is scrollable, so a row tap has to reset the scroll position itself.
        mIdDetail.setMovementMethod(new ScrollingMovementMethod());//让TextView可以滚动

        Notice = getIntent().getStringExtra("notice");
        Type = getIntent().getStringExtra("type");
        mIdType.setText(Type);
        // Only the five listed type strings set a picture and a text; any other value leaves the
        // picture and detail as the layout sets them, and the delayed speech then reads whatever
        // mIdDetail holds.
        if (Type.equals("动物篇")) {
            mIdImg.setImageResource(R.drawable.animal);
            mIdDetail.setText("动物是生物的一个种类。\n\n它们一般以有机物为食，是能够自主运动,或者能够活动的有感觉的生物。\n\n我们人类也是动物之一哦。\n\n根据化石研究，地球上最早出现的动物源于海洋。早期的海洋动物经过漫长的地质时期，逐渐演化出各种分支，丰富了早期的地球生命形态。\n\n在人类出现以前，史前动物就已经出现，并在各自的活动期得到繁荣发展。后来，它们在不断变换的生存环境下相继灭绝。\n\n但是，地球上的动物仍以从低等到高等、从简单到复杂的趋势在不断进化并繁衍，并有了如今的多样性。\n\n科学家们把现存的人类已知的动物，根据它们体内有无脊柱分为，无脊椎动物和脊椎动物两大种类。\n\n如人类、爬行动物、飞行动物等等，属于脊椎动物；\n\n海绵、蚯蚓、乌贼、牡蛎、水母、蜘蛛、珊瑚虫、蛔虫、猪肉绦虫、蜗牛等都属于无脊椎动物。");
        } else if (Type.equals("植物篇")) {
            mIdImg.setImageResource(R.drawable.plant);
            mIdDetail.setText("植物是生命的主要形态之一，包含了如树木、灌木、藤类、青草、蕨类，及绿藻、地衣等熟悉的生物。\n\n植物可以分为种子植物、苔藓植物、蕨类植物等，据估计现存大约有450 000个物种。\n\n绿色植物具有光合作用的能力，就是借助光能及叶绿素，在酶的催化作用下，利用水、无机盐和二氧化碳进行光合作用，释放氧气，产生葡萄糖等有机物，供植物体利用。\n\n地球史上最早出现的植物属于菌类和藻类，其后藻类一度非常繁盛。直到四亿三千八百万年前（志留纪），绿藻摆脱了水域环境的束缚，首次登陆大地，进化为裸蕨类植物和蕨类植物，为大地首次添上绿装。\n\n三亿六千万年前（石炭纪），裸蕨灭绝，蕨类植物衰落。代之而起是石松类、楔叶类、真蕨类和种子蕨类，形成沼泽森林。\n\n古生代盛产的主要植物于二亿四千八百万年前（三叠纪）几乎全部灭绝，而裸子植物开始兴起，进化出花粉管，并完全摆脱对水的依赖，形成茂密的森林。\n\n据估计，现存大约有350000个植物物种，被分类为种子植物、苔藓植物、蕨类植物和藻类植物。直至2004年，其中的287655个物种已被确认，有258650种开花植物、16000种苔藓植物、11000种蕨类植物和8000种绿藻。");
        } else if (Type.equals("食物篇")) {
            mIdImg.setImageResource(R.drawable.banana);
            mIdDetail.setText("食物是指能够满足机体正常生理和生化能量需求，并能延续正常寿命的物质。\n\n对人体而言，能够满足人的正常生活活动需求,并利于寿命延长的物质称之为食物。\n\n食物通常是由碳水化合物、脂肪、蛋白质、水构成，能够被进食或者饮用，为人类或者生物提供营养的物质。\n\n食物的来源可以是植物、动物或者其他界的生物，例如真菌或发酵类产品，如酒精。\n\n人类可以利用采集、耕种、畜牧、狩猎、渔猎等许多种不同的方式获得食物。\n\n另外，食物可分为碱性食物和酸性食物两个大类，人们进食必须酸碱食物搭配才能维持体内血液酸碱度即PH值的平衡。\n\n所谓酸性食物和碱性食物，并非由它们的口感或味觉来识别，主要是看食物被机体吸收氧化后所蕴含的化学元素来作为鉴别的依据。\n\n一般含有氮、硫、磷等非金属元素较多的则为酸性食品，而含钠、钾、钙、镁等金属元素较多的乃是碱性食品。\n\n有些酸性食品，比如醋是酸的，柑、梅、杏等水果也是酸的，但它们却是典型的碱性食品。\n\n又如粮食、糖果、糕点、鱼、猪肉及其他动物肉类等，全都属于酸性食品。");
        } else if (Type.equals("日常用品篇")) {
            mIdImg.setImageResource(R.drawable.object);
            mIdDetail.setText("日常用品又名生活用品，是人们日常使用的物品。\n\n根据使用性质，日常用品可以分为洗漱用品、家居用品、炊事用品、装饰用文具用品品、化妆用品、床上用品等等。\n\n");
        } else if (Type.equals("国旗篇")) {
            mIdImg.setImageResource(R.drawable.china);
            mIdDetail.setText("国旗是国家的一种标志性旗帜，是国家的象征，它通过一定的样式、色彩和图案反映一个国家政治特色和历史文化传统。\n\n在一个主权国家领土上一般不得随意悬挂他国国旗。世界上各国国旗的颜色主要有红、白、绿、蓝、黄、黑等，这些颜色各有一定的含义，形状绝大多数是长方形。\n\n世界上最古老的国旗是丹麦国旗，被称为“丹麦人的力量”。旗底为红色，旗面上有白色十字形图案，稍偏左侧。\n\n但是在当时,国旗并没有被各国广泛使用，原因在于各国封建王权势力强大，并没有现代国家的主权意识。\n\n随着欧洲近代资产阶级革命的展开，公民意识和主权意识高涨，大量国旗应运而生。最有影响力的当属法国三色旗，红白蓝三色象征着革命者平等、自由、博爱的信念，直接影响到周边国家的革命进程和国旗设计。\n\n此外，新航路开辟促进了世界各国的交流，海上信号旗作为军舰和商船的重要通信手段，被各国广泛采用。信号旗设计理念被吸收后用于设计现代国旗。\n\n20世纪以来，随着亚非拉国家独立的高潮，大批国旗随着新独立的国家诞生。到目前为止，世界各国（包括未被普遍承认地区）的国旗数量已达到199面。\n\n升降国旗时，要立正、脱帽、行注目礼，升国旗一定要升至杆顶。悬挂双方国旗，按国际惯例，以右为上，左为下。两国国旗并挂，以旗本身面向为准，右挂客方国旗，左挂本国国旗。");
        }

        /**
         * 延时朗读类型介绍
         */
        HandlerUtil.start(2000, new HandlerUtil.OnTimeResult() {
            // The text is taken from mIdDetail when the delay ends, not when it is scheduled, so a
            // row tapped within the delay changes what is spoken.
            @Override
            public void result(boolean isOk) {
                //播放语音
                TTSUtil.startNormal(ModelActivity.this, Type + "。。" + mIdDetail.getText().toString());

            }
        });

        /**
         * 加载文章列表
         */
        List<DataBean> listS = DataBeanSqlUtil.getInstance().searchAll();
        // An empty table means no list has been stored yet, so it must come from the network, and
        // nothing is listed until downFile succeeds.
        if (listS.size() == 0) {//第一次进入app，则需要从网络上下载
            // When ADSDK.isCheck is set, the user must confirm first; cancelling leaves the list
            // empty for this visit, and the next visit asks again because the table is still
            // empty.
            if (ADSDK.isCheck) {
                YYSDK.getInstance().showSure(ModelActivity.this, "", "首次使用，需要先下载资源包！", "取消", "确定", false, true, new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        searchList(YYOSSSDK.FileEnum.File, "recognize_list");
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                });
            } else {
                searchList(YYOSSSDK.FileEnum.File, "recognize_list");
            }
        } else {//直接加载本地数据
            // Only rows whose getType equals Type are shown; when no row matches, the list is
            // simply empty.
            if (TextUtils.isEmpty(Notice)) {
                dataBeanList = new ArrayList<>();
                for (DataBean bean : listS) {
                    if (bean.getType().equals(Type)) {
                        dataBeanList.add(bean);
                    }
                }
                MyAdapter myAdapter = new MyAdapter(dataBeanList);
                mIdListview.setAdapter(myAdapter);
            } else {//有通知时，重新下载列表
                searchList(YYOSSSDK.FileEnum.File, "recognize_list");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // animator stays null until a row is tapped and its delay has run; cancelling stops the
        // infinite repeat, so the update listener stops scaling the picture once the page is gone.
        if (animator != null) {
            animator.cancel();
        }
    }

    @OnClick({R.id.id_back, R.id.id_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_back:
                finish();
                break;
            case R.id.id_img:
                // Before any row tap, imagePath is null, so the header picture ignores taps while
                // it shows only the category drawable.
                if (!TextUtils.isEmpty(imagePath)) {
                    //查看大图
                    YYSDK.getInstance().showBigImg(ModelActivity.this, mIdImg, imagePath, true);
                    // Speaks the Chinese title and the English word that the last row tap put in
                    // the header.
                    TTSUtil.startNormal(ModelActivity.this, mIdChinese.getText().toString() + "。" + mIdEnglish.getText().toString());
                }
                break;
        }
    }

    /**
     * Adapter over the filtered beans. getItem and getItemId return placeholders, so a row carries
     * its data only through the click listener built in getView.
     */
    private class MyAdapter extends BaseAdapter {
        List<DataBean> dataBeanList;

        public MyAdapter(List<DataBean> dataBeanList) {
            this.dataBeanList = dataBeanList;
        }

        @Override
        public int getCount() {
            return dataBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh row and captures that bean's values in final locals for
            // the click listener below.
            View itemView = View.inflate(ModelActivity.this, R.layout.item_type, null);
            final DataBean bean = dataBeanList.get(position);
            final String imgPath = bean.getImgPath();
            final String english = bean.getEnglish();
            final String title = bean.getTitle();
            // The pinyin is computed from the title once per getView call, but it is shown only
            // after the row is tapped.
            final String pinYin = StringToPinYin.toPinYin(title);
            final String detail = bean.getDetail();
            TextView mIdTitle = itemView.findViewById(R.id.id_title);
            ImageView ImageV = itemView.findViewById(R.id.id_img);
            mIdTitle.setText(title);

            //加载图片
            Glide.with(ModelActivity.this).load(imgPath).into(ImageV);
            //点击条目
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imagePath = imgPath;
                    // Resets the scroll left over from the previous item, so the new detail text
                    // starts at its top.
                    mIdDetail.scrollTo(0, 0);
                    mIdPinyin.setText(pinYin);
                    mIdChinese.setText(title);
                    mIdEnglish.setText(english);
                    mIdDetail.setText(detail);
                    Glide.with(ModelActivity.this).load(imgPath).into(mIdImg);
                    // Speech and pulse start after HandlerUtil's delay; scaleAnimator cancels any
                    // earlier pulse, so tapping several rows leaves only the last pulse running.
                    HandlerUtil.start(1000, new HandlerUtil.OnTimeResult() {
                        @Override
                        public void result(boolean isOk) {
                            //播放语音
                            TTSUtil.startNormal(ModelActivity.this, title + "。。" + english + "。" + mIdDetail.getText().toString());
                            //开启图片动画
                            scaleAnimator(mIdImg, 5000);//此动画，会一直播放
                        }
                    });
                }
            });
            return itemView;
        }
    }


    /**
     * 设置图片的缩放主要利用了属性动画(ValueAnimator)来实现
     */

    private void scaleAnimator(final View view, int length) {
        // Scale goes 1.0 → 0.6 → 1.2 → 1.0 in three equal legs. With length 5000, each leg takes
        // about 1667 ms.
        // A tap's delay that ends after the page was left starts no pulse.
        if (isDestroyed()) {
            return;
        }
        // Cancelling first keeps a single animator writing the scale; two running at once would
        // both set the same scale properties.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(1.0f, 0.6f, 1.2f, 1.0f);
        animator.setDuration(length);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The value moves linearly through the four keyframes. At 1250 ms of 5000 the
                // fraction is 0.25, which is three quarters into the first leg, so the value is
                // 1.0 − 0.75 × 0.4 = 0.7. Using the same value for X and Y keeps the picture's
                // proportions.
                float value = (Float) animation.getAnimatedValue();
                view.setScaleX(value);
                view.setScaleY(value);
            }
        });
        animator.setInterpolator(new LinearInterpolator());//匀速
        // Repeats until the next pulse or onDestroy cancels it.
        animator.setRepeatCount(ValueAnimator.INFINITE);//无限重复
        animator.start();
    }


    private void searchList(YYOSSSDK.FileEnum fileEnum, String name) {
        // The search result comes back through a listener; runOnUiThread moves the toasts and the
        // permission request onto the main thread.
        YYOSSSDK.getInstance().searchList(fileEnum, name, new YYOSSSDK.OnOssSearchListener() {
            @Override
            public void result(final boolean isSuccess, final String message, final List<YYOSSSDK.FileBean> list) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isSuccess) {
                            // Only the first match is used; an empty result ends with a warning,
                            // and the list stays as it was.
                            if (list.size() == 0) {
                                YYSDK.toast(YYSDK.YToastEnum.warn, "当前没有查询到数据");
                            } else {
                                final YYOSSSDK.FileBean fileBean = list.get(0);
                                final String url = fileBean.getUrl();
                                //下载
                                YYPerUtils.sd(new OnPerListener() {
                                    @Override
                                    public void result(boolean isOk, String error) {
                                        // The download starts only after YYPerUtils.sd reports
                                        // isOk, since downFile writes under external storage; a
                                        // refusal ends with an error toast.
                                        if (isOk) {
                                            //下载资源包
                                            downFile(fileBean.getFileName(), url);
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

    private void downFile(String fileName, String fileUrl) {
        //开始下载-------------------------
        File file = new File(Environment.getExternalStorageDirectory() + "/AAAA");
        // Downloads go to a fixed folder at the external storage root, created together with any
        // missing parents on first use.
        if (!file.exists()) {
            file.mkdirs();
        }
        // FileCallBack saves the response body in that folder under the search result's file name
        // and hands the saved File to onResponse.
        OkHttpUtils
                .get()
                .url(fileUrl)
                .build()
                .execute(new FileCallBack(file.getAbsolutePath(), fileName) {

                    @Override
                    public void inProgress(float progress, long total) {

                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // A failed download only shows a toast; the list and the database are left
                        // unchanged.
                        YYSDK.toast(YYSDK.YToastEnum.err, "下载错误！");
                    }

                    @Override
                    public void onResponse(File response) {
                        // readFile joins lines without separators, so the JSON must not rely on
                        // line breaks inside string values.
                        String fileContent = readFile(response.getAbsolutePath());
                        List<DataBean> dataBeanS = new ArrayGson().fromJsonList(fileContent, DataBean.class);
                        // An empty or unreadable file gives no list.
                        if (dataBeanS == null) {
                            YYSDK.toast(YYSDK.YToastEnum.err, "下载错误！");
                            return;
                        }
                        // The whole downloaded list is stored, not only this category, so pages
                        // for the other categories can later load from the database; only the
                        // matching rows are shown here.
                        DataBeanSqlUtil.getInstance().addList(dataBeanS);
                        dataBeanList = new ArrayList<>();
                        for (DataBean bean : dataBeanS) {
                            if (bean.getType().equals(Type)) {
                                dataBeanList.add(bean);
                            }
                        }
                        MyAdapter myAdapter = new MyAdapter(dataBeanList);
                        mIdListview.setAdapter(myAdapter);
                    }
                });
    }

    /**
     * Reads a text file into one string with its line breaks dropped. A missing file gives an
     * empty string; an error while opening or reading gives null after the stack trace is printed.
     */
    public static String readFile(String filePath) {    //根据路径读取内容
        StringBuilder fileContent = new StringBuilder();
        File file = new File(filePath);
        if (file.exists()) {
            BufferedReader reader = null;
            try {
                FileInputStream is = new FileInputStream(file);
                reader = new BufferedReader(new InputStreamReader(is));
                String line = null;
                // readLine strips each line ending, so a file holding "a", a line break and "b"
                // becomes "ab".
                while ((line = reader.readLine()) != null) {
                    fileContent.append(line);
                }
                reader.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return fileContent.toString();
    }

    /**
     * On Lollipop and later, the content is laid out under the status bar and the bar is made
     * transparent. On KitKat, a translucent status flag is used instead. Older versions are left
     * unchanged.
     */
    public static void setStatusBarTranslucent(Activity activity) {//让布局充满状态栏，以至透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

}
