package com.syvolin.recognize;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.os.Environment;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;

import com.syvolin.recognize.AD.ADSDK;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Runs the app as its manifest joins it, with remote storage in a bucket folder of its own.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @Rule
    public TemporaryFolder bucket = new TemporaryFolder();

    @Before
    public void useOwnBucket() {
        System.setProperty("yyoss.dir", bucket.getRoot().getPath());
        System.setProperty("yyoss.port", "0");
        ADSDK.isCheck = false;
    }

    protected static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    protected void put(String name, String content) throws Exception {
        Files.write(new File(bucket.getRoot(), name).toPath(), content.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Where the screens save a downloaded file.
     */
    protected static File downloaded(String name) {
        return new File(Environment.getExternalStorageDirectory(), "AAAA/" + name);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Makes frames follow the looper's clock, so that a running animation can be watched.
     */
    protected static void watchFrames() {
        ShadowChoreographer.setPaused(true);
    }

    protected static void runFor(int millis) {
        for (int i = 0; i < millis; i += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Lets the TextToSpeech engine finish starting and gives the text it was last asked to speak.
     */
    protected static String spoken() {
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return tts.getLastSpokenText();
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * Runs the main looper until the condition holds, while searches and downloads run on their
     * own threads.
     */
    protected static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            idle();
        }
    }

    protected static void awaitToast(final String text) throws Exception {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static AlertDialog awaitDialog() throws Exception {
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
