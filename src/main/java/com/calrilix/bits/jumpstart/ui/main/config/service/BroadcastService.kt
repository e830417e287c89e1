/*
 * Runs a reboot countdown in the background and reports its progress by broadcast. onStartCommand
 * reads the duration, cancels any earlier timer and starts a CountDownTimer that sends
 * intentReboot once per second with the remaining and total milliseconds, then sends a finished
 * flag, after which the service stops itself. onDestroy cancels the timer, and START_STICKY asks
 * the system to recreate the service after it is killed.
 */
package com.calrilix.bits.jumpstart.ui.main.config.service

import android.app.Service
import android.content.Intent
import android.os.CountDownTimer
import android.os.IBinder
import android.util.Log

private const val TAG = "BroadcastService"

class BroadcastService : Service() {
    companion object {
        const val COUNTDOWN_BR = "com.calrilix.bits.jumpstart.ui.main.config.BroadcastService"
    }

    /**
     * One intent is reused for every broadcast, so extras pile up: the final broadcast still
     * carries the last countdownReboot and total_time values alongside finishedReboot.
     */
    val intentReboot = Intent(COUNTDOWN_BR)
    private lateinit var countDownTimerReboot: CountDownTimer

    override fun onBind(intent: Intent?): IBinder {
        TODO("Not yet implemented")
    }

    override fun onCreate() {
        super.onCreate()
        Log.i(TAG, "onCreate: Starting timer....")
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        // When the "time" extra is missing, or the intent is null (a restart by the system), the
        // countdown defaults to 90000 ms, which is 90 seconds.
        val time: Long = intent?.getLongExtra("time", 90000.toLong()) ?: 90000.toLong()

        // A second start replaces the running countdown.
        if (::countDownTimerReboot.isInitialized) countDownTimerReboot.cancel()

        countDownTimerReboot =
            object : CountDownTimer(time, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    intentReboot.putExtra("countdownReboot", millisUntilFinished)
                    intentReboot.putExtra("total_time", time)
                    sendBroadcast(intentReboot)
                }

                override fun onFinish() {
                    intentReboot.putExtra("finishedReboot", true)
                    sendBroadcast(intentReboot)

                    // Stopping here leads to onDestroy, which cancels the timer that has already
                    // finished.
                    stopSelf()
                }
            }

        countDownTimerReboot.start()
        return Service.START_STICKY
    }

    override fun onDestroy() {
        countDownTimerReboot.cancel()
        super.onDestroy()
    }
}
