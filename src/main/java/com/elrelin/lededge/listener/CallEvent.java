/*
 * Receives phone-state broadcasts and enqueues a one-time CallServiceWorker when the state extra
 * reports ringing while the main alert and call alert settings are both on. Because the work has a
 * unique name with the KEEP policy, a ring that arrives while that work is pending or running adds
 * no second job. Errors from the settings or from WorkManager are logged, and the broadcast is
 * then ignored.
 */
package com.elrelin.lededge.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.work.BackoffPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.elrelin.lededge.service.CallServiceWorker;
import com.elrelin.lededge.ultis.SettingsPrefs;

import java.util.concurrent.TimeUnit;

public class CallEvent extends BroadcastReceiver {
    private static final String WORK_NAME = "StartSenderServiceWorker";
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("status","Case action "+intent.getAction());
        if (intent.hasExtra("state")) {
            String extras = intent.getStringExtra("state");
            try {
                SettingsPrefs settings = SettingsPrefs.getInstance(context);
                if (extras != null && extras.equals(TelephonyManager.EXTRA_STATE_RINGING)
                        && settings.isMainAlert() && settings.isCall()) {
                    // Failed attempts retry with a linear backoff from 1000 ms, waiting about 1 s,
                    // then 2 s, then 3 s.
                    OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(CallServiceWorker.class).setBackoffCriteria(BackoffPolicy.LINEAR,
                                    1000L,
                                    TimeUnit.MILLISECONDS)
                            .build();
                    WorkManager workManager = WorkManager.getInstance(context);
                    workManager.enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.KEEP, workRequest);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
