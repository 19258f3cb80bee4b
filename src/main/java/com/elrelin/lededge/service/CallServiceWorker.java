package com.elrelin.lededge.service;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.elrelin.lededge.listener.CallService;

/**
 * Queued by CallEvent on a ringing call: starts the LED-edge CallService, which watches the call
 * and shows the edge light. A start the system refuses is retried (CallEvent sets the backoff).
 */
public class CallServiceWorker extends Worker {

    public CallServiceWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            ContextCompat.startForegroundService(getApplicationContext(),
                    new Intent(getApplicationContext(), CallService.class));
            return Result.success();
        } catch (RuntimeException e) {
            e.printStackTrace();
            return Result.retry();
        }
    }
}
