/*
 * Keeps a single static MediaPlayer that is created on the first play and reused afterwards.
 * Starting a new clip resets whatever was playing, so only one voice message sounds at a time.
 */
package com.jaldavik.chaui.widget;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * 聊天里放语音的那一个 MediaPlayer：playSound 播放一段语音，reset 停下正在放的
 */
public class MediaManager {
    private static MediaPlayer sMediaPlayer;

    public static void playSound(String path, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (sMediaPlayer == null) {
            sMediaPlayer = new MediaPlayer();
        } else {
            // A used player must return to the idle state before setDataSource can be called
            // again.
            sMediaPlayer.reset();
        }
        try {
            sMediaPlayer.setOnCompletionListener(onCompletionListener);
            sMediaPlayer.setDataSource(path);
            // prepare is synchronous, so the calling thread waits until the clip is ready.
            sMediaPlayer.prepare();
            sMediaPlayer.start();
        } catch (IOException e) {
            // After a failed load the player is reset, so the next playSound starts from the idle
            // state.
            sMediaPlayer.reset();
        }
    }

    public static void reset() {
        if (sMediaPlayer != null) {
            sMediaPlayer.reset();
        }
    }
}
