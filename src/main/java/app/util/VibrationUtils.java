/*
 * Builds an off/on waveform of count pulses and plays it once. It uses VibrationEffect on API 26
 * and above, and the older long[] call below that.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * Vibrates in pulses, and stops the vibration.
 */
public class VibrationUtils {

    /**
     * Vibrates count times for millis each, with pauses as long as a pulse between them.
     */
    public static void vibrate(Context context, long millis, int count) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // A missing vibrator, or a duration or count that is not positive, returns without
        // vibrating.
        if (vibrator == null || millis <= 0 || count <= 0) {
            return;
        }
        // The pattern alternates off and on durations, starting with off. Index 0 stays 0 so the
        // vibration starts at once. For millis 100 and count 3 it is [0,100,100,100,100,100]:
        // three 100 ms pulses with two 100 ms gaps.
        long[] pattern = new long[count * 2];
        for (int i = 1; i < pattern.length; i++) {
            pattern[i] = millis;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A repeat index of -1 plays the pattern once.
            vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1));
        } else {
            vibrator.vibrate(pattern, -1);
        }
    }

    public static void cancelVibration(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.cancel();
        }
    }
}
