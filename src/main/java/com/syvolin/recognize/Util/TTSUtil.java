package com.syvolin.recognize.Util;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

public class TTSUtil {
    private static Context appContext;
    private static TextToSpeech tts;
    private static boolean ready;
    private static String pending;

    /**
     * Speaks text in Chinese, replacing what is being spoken. Text asked for before the engine is
     * ready is spoken once it is. One engine serves each application context.
     */
    public static void startNormal(Context context, String text) {
        if (tts == null || appContext != context.getApplicationContext()) {
            appContext = context.getApplicationContext();
            ready = false;
            tts = new TextToSpeech(appContext, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS) {
                        tts.setLanguage(Locale.CHINESE);
                        ready = true;
                        if (pending != null) {
                            speak(pending);
                        }
                    }
                }
            });
        }
        if (ready) {
            speak(text);
        } else {
            pending = text;
        }
    }

    private static void speak(String text) {
        pending = null;
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }
}
