/*
 * A button that records while it is held down. ACTION_DOWN starts a MediaRecorder writing to a new
 * file in the cache directory. ACTION_UP or ACTION_CANCEL stops it and decides whether the file is
 * kept. mRecorder being null is the shared signal that no recording is running, so a failed start
 * makes the later release a no-op. Only kept files remain at mFile after release.
 */
package com.jaldavik.chaui.widget;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

/**
 * “按住 说话”：按下时用 MediaRecorder 录音到缓存目录，松开结束；不到 1 秒或手指移出按钮上方再松开的录音删掉
 */
public class RecordButton extends Button {
    /**
     * Milliseconds; a recording shorter than this is treated as too short.
     */
    private static final long MIN_DURATION = 1000;
    private static final String TEXT_NORMAL = "按住 说话";
    private static final String TEXT_RECORDING = "松开 结束";

    private MediaRecorder mRecorder;
    private File mFile;
    private long mStartTime;

    public RecordButton(Context context) {
        this(context, null);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(TEXT_NORMAL);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecording();
                break;
            case MotionEvent.ACTION_UP:
                // 手指移到按钮上方以外松开算取消
                stopRecording(event.getY() < 0);
                break;
            case MotionEvent.ACTION_CANCEL:
                // The gesture was taken away, for example by a parent view, so the recording is
                // discarded without a toast.
                stopRecording(true);
                break;
            default:
                break;
        }
        // Calling super keeps the pressed-state drawing, and returning true keeps the following
        // move, up and cancel events coming to this view.
        super.onTouchEvent(event);
        return true;
    }

    private void startRecording() {
        // A millisecond timestamp gives each press its own file; the .amr suffix matches the
        // AMR_NB format set below.
        mFile = new File(getContext().getCacheDir(), "chat_record_" + System.currentTimeMillis() + ".amr");
        mRecorder = new MediaRecorder();
        try {
            // MediaRecorder needs this order: source, then format, then encoder, then output file,
            // then prepare, then start.
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(mFile.getAbsolutePath());
            mRecorder.prepare();
            mRecorder.start();
        } catch (IOException | RuntimeException e) {
            // 没有录音权限或麦克风不可用
            mRecorder.release();
            // Clearing mRecorder makes the later stopRecording return at once instead of stopping
            // a recorder that never started.
            mRecorder = null;
            Toast.makeText(getContext(), "无法录音，请检查录音权限", Toast.LENGTH_SHORT).show();
            return;
        }
        // Set only after start succeeded, so the duration check measures real recording time.
        mStartTime = System.currentTimeMillis();
        setText(TEXT_RECORDING);
    }

    private void stopRecording(boolean cancel) {
        if (mRecorder == null) {
            return;
        }
        // Measured before stop: releasing after 800 ms gives true here, so the file is deleted and
        // the toast is shown.
        boolean tooShort = System.currentTimeMillis() - mStartTime < MIN_DURATION;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // 太短时 stop 会因为没有数据而失败
            tooShort = true;
        }
        mRecorder.release();
        mRecorder = null;
        setText(TEXT_NORMAL);
        // Both cancelled and too-short recordings lose their file. Only the too-short case that
        // was not cancelled tells the user.
        if (cancel || tooShort) {
            mFile.delete();
            if (tooShort && !cancel) {
                Toast.makeText(getContext(), "说话时间太短", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
