/*
 * Abstract load watchdog for ads. startTimer marks the timer running and posts startCountDown to
 * the main thread, which runs a CountDownTimer for timeoutDuration with one-second ticks. On each
 * tick, if a subclass has flagged a load timeout or failure through the setters, onReload is
 * called once and both flags are cleared. When the countdown ends, timerFinished is set and
 * onTimeout is called. cancelTimer sets the same flag, so a cancel made before the posted start
 * stops that start.
 */
package app.ads2;

import app.util.MainThreadRunner;

import android.os.CountDownTimer;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.picture.Logger;

public abstract class AdTimeoutTimer {

    public long loadStartTime = System.currentTimeMillis(); // 加载开始时间
    public long loadSuccessTime = System.currentTimeMillis(); // 加载成功时间

    // 广告加载配置
    public final int loadTimeoutMs = 1000 * 4;
    /**
     * Default countdown length. setTimeoutDuration changes it, and the new value applies to the
     * next countdown created.
     */
    public long timeoutDuration = 1000 * 5; // 最大等待时间 5 秒

    public boolean loadTimedOut = false; // 是否加载超时
    public boolean loadFailed = false; // 是否加载失败

    public boolean timerRunning = false;
    public boolean timerFinished = false;
    public CountDownTimer countDownTimer = null;

    public abstract void onTimeout();

    public abstract void onReload();

    public final void startCountDown() {
        // A cancel that came before this posted start leaves the timer finished.
        if (timerFinished) {
            return;
        }
        countDownTimer = new CountDownTimer(timeoutDuration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Logger.INSTANCE.error("定时器进行中:" + millisUntilFinished / 1000);
                // Retries are paced by the ticks, so a flagged timeout or failure leads to at most
                // one onReload per second.
                if (loadTimedOut || loadFailed) {
                    onReload();
                    loadTimedOut = false;
                    loadFailed = false;
                }
            }

            @Override
            public void onFinish() {
                Logger.INSTANCE.error("结束定时器:" + formatNow());
                timerFinished = true;
                onTimeout();
            }
        };
        countDownTimer.start();
    }

    /**
     * 超时定时器
     * 要记得取消
     */
    public void startTimer() {
        if (timerRunning) {
            return;
        }
        Logger.INSTANCE.error("开启定时器:" + formatNow());
        // Once set, timerRunning stays true in this code, so later startTimer calls on the same
        // instance return without a new countdown.
        timerRunning = true;
        timerFinished = false;
        MainThreadRunner.runOnMainThread(this::startCountDown);
    }

    /**
     * Safe to call before startCountDown has run, when no timer exists yet: the timer is marked
     * finished, so the posted start does nothing.
     */
    public void cancelTimer() {
        timerFinished = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public String formatNow() {
        // Uses hh, a 12-hour clock with no AM/PM marker, for the log timestamps.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        return format.format(new Date(System.currentTimeMillis()));
    }

    public void setTimeoutDuration(long timeoutDuration) {
        this.timeoutDuration = timeoutDuration;
    }

    public void setLoadTimedOut(Boolean loadTimedOut) {
        Logger.INSTANCE.error("AdLoadTimeout超时:" + loadTimedOut);
        this.loadTimedOut = loadTimedOut;
    }

    public void setLoadFailed(Boolean loadFailed) {
        Logger.INSTANCE.error("SplashAdLoadFail加载错误:" + loadFailed);
        this.loadFailed = loadFailed;
    }
}
