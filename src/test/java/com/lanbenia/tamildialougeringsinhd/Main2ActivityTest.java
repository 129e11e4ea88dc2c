/*
 * Robolectric tests of Main2Activity opened through the splash screen's Play button. setUp puts
 * two empty mp3 files into the ringtone folder and registers media info for each, so the shadow
 * player can prepare them. The tests check the listed names, that a second tap releases the first
 * player, that a long press writes the ringtone setting, and that refused write-settings access
 * leaves that setting unset.
 */
package com.lanbenia.tamildialougeringsinhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {

    private Application app;
    private File dir;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        dir = SplashMainActivityTest.ringtoneDir();
        // mkdirs and createNewFile return false for what already exists, so these asserts also
        // require a fresh folder.
        assertTrue(dir.mkdirs());
        for (String name : new String[]{"st1.mp3", "st2.mp3"}) {
            File file = new File(dir, name);
            assertTrue(file.createNewFile());
            // Without registered info ShadowMediaPlayer rejects the data source; 500 is the clip
            // length in milliseconds and 0 the preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()),
                    new ShadowMediaPlayer.MediaInfo(500, 0));
        }
    }

    /** Opens the main screen the way the splash screen's Play button does. */
    private Main2Activity openFromPlay() {
        SplashMainActivity splash = SplashMainActivityTest.launch().get();
        splash.findViewById(R.id.txtPlay).performClick();
        // A null action picks the first recorded intent without an action; the next line checks
        // that it targets Main2Activity.
        Intent intent = SplashMainActivityTest.started(splash, null);
        assertEquals(Main2Activity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Main2Activity.class, intent).setup().get();
    }

    private File item(ListView list, int position) {
        return new File(dir, (String) list.getItemAtPosition(position));
    }

    @Test
    public void listsPlaysAndSetsRingtone() {
        Main2Activity activity = openFromPlay();
        ListView list = activity.findViewById(R.id.list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) names.add((String) list.getItemAtPosition(i));
        // listFiles gives no fixed order, so the names are sorted before comparing.
        Collections.sort(names);
        assertEquals(List.of("st1.mp3", "st2.mp3"), names);

        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Registered after the screen is built, so only players made by the taps are collected.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 1, 1);
        assertEquals(2, players.size());
        // The second tap's play released the first player, moving it to END.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(1).getState());
        assertEquals(DataSource.toDataSource(item(list, 1).getAbsolutePath()), players.get(1).getDataSource());

        // The listener is called directly, as ListView offers no long-press counterpart to
        // performItemClick.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        assertEquals(Uri.fromFile(item(list, 1)).toString(),
                Settings.System.getString(app.getContentResolver(), Settings.System.RINGTONE));
    }

    @Test
    public void longPressWithoutSystemSettingsChangesNothing() {
        // Must come before openFromPlay so canWrite already reports false when the long press
        // runs.
        SplashMainActivityTest.refuseWriteSettings();
        Main2Activity activity = openFromPlay();
        ListView list = activity.findViewById(R.id.list);
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        assertEquals("Please Allow System Permission!", ShadowToast.getTextOfLatestToast());
        assertNull(Settings.System.getString(app.getContentResolver(), Settings.System.RINGTONE));
    }
}
