/*
 * Runs the wallet app interactively under Robolectric from the command line. main starts a
 * WalletServer on a fixed port unless "offline" is given, seeds users, installs an exit guard, and
 * runs Session as a JUnit test, exiting with 0 only on success. Session takes steps from the
 * arguments, and optionally from a file or standard input. It opens screens with extras and
 * performs steps on them. After each step it settles the main looper, answers permission requests,
 * runs started services, hands results back to lower screens and prints the screen tree. Nested
 * shadows, a content provider and a security provider supply the phone parts that the screens rely
 * on.
 */
package net.solvaria.wallet;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.fingerprint.FingerprintManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import github.nisrulz.qreader.QREader;
import net.solvaria.wallet.server.WalletServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: starts the local server and plays the phone and its user under Robolectric. It opens a screen,
 * prints what it shows, and carries out the steps that follow, printing the screen again after each one.
 * See the README's Start section for the words it takes.
 */
public class Start {
    /**
     * The fixed port main starts the server on.
     */
    static final int PORT = 48443;

    public static void main(String[] a) throws Exception {
        // Set before JUnitCore builds Robolectric's sandbox, which reads it when it loads the
        // Android jars.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // A single argument is split on whitespace, so "SignInActivity seed=bob" becomes two
        // words; several arguments are used as they are.
        String[] args = a.length == 1 ? a[0].trim().split("\\s+") : a;
        // the screen runs in Robolectric's sandbox, which loads its own copy of this class: hand the arguments on
        System.setProperty("start.args", String.join("\n", args));
        boolean offline = Arrays.asList(args).contains("offline");
        // In offline mode the server is null, which seed and the finally block both check for.
        WalletServer server = offline ? null : WalletServer.start(PORT);
        // Stays 1 if seeding, installing the guard or running the session throws.
        int status = 1;
        try {
            seed(server, args);
            // Installed only after seeding, so from here on an app call to System.exit throws a
            // SecurityException instead of ending the JVM.
            System.setSecurityManager(new ExitGuard());
            // Running Session through JUnit is what lets RobolectricTestRunner build the sandbox
            // and apply its Config.
            Result result = JUnitCore.runClasses(Session.class);
            for (Failure f : result.getFailures()) {
                System.out.println("FAILED: " + f.getTrace());
            }
            status = result.wasSuccessful() ? 0 : 1;
        } catch (Exception e) {
            System.out.println("FAILED: " + e);
        } finally {
            if (server != null) server.stop();
        }
        // Lets the exit below through the guard. The instanceof check covers the case where
        // setSecurityManager threw and no guard was installed.
        if (System.getSecurityManager() instanceof ExitGuard) ((ExitGuard) System.getSecurityManager()).done = true;
        System.exit(status);
    }

    /**
     * seed=NAME: a user with 1000 in the wallet and PIN 123456; the first one has the signed-in account's id, each
     * later one that id plus its place (1, 2, ...).
     */
    static void seed(WalletServer server, String[] args) throws Exception {
        // The signed-in account's id comes from signin.properties on the classpath; it is read
        // even in offline mode, where no users are added.
        java.util.Properties account = new java.util.Properties();
        try (java.io.InputStream in = Start.class.getResourceAsStream("/signin.properties")) {
            account.load(in);
        }
        // BigInteger holds ids of any length; a 21-digit id, for example, does not fit a long.
        // With id 100, seed=a seed=b gives a 100 and b 101.
        BigInteger id = new BigInteger(account.getProperty("id"));
        for (String arg : args) {
            if (arg.startsWith("seed=") && server != null) {
                server.getState().addUser(arg.substring(5), id.toString(), "1000", "123456");
                System.out.println("== user " + arg.substring(5) + " USER_ID=" + id);
                id = id.add(BigInteger.ONE);
            }
        }
    }

    /** The app ends its process in places (System.exit): the start reports that, and the run ends there. */
    @SuppressWarnings("removal")
    static class ExitGuard extends SecurityManager {
        /**
         * Set by main just before its own exit, so only that exit passes.
         */
        boolean done;

        /**
         * Allows every other check, so the manager blocks nothing but exits.
         */
        @Override
        public void checkPermission(java.security.Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            if (!done) {
                System.out.println("== the app ends its process (exit " + status + ")");
                // Session.run looks for this exact message in the cause chain to end the run
                // quietly.
                throw new SecurityException("exit");
            }
        }
    }

    @RunWith(RobolectricTestRunner.class)
    @Config(qualifiers = "w411dp-h891dp-xxhdpi", // a phone's screen, 1233 x 2673 pixels
            shadows = {WallpaperOfThePhone.class, Session.PlayerOfThePhone.class, Session.ImagesOfThePhone.class})
    public static class Session {
        // Names that make a name=value word a step rather than an extra for the pending screen;
        // words without '=' (back, next, touch, boot) never reach that test.
        static final List<String> STEPS = Arrays.asList("press", "long", "type", "qr", "wait", "open", "seed", "pick", "tap");
        final Application app = RuntimeEnvironment.getApplication();
        /** The screens from the first one opened to the one in front. */
        final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
        /** The request a screen was started with, for those started for a result. */
        final Map<Activity, ShadowActivity.IntentForResult> requests = new HashMap<>();
        // Running services by class name, so a second start reuses the same controller.
        final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
        /** The notifications shown, by id. */
        final Map<Integer, Notification> shown = new HashMap<>();
        // WebViews already given their page-load callbacks, so each gets them only once.
        final Set<View> pages = new HashSet<>();
        // The app screen that the front screen last started, kept for "next"; each opened screen
        // clears it.
        ShadowActivity.IntentForResult started;
        // The permission request last answered, so the same request object is never answered
        // twice.
        ShadowActivity.PermissionsRequest asked;
        /** The last screen of the phone's that the app opened (a picker), and the screen that opened it. */
        ShadowActivity.IntentForResult phoneScreen;
        Activity phoneScreenFor;
        // The wallpaper bitmap last reported; show compares it by reference.
        Bitmap wallpaper;
        // How many toasts have been printed, so each show prints only a newer one.
        int toasts;
        // The text of the last QR code printed, which a bare "qr" step feeds to the camera.
        String lastCode;

        @Test
        public void run() throws Exception {
            // Every media source reports a 100 ms duration with no preparation delay, as
            // ShadowMediaPlayer needs for each data source.
            ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
            // a phone grants the normal permissions at install; the others when its user taps Allow
            shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.USE_FINGERPRINT,
                    Manifest.permission.VIBRATE, Manifest.permission.RECEIVE_BOOT_COMPLETED, Manifest.permission.FOREGROUND_SERVICE);
            // The arguments arrive through the property main set; an empty property splits to one
            // empty word, which the next line removes.
            Deque<String> steps = new ArrayDeque<>(Arrays.asList(System.getProperty("start.args", "").split("\n")));
            // seed= and offline were handled by main; everything else is a screen, an extra, a
            // step or an option.
            steps.removeIf(s -> s.isEmpty() || s.startsWith("seed=") || s.equals("offline"));
            // -i=FILE reads more steps from a file; -i from standard input, which Maven hands on but never ends
            String file = steps.stream().filter(s -> s.startsWith("-i=")).findFirst().orElse(null);
            // "-i=steps.txt" reads steps.txt; remove returns true only when the word was present,
            // which picks the branch.
            BufferedReader in = file != null && steps.remove(file) ? new BufferedReader(new java.io.FileReader(file.substring(3)))
                    : steps.remove("-i") ? new BufferedReader(new InputStreamReader(System.in)) : null;
            Robolectric.setupContentProvider(MediaStoreOfThePhone.class, MediaStore.AUTHORITY);
            // Security providers are JVM-wide, so the key store is added only when none of that
            // name exists.
            if (java.security.Security.getProvider("AndroidKeyStore") == null) java.security.Security.addProvider(new KeyStoreOfThePhone());
            if (steps.remove("fingerprint")) { // a fingerprint sensor with one finger enrolled
                ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
                sensor.setIsHardwareDetected(true);
                sensor.setDefaultFingerprints(1);
            }
            // A run that starts with a step, such as "press=login", first opens MainActivity.
            if (steps.isEmpty() || !isScreen(steps.peek())) steps.push("MainActivity");
            String screen = null;
            Intent intent = null;
            try {
                while (true) {
                    // Once the words run out, a pending screen opens before any more input is
                    // read, so the user sees it before typing the next line.
                    if (steps.isEmpty() && screen != null) {
                        open(screen, intent);
                        screen = null;
                    }
                    if (steps.isEmpty()) {
                        // With no input source, or at the end of the file, the loop ends and the
                        // session passes.
                        String line = in == null ? null : in.readLine();
                        if (line == null) break;
                        line = line.trim();
                        if (line.startsWith("type=")) steps.add(line); // typed text may hold spaces
                        else steps.addAll(Arrays.asList(line.split("\\s+")));
                        // remove drops one empty word; an empty line splits to exactly one.
                        steps.remove("");
                        continue;
                    }
                    String step = steps.poll();
                    // Words after a screen name become its extras, e.g. "PayActivity USER_ID=5
                    // amount:i=3"; the first step word opens the screen.
                    if (screen != null && step.contains("=") && !STEPS.contains(step.substring(0, step.indexOf('=')))) {
                        putExtra(intent, step);
                        continue;
                    }
                    if (screen != null) {
                        open(screen, intent);
                        screen = null;
                    }
                    if (isScreen(step)) {
                        // A dotted name after open= is used as a full class name by open.
                        screen = step.startsWith("open=") ? step.substring(5) : step;
                        // Each screen gets a fresh intent, so extras never carry over to the next
                        // one.
                        intent = new Intent();
                    } else {
                        step(step);
                    }
                }
            } catch (Throwable t) {
                // The guard's SecurityException may come wrapped by Robolectric or by a reflective
                // call, so the whole cause chain is searched. Returning makes the session pass.
                for (Throwable c = t; c != null; c = c.getCause()) {
                    if (c instanceof SecurityException && "exit".equals(c.getMessage())) {
                        System.out.println("== the run ends with the app");
                        return;
                    }
                }
                throw t;
            }
        }

        static boolean isScreen(String step) {
            // "SignInActivity" and "open=x.Y" are screens; "back", "press=ok" and "Foo=1" are not.
            // Empty words were removed before this, so charAt(0) has a character.
            return step.startsWith("open=") || !step.contains("=") && Character.isUpperCase(step.charAt(0));
        }

        /** name=value puts a string extra, name:b=true a boolean, name:i=3 an int. */
        static void putExtra(Intent intent, String arg) {
            // "count:i=3" puts the int 3 under "count"; a value that is not a number throws
            // NumberFormatException, which fails the session.
            String key = arg.substring(0, arg.indexOf('=')), value = arg.substring(arg.indexOf('=') + 1);
            if (key.endsWith(":b")) intent.putExtra(key.substring(0, key.length() - 2), Boolean.parseBoolean(value));
            else if (key.endsWith(":i")) intent.putExtra(key.substring(0, key.length() - 2), Integer.parseInt(value));
            else intent.putExtra(key, value);
        }

        Activity top() {
            // The activity of the last controller, or null when no screen is open.
            return screens.isEmpty() ? null : screens.get(screens.size() - 1).get();
        }

        void open(String screen, Intent intent) throws Exception {
            // Bare names are taken from the app's package; names with a dot are used as they
            // stand.
            intent.setClassName(app.getPackageName(), screen.contains(".") ? screen : app.getPackageName() + "." + screen);
            open(intent, null);
        }

        @SuppressWarnings("unchecked")
        void open(Intent intent, ShadowActivity.IntentForResult request) throws Exception {
            // An unknown class name throws ClassNotFoundException, which ends the run.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // FLAG_ACTIVITY_CLEAR_TASK closes every open screen first.
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                while (!screens.isEmpty()) close();
            }
            // FLAG_ACTIVITY_CLEAR_TOP closes the first screen of the same type and every screen
            // above it, so the new one takes its place.
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                for (int i = 0; i < screens.size(); i++) {
                    if (type.isInstance(screens.get(i).get())) {
                        while (screens.size() > i) close();
                    }
                }
            }
            // A screen that called finish is closed; any other is paused and stopped beneath the
            // new one.
            if (top() != null) {
                if (top().isFinishing()) close();
                else screens.get(screens.size() - 1).pause().stop();
            }
            // Cleared so that a start the old top made is not offered to "next" again.
            started = null;
            // setup runs the whole create, start and resume sequence and makes the screen visible.
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
            screens.add(screen);
            // Only starts for a result are remembered; a plain start records a negative request
            // code.
            if (request != null && request.requestCode >= 0) requests.put(screen.get(), request);
            after();
        }

        /** Ends the screen in front. */
        void close() {
            ActivityController<? extends Activity> screen = screens.remove(screens.size() - 1);
            // Takes the controller through pause, stop and destroy, as Android does when it ends a
            // screen.
            screen.pause().stop().destroy();
        }

        void step(String step) throws Exception {
            // "press=a,b" gives name press and value "a,b"; "back" gives value "".
            String name = step.contains("=") ? step.substring(0, step.indexOf('=')) : step;
            String value = step.substring(name.length() + (step.contains("=") ? 1 : 0));
            Activity top = top();
            System.out.println("> " + step);
            // wait, tap and boot work with no screen open; every other step needs a front screen.
            if (top == null && !Arrays.asList("wait", "tap", "boot").contains(name)) {
                System.out.println("== no screen is open");
                return;
            }
            switch (name) {
                case "press":
                    // Several ids are pressed in order, e.g. press=amount,ok; settling between
                    // presses lets each click's work land before the next one.
                    String[] ids = value.split(",");
                    for (int i = 0; i < ids.length; i++) {
                        if (i > 0) settle(); // after() settles the last one
                        View view = find(ids[i]);
                        if (view != null && !view.isClickable()) System.out.println("== " + ids[i] + " takes no press");
                        else if (view != null) System.out.println("== press " + ids[i] + ": " + view.performClick());
                    }
                    break;
                case "long":
                    View held = find(value);
                    if (held != null && !held.isLongClickable()) System.out.println("== " + value + " takes no long press");
                    else if (held != null) System.out.println("== long press " + value + ": " + held.performLongClick());
                    break;
                case "type": // type=id:text
                    // type=pin:123456 sets the pin field's text; without a colon, Math.max makes
                    // the id part empty.
                    View field = find(value.substring(0, Math.max(0, value.indexOf(':'))));
                    if (field instanceof TextView) ((TextView) field).setText(value.substring(value.indexOf(':') + 1));
                    else if (field != null) System.out.println("== not a text field");
                    break;
                case "next":
                    if (started == null) {
                        System.out.println("== no screen was started");
                        break;
                    }
                    // open already calls after, so returning avoids running it twice.
                    open(started.intent, started);
                    return;
                case "back":
                    // A dialog on the front screen takes back before the screen does.
                    Dialog dialog = dialog();
                    if (dialog != null) dialog.onBackPressed();
                    else top.onBackPressed();
                    break;
                case "touch": // the enrolled finger on the sensor
                    ShadowFingerprintManager sensor = Shadow.extract(top.getSystemService(FingerprintManager.class));
                    try {
                        // Fails with IllegalStateException when no authentication is pending,
                        // which the catch reports.
                        sensor.authenticationSucceeds();
                    } catch (IllegalStateException notListening) {
                        System.out.println("== the sensor is not listening");
                    }
                    break;
                case "qr": // the camera sees a QR code: the text given, or the last one a screen showed
                    QREader reader = null;
                    // Takes the first QREader field found, searching from the front screen's class
                    // up through its superclasses.
                    for (Class<?> c = top.getClass(); c != null && reader == null; c = c.getSuperclass()) {
                        for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                            if (f.getType() == QREader.class) {
                                f.setAccessible(true);
                                reader = (QREader) f.get(top);
                            }
                        }
                    }
                    if (reader == null) System.out.println("== no camera on this screen");
                    else reader.detect(value.isEmpty() ? lastCode : value);
                    break;
                case "wait": // seconds pass on the phone's clock
                    // Advances the main looper's clock by the given seconds and runs what falls
                    // due.
                    ShadowLooper.idleMainLooper(Long.parseLong(value), TimeUnit.SECONDS);
                    break;
                case "pick": // the picker that the app opened last: a file of this machine, or none (back)
                    if (phoneScreen == null) {
                        System.out.println("== no picker is open");
                        break;
                    }
                    // A chooser carries the real request in EXTRA_INTENT; its MIME type picks
                    // images or audio. A null type becomes "null" and so audio.
                    Intent wanted = phoneScreen.intent.hasExtra(Intent.EXTRA_INTENT)
                            ? phoneScreen.intent.getParcelableExtra(Intent.EXTRA_INTENT) : phoneScreen.intent;
                    Intent result = null;
                    if (!value.isEmpty()) {
                        File file = new File(value).getAbsoluteFile();
                        if (!file.isFile()) {
                            System.out.println("== no file " + file);
                            break;
                        }
                        result = new Intent().setData(MediaStoreOfThePhone.add(file,
                                String.valueOf(wanted.getType()).startsWith("image") ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                        : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI));
                        System.out.println("== the user picks " + file + ": " + result.getData());
                    } else {
                        System.out.println("== the user backs out of the picker");
                    }
                    // The picker's answer goes to the screen that opened it: RESULT_OK with the
                    // file's URI, or RESULT_CANCELED when no file is given.
                    shadowOf(phoneScreenFor).receiveResult(phoneScreen.intent, result == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
                    // Cleared so that a picker is answered only once.
                    phoneScreen = null;
                    break;
                case "tap": // an action of a notification, by its title
                    PendingIntent action = null;
                    for (Notification n : shown.values()) {
                        for (Notification.Action a : actions(n)) {
                            // When several notifications have an action with this title, the last
                            // one found in the map wins.
                            if (a.title.toString().equals(value)) action = a.actionIntent;
                        }
                    }
                    if (action == null) System.out.println("== no notification has " + value);
                    else action.send();
                    break;
                case "boot": // the phone starts again: the app's screens and services ended as it went off
                    while (!screens.isEmpty()) close();
                    settle();
                    shadowOf(app).clearStartedServices();
                    for (ServiceController<? extends Service> running : services.values()) running.destroy();
                    services.clear();
                    System.out.println("== the phone starts");
                    app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
                    break;
                default:
                    System.out.println("== unknown step " + step);
                    return;
            }
            // Steps that reach here settle, answer, print and so on through after; unknown steps
            // return above without it.
            after();
        }

        /** The dialog open on the screen in front, if any. */
        Dialog dialog() {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            // Searches the newest dialogs first.
            for (int i = shown.size() - 1; i >= 0; i--) {
                Context owner = shown.get(i).getContext();
                // A dialog's context is often a wrapper such as a theme wrapper; unwrapping
                // reaches the activity, so dialogs of screens below the front one are skipped.
                while (owner instanceof android.content.ContextWrapper && !(owner instanceof Activity)) {
                    owner = ((android.content.ContextWrapper) owner).getBaseContext();
                }
                if (shown.get(i).isShowing() && owner == top()) return shown.get(i);
            }
            return null;
        }

        /** The view with that id name, in an open dialog first; disabled or hidden views are reported, not given. */
        View find(String name) {
            Activity top = top();
            Dialog dialog = dialog();
            // Names are looked up in the app's ids and then in Android's own, such as a dialog's
            // button1.
            int id = top.getResources().getIdentifier(name, "id", app.getPackageName());
            if (id == 0) id = top.getResources().getIdentifier(name, "id", "android");
            View view = null;
            // A view in an open dialog wins over one with the same id on the screen beneath.
            if (id != 0 && dialog != null) view = dialog.findViewById(id);
            if (id != 0 && view == null) view = top.findViewById(id);
            if (view == null) System.out.println("== no view " + name);
            else if (!view.isShown()) System.out.println("== " + name + " is not shown");
            else if (!view.isEnabled()) System.out.println("== " + name + " is disabled");
            else return view;
            return null;
        }

        /** Lets the app work (replies arrive on the main looper), then plays the phone's part and prints the screen. */
        void after() throws Exception {
            settle();
            Activity top = top();
            // Permission requests are answered with Allow for each permission: the grants are
            // recorded, then the result is delivered and the app's work on it settles.
            ShadowActivity.PermissionsRequest request = top == null ? null : shadowOf(top).getLastRequestedPermission();
            if (request != null && request != asked) {
                asked = request;
                System.out.println("== the user allows " + String.join(", ", request.requestedPermissions));
                shadowOf(app).grantPermissions(request.requestedPermissions);
                int[] granted = new int[request.requestedPermissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
                settle();
            }
            ShadowApplication phone = shadowOf(app);
            for (Intent next; (next = phone.getNextStartedService()) != null; ) {
                Intent service = next;
                String name = service.getComponent().getClassName();
                System.out.println("== service started: " + name);
                @SuppressWarnings("unchecked")
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(name);
                // Each service class is created once; every start sends its intent with flags 0
                // and the number of running services as start id.
                services.computeIfAbsent(name, n -> Robolectric.buildService(type, service).create())
                        .withIntent(service).startCommand(0, services.size());
                // Settles after each start, so the service's work runs before the next one.
                settle();
            }
            for (Intent service; (service = phone.getNextStoppedService()) != null; ) {
                // A stopped service is destroyed only if this session had started it.
                ServiceController<? extends Service> running = services.remove(service.getComponent().getClassName());
                if (running != null) running.destroy();
            }
            if (top != null) takeStarted(top);
            // While the front screen is finishing and started nothing, it is closed and the one
            // below it resumes. If the screen below started it for a result, it first receives the
            // result code and intent; chains of finishing screens unwind in turn.
            while (top != null && top.isFinishing() && started == null) { // back to the screen below, with its result
                close();
                Activity below = top();
                ShadowActivity.IntentForResult asked = requests.remove(top);
                if (below != null) {
                    if (asked != null) shadowOf(below).receiveResult(asked.intent, shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
                    screens.get(screens.size() - 1).restart().resume();
                    settle();
                    takeStarted(below);
                }
                top = below;
            }
            show();
        }

        /** The app's own screens that were started wait for the step next; others (a picker, a browser) are printed. */
        void takeStarted(Activity activity) {
            // Drains every start; when the app starts several of its own screens, "next" opens the
            // last.
            for (ShadowActivity.IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
                if (next.intent.getComponent() != null && app.getPackageName().equals(next.intent.getComponent().getPackageName())) {
                    started = next;
                } else if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.intent.getAction())) { // answered in after()
                    System.out.println("== the app opens a screen of the phone's: " + next.intent);
                    phoneScreen = next;
                    phoneScreenFor = activity;
                }
            }
        }

        static void settle() throws InterruptedException {
            // About three seconds in all: 100 rounds of running the main looper and sleeping 30 ms
            // let background replies, such as the server's, post back and run.
            for (int i = 0; i < 100; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(30);
            }
        }

        void show() {
            // Prints the wallpaper only when the bitmap object changes and is not null.
            if (WallpaperOfThePhone.wallpaper != wallpaper && (wallpaper = WallpaperOfThePhone.wallpaper) != null) {
                System.out.println("== the phone's wallpaper is set: " + wallpaper.getWidth() + " x " + wallpaper.getHeight());
            }
            // Only the latest toast's text is printed, even if several have appeared since the
            // last show.
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
            }
            NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            Map<Integer, Notification> now = new HashMap<>();
            // Notifications are compared by id; a new or replaced Notification object is printed
            // with its title, text and action titles.
            for (android.service.notification.StatusBarNotification posted : manager.getActiveNotifications()) {
                Notification n = posted.getNotification();
                now.put(posted.getId(), n);
                if (shown.get(posted.getId()) != n) {
                    StringBuilder actions = new StringBuilder();
                    for (Notification.Action a : actions(n)) actions.append(" [").append(a.title).append("]");
                    CharSequence text = n.extras.getCharSequence(Notification.EXTRA_TEXT);
                    System.out.println("== notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE)
                            + (text == null ? "" : " | " + text) + actions);
                }
            }
            // Ids that were shown last time and are missing now are reported as gone, before the
            // map is replaced by the current set.
            for (Map.Entry<Integer, Notification> gone : shown.entrySet()) {
                if (!now.containsKey(gone.getKey())) System.out.println("== notification gone: " + gone.getValue().extras.getCharSequence(Notification.EXTRA_TITLE));
            }
            shown.clear();
            shown.putAll(now);
            Activity activity = top();
            if (activity == null) {
                System.out.println("== no screen is open");
                return;
            }
            System.out.println("== screen " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
            print(activity, activity.getWindow().getDecorView());
            Dialog dialog = dialog();
            if (dialog != null) {
                System.out.println("== dialog");
                print(activity, dialog.getWindow().getDecorView());
            }
            // A screen the app started waits here until the user sends "next".
            if (started != null) System.out.println("== next screen: " + started.intent.getComponent() + " " + started.intent.getExtras());
        }

        static Notification.Action[] actions(Notification n) {
            // Notifications without actions give an empty array, so callers can loop without a
            // null check.
            return n.actions == null ? new Notification.Action[0] : n.actions;
        }

        void print(Activity activity, View view) {
            // Skipping invisible views also skips everything inside them.
            if (view.getVisibility() != View.VISIBLE) return;
            String id = "";
            try {
                // Views with generated ids have no resource name, and the lookup throws; such
                // views print with no id.
                if (view.getId() != View.NO_ID) id = activity.getResources().getResourceEntryName(view.getId());
            } catch (Exception ignored) {
            }
            // Checkables show [on] or [off]; "(disabled)" marks a clickable or checkable view that
            // is not both enabled and clickable.
            String state = (view instanceof Checkable ? (((Checkable) view).isChecked() ? " [on]" : " [off]") : "")
                    + ((view.isClickable() || view instanceof Checkable) && !(view.isEnabled() && view.isClickable()) ? " (disabled)" : "");
            // Text views print when they have text or are checkable; other clickable views that
            // are not groups print only when they have an id.
            if (view instanceof TextView && (((TextView) view).getText().length() > 0 || view instanceof Checkable)) {
                System.out.println("  " + view.getClass().getSimpleName() + " " + id + state + ": " + ((TextView) view).getText());
            } else if (view.isClickable() && !id.isEmpty() && !(view instanceof ViewGroup)) {
                System.out.println("  " + view.getClass().getSimpleName() + " " + id + state);
            }
            if (view instanceof WebView && shadowOf((WebView) view).getLastLoadedUrl() != null) {
                String url = shadowOf((WebView) view).getLastLoadedUrl();
                // When the last load was a script, the WebView's getUrl is printed instead.
                if (url.startsWith("javascript:")) url = ((WebView) view).getUrl();
                System.out.println("  WebView " + id + ": " + url);
                // the phone's WebView loads the page and tells its client once it has
                if (pages.add(view)) shadowOf((WebView) view).performSuccessfulPageLoadClientCallbacks();
            }
            if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
                // Any bitmap shown in an ImageView is decoded; a readable code becomes lastCode
                // for a bare "qr" step.
                String code = read(((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap());
                if (code != null) System.out.println("  QR code " + id + ": " + (lastCode = code));
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(activity, ((ViewGroup) view).getChildAt(i));
            }
        }

        /** The phone's media store: the files picked in this run, each with its path in DATA, as a gallery or music app hands them on. */
        public static class MediaStoreOfThePhone extends ContentProvider {
            /**
             * Shared by every provider instance in this run; a file's place in this list is its id
             * in the URI.
             */
            static final List<File> FILES = new ArrayList<>();

            static Uri add(File file, Uri kind) {
                FILES.add(file);
                // The first file picked becomes .../media/0 under the images or audio URI, the
                // next one 1, and so on.
                return ContentUris.withAppendedId(kind, FILES.size() - 1);
            }

            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                // The projection, selection and order are ignored; every query gives one row with
                // the path and the file name.
                File file = FILES.get((int) ContentUris.parseId(uri));
                MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME});
                cursor.addRow(new Object[]{file.getPath(), file.getName()});
                return cursor;
            }

            /** Opens a picked file; one picked as an image that is none is not among the images. */
            @Override
            public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
                File file = FILES.get((int) ContentUris.parseId(uri));
                // Under the images URI, a file that ImageIO has no reader for is refused. Audio
                // files open without this check, and read-only.
                try (javax.imageio.stream.ImageInputStream in = javax.imageio.ImageIO.createImageInputStream(file)) {
                    if (uri.getPath().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.getPath())
                            && !javax.imageio.ImageIO.getImageReaders(in).hasNext()) {
                        throw new FileNotFoundException("no image at " + uri);
                    }
                } catch (IOException e) {
                    throw new FileNotFoundException(e.toString());
                }
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        }

        /** The phone's own MediaStore.Images.Media.getBitmap, which reads the image through the content resolver (Robolectric's reads none). */
        @Implements(MediaStore.Images.Media.class)
        public static class ImagesOfThePhone {
        }

        /** The phone's media player: it says when a file (not a sound of the app's own) starts or stops playing. */
        @Implements(MediaPlayer.class)
        public static class PlayerOfThePhone extends ShadowMediaPlayer {
            /**
             * The path last set that is not an android.resource URI; the app's own sounds are not
             * reported.
             */
            String file;

            @Implementation
            @Override
            protected void setDataSource(String path) throws IOException {
                if (!path.startsWith(android.content.ContentResolver.SCHEME_ANDROID_RESOURCE)) file = path;
                super.setDataSource(path);
            }

            @Implementation
            @Override
            protected void start() {
                // Prints only on the change from not playing to playing, so a repeated start
                // prints nothing.
                boolean was = isReallyPlaying();
                super.start();
                if (file != null && !was && isReallyPlaying()) System.out.println("== the phone plays " + file);
            }

            void ends(Runnable change) {
                // Prints only when the wrapped call turns playing into not playing.
                boolean was = isReallyPlaying();
                change.run();
                if (file != null && was && !isReallyPlaying()) System.out.println("== the phone stops playing " + file);
            }

            @Implementation
            @Override
            protected void _pause() {
                // Pause, stop, reset and release all report an end through ends.
                ends(super::_pause);
            }

            @Implementation
            @Override
            protected void _stop() {
                ends(super::_stop);
            }

            @Implementation
            @Override
            protected void _reset() {
                ends(super::_reset);
            }

            @Implementation
            @Override
            protected void _release() {
                ends(super::_release);
            }
        }

        /** The phone's AndroidKeyStore, which Robolectric lacks: AES keys made by alias, kept in memory. */
        public static class KeyStoreOfThePhone extends java.security.Provider {
            /**
             * Static, so every Keys instance and every Maker share the same keys.
             */
            static final Map<String, java.security.Key> KEYS = new java.util.concurrent.ConcurrentHashMap<>();

            public KeyStoreOfThePhone() {
                // The name lets KeyStore.getInstance("AndroidKeyStore") and
                // KeyGenerator.getInstance("AES", "AndroidKeyStore") resolve to the services
                // below.
                super("AndroidKeyStore", "1", "the phone's key store");
                putService(new Service(this, "KeyStore", "AndroidKeyStore", Keys.class.getName(), null, null));
                putService(new Service(this, "KeyGenerator", "AES", Maker.class.getName(), null, null));
            }

            public static class Maker extends javax.crypto.KeyGeneratorSpi {
                String alias;

                @Override
                protected void engineInit(java.security.SecureRandom random) {
                }

                @Override
                protected void engineInit(java.security.spec.AlgorithmParameterSpec spec, java.security.SecureRandom random) {
                    // The alias comes from the KeyGenParameterSpec; generating a key needs this
                    // init first, since the other inits set no alias.
                    alias = ((android.security.keystore.KeyGenParameterSpec) spec).getKeystoreAlias();
                }

                @Override
                protected void engineInit(int size, java.security.SecureRandom random) {
                }

                @Override
                protected javax.crypto.SecretKey engineGenerateKey() {
                    // Always a random 256-bit key, whatever size the spec asks for; it is stored
                    // under the alias before it is returned.
                    byte[] key = new byte[32];
                    new java.security.SecureRandom().nextBytes(key);
                    javax.crypto.SecretKey made = new javax.crypto.spec.SecretKeySpec(key, "AES");
                    KEYS.put(alias, made);
                    return made;
                }
            }

            public static class Keys extends java.security.KeyStoreSpi {
                @Override
                public java.security.Key engineGetKey(String alias, char[] password) {
                    // The password is ignored; an unknown alias gives null.
                    return KEYS.get(alias);
                }

                @Override
                public java.security.cert.Certificate[] engineGetCertificateChain(String alias) {
                    return null;
                }

                @Override
                public java.security.cert.Certificate engineGetCertificate(String alias) {
                    return null;
                }

                @Override
                public java.util.Date engineGetCreationDate(String alias) {
                    return null;
                }

                @Override
                public void engineSetKeyEntry(String alias, java.security.Key key, char[] password, java.security.cert.Certificate[] chain) {
                    // Only Key entries are kept; the byte and certificate forms throw.
                    KEYS.put(alias, key);
                }

                @Override
                public void engineSetKeyEntry(String alias, byte[] key, java.security.cert.Certificate[] chain) {
                    throw new UnsupportedOperationException();
                }

                @Override
                public void engineSetCertificateEntry(String alias, java.security.cert.Certificate cert) {
                    throw new UnsupportedOperationException();
                }

                @Override
                public void engineDeleteEntry(String alias) {
                    KEYS.remove(alias);
                }

                @Override
                public java.util.Enumeration<String> engineAliases() {
                    return java.util.Collections.enumeration(KEYS.keySet());
                }

                @Override
                public boolean engineContainsAlias(String alias) {
                    return KEYS.containsKey(alias);
                }

                @Override
                public int engineSize() {
                    return KEYS.size();
                }

                @Override
                public boolean engineIsKeyEntry(String alias) {
                    return KEYS.containsKey(alias);
                }

                @Override
                public boolean engineIsCertificateEntry(String alias) {
                    return false;
                }

                @Override
                public String engineGetCertificateAlias(java.security.cert.Certificate cert) {
                    return null;
                }

                @Override
                public void engineStore(java.io.OutputStream stream, char[] password) {
                }

                @Override
                public void engineLoad(java.io.InputStream stream, char[] password) {
                }
            }
        }

        /** The text of a QR code in a bitmap, or null. */
        static String read(Bitmap bitmap) {
            if (bitmap == null) return null;
            // Reads every pixel as ARGB into one row-major array for ZXing's luminance source.
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            try {
                return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                        new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
            } catch (Exception notACode) {
                return null;
            }
        }
    }
}
