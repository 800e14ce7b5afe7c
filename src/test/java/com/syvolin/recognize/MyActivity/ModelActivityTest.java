/*
 * Drives ModelActivity under Robolectric; each test opens it with a section type and an optional
 * notice extra. The tests cover the section intro being read aloud and the list download from the
 * bucket into the data table. They check that only the section's own rows are listed, and what a
 * tapped row shows, speaks and pulses. They also cover the full-size picture, the notice that
 * forces a new download, the check-mode confirm dialog and each failure toast. The list loads off
 * the main thread, so openListed waits until the adapter is set.
 */
package com.syvolin.recognize.MyActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.syvolin.recognize.AD.ADSDK;
import com.syvolin.recognize.AppTest;
import com.syvolin.recognize.Bean.Sql.DataBeanSqlUtil;
import com.syvolin.recognize.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class ModelActivityTest extends AppTest {
    /**
     * Three rows: two animals (ids 1 and 3) and one plant, so the animal section lists 2 rows and
     * the plant section 1.
     */
    private static final String LIST = "[{\"id\":1,\"type\":\"动物篇\",\"title\":\"小猫\",\"english\":\"cat\",\"detail\":\"小猫爱吃鱼。\",\"imgPath\":\"pic.png\"},\n"
            + "{\"id\":2,\"type\":\"植物篇\",\"title\":\"松树\",\"english\":\"pine\",\"detail\":\"松树四季常青。\",\"imgPath\":\"pic.png\"},\n"
            + "{\"id\":3,\"type\":\"动物篇\",\"title\":\"小狗\",\"english\":\"dog\",\"detail\":\"小狗会看家。\",\"imgPath\":\"pic.png\"}]";

    private ActivityController<ModelActivity> controller;

    private ModelActivity open(String type, String notice) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModelActivity.class).putExtra("type", type).putExtra("notice", notice);
        controller = Robolectric.buildActivity(ModelActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * Builds a row view directly from the adapter instead of finding one on screen, so a click can
     * be performed on it.
     */
    private static View row(ModelActivity activity, int position) {
        return activity.mIdListview.getAdapter().getView(position, null, activity.mIdListview);
    }

    private static String title(ModelActivity activity, int position) {
        return ((TextView) row(activity, position).findViewById(R.id.id_title)).getText().toString();
    }

    private ModelActivity openListed(String type, String notice) throws Exception {
        final ModelActivity activity = open(type, notice);
        await(() -> activity.mIdListview.getAdapter() != null);
        return activity;
    }

    @Test
    public void sectionPageShowsAndReadsItsIntro() {
        ModelActivity activity = open("植物篇", null);
        assertEquals("植物篇", activity.mIdType.getText().toString());
        assertEquals(R.drawable.plant, shadowOf(activity.mIdImg.getDrawable()).getCreatedFromResId());
        String intro = activity.mIdDetail.getText().toString();
        assertTrue(intro.startsWith("植物是生命的主要形态之一"));
        // After 2 s the intro must have been spoken as the type, two Chinese full stops, then the
        // intro text.
        runFor(2000);
        assertEquals("植物篇。。" + intro, spoken());
    }

    @Test
    public void listIsDownloadedStoredAndShownBySection() throws Exception {
        put("recognize_list.json", LIST);
        grantStorage();
        ModelActivity animals = openListed("动物篇", null);
        assertEquals(2, animals.mIdListview.getAdapter().getCount());
        assertEquals("小狗", title(animals, 1));
        // All three downloaded rows are stored, even though the animal section shows only two.
        assertEquals(3, DataBeanSqlUtil.getInstance().searchAll().size());

        // With the file removed from the bucket, the plant section is asserted without waiting, so
        // rows already stored must be listed at once.
        assertTrue(new File(bucket.getRoot(), "recognize_list.json").delete());
        ModelActivity plants = open("植物篇", null);
        assertEquals(1, plants.mIdListview.getAdapter().getCount());
        assertEquals("松树", title(plants, 0));
    }

    @Test
    public void tappedRowIsShownReadAndPulsed() throws Exception {
        put("recognize_list.json", LIST);
        grantStorage();
        ModelActivity activity = openListed("动物篇", null);
        watchFrames();
        row(activity, 0).performClick();
        // The pinyin of 小猫 carries tone marks, with a space between the two syllables.
        assertEquals("xiǎo māo", activity.mIdPinyin.getText().toString());
        assertEquals("小猫", activity.mIdChinese.getText().toString());
        assertEquals("cat", activity.mIdEnglish.getText().toString());
        assertEquals("小猫爱吃鱼。", activity.mIdDetail.getText().toString());
        runFor(1000);
        // The speech after 1 s is the title, two full stops, the English word, one full stop, then
        // the detail.
        assertEquals("小猫。。cat。小猫爱吃鱼。", spoken());
        runFor(500);
        // By 1.5 s after the tap, the picture must have started pulsing.
        assertNotEquals(1f, activity.mIdImg.getScaleX(), 0.01f);

        // A new tap replaces the pulse; leaving the page stops it, even within 1 s of a tap.
        row(activity, 1).performClick();
        runFor(1000);
        row(activity, 0).performClick();
        // Row 0 is tapped and the screen destroyed at once, before its 1 s delay ends; no pulse
        // may start afterwards.
        controller.pause().stop().destroy();
        float scale = activity.mIdImg.getScaleX();
        runFor(1500);
        assertEquals(scale, activity.mIdImg.getScaleX(), 0f);
    }

    @Test
    public void pictureOpensFullSizeOnlyAfterARowAndBackArrowCloses() throws Exception {
        put("recognize_list.json", LIST);
        grantStorage();
        ModelActivity activity = openListed("动物篇", null);
        click(activity.mIdImg);
        // Before any row is chosen, tapping the picture opens nothing.
        assertNull(ShadowDialog.getLatestDialog());

        row(activity, 1).performClick();
        click(activity.mIdImg);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Opening the picture speaks the title and the English word, with one full stop between
        // them.
        assertEquals("小狗。dog", spoken());
        click(activity.mIdBack);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noticeDownloadsTheListAgainReplacingStoredRows() throws Exception {
        put("recognize_list.json", LIST);
        grantStorage();
        openListed("动物篇", null);
        // The bucket copy changes, and only the notice extra makes the screen fetch it again. Row
        // 1 is replaced in place, so the count stays at 3.
        put("recognize_list.json", LIST.replace("小猫", "大猫"));
        ModelActivity activity = openListed("动物篇", "更新数据");
        assertEquals("大猫", title(activity, 0));
        assertEquals(3, DataBeanSqlUtil.getInstance().searchAll().size());
    }

    @Test
    public void inCheckModeTheFirstDownloadWaitsForConfirm() throws Exception {
        put("recognize_list.json", LIST);
        grantStorage();
        // In check mode the first download waits for a dialog. Cancelling leaves the list with no
        // adapter, so the next open asks again, and confirming downloads and lists the rows.
        ADSDK.isCheck = true;
        ModelActivity cancelled = open("动物篇", null);
        click(awaitDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        runFor(300);
        assertNull(cancelled.mIdListview.getAdapter());

        ModelActivity confirmed = open("动物篇", null);
        click(awaitDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        await(() -> confirmed.mIdListview.getAdapter() != null);
        assertEquals(2, confirmed.mIdListview.getAdapter().getCount());
    }

    @Test
    public void failuresToFetchTheListAreToldByToast() throws Exception {
        // With no file in the bucket, the no-data toast is expected. Next, without storage
        // permission, the permission toast. Last, a bucket folder that does not exist gives the
        // search-failed toast.
        open("动物篇", null);
        awaitToast("当前没有查询到数据");

        put("recognize_list.json", LIST);
        open("动物篇", null);
        awaitToast("需要申请存储权限！");

        System.setProperty("yyoss.dir", new File(bucket.getRoot(), "missing").getPath());
        open("动物篇", null);
        awaitToast("搜索失败,请检查网络是否连接");
    }

    @Test
    public void failedDownloadIsToldByToast() throws Exception {
        put("recognize_list.json", LIST);
        grantStorage();
        // The file can't be written where a folder of its name stands.
        assertTrue(downloaded("recognize_list.json").mkdirs());
        open("动物篇", null);
        awaitToast("下载错误！");

        // Second case: an empty downloaded text also counts as a download error. The toast is
        // reset so that the same text must appear again.
        ShadowToast.reset();
        assertTrue(downloaded("recognize_list.json").delete());
        put("recognize_list.json", "");
        open("动物篇", null);
        awaitToast("下载错误！");
    }
}
