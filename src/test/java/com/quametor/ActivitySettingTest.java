/*
 * Tests the settings screen: the brightness dialog, the launcher-icon switch, the share and link
 * entries and the recommended apps category. Each test starts from a freshly set up
 * ActivitySetting whose catalog fetch points at a closed port. Preferences are clicked through the
 * list view as a user would.
 */
package com.quametor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.ixvaro.bluebubble.R;
import java.net.ServerSocket;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivitySettingTest {
    ActivitySetting activity;

    @Before
    public void open() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) { // the catalog fetch fails at once
            System.setProperty("http.proxyHost", "127.0.0.1");
            // The port was free a moment ago and is closed again, so the fetch meets no listener.
            System.setProperty("http.proxyPort", String.valueOf(s.getLocalPort()));
        }
        activity = Robolectric.buildActivity(ActivitySetting.class).setup().get();
        idle();
    }

    @After
    public void clearProxy() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /**
     * Runs every task due on the paused main looper, such as dialogs shown after a click.
     */
    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    void click(String key) {
        ListView list = activity.getListView();
        Preference p = activity.findPreference(key);
        // Preferences are clicked at their position in the list adapter, found by identity,
        // because the activity dispatches clicks through the list view.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (list.getAdapter().getItem(i) == p) list.performItemClick(null, i, i);
        idle();
    }

    int brightnessAfter(int progress, int button) {
        click("settings_Brightness_key");
        AlertDialog d = (AlertDialog) ((SeekBarPreference) activity.findPreference("settings_Brightness_key")).getDialog();
        ((SeekBar) d.findViewById(R.id.seekBar1)).setProgress(progress);
        // The label shows the progress minus 10, e.g. 15 shows "5" and 3 shows "-7".
        assertEquals(String.valueOf(progress - 10), ((TextView) d.findViewById(R.id.textView1)).getText().toString());
        d.getButton(button).performClick();
        idle();
        // Returns the stored value, or -1 when none was stored.
        return PreferenceManager.getDefaultSharedPreferences(activity).getInt("settings_Brightness_key", -1);
    }

    @Test
    public void brightnessDialogPersistsOnOkOnly() {
        assertEquals(15, brightnessAfter(15, AlertDialog.BUTTON_POSITIVE));
        // The cancelled dialog set progress 3, yet the value stored by the first call, 15,
        // remains.
        assertEquals(15, brightnessAfter(3, AlertDialog.BUTTON_NEGATIVE));
    }

    @Test
    public void iconSwitchHidesAndShowsLauncherAndMarksSettingsChanged() {
        PackageManager pm = activity.getPackageManager();
        ComponentName launcher = new ComponentName(activity, ActivityLauncher.class);
        ActivitySetting.settingsChanged = false;
        // The first click disables the launcher component and the second enables it again; the
        // click also marks the settings as changed.
        click("settings_icon_key");
        assertTrue(ActivitySetting.settingsChanged);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(launcher));
        click("settings_icon_key");
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(launcher));
    }

    @Test
    public void shareOffersStoreAddressAndLinksOpenDeveloperPage() {
        click("share_this_app");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Share opens a chooser around a send intent carrying the store address.
        assertEquals(AppConfig.getAppStoreUrl(activity.getPackageName()), send.getStringExtra(Intent.EXTRA_TEXT));
        // The three link entries all open the developer page.
        for (String key : new String[] {"more_free_apps", "more_devid_apps", "comment_this_app"}) {
            click(key);
            assertEquals(AppConfig.getDeveloperUrl(activity.getPackageName()), shadowOf(activity).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void recommendedCategoryListsPackagedApps() {
        PreferenceCategory category = (PreferenceCategory) activity.findPreference("recommended_title");
        assertEquals(1, category.getPreferenceCount());
        AppPreference apps = (AppPreference) category.getPreference(0);
        // The one AppPreference in the category is expected to build a view holding two app items.
        ViewGroup view = (ViewGroup) apps.getView(null, activity.getListView());
        assertEquals(2, view.getChildCount());
        assertTrue(view.getChildAt(0) instanceof AppItemView);
    }
}
