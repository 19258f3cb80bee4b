/*
 * Pulses the camera torch on a background thread through one shared strobe instance. configure
 * creates that instance, stores the application context and reads whether the device has a camera
 * flash, and it must run before run, torchOn or torchOff, which use that context and flag. run
 * claims the strobe through tryStart, then alternates torchOn and torchOff with sleeps of the
 * configured durations, either until reset or for a fixed count. torchOn and torchOff look up the
 * first camera id on every call and skip the switch when that camera reports no flash unit.
 */
package com.elrelin.lededge.flash;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.SystemClock;

public class FlashStrobe implements Runnable {
    /**
     * Set only by configure from the package manager's camera-flash feature, and false until then,
     * so run does nothing before configure.
     */
    static boolean flashAvailable;
    public static FlashStrobe instance;
    /**
     * Held statically for torchOn and torchOff, and null until configure runs, so those methods
     * need configure first.
     */
    private static Context appContext;
    /**
     * Records the last switch, so a repeated torchOn or torchOff call skips the camera lookup.
     */
    private boolean torchOn = false;
    /**
     * Starts true, meaning idle. tryStart clears it, and reset or the end of run sets it again. It
     * is volatile so that a reset from another thread reaches the loop.
     */
    private volatile boolean stopped = true;
    public volatile boolean running = true;
    private int onDuration = 200;
    private int offDuration = 200;
    /**
     * Zero means strobe until stopped, and a positive value is the exact number of on/off pulses.
     */
    private int repeatCount = 0;
    private int pulseCount;
    private boolean enabled;

    private FlashStrobe() {

    }

    public static FlashStrobe getInstance() {
        if (instance == null) {
            instance = new FlashStrobe();
        }
        return instance;
    }

    /**
     * Reuses or creates the shared instance and overwrites all four settings. The run loop reads
     * the durations and count on each pass, so calling this during a strobe changes the remaining
     * pulses.
     */
    public static FlashStrobe configure(Context context, int onDuration, int offDuration, int repeatCount, boolean enabled) {
        if (instance == null) {
            instance = new FlashStrobe();
        }
        instance.setEnabled(enabled);
        instance.setOnDuration(onDuration);
        instance.setOffDuration(offDuration);
        instance.setRepeatCount(repeatCount);
        appContext = context;
        PackageManager pm = context.getPackageManager();
        flashAvailable = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
        return instance;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public int getOffDuration() {
        return offDuration;
    }

    public int getOnDuration() {
        return onDuration;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isRunning() {
        return !stopped;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setOffDuration(int offDuration) {
        this.offDuration = offDuration;
    }

    public void setOnDuration(int onDuration) {
        this.onDuration = onDuration;
    }

    /**
     * Only signals the loop. run sees the flag at its next check, after the current sleep, and
     * turns the torch off itself.
     */
    public void reset() {
        stopped = true;
        pulseCount = 0;
    }

    /**
     * Does nothing unless the torch was last switched on. An IllegalArgumentException from
     * setTorchMode is logged and the flag still clears, while an error from the camera lookup
     * leaves the flag set.
     */
    public void torchOff() {
        if (torchOn) {
            CameraManager cameraManager = (CameraManager) appContext.getSystemService(Context.CAMERA_SERVICE);
            try {
                if (cameraManager.getCameraIdList().length > 0) {
                    String cameraId = cameraManager.getCameraIdList()[0];
                    CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId);
                    boolean flashAvailable = Boolean.TRUE.equals(cameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE));
                    if (flashAvailable) {
                        try {
                            cameraManager.setTorchMode(cameraId, false);
                        } catch (IllegalArgumentException ex) {
                            ex.printStackTrace();
                        }
                    }
                    torchOn = false;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Mirrors torchOff: it switches the first camera's torch on and sets the flag, under the same
     * lookup and error rules.
     */
    public void torchOn() {
        if (!torchOn) {
            CameraManager cameraManager = (CameraManager) appContext.getSystemService(Context.CAMERA_SERVICE);
            try {
                if(cameraManager.getCameraIdList().length>0) {
                    String cameraId = cameraManager.getCameraIdList()[0];
                    CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId);
                    boolean flashAvailable = Boolean.TRUE.equals(cameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE));
                    if (flashAvailable) {
                        try {
                            cameraManager.setTorchMode(cameraId, true);
                        } catch (IllegalArgumentException ex) {
                            ex.printStackTrace();
                        }
                    }
                    torchOn = true;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void run() {
        // tryStart lets only one thread enter the loop, so a second run call while a strobe is
        // active returns at once.
        if (flashAvailable && tryStart()) {
            if (repeatCount == 0) {
                // With the default 200 ms on and 200 ms off, each pass takes about 400 ms, so the
                // torch flashes about 2.5 times a second until reset.
                while (!stopped) {
                    torchOn();
                    SystemClock.sleep(onDuration);
                    torchOff();
                    SystemClock.sleep(offDuration);
                }
            } else {
                // With repeatCount 3 and the default durations, this gives three pulses in about
                // 1.2 s, unless reset stops it between pulses.
                for (int i = 0; i < repeatCount; i++) {
                    if (stopped) {
                        break;
                    }
                    torchOn();
                    SystemClock.sleep(onDuration);
                    torchOff();
                    SystemClock.sleep(offDuration);
                }
            }
            // Leaves the torch off and marks the strobe idle, so a later run can start again.
            torchOff();
            stopped = true;
        }
    }

    /**
     * Synchronized, so checking and clearing the stop flag happen as one step.
     */
    private synchronized boolean tryStart() {
        if (stopped) {
            stopped = false;
            return true;
        }
        return false;
    }
}
