/*
 * Records microphone audio to a timestamp-named file in a folder, plays the last recording back,
 * and reports progress through two listener interfaces. While recording, a Handler re-runs
 * updateAmplitude every SPACE milliseconds to report a decibel value and the elapsed time, and it
 * stops once 60 seconds have passed. Playback polls the player the same way. outputPath links the
 * steps: startRecord sets it, the stop methods pass it to the status listener, and playRecord
 * reads it.
 */
package com.ym.butler.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Date;

public class AudioRecoderUtils {
    //文件路径
    private String FolderPath;

    private final String TAG = "fan";

    /**
     * The Handler is created on the constructing thread's Looper, so this object must be built on
     * a thread that has one, usually the main thread.
     */
    private final Handler handler = new Handler();
    private Runnable amplitudeRunnable = () -> updateAmplitude();
    //文件名
    private String outputPath;

    private MediaRecorder recorder;
    private MediaPlayer player;
    private OnAudioStatusUpdateListener statusListener;
    private AudioPlayUpdateListener playUpdateListener;

    //一个参考振幅
    private int BASE = 1;

    //刷新间隔，毫秒

    private int SPACE = 100;

    //录音开始时间
    private long startTime;

    //录音结束时间
    private long endTime;

    public AudioRecoderUtils() {
        // Defaults to a record folder at the root of external storage.
        this(Environment.getExternalStorageDirectory() + "/record/");
    }

    //构造方法
    public AudioRecoderUtils(String FilePath) {
        //判断储存卡上是否有该文件夹，没有就创建
        File file = new File(FilePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        FolderPath = FilePath;
    }

    public String getOutputPath() {
        return outputPath;
    }

    //开始录音
    public void startRecord(){
        // A recorder left from an earlier successful start is reused and reconfigured. One that
        // failed was released and nulled below, so a new one is created.
        if (recorder==null) {
            recorder=new MediaRecorder();
        }
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            outputPath = new File(FolderPath, CommUtil.getInstance().formatDateTime(new Date()) + ".mp3").getPath();
            recorder.setOutputFile(outputPath);
            // The 60000 ms cap matches the cutoff checked in updateAmplitude.
            recorder.setMaxDuration(60000);
            recorder.prepare();
            recorder.start();
            startTime = System.currentTimeMillis();
            // Starts the polling loop right away; it ends by itself on the first tick after
            // recorder becomes null.
            updateAmplitude();
            Log.e("fan", "startTime" + startTime);
        }catch (IllegalStateException e) {
            Log.i("fan", "call startAmr(File mRecAudioFile) failed!" + e.getMessage());
            recorder.release();
            recorder = null;
        } catch (IOException e) {
            Log.i("fan", "call startAmr(File mRecAudioFile) failed!" + e.getMessage());
            recorder.release();
            recorder = null;
        }

    }

    //停止录音
    public void stopRecord() {
        if (recorder == null) {
            return;
        }
        endTime = System.currentTimeMillis();
        try {
            recorder.stop();
            recorder.reset();
            recorder.release();
            recorder = null;
            // statusListener is called without a null check, so setStatusListener must come before
            // stopping. outputPath is kept so that playRecord can play this file.
            statusListener.onRecordFinished(outputPath);
        } catch (RuntimeException e) {
            if (recorder != null) {
                recorder.reset();
                recorder.release();
            }
            recorder = null;
            // On a failed stop the partial file is deleted and outputPath is cleared, so no
            // finished callback is sent.
            File f=new File(outputPath);
            if (f.exists()) {
                f.delete();
            }
            outputPath = "";
        }
    }

    //停止录音并返回录音时长，重置outputPath为空
    public long stopRecordAndGetDuration() {
        if (recorder == null) {
            return 0;
        }
        endTime = System.currentTimeMillis();
        try {
            recorder.stop();
            recorder.reset();
            recorder.release();
            recorder = null;
            statusListener.onRecordFinished(outputPath);
            outputPath = "";
        }catch (RuntimeException e) {
            if (recorder != null) {
                recorder.reset();
                recorder.release();
            }
            recorder = null;
            File f=new File(outputPath);
            if (f.exists()) {
                f.delete();
            }
            outputPath = "";
        }
        // The whole folder, including the file just reported, is deleted and recreated after the
        // callback returns, so the listener must use the file inside onRecordFinished.
        CommUtil.getInstance().deleteRecursively(new File(FolderPath));
        new File(FolderPath).mkdirs();
        // Elapsed wall-clock time: for example, a start at 1000 and a stop at 6500 give 5500 ms.
        // Returns 0 when no recording was running.
        return endTime-startTime;
    }

    //取消录音
    public void cancelRecord(){
        if (recorder==null) {
            return;
        }
        try {
            recorder.stop();
            recorder.reset();
            recorder.release();
            recorder = null;
        } catch (RuntimeException e) {
            recorder.reset();
            recorder.release();
            recorder = null;
        }

        File file=new File(outputPath);
        if (file.exists()) {
            file.delete();
        }
        outputPath="";
    }

    //播放录音

    public void playRecord(Context context){
        // Creates a new player on each call. outputPath must still name a file, which holds after
        // stopRecord but not after cancelRecord or stopRecordAndGetDuration; there the empty path
        // throws an IOException that is only printed.
        player=new MediaPlayer();
        if (player==null){
            return;
        }
        try {
            File file = new File(outputPath);
            FileInputStream fis = new FileInputStream(file);
            player.setDataSource(fis.getFD());
            player.prepare();
            player.start();
            updatePlayProgress();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //停止播放录音
    public void stopPlay() {
        if (player == null) {
            return;
        }
        handler.removeCallbacks(playbackRunnable);
        player.release();
        player = null;
    }

    public void setPlayUpdateListener(AudioPlayUpdateListener playUpdateListener) {
        this.playUpdateListener = playUpdateListener;
    }

    public interface OnAudioStatusUpdateListener {
        /**
         * 录音中.. * * @param db 当前声音分贝值
         */
        void onAmplitude(double db, long time);

        /**
         * 录音结束，回调录音文件路径
         */
        void onRecordFinished(String filePath);
    }

    public interface AudioPlayUpdateListener {
        /**
         * 播放中..
         */
        void onPlayProgress();

        /**
         * 播放结束
         */
        void onPlayStop();
    }


    public void setStatusListener(OnAudioStatusUpdateListener statusListener) {
        this.statusListener = statusListener;
    }

    /**
     * 录音时间，毫秒值 为什么要采用定时器，因为录音有最长录制时间，
     * 时间到了之后，应该主动告诉用户and释放录音资源
     */
    private void updateAmplitude() {
        if (recorder != null) {
            // getMaxAmplitude gives the peak since the last call. With BASE 1, a peak of 1000
            // gives 20 * log10(1000) = 60 dB.
            double ratio = (double) recorder.getMaxAmplitude() / BASE;
            double db = 0;// 分贝
            // Only peaks above BASE report a value and run the 60-second check.
            if (ratio > 1) {
                db = 20 * Math.log10(ratio);
                if (null != statusListener) {
                    if ((System.currentTimeMillis() - startTime) < 60000) {
                        statusListener.onAmplitude(db, (System.currentTimeMillis() - startTime));
                    } else {
                        stopRecord();
                    }
                }
            }
            handler.postDelayed(amplitudeRunnable, SPACE);
        }
    }

    private void updatePlayProgress() {
        // Without a play listener no polling happens at all. Once playback ends, the listener gets
        // onPlayStop once and the loop stops.
        if (playUpdateListener == null) {
            return;
        }

        if (player.isPlaying()) {
            playUpdateListener.onPlayProgress();
            handler.postDelayed(playbackRunnable, SPACE);
        } else {
            playUpdateListener.onPlayStop();
            handler.removeCallbacks(playbackRunnable);
        }
    }

    private final Runnable playbackRunnable = () -> updatePlayProgress();


}
