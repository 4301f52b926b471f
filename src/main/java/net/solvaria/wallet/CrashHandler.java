/*
 * Uncaught-exception handler that relaunches MainActivity with the IS_ERROR extra set to true,
 * then ends the current process.
 */
package net.solvaria.wallet;

import android.app.Activity;
import android.content.Intent;

@SuppressWarnings("WeakerAccess")
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final Activity activity;

    public CrashHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        // MainActivity is started before the process is killed, so the restart request is made
        // while this code can still run.
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("IS_ERROR", true);
        activity.startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(-1);
    }
}
