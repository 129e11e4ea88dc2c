/*
 * Runs the app's splash screen: it loads two banner ads, gets storage and system-settings access,
 * then does first-run setup and offers three buttons. Setup happens in initViews. It sends a
 * launcher-shortcut broadcast once, guarded by a preference flag, and starts CopyToSdCard when the
 * ringtone folder under RingtonePath.strPath is missing or does not hold 25 entries. CopyToSdCard
 * writes st1 to st25 from raw resources into that folder on a worker thread, using the total,
 * count and data fields as its shared copy state. initViews can run straight from
 * askForPermission, or later from onRequestPermissionsResult once storage is granted. The two
 * permission callbacks set the grant flags.
 */
package com.lanbenia.tamildialougeringsinhd;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Timer;
import java.util.TimerTask;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * The fields below are shared by the activity's callbacks and the CopyToSdCard inner task. The
 * task reads and writes them from its background thread, while the activity callbacks run on the
 * main thread.
 */
public class SplashMainActivity extends AppCompatActivity {

    Typeface typeface;
    /**
     * Both banners get the same AdRequest in onCreate. They are paused, resumed and destroyed in
     * step with the activity lifecycle, each behind a null check.
     */
    private AdView adView01, adView02;

    /*--- Copying Function ----*/
    long total = 0;
    /**
     * Holds the result of the latest read. A value of -1 ends each copy loop. Being a field, it is
     * reused by all 25 loops in doInBackground.
     */
    int count;
    /**
     * One 5120-byte buffer (1024 * 5), the same size as each BufferedInputStream buffer. It is
     * reused for every file copied.
     */
    byte data[] = new byte[1024 * 5];
    /*--- End Function ----*/

    // app preferences
    private SharedPreferences appSettings;

    /**
     * Sets up the screen, ads, permissions and buttons in that order. askForPermission may run
     * initViews before the buttons are wired.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        // Keeps the display on while this window is visible, including while the ringtone copy
        // runs in the background.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Initialisation is asynchronous and the callback does nothing. The ad loads below do not
        // wait for it to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        adView01 = findViewById(R.id.ad_view_01);
        adView02 = findViewById(R.id.ad_view_02);

        // addTestDevice marks the device with this hashed id to receive test ads, while other
        // devices get normal ads. The one request object is reused for both banners.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        adView01.loadAd(adRequest);
        adView02.loadAd(adRequest);

        // Below Android 6, or when storage is already granted, initViews runs inside this call.
        // Otherwise it waits for the permission callback with request code 200.
        askForPermission();

        Button btnPlay = findViewById(R.id.txtPlay);
        btnPlay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Explicit intent to Main2Activity. finish is not called, so the splash stays on
                // the back stack beneath it.
                Intent myIntent = new Intent(SplashMainActivity.this, Main2Activity.class);
                startActivity(myIntent);

            }
        });


        Button btnMoreApp = findViewById(R.id.txtmoreapps);
        btnMoreApp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // Builds the store listing URL from this app's own package name. If no app handles
                // ACTION_VIEW for it, the exception is caught and only its stack trace is printed.
                try {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        Button btnRate = findViewById(R.id.txtRate);
        btnRate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try {
                    // Passing true makes either dialog button finish this activity after it is
                    // pressed.
                    rateDialog(true);
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Despite its name, this does first-run setup rather than view work. It can be reached from
     * askForPermission and from onRequestPermissionsResult.
     */
    private void initViews() {
        // Preferences file named by the literal "APP_NAME", private to this app. It must be
        // assigned here before addShortcut, which edits it.
        appSettings = getSharedPreferences("APP_NAME", MODE_PRIVATE);
        // Defaults to false, so a fresh install adds the shortcut. addShortcut then stores true,
        // and later launches skip it.
        boolean shortCutVal = appSettings.getBoolean("shortcut", false);

        if (!shortCutVal)
            addShortcut();

        /*---- Copy All Ringtone to SD ----*/
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            // A child path that starts with "/" still resolves under the external storage root.
            // This is the same directory CopyToSdCard builds from the path string.
            final File file = new File(Environment.getExternalStorageDirectory(), "/" + RingtonePath.strPath);

            // isDirectory is false both when the path does not exist and when a plain file has
            // that name. In either case the copy task calls mkdirs first.
            if (!file.isDirectory()) {
                new CopyToSdCard().execute();
            } else {
                // Counts every entry in the folder, subdirectories included, not only mp3 files.
                File[] files = file.listFiles();
                // The folder only counts as complete when it holds exactly the 25 ringtones. Any
                // other count, including extra files a user added, starts the whole copy again.
                int max = 25;
                // Example: a folder holding 24 files gives 24 != 25, so all 25 are copied again.
                // FileOutputStream truncates the 24 existing ones and rewrites them in place.
                if (files.length != max) {
                    new CopyToSdCard().execute();
                } else {
                    // The task is scheduled once, 1000 ms later, on the Timer's own thread. Its
                    // run body is empty, so nothing observable happens when it fires.
                    TimerTask task = new TimerTask() {
                        public void run() {
                        }
                    };
                    Timer timer = new Timer();

                    timer.schedule(task, 1000);
                }
            }

        } else {
            // The message appears and the splash closes when external storage is not mounted
            // read-write, for example when it is removed or shared.
            Toast.makeText(getBaseContext(), "Sdcard is not available", Toast.LENGTH_SHORT)
                    .show();
            finish();
        }
    }

    /**
     * Runs setup only when both the storage and the settings flags are true. Otherwise it closes
     * the activity.
     */
    private void checkPermission() {
        if (isGrantedRingtone && isGrantedStorage) {
            initViews();
        } else {
            finish();
        }
    }

    /**
     * Set true only in onRequestPermissionsResult after storage is granted. It starts false and is
     * never reset.
     */
    private boolean isGrantedStorage = false;
    /**
     * Set true only in onActivityResult for request code 204.
     */
    private boolean isGrantedRingtone = false;

    /**
     * Always returns true. Below Android 6 permissions are granted at install time, so initViews
     * runs at once; on Android 6 and later it also runs at once when storage is already granted.
     */
    private boolean askForPermission() {

        // Runtime permissions arrive with Android 6, so older devices skip straight to setup.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            initViews();
            return true;
        }

        // Reads the current grant state of WRITE_EXTERNAL_STORAGE for this app.
        int permissionCheckStorage = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                checkSelfPermission(WRITE_EXTERNAL_STORAGE) : PackageManager.PERMISSION_GRANTED;

        // When storage is missing, the storage dialog (code 200) and the write-settings screen
        // (code 204) are both launched back to back. Setup then waits for the code 200 callback.
        if (permissionCheckStorage != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE}, 200);
            }

            // canWrite reports whether the app may modify system settings. It is only checked when
            // storage is not granted, so a user who already granted storage never sees this
            // screen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(getApplicationContext())) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                        Uri.parse("package:" + this.getPackageName()));
                startActivityForResult(intent, 204);
            }
        } else {
            initViews();
        }

        return true;

    }

    /**
     * isClose decides whether either button finishes the activity. The dialog is cancelable, so
     * back or an outside tap dismisses it without running either listener, and the activity stays
     * open.
     */
    private void rateDialog(final boolean isClose) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Rate me in market");
        builder.setMessage(R.string.rate_msg);
        builder.setCancelable(true);

        builder.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        // Called after the store page has been started, passing true through
                        // Rating.setRated with this activity.
                        new Rating().setRated(SplashMainActivity.this, true);
                        // Finishing after startActivity leaves the store page in front and removes
                        // the splash from the back stack.
                        if (isClose) finish();
                    }
                });

        builder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (isClose) finish();
                    }
                });

        builder.show();
    }

    /**
     * Sends the legacy INSTALL_SHORTCUT broadcast, whose shortcut opens this activity with
     * ACTION_MAIN. It needs appSettings, which initViews sets first. The flag is written whether
     * or not any launcher acts on the broadcast.
     */
    private void addShortcut() {
        Intent shortcutIntent = new Intent(getApplicationContext(),
                SplashMainActivity.class);
        shortcutIntent.setAction(Intent.ACTION_MAIN);
        Intent addIntent = new Intent();
        addIntent
                .putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getResources()
                .getString(R.string.app_name));
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(
                        getApplicationContext(), R.mipmap.ic_launcher));

        addIntent.putExtra("duplicate", false);  //may it's already there so don't duplicate
        addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        getApplicationContext().sendBroadcast(addIntent);

        //Shortcut is created so make its val true
        SharedPreferences.Editor editor = appSettings.edit();
        editor.putBoolean("shortcut", true);
        // commit writes to disk synchronously on the main thread. Its boolean result is ignored.
        editor.commit();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * On a grant, initViews runs before isGrantedStorage is set. On a denial only a toast is
     * shown, and the activity stays open without copying.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Only the storage permission is ever requested with code 200. Its grant is read again
        // from checkSelfPermission instead of from the arrays, which are empty when the request is
        // interrupted.
        if (requestCode == 200 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this,
                        "Permission Granted",
                        Toast.LENGTH_LONG).show();
                // Standard output from an Android app is sent to logcat.
                System.out.println("Permission Granted");
                initViews();
                isGrantedStorage = true;
            } else {
                Toast.makeText(this, "Please Grant Permission",
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Only records the settings grant. Neither initViews nor checkPermission is started from here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 204) {
            // The system's write-settings screen returns no result, so the access itself is read
            // as well.
            if (resultCode == RESULT_OK || Settings.System.canWrite(getApplicationContext())) {
                isGrantedRingtone = true;
            } else {
                Toast.makeText(this, "Please Allow System Permission!", Toast.LENGTH_LONG).show();
            }
        }
    }

    /*--------Copying raw ringtones to external storage-----*/

    public class CopyToSdCard extends AsyncTask<Void, Void, Boolean> {
        /**
         * Runs on a worker thread and copies raw resources st1 to st25 into same-named mp3 files
         * in one pass. Any exception stops the remaining files, while those already written stay
         * on disk. It returns null on every path.
         */
        @Override
        protected Boolean doInBackground(Void... arg0) {
            try {

                // Rebuilds the same directory initViews checked, from the external storage root
                // and RingtonePath.strPath.
                String SDCardPath = Environment.getExternalStorageDirectory()
                        .toString();

                File dir = new File(SDCardPath + "/" + RingtonePath.strPath);
                // The boolean result is not checked. If the directory cannot be made, the
                // FileOutputStream below throws and the catch ends the copy.
                dir.mkdirs();

                // FileOutputStream creates the file or truncates an existing one, so every rerun
                // fully rewrites st1.mp3.
                File outFile = new File(dir, "st1.mp3");
                // Opens the packaged raw resource through the enclosing activity's base context.
                InputStream in = getBaseContext().getResources().openRawResource(
                        R.raw.st1);

                BufferedInputStream bis = new BufferedInputStream(in, 1024 * 5);
                OutputStream out = new FileOutputStream(outFile);
                // Example: a 12000-byte resource reads 5120, 5120, then 1760 bytes, then -1. That
                // writes exactly 12000 bytes, and total grows by 12000.
                while ((count = bis.read(data)) != -1) {
                    total += count;
                    out.write(data, 0, count);
                }
                // The output is closed before the input. Each file is finished before the next
                // block opens its own streams.
                out.flush();
                out.close();
                bis.close();

                // Each of the following blocks repeats the st1 pattern for the next index. Only
                // the resource id and file name change, and all of them share data, count and
                // total.
                File outFile_st2 = new File(dir, "st2.mp3");
                InputStream in_st2 = getBaseContext().getResources().openRawResource(
                        R.raw.st2);

                BufferedInputStream bis_st2 = new BufferedInputStream(in_st2, 1024 * 5);
                OutputStream out_st2 = new FileOutputStream(outFile_st2);
                while ((count = bis_st2.read(data)) != -1) {
                    total += count;
                    out_st2.write(data, 0, count);
                }
                out_st2.flush();
                out_st2.close();
                bis_st2.close();

                File outFile_st3 = new File(dir, "st3.mp3");
                InputStream in_st3 = getBaseContext().getResources().openRawResource(
                        R.raw.st3);

                BufferedInputStream bis_st3 = new BufferedInputStream(in_st3, 1024 * 5);
                OutputStream out_st3 = new FileOutputStream(outFile_st3);
                while ((count = bis_st3.read(data)) != -1) {
                    total += count;
                    out_st3.write(data, 0, count);
                }
                out_st3.flush();
                out_st3.close();
                bis_st3.close();

                File outFile_st4 = new File(dir, "st4.mp3");
                InputStream in_st4 = getBaseContext().getResources().openRawResource(
                        R.raw.st4);

                BufferedInputStream bis_st4 = new BufferedInputStream(in_st4, 1024 * 5);
                OutputStream out_st4 = new FileOutputStream(outFile_st4);
                while ((count = bis_st4.read(data)) != -1) {
                    total += count;
                    out_st4.write(data, 0, count);
                }
                out_st4.flush();
                out_st4.close();
                bis_st4.close();

                File outFile_st5 = new File(dir, "st5.mp3");
                InputStream in_st5 = getBaseContext().getResources().openRawResource(
                        R.raw.st5);

                BufferedInputStream bis_st5 = new BufferedInputStream(in_st5, 1024 * 5);
                OutputStream out_st5 = new FileOutputStream(outFile_st5);
                while ((count = bis_st5.read(data)) != -1) {
                    total += count;
                    out_st5.write(data, 0, count);
                }
                out_st5.flush();
                out_st5.close();
                bis_st5.close();

                File outFile_st6 = new File(dir, "st6.mp3");
                InputStream in_st6 = getBaseContext().getResources().openRawResource(
                        R.raw.st6);

                BufferedInputStream bis_st6 = new BufferedInputStream(in_st6, 1024 * 5);
                OutputStream out_st6 = new FileOutputStream(outFile_st6);
                while ((count = bis_st6.read(data)) != -1) {
                    total += count;
                    out_st6.write(data, 0, count);
                }
                out_st6.flush();
                out_st6.close();
                bis_st6.close();

                File outFile_st7 = new File(dir, "st7.mp3");
                InputStream in_st7 = getBaseContext().getResources().openRawResource(
                        R.raw.st7);

                BufferedInputStream bis_st7 = new BufferedInputStream(in_st7, 1024 * 5);
                OutputStream out_st7 = new FileOutputStream(outFile_st7);
                while ((count = bis_st7.read(data)) != -1) {
                    total += count;
                    out_st7.write(data, 0, count);
                }
                out_st7.flush();
                out_st7.close();
                bis_st7.close();

                File outFile_st8 = new File(dir, "st8.mp3");
                InputStream in_st8 = getBaseContext().getResources().openRawResource(
                        R.raw.st8);

                BufferedInputStream bis_st8 = new BufferedInputStream(in_st8, 1024 * 5);
                OutputStream out_st8 = new FileOutputStream(outFile_st8);
                while ((count = bis_st8.read(data)) != -1) {
                    total += count;
                    out_st8.write(data, 0, count);
                }
                out_st8.flush();
                out_st8.close();
                bis_st8.close();

                File outFile_st9 = new File(dir, "st9.mp3");
                InputStream in_st9 = getBaseContext().getResources().openRawResource(
                        R.raw.st9);

                BufferedInputStream bis_st9 = new BufferedInputStream(in_st9, 1024 * 5);
                OutputStream out_st9 = new FileOutputStream(outFile_st9);
                while ((count = bis_st9.read(data)) != -1) {
                    total += count;
                    out_st9.write(data, 0, count);
                }
                out_st9.flush();
                out_st9.close();
                bis_st9.close();

                // Same pattern for index 10. The file name and the resource id must keep the same
                // number so that stN.mp3 holds R.raw.stN.
                File outFile_st10 = new File(dir, "st10.mp3");
                InputStream in_st10 = getBaseContext().getResources().openRawResource(
                        R.raw.st10);

                BufferedInputStream bis_st10 = new BufferedInputStream(in_st10, 1024 * 5);
                OutputStream out_st10 = new FileOutputStream(outFile_st10);
                while ((count = bis_st10.read(data)) != -1) {
                    total += count;
                    out_st10.write(data, 0, count);
                }
                out_st10.flush();
                out_st10.close();
                bis_st10.close();

                File outFile_st11 = new File(dir, "st11.mp3");
                InputStream in_st11 = getBaseContext().getResources().openRawResource(
                        R.raw.st11);

                BufferedInputStream bis_st11 = new BufferedInputStream(in_st11, 1024 * 5);
                OutputStream out_st11 = new FileOutputStream(outFile_st11);
                while ((count = bis_st11.read(data)) != -1) {
                    total += count;
                    out_st11.write(data, 0, count);
                }
                out_st11.flush();
                out_st11.close();
                bis_st11.close();

                File outFile_st12 = new File(dir, "st12.mp3");
                InputStream in_st12 = getBaseContext().getResources().openRawResource(
                        R.raw.st12);

                BufferedInputStream bis_st12 = new BufferedInputStream(in_st12, 1024 * 5);
                OutputStream out_st12 = new FileOutputStream(outFile_st12);
                while ((count = bis_st12.read(data)) != -1) {
                    total += count;
                    out_st12.write(data, 0, count);
                }
                out_st12.flush();
                out_st12.close();
                bis_st12.close();

                File outFile_st13 = new File(dir, "st13.mp3");
                InputStream in_st13 = getBaseContext().getResources().openRawResource(
                        R.raw.st13);

                BufferedInputStream bis_st13 = new BufferedInputStream(in_st13, 1024 * 5);
                OutputStream out_st13 = new FileOutputStream(outFile_st13);
                while ((count = bis_st13.read(data)) != -1) {
                    total += count;
                    out_st13.write(data, 0, count);
                }
                out_st13.flush();
                out_st13.close();
                bis_st13.close();

                File outFile_st14 = new File(dir, "st14.mp3");
                InputStream in_st14 = getBaseContext().getResources().openRawResource(
                        R.raw.st14);

                BufferedInputStream bis_st14 = new BufferedInputStream(in_st14, 1024 * 5);
                OutputStream out_st14 = new FileOutputStream(outFile_st14);
                while ((count = bis_st14.read(data)) != -1) {
                    total += count;
                    out_st14.write(data, 0, count);
                }
                out_st14.flush();
                out_st14.close();
                bis_st14.close();

                File outFile_st15 = new File(dir, "st15.mp3");
                InputStream in_st15 = getBaseContext().getResources().openRawResource(
                        R.raw.st15);

                BufferedInputStream bis_st15 = new BufferedInputStream(in_st15, 1024 * 5);
                OutputStream out_st15 = new FileOutputStream(outFile_st15);
                while ((count = bis_st15.read(data)) != -1) {
                    total += count;
                    out_st15.write(data, 0, count);
                }
                out_st15.flush();
                out_st15.close();
                bis_st15.close();

                File outFile_st16 = new File(dir, "st16.mp3");
                InputStream in_st16 = getBaseContext().getResources().openRawResource(
                        R.raw.st16);

                BufferedInputStream bis_st16 = new BufferedInputStream(in_st16, 1024 * 5);
                OutputStream out_st16 = new FileOutputStream(outFile_st16);
                while ((count = bis_st16.read(data)) != -1) {
                    total += count;
                    out_st16.write(data, 0, count);
                }
                out_st16.flush();
                out_st16.close();
                bis_st16.close();

                // Same pattern for index 17. A failure in any earlier block skips this one and all
                // later ones.
                File outFile_st17 = new File(dir, "st17.mp3");
                InputStream in_st17 = getBaseContext().getResources().openRawResource(
                        R.raw.st17);

                BufferedInputStream bis_st17 = new BufferedInputStream(in_st17, 1024 * 5);
                OutputStream out_st17 = new FileOutputStream(outFile_st17);
                while ((count = bis_st17.read(data)) != -1) {
                    total += count;
                    out_st17.write(data, 0, count);
                }
                out_st17.flush();
                out_st17.close();
                bis_st17.close();

                File outFile_st18 = new File(dir, "st18.mp3");
                InputStream in_st18 = getBaseContext().getResources().openRawResource(
                        R.raw.st18);

                BufferedInputStream bis_st18 = new BufferedInputStream(in_st18, 1024 * 5);
                OutputStream out_st18 = new FileOutputStream(outFile_st18);
                while ((count = bis_st18.read(data)) != -1) {
                    total += count;
                    out_st18.write(data, 0, count);
                }
                out_st18.flush();
                out_st18.close();
                bis_st18.close();

                File outFile_st19 = new File(dir, "st19.mp3");
                InputStream in_st19 = getBaseContext().getResources().openRawResource(
                        R.raw.st19);

                BufferedInputStream bis_st19 = new BufferedInputStream(in_st19, 1024 * 5);
                OutputStream out_st19 = new FileOutputStream(outFile_st19);
                while ((count = bis_st19.read(data)) != -1) {
                    total += count;
                    out_st19.write(data, 0, count);
                }
                out_st19.flush();
                out_st19.close();
                bis_st19.close();

                File outFile_st20 = new File(dir, "st20.mp3");
                InputStream in_st20 = getBaseContext().getResources().openRawResource(
                        R.raw.st20);

                BufferedInputStream bis_st20 = new BufferedInputStream(in_st20, 1024 * 5);
                OutputStream out_st20 = new FileOutputStream(outFile_st20);
                while ((count = bis_st20.read(data)) != -1) {
                    total += count;
                    out_st20.write(data, 0, count);
                }
                out_st20.flush();
                out_st20.close();
                bis_st20.close();

                File outFile_st21 = new File(dir, "st21.mp3");
                InputStream in_st21 = getBaseContext().getResources().openRawResource(
                        R.raw.st21);

                BufferedInputStream bis_st21 = new BufferedInputStream(in_st21, 1024 * 5);
                OutputStream out_st21 = new FileOutputStream(outFile_st21);
                while ((count = bis_st21.read(data)) != -1) {
                    total += count;
                    out_st21.write(data, 0, count);
                }
                out_st21.flush();
                out_st21.close();
                bis_st21.close();

                File outFile_st22 = new File(dir, "st22.mp3");
                InputStream in_st22 = getBaseContext().getResources().openRawResource(
                        R.raw.st22);

                BufferedInputStream bis_st22 = new BufferedInputStream(in_st22, 1024 * 5);
                OutputStream out_st22 = new FileOutputStream(outFile_st22);
                while ((count = bis_st22.read(data)) != -1) {
                    total += count;
                    out_st22.write(data, 0, count);
                }
                out_st22.flush();
                out_st22.close();
                bis_st22.close();

                File outFile_st23 = new File(dir, "st23.mp3");
                InputStream in_st23 = getBaseContext().getResources().openRawResource(
                        R.raw.st23);

                BufferedInputStream bis_st23 = new BufferedInputStream(in_st23, 1024 * 5);
                OutputStream out_st23 = new FileOutputStream(outFile_st23);
                while ((count = bis_st23.read(data)) != -1) {
                    total += count;
                    out_st23.write(data, 0, count);
                }
                out_st23.flush();
                out_st23.close();
                bis_st23.close();

                File outFile_st24 = new File(dir, "st24.mp3");
                InputStream in_st24 = getBaseContext().getResources().openRawResource(
                        R.raw.st24);

                BufferedInputStream bis_st24 = new BufferedInputStream(in_st24, 1024 * 5);
                OutputStream out_st24 = new FileOutputStream(outFile_st24);
                while ((count = bis_st24.read(data)) != -1) {
                    total += count;
                    out_st24.write(data, 0, count);
                }
                out_st24.flush();
                out_st24.close();
                bis_st24.close();

                // Last of the 25 blocks. Once it completes in a folder that held no other entries,
                // listFiles counts 25 and the next launch skips the copy.
                File outFile_st25 = new File(dir, "st25.mp3");
                InputStream in_st25 = getBaseContext().getResources().openRawResource(
                        R.raw.st25);

                BufferedInputStream bis_st25 = new BufferedInputStream(in_st25, 1024 * 5);
                OutputStream out_st25 = new FileOutputStream(outFile_st25);
                while ((count = bis_st25.read(data)) != -1) {
                    total += count;
                    out_st25.write(data, 0, count);
                }
                out_st25.flush();
                out_st25.close();
                bis_st25.close();

            } catch (Exception e) {
                // The failure is only printed. No toast or retry follows, so the next launch
                // repeats the whole copy when the count is off.
                e.printStackTrace();
            }

            // The Boolean result is null on every path, and no method shown here reads it.
            return null;
        }
    }

    /**
     * Banners are paused before super.onPause, so their ad requests stop before the activity
     * leaves the foreground.
     */
    @Override
    public void onPause() {
        if (adView01 != null) {
            adView01.pause();
        }

        if (adView02 != null) {
            adView02.pause();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        // super.onResume runs first, then the banners resume, mirroring the order in onPause.
        super.onResume();

        if (adView01 != null) {
            adView01.resume();
        }

        if (adView02 != null) {
            adView02.resume();
        }
    }

    /**
     * Each banner is destroyed to release its resources before super.onDestroy. The null checks
     * skip a view that was never found.
     */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView01 != null) {
            adView01.destroy();
        }

        if (adView02 != null) {
            adView02.destroy();
        }

        super.onDestroy();
    }

}
