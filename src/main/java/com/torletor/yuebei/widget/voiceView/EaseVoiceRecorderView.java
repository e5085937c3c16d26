/*
 * Press-to-talk overlay. A host button's touch listener forwards its events to
 * onPressToSpeakBtnTouch, which starts a MediaRecorder on down, updates the hint on move, and
 * stops on up or cancel. startRecording and stopRecording share mRecorder, mVoiceFile and
 * mStartTime, so only one recording exists at a time, and a null mRecorder marks the idle state.
 * The view itself is the hint bubble: it is shown only after a recording has really started, and
 * every stop hides it again.
 */
package com.torletor.yuebei.widget.voiceView;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

/**
 * 按住说话：按下时开始用 MediaRecorder 录音并显示本提示框，手指上滑到按钮外松开则取消，
 * 在按钮上松开则结束录音，把录音文件路径和秒数交给回调；不足 1 秒的录音丢弃
 */
public class EaseVoiceRecorderView extends FrameLayout {

    /**
     * Centered hint bubble. Its text switches between the two cancel prompts while the finger
     * moves.
     */
    private final TextView mHintView;
    /**
     * Non-null only between a successful start and the next stop; stopRecording treats null as
     * nothing to stop.
     */
    private MediaRecorder mRecorder;
    private File mVoiceFile;
    /**
     * Elapsed-realtime timestamp of the successful start, used to compute whole seconds.
     * Wall-clock changes do not affect it.
     */
    private long mStartTime;

    public EaseVoiceRecorderView(Context context) {
        this(context, null);
    }

    public EaseVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mHintView = new TextView(context);
        mHintView.setTextColor(0xFFFFFFFF);
        mHintView.setGravity(Gravity.CENTER);
        int padding = (int) (20 * density);
        mHintView.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xB3000000);
        bg.setCornerRadius(10 * density);
        mHintView.setBackground(bg);
        addView(mHintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starts hidden; startRecording shows it only once the recorder is running.
        setVisibility(INVISIBLE);
    }

    /**
     * 交给"按住说话"按钮的 OnTouchListener 调用，返回 true 表示处理了这次触摸
     */
    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, EaseVoiceRecorderCallback callback) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                startRecording();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A negative y means the finger is above the button's top edge, the same test
                // ACTION_UP uses to cancel.
                mHintView.setText(event.getY() < 0 ? "松开手指，取消录音" : "手指上滑，取消录音");
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                // Releasing above the button discards the recording and deletes its file.
                if (event.getY() < 0) {
                    stopRecording(false);
                } else {
                    int seconds = stopRecording(true);
                    // Seconds are truncated. A 1.8 s press yields 1 and reaches the callback; a
                    // 0.9 s press yields 0 and shows the too-short toast instead.
                    if (seconds > 0) {
                        if (callback != null) {
                            callback.onVoiceRecordComplete(mVoiceFile.getAbsolutePath(), seconds);
                        }
                    } else {
                        Toast.makeText(getContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
            // The system took the gesture away, so the recording is discarded just like an upward
            // cancel.
            case MotionEvent.ACTION_CANCEL:
                v.setPressed(false);
                stopRecording(false);
                return true;
            default:
                return false;
        }
    }

    private void startRecording() {
        // Stops and discards any recording still running, so a repeated down does not leave a
        // second recorder open.
        stopRecording(false);
        File dir = new File(getContext().getFilesDir(), "voice");
        dir.mkdirs();
        // The file name is the current millisecond time, so each recording gets a new file under
        // the app's private voice folder.
        mVoiceFile = new File(dir, System.currentTimeMillis() + ".amr");
        // MediaRecorder requires this order: source, output format, encoder, output file, prepare,
        // then start.
        try {
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(mVoiceFile.getAbsolutePath());
            mRecorder.prepare();
            mRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            // The half-configured recorder is released and nulled, so a later stopRecording
            // returns 0 at once and the view stays hidden.
            mRecorder.release();
            mRecorder = null;
            Toast.makeText(getContext(), "录音失败，请检查录音权限", Toast.LENGTH_SHORT).show();
            return;
        }
        // Timing starts only after start() has succeeded.
        mStartTime = SystemClock.elapsedRealtime();
        mHintView.setText("手指上滑，取消录音");
        setVisibility(VISIBLE);
    }

    /**
     * 停止录音；keep 为 false 或不足 1 秒时删除文件并返回 0，否则返回录音秒数
     */
    private int stopRecording(boolean keep) {
        // Hides first, so the overlay disappears even when nothing was recording.
        setVisibility(INVISIBLE);
        if (mRecorder == null) {
            return 0;
        }
        // Integer division truncates, so 2999 ms gives 2 seconds.
        int seconds = (int) ((SystemClock.elapsedRealtime() - mStartTime) / 1000);
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // 刚开始就停止时没有录到数据
            seconds = 0;
        }
        // Release runs on both paths, so the microphone is freed even when stop failed.
        mRecorder.release();
        mRecorder = null;
        // A failed stop has forced seconds to 0, so its possibly empty file is deleted as well.
        if (!keep || seconds < 1) {
            mVoiceFile.delete();
            return 0;
        }
        return seconds;
    }

    /**
     * Receives the kept file's absolute path and its length in whole seconds, which is always at
     * least 1.
     */
    public interface EaseVoiceRecorderCallback {
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }
}
