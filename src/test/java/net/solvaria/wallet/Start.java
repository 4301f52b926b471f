package net.solvaria.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.solvaria.wallet.server.WalletServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: starts the local server and one screen under Robolectric, prints what the screen shows, and
 * presses buttons by their id name. Arguments: [Screen] [extra=value | extra:b=true | extra:i=1 ...] [press=id,id ...]
 * [seed=NAME] [-i] (-i: read more id names to press from standard input, one a line).
 */
public class Start {
    public static void main(String[] a) throws Exception {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        String[] args = a.length == 1 ? a[0].trim().split("\\s+") : a;
        // the screen runs in Robolectric's sandbox, which loads its own copy of this class: hand the arguments on
        System.setProperty("start.args", String.join("\n", args));
        WalletServer server = WalletServer.start(48443);
        System.setSecurityManager(new ExitGuard());
        for (String arg : args) {
            if (arg.startsWith("seed=")) { // seed=NAME: a user with the signed-in account's id, 1000 in the wallet, PIN 123456
                java.util.Properties account = new java.util.Properties();
                try (java.io.InputStream in = Start.class.getResourceAsStream("/signin.properties")) {
                    account.load(in);
                }
                server.getState().addUser(arg.substring(5), account.getProperty("id"), "1000", "123456");
            }
        }
        try {
            for (Failure f : JUnitCore.runClasses(Session.class).getFailures()) {
                System.out.println("FAILED: " + f.getTrace());
            }
        } finally {
            server.stop();
        }
        ((ExitGuard) System.getSecurityManager()).done = true;
        System.exit(0);
    }

    /** The app ends its process in places (System.exit): the start reports that, and goes on showing the screens. */
    @SuppressWarnings("removal")
    static class ExitGuard extends SecurityManager {
        boolean done;

        @Override
        public void checkPermission(java.security.Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            if (!done) {
                System.out.println("== the app ends its process (exit " + status + ")");
                throw new SecurityException("exit");
            }
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Session {
        @Test
        public void run() throws Exception {
            ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
            String screen = "MainActivity";
            Intent intent = new Intent();
            List<String> presses = new ArrayList<>();
            boolean interactive = false;
            for (String arg : System.getProperty("start.args", "").split("\n")) {
                if (arg.startsWith("seed=")) continue;
                if (arg.equals("-i")) interactive = true;
                else if (arg.startsWith("press=")) for (String id : arg.substring(6).split(",")) presses.add(id);
                else if (arg.contains("=")) {
                    String key = arg.substring(0, arg.indexOf('=')), value = arg.substring(arg.indexOf('=') + 1);
                    if (key.endsWith(":b")) intent.putExtra(key.substring(0, key.length() - 2), Boolean.parseBoolean(value));
                    else if (key.endsWith(":i")) intent.putExtra(key.substring(0, key.length() - 2), Integer.parseInt(value));
                    else intent.putExtra(key, value);
                } else if (!arg.isEmpty()) screen = arg;
            }
            Class<?> type = Class.forName(screen.contains(".") ? screen : "net.solvaria.wallet." + screen);
            intent.setClassName("net.solvaria.wallet", type.getName());
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<Activity>) type, intent).setup().get();
            settle();
            show(activity);
            BufferedReader in = interactive ? new BufferedReader(new InputStreamReader(System.in)) : null;
            while (true) {
                String id;
                if (!presses.isEmpty()) id = presses.remove(0);
                else if (in != null && (id = in.readLine()) != null) id = id.trim();
                else break;
                press(activity, id);
                settle();
                show(activity);
            }
        }

        static void settle() throws InterruptedException {
            for (int i = 0; i < 100; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(30);
            }
        }

        static void press(Activity activity, String name) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
            int id = activity.getResources().getIdentifier(name, "id", "net.solvaria.wallet");
            if (id == 0) id = activity.getResources().getIdentifier(name, "id", "android");
            View view = id == 0 ? null : root.findViewById(id);
            if (view == null) view = activity.findViewById(id);
            System.out.println(view == null ? "== no view " + name : "== press " + name + ": " + view.performClick());
        }

        static void show(Activity activity) {
            System.out.println("== screen " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
            print(activity, activity.getWindow().getDecorView());
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("== dialog");
                print(activity, dialog.getWindow().getDecorView());
            }
            if (ShadowToast.getTextOfLatestToast() != null) System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
            Intent next = shadowOf(activity).peekNextStartedActivity();
            if (next != null) System.out.println("== next screen: " + next.getComponent() + " " + next.getExtras());
        }

        static void print(Activity activity, View view) {
            if (view.getVisibility() != View.VISIBLE) return;
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                String id = "";
                try {
                    if (view.getId() != View.NO_ID) id = activity.getResources().getResourceEntryName(view.getId());
                } catch (Exception ignored) {
                }
                System.out.println("  " + view.getClass().getSimpleName() + " " + id + ": " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(activity, ((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
