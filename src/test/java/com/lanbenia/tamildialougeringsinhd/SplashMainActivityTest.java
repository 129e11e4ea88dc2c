/*
 * Robolectric tests of SplashMainActivity as started from the launcher: its two banners and their
 * lifecycle, the storage permission answer with the one-time home-screen shortcut and the copy of
 * ringtones st1 to st25 into the ringtone folder, the system-settings screen, unmounted storage,
 * the More Apps link and the rate dialog. setUp runs AsyncTask work inline and marks storage
 * mounted, so a test can assert straight after the call that starts work. The static helpers
 * launch, started, ringtoneDir and refuseWriteSettings are shared with Main2ActivityTest.
 */
package com.lanbenia.tamildialougeringsinhd;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.widget.Button;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class SplashMainActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Runnable::run executes each AsyncTask body on the calling thread, so anything the screen
        // copies is on disk before the next assertion.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Starts the splash screen as the launcher does. */
    static ActivityController<SplashMainActivity> launch() {
        Application app = RuntimeEnvironment.getApplication();
        // The package's launch intent resolves to the activity the manifest marks as launcher, so
        // the first test also checks that routing.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashMainActivity.class, intent).setup();
    }

    /** Of all the activities that the screen started, the first that has this action. */
    static Intent started(Activity activity, String action) {
        // getNextStartedActivity removes each intent it returns, so the scan consumes everything
        // up to the match; for instance, with a settings intent then a view intent recorded,
        // asking for the view action discards the settings one for later calls.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            // Objects.equals lets a null action match intents that carry no action.
            if (Objects.equals(action, i.getAction())) return i;
        }
        return null;
    }

    /** The system's answer to the storage request, as the user gives it. */
    private void answerStorage(Activity activity, boolean grant) {
        // A grant is also recorded on the shadow application so later permission checks, such as
        // on a second launch, see it; a refusal records nothing.
        if (grant) shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // The callback is called directly because Robolectric shows no system dialog to answer.
        activity.onRequestPermissionsResult(200, new String[]{WRITE_EXTERNAL_STORAGE},
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }

    static File ringtoneDir() {
        return new File(Environment.getExternalStorageDirectory(), RingtonePath.strPath);
    }

    /** The user has not allowed the app to write system settings. */
    static void refuseWriteSettings() {
        Application app = RuntimeEnvironment.getApplication();
        // MODE_ERRORED on the write-settings operation for this uid and package is what makes
        // canWrite report false in these tests.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
    }

    private List<Intent> shortcutBroadcasts() {
        // Shortcuts are sent as broadcasts with the launcher's install action; other broadcasts
        // are filtered out, and the list covers every broadcast since the test began.
        return shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction()))
                .collect(Collectors.toList());
    }

    @Test
    public void launcherOpensSplashWithBannersAndButtons() {
        SplashMainActivity activity = launch().get();
        assertEquals(SplashMainActivity.class.getName(), activity.getComponentName().getClassName());
        assertTrue(activity.findViewById(R.id.ad_view_01) instanceof AdView);
        assertTrue(activity.findViewById(R.id.ad_view_02) instanceof AdView);
        assertEquals("Play", ((Button) activity.findViewById(R.id.txtPlay)).getText().toString());
        assertEquals("More Apps", ((Button) activity.findViewById(R.id.txtmoreapps)).getText().toString());
        assertEquals("Rate", ((Button) activity.findViewById(R.id.txtRate)).getText().toString());
    }

    @Test
    public void bannersLoadOneRequestAndFollowTheScreen() {
        ActivityController<SplashMainActivity> controller = launch();
        AdView top = controller.get().findViewById(R.id.ad_view_01);
        AdView bottom = controller.get().findViewById(R.id.ad_view_02);
        assertTrue(MobileAds.isInitialized());
        assertNotNull(top.getRequest());
        // The very same request object in both banners shows one request was built and shared.
        assertSame(top.getRequest(), bottom.getRequest());

        controller.pause();
        assertTrue(top.isPaused() && bottom.isPaused());
        controller.resume();
        assertFalse(top.isPaused() || bottom.isPaused());
        // Destroy is reached through pause and stop, the order the system uses.
        controller.pause().stop().destroy();
        assertTrue(top.isDestroyed() && bottom.isDestroyed());
    }

    @Test
    public void grantedStorageAddsShortcutOnceAndCopiesAllRingtones() throws Exception {
        SplashMainActivity activity = launch().get();
        // The storage request is made during launch, before any answer is given.
        assertEquals(WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Writing system settings is allowed, so its screen is not opened.
        assertNull(started(activity, Settings.ACTION_MANAGE_WRITE_SETTINGS));

        answerStorage(activity, true);
        assertEquals("Permission Granted", ShadowToast.getTextOfLatestToast());

        List<Intent> shortcuts = shortcutBroadcasts();
        assertEquals(1, shortcuts.size());
        assertEquals(app.getString(R.string.app_name), shortcuts.get(0).getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent opens = shortcuts.get(0).getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(SplashMainActivity.class.getName(), opens.getComponent().getClassName());
        // The APP_NAME preference flag records that the shortcut was sent; the second launch below
        // checks that no further shortcut follows.
        assertTrue(app.getSharedPreferences("APP_NAME", 0).getBoolean("shortcut", false));

        for (int i = 1; i <= 25; i++) {
            // getIdentifier returns 0 for a missing name, and openRawResource then throws, so each
            // of the 25 resources must exist as well as match its copy byte for byte.
            int raw = app.getResources().getIdentifier("st" + i, "raw", app.getPackageName());
            try (InputStream in = app.getResources().openRawResource(raw)) {
                assertArrayEquals("st" + i, in.readAllBytes(),
                        Files.readAllBytes(new File(ringtoneDir(), "st" + i + ".mp3").toPath()));
            }
        }

        // A later start with storage already granted mends the folder at once and sends no
        // second shortcut.
        assertTrue(new File(ringtoneDir(), "st1.mp3").delete());
        // The grant made above still holds, so no answer is given this time.
        launch();
        assertTrue(new File(ringtoneDir(), "st1.mp3").exists());
        // The broadcast list accumulates over the whole test, so a count of one means the second
        // launch sent none.
        assertEquals(1, shortcutBroadcasts().size());
    }

    @Test
    public void completeFolderIsNotCopiedAgain() throws Exception {
        File dir = ringtoneDir();
        assertTrue(dir.mkdirs());
        for (int i = 1; i <= 25; i++) {
            // One-byte files differ from the real resources, so any copy over them would change
            // their length.
            Files.write(new File(dir, "st" + i + ".mp3").toPath(), new byte[]{1});
        }
        answerStorage(launch().get(), true);
        // A length of 1 shows st1.mp3 kept its one-byte content.
        assertEquals(1, new File(dir, "st1.mp3").length());
    }

    @Test
    public void refusedStorageWarnsAndCopiesNothing() {
        SplashMainActivity activity = launch().get();
        answerStorage(activity, false);
        assertEquals("Please Grant Permission", ShadowToast.getTextOfLatestToast());
        assertTrue(shortcutBroadcasts().isEmpty());
        // The folder is not even created.
        assertFalse(ringtoneDir().exists());
    }

    @Test
    public void withoutSystemSettingsItOpensTheirScreenAndWarnsWhenRefused() {
        refuseWriteSettings();
        SplashMainActivity activity = launch().get();

        Intent settings = started(activity, Settings.ACTION_MANAGE_WRITE_SETTINGS);
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        // Cancelling leaves canWrite false, and the screen answers with the warning toast.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals("Please Allow System Permission!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unmountedStorageClosesTheScreen() {
        // Replaces the mounted state from setUp, so the storage check after the grant fails.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        SplashMainActivity activity = launch().get();
        answerStorage(activity, true);
        assertEquals("Sdcard is not available", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreAppsOpensOwnStoreListing() {
        SplashMainActivity activity = launch().get();
        activity.findViewById(R.id.txtmoreapps).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                started(activity, Intent.ACTION_VIEW).getDataString());
    }

    private AlertDialog openRateDialog(SplashMainActivity activity) {
        activity.findViewById(R.id.txtRate).performClick();
        // getLatestDialog returns the dialog most recently shown, here the one the Rate click
        // opened.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Rate me in market", shadowOf(dialog).getTitle().toString());
        assertEquals(app.getString(R.string.rate_msg), shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    @Test
    public void rateOkOpensStoreRecordsRatingAndCloses() {
        SplashMainActivity activity = launch().get();
        openRateDialog(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the messages the button click posted, such as dismissing the
        // dialog, before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                started(activity, Intent.ACTION_VIEW).getDataString());
        // The "Rating" file and "rated" key are the ones Rating.setRated writes.
        assertTrue(app.getSharedPreferences("Rating", 0).getBoolean("rated", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateCancelClosesDialogAndScreenUnrated() {
        SplashMainActivity activity = launch().get();
        AlertDialog dialog = openRateDialog(activity);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(started(activity, Intent.ACTION_VIEW));
        assertFalse(app.getSharedPreferences("Rating", 0).getBoolean("rated", false));
        assertTrue(activity.isFinishing());
    }
}
