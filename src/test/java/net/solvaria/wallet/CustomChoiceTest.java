package net.solvaria.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import net.solvaria.wallet.server.WalletServer;
import net.solvaria.wallet.server.WalletState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Choosing the bought custom background and custom music on the home screen. */
@RunWith(RobolectricTestRunner.class)
public class CustomChoiceTest {
    static final String USER = "alice01";
    static final String ID = "123456789012345678901";
    static final String SONG = "/sdcard/Music/song.mp3";

    WalletServer server;
    WalletState state;
    final List<DataSource> played = new ArrayList<>();

    /** The media store as a music app answers an audio pick: the DATA column holds the file path. */
    public static class AudioProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Audio.Media.DATA});
            c.addRow(new Object[]{SONG});
            return c;
        }
        @Override public String getType(Uri uri) { return "audio/mpeg"; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        // the player is made once per process, with the first start's context; each test has its own application
        java.lang.reflect.Field player = HomeActivity.class.getDeclaredField("musicService");
        player.setAccessible(true);
        player.set(null, null);
        server = WalletServer.start(48443);
        state = server.getState();
        state.addUser(USER, ID, "0", "123456");
        ShadowMediaPlayer.setMediaInfoProvider(ds -> { played.add(ds); return new ShadowMediaPlayer.MediaInfo(100, 0); });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private HomeActivity home(Intent intent) throws Exception {
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        HomeTest.waitForNameClick(a);
        return a;
    }

    private HomeActivity home() throws Exception {
        return home(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("USER_ID", ID).putExtra("USERNAME", USER).putExtra("isFromVerifyPassword", true));
    }

    private static ShadowActivity.IntentForResult picker(Activity a, int requestCode) throws Exception {
        ShadowActivity.IntentForResult[] pick = new ShadowActivity.IntentForResult[1];
        HomeTest.waitFor(() -> (pick[0] = shadowOf(a).getNextStartedActivityForResult()) != null);
        assertEquals(requestCode, pick[0].requestCode);
        return pick[0];
    }

    @Test
    public void boughtBackgroundIsPickedAndSavedForTheNextStart() throws Exception {
        state.setFeature(USER, "CustomBackgroundByPayment", true);
        HomeActivity a = home();
        a.findViewById(R.id.cameraButton).performClick();
        ShadowActivity.IntentForResult pick = picker(a, 1234);
        Intent inner = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, inner.getAction());
        assertEquals("image/*", inner.getType());

        File png = new File(a.getCacheDir(), "chosen.png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 6, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        Uri picked = Uri.fromFile(png);
        // Robolectric's MediaStore getBitmap reads no file: it makes a bitmap of the size hinted for the Uri
        ShadowBitmapFactory.provideWidthAndHeightHints(picked, 8, 6);
        // (the app then restarts itself after 100 ms through System.exit; the clock is left standing)
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

        File saved = new File(a.getDir("Images", 0), "custom_background.jpg");
        java.awt.image.BufferedImage jpeg = javax.imageio.ImageIO.read(saved);
        assertEquals(8, jpeg.getWidth());
        assertEquals(6, jpeg.getHeight());
        android.content.SharedPreferences prefs = a.getSharedPreferences("MyPrefs", 0);
        assertEquals(saved.getAbsolutePath(), prefs.getString("backgroundImageURLString", ""));
        assertTrue(prefs.getBoolean("isUseCustomBackground", false));
    }

    @Test
    public void boughtMusicIsPickedAndPlayedByTheBackgroundPlayer() throws Exception {
        state.setFeature(USER, "CustomMusicByPayment", true);
        Robolectric.setupContentProvider(AudioProvider.class, "net.solvaria.wallet.test.audio");
        HomeActivity a = home();
        a.findViewById(R.id.playPauseButton).performClick();
        HomeTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                        .equals(a.getString(R.string.longClickSelectCustomMusic)));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // I remember
        a.findViewById(R.id.playPauseButton).performLongClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult pick = picker(a, 1235);
        assertEquals("audio/*", pick.intent.getType());

        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://net.solvaria.wallet.test.audio/audio/7")));
        assertEquals(SONG, PreferenceManager.getDefaultSharedPreferences(a).getString("CustomBackgroundMusicPrefsName", ""));
        Intent restart = shadowOf(a).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), restart.getComponent().getClassName());
        HomeActivity again = home(restart);
        HomeTest.waitFor(() -> HomeActivity.musicPlayer.isPlaying());
        assertTrue(played.contains(DataSource.toDataSource(SONG)));

        // pressing play posts the music notification, with its Play, Pause and Stop
        again.findViewById(R.id.playPauseButton).performClick(); // pause
        HomeTest.waitFor(() -> !HomeActivity.musicPlayer.isPlaying());
        again.findViewById(R.id.playPauseButton).performClick(); // play
        HomeTest.waitFor(() -> HomeActivity.musicPlayer.isPlaying());
        Intent notify = HomeTest.startedBy(again, MusicNotificationActivity.class);
        assertNotNull(notify);
        Robolectric.buildActivity(MusicNotificationActivity.class, notify).setup();
        NotificationManager manager = (NotificationManager) again.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(3, shadowOf(manager).getNotification(3).actions.length);
    }
}
