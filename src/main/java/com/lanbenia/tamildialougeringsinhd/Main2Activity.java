/*
 * Lists the files of the ringtone folder on external storage by name; a tap plays one, and a long
 * press makes it the default ringtone when system settings may be written. Names and files share
 * one order, so list position n is files[n]. One MediaPlayer lives in a field and is released
 * before each new play and in onDestroy.
 */
package com.lanbenia.tamildialougeringsinhd;

import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

/**
 * Main screen: lists the ringtones that the splash screen copied to RingtonePath.strPath. A tap
 * plays one; a long press sets it as the phone's ringtone.
 */
public class Main2Activity extends AppCompatActivity {

    /**
     * Stays empty when listFiles returns null, as for a missing folder, so the list shows no rows.
     */
    private File[] files = new File[0];
    private MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        File dir = new File(Environment.getExternalStorageDirectory(), "/" + RingtonePath.strPath);
        // The order is the file system's, not sorted.
        File[] listed = dir.listFiles();
        if (listed != null) {
            files = listed;
        }
        String[] names = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            names[i] = files[i].getName();
        }

        ListView list = findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                play(files[position]);
            }
        });
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                setRingtone(files[position]);
                // True consumes the long press so it is not also taken as a tap.
                return true;
            }
        });
    }

    private void play(File file) {
        stopPlaying();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(file.getAbsolutePath());
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            // Failures are only printed; the half-built player stays until the next play or
            // onDestroy releases it.
            e.printStackTrace();
        }
    }

    private void stopPlaying() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void setRingtone(File file) {
        // Without write-settings access only a toast appears and the ringtone is left unchanged.
        if (Settings.System.canWrite(this)) {
            RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE,
                    Uri.fromFile(file));
            Toast.makeText(this, "Ringtone set", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Please Allow System Permission!", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onDestroy() {
        // Release before super so playback does not outlive the screen.
        stopPlaying();
        super.onDestroy();
    }
}
