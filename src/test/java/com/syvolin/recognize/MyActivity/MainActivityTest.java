/*
 * Drives MainActivity under Robolectric. It covers the home screen's fullscreen window, pulsing
 * tiles and looping music; the tiles, settings icon and boom menu that start other screens; and
 * the notice check, which downloads recognize_notice.json from the test bucket. Each test calls
 * open() to build and show the activity, then takes started intents with next(). Notice tests put
 * the JSON in the bucket and grant storage first. The check finishes off the main thread, so these
 * tests wait with await, awaitDialog or awaitToast.
 */
package com.syvolin.recognize.MyActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.syvolin.recognize.AppTest;
import com.syvolin.recognize.Bean.Sql.NoticeBean;
import com.syvolin.recognize.Bean.Sql.NoticeBeanSqlUtil;
import com.syvolin.recognize.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainActivityTest extends AppTest {
    /**
     * One notice, with num 7. The line break inside the JSON checks that the downloaded text is
     * read across lines.
     */
    private static final String NOTICE = "[{\"title\":\"新资源\",\n\"num\":\"7\",\"detail\":\"新增条目\"}]";

    /**
     * Set by open(), so next() and the lifecycle calls act on the most recently opened activity.
     */
    private ActivityController<MainActivity> controller;

    private MainActivity open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /**
     * Takes the next intent the activity started and asserts that it targets screen. If nothing
     * was started, the intent is null and the getComponent call throws.
     */
    private Intent next(Class<?> screen) {
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void homeScreenHidesStatusBarPulsesTilesAndPlaysMusicWhileShown() {
        final List<MediaPlayer> players = new ArrayList<>();
        // Every media source gets empty info, so MediaPlayer.create succeeds. Each player created
        // is recorded so its state can be checked.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Frames must follow the looper clock before the activity starts; otherwise runFor could
        // not move the scale animations.
        watchFrames();
        MainActivity activity = open();
        Context app = activity.getApplicationContext();
        // The launcher intent must resolve to MainActivity, which proves the manifest makes it the
        // entry screen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // The container holds five children, one for each of the five tiles clicked in
        // eachTileOpensItsSection.
        assertEquals(5, activity.mHorizontalScrollViewItemContainer.getChildCount());
        assertNotNull(activity.mIdImgFlag.getDrawable());
        assertNotNull(activity.mIdSetting.getDrawable());
        // After 500 ms of frames, both the animal image and the boom button must have scaled away
        // from 1.
        runFor(500);
        assertNotEquals(1f, activity.mIdImgAnimal.getScaleX(), 0.01f);
        assertNotEquals(1f, activity.mBoom.getScaleX(), 0.01f);
        assertTrue(players.get(0).isPlaying());
        assertTrue(players.get(0).isLooping());

        // Pausing must release the player, not just pause it; State.END is the shadow's state
        // after release.
        controller.pause();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        controller.stop().destroy();
        // After destroy the scale must stay fixed: an unchanged value 500 ms later shows the
        // animation was stopped.
        float scale = activity.mIdImgAnimal.getScaleX();
        runFor(500);
        assertEquals(scale, activity.mIdImgAnimal.getScaleX(), 0f);
    }

    @Test
    public void eachTileOpensItsSection() {
        MainActivity activity = open();
        // Tiles and section types pair by index. Each click must start ModelActivity with the
        // matching type extra.
        View[] tiles = {activity.mIdAnimal, activity.mIdPlant, activity.mIdFoods, activity.mIdObject, activity.mIdFlag};
        String[] types = {"动物篇", "植物篇", "食物篇", "日常用品篇", "国旗篇"};
        for (int i = 0; i < tiles.length; i++) {
            click(tiles[i]);
            assertEquals(types[i], next(ModelActivity.class).getStringExtra("type"));
        }
    }

    @Test
    public void settingsIconOpensSettingsAndClosesHome() {
        click(open().mIdSetting);
        next(SettingActivity.class);
        // Opening settings from the icon also finishes the home screen.
        assertTrue(controller.get().isFinishing());
    }

    /**
     * Opens the boom menu's dialog and clicks the sub-button at index. The content view's first
     * child is the row of sub-buttons.
     */
    private void subButton(int index) {
        click(controller.get().mBoom);
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        click(((ViewGroup) content.getChildAt(0)).getChildAt(index));
    }

    @Test
    public void boomMenuThanksOpensSettingsAndAsksBeforeQuitting() {
        open();
        controller.windowFocusChanged(true);
        subButton(0);
        assertEquals("感谢您的支持，我会努力变得更好的！", ShadowToast.getTextOfLatestToast());
        runFor(1500);

        subButton(1);
        next(SettingActivity.class);
        // Unlike the settings icon, the menu's settings button leaves the home screen open.
        assertFalse(controller.get().isFinishing());

        subButton(2);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出应用吗？", shadowOf(dialog).getMessage().toString());
        // The negative button keeps the app open; only the positive button finishes the screen.
        click(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertFalse(controller.get().isFinishing());
        subButton(2);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void newNoticeConfirmedIsStoredOpensAnimalsAndIsNotShownAgain() throws Exception {
        put("recognize_notice.json", NOTICE);
        grantStorage();
        open();
        AlertDialog dialog = awaitDialog();
        // Confirming must store notice 7 by its num. It must also open the animal section with the
        // notice extra 更新数据, which ModelActivityTest shows makes the list download again.
        assertEquals("资源包已更新", shadowOf(dialog).getMessage().toString());
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("新资源", NoticeBeanSqlUtil.getInstance().searchOne("7").title);
        Intent intent = next(ModelActivity.class);
        assertEquals("动物篇", intent.getStringExtra("type"));
        assertEquals("更新数据", intent.getStringExtra("notice"));

        // With notice 7 now stored, a fresh check on resume must show no dialog. The old download
        // is deleted first so that await can see the new check reach its download.
        ShadowAlertDialog.reset();
        final File download = downloaded("recognize_notice.json");
        assertTrue(download.delete());
        controller.pause().resume();
        await(download::exists);
        // The extra 300 ms gives a dialog posted after the download time to appear.
        runFor(300);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void emptyOrUnreadableNoticeShowsNothing() throws Exception {
        grantStorage();
        File download = downloaded("recognize_notice.json");
        // An empty text and an empty array each run a full check from a fresh download, and
        // neither may show a dialog.
        for (String notice : new String[]{"", "[]"}) {
            put("recognize_notice.json", notice);
            download.delete();
            open();
            await(download::exists);
            // A real sleep followed by idle gives background parsing time to post a dialog, if one
            // were coming.
            Thread.sleep(300);
            idle();
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void noticeCancelledStoresNothingAndStillOpensAnimals() throws Exception {
        put("recognize_notice.json", NOTICE);
        // An older notice with num 6 is stored first. Cancelling must neither remove it nor add
        // num 7, yet the animal section still opens.
        NoticeBeanSqlUtil.getInstance().add(new NoticeBean(null, "旧", "6", ""));
        grantStorage();
        open();
        click(awaitDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        assertNull(NoticeBeanSqlUtil.getInstance().searchOne("7"));
        assertNotNull(NoticeBeanSqlUtil.getInstance().searchOne("6"));
        assertEquals("动物篇", next(ModelActivity.class).getStringExtra("type"));
    }

    @Test
    public void failuresOfTheNoticeCheckAreToldByToast() throws Exception {
        put("recognize_notice.json", NOTICE);
        // Without storage permission, the check stops at the permission toast.
        open();
        awaitToast("需要申请存储权限！");

        grantStorage();
        // A folder at the download path makes writing the file fail.
        assertTrue(downloaded("recognize_notice.json").mkdirs());
        open();
        awaitToast("下载错误！");

        // Pointing the bucket at a folder that does not exist makes the search itself fail.
        System.setProperty("yyoss.dir", new File(bucket.getRoot(), "missing").getPath());
        open();
        awaitToast("搜索失败,请检查网络是否连接");
    }

    @Test
    public void settingsScreenShowsAndItsBackArrowClosesIt() {
        click(open().mIdSetting);
        // Builds the settings screen from the intent that home started. Its title is the bar's
        // second child, next to the back arrow.
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class, next(SettingActivity.class)).setup();
        ViewGroup bar = (ViewGroup) settings.get().findViewById(R.id.id_back).getParent();
        assertEquals("设置", ((TextView) bar.getChildAt(1)).getText().toString());
        click(settings.get().findViewById(R.id.id_back));
        assertTrue(settings.get().isFinishing());
    }
}
