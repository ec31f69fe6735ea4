/*
 * Tests the launcher screen and the app list screen: their buttons, the packaged list of
 * recommended apps, its replacement by an online catalog fetched over HTTP, and the banner that
 * switches between two ad networks. All HTTP goes through the JVM's http.proxyHost and
 * http.proxyPort properties. By default they point at a port with no listener; a test that needs
 * the catalog points them at a local CatalogServer serving the stubs folder.
 */
package com.quametor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.LinearLayout;
import com.google.android.gms.ads.AdView;
import com.ixvaro.alphagradle.LiveWallpaper;
import com.ixvaro.bluebubble.R;
import com.ixvaro.catalog.CatalogServer;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityLauncherTest {
    /**
     * Stub catalog folder whose files the downloads are compared against byte for byte.
     */
    static final File CATALOG = new File("stubs/catalog/apps/examplestudio");
    static final Set<String> PACKAGED = Set.of("Ocean Waves", "Night Stars");
    CatalogServer server;
    int closedPort;

    @Before
    public void noServer() throws Exception {
        // Binding port 0 gets a free port, which is closed again at once, so connections to it are
        // refused and fetches fail quickly.
        try (ServerSocket s = new ServerSocket(0)) { closedPort = s.getLocalPort(); }
        proxy(closedPort);
    }

    @After
    public void clearProxy() {
        // System properties are JVM-wide, so they are cleared after each test to keep the proxy
        // from reaching the next one.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        if (server != null) server.stop();
    }

    static void proxy(int port) {
        // HttpURLConnection sends plain-http requests through these properties, so whatever host
        // the app asks for is answered by the local port.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    static ActivityController<ActivityLauncher> open() { return Robolectric.buildActivity(ActivityLauncher.class).setup(); }

    static LinearLayout list(ActivityLauncher a) { return a.findViewById(R.id.rec_main); }

    static Set<String> titles(ActivityLauncher a) {
        Set<String> titles = new HashSet<>();
        // Titles are trimmed and collected into a set, so the checks ignore order and surrounding
        // whitespace.
        for (int i = 0; i < list(a).getChildCount(); i++) titles.add(((AppItemView) list(a).getChildAt(i)).getText().toString().trim());
        return titles;
    }

    static boolean served(File file, String path) throws Exception {
        // True only when the cached file exists and has the same bytes as the stub at the given
        // path.
        return file.exists() && Arrays.equals(Files.readAllBytes(file.toPath()), Files.readAllBytes(new File(CATALOG, path).toPath()));
    }

    @Test
    public void buttonsStartTheirScreens() {
        ActivityLauncher a = open().get();
        a.findViewById(R.id.main_use_btn).performClick();
        Intent use = shadowOf(a).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, use.getAction());
        // The use button must open the live wallpaper chooser preset to LiveWallpaper.
        assertEquals(new ComponentName(a, LiveWallpaper.class), use.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        a.findViewById(R.id.main_setting_btn).performClick();
        assertEquals(ActivitySetting.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.app_devid).performClick();
        Intent dev = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dev.getAction());
        assertEquals(AppConfig.getDeveloperUrl(a.getPackageName()), dev.getDataString());
        a.findViewById(R.id.app_wall).performClick();
        // The app_wall view starts no activity.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void listsPackagedAppsAndOpensTheirMarketPage() {
        ActivityLauncher a = open().get();
        assertEquals(PACKAGED, titles(a));
        AppItemView first = (AppItemView) list(a).getChildAt(0);
        // Index 0 of the compound drawables is the left one, where each item shows its icon.
        assertNotNull(first.getCompoundDrawables()[0]);
        first.performClick();
        // The market id is derived from the first item's title, since the test does not depend on
        // the list's order.
        String pkg = first.getText().toString().contains("Ocean") ? "oceanwaves" : "nightstars";
        assertEquals("market://details?id=com.ixvaro." + pkg, shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void appListScreenListsPackagedApps() {
        AdViewList a = Robolectric.buildActivity(AdViewList.class).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(a.getString(R.string.recommended_title), ((TextView) root.getChildAt(0)).getText().toString());
        // The list sits as the first child of the root's second child, below the title.
        ViewGroup list = (ViewGroup) ((ViewGroup) root.getChildAt(1)).getChildAt(0);
        assertEquals(2, list.getChildCount());
        assertTrue(list.getChildAt(0) instanceof AppItemView);
    }

    @Test
    public void laterResumeListsOnlineAppsWithDownloadedIcons() throws Exception {
        server = CatalogServer.start(new File("stubs/catalog"));
        proxy(server.port());
        ActivityController<ActivityLauncher> c = open();
        File cache = c.get().getCacheDir();
        // Polls every 50 ms for up to five seconds until the catalog and both icons are cached
        // with the served bytes.
        long end = System.currentTimeMillis() + 5000;
        while (!(served(new File(cache, "onlineapp.json"), "onlineapp.json")
                && served(new File(cache, "redleaf.png"), "icons/redleaf.png")
                && served(new File(cache, "greenrain.png"), "icons/greenrain.png"))) {
            assertTrue("online list and icons not fetched", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
        // No bluebubble.png is expected in the cache.
        assertFalse(new File(cache, "bluebubble.png").exists());
        // The fetched list is only shown after a pause and resume; each item's icon file name
        // comes from its title, e.g. "Red Leaf" gives redleaf.png.
        c.pause().resume();
        assertEquals(Set.of("Red Leaf", "Green Rain"), titles(c.get()));
        for (int i = 0; i < 2; i++) {
            AppItemView v = (AppItemView) list(c.get()).getChildAt(i);
            byte[] png = Files.readAllBytes(new File(CATALOG, "icons/" + v.getText().toString().trim().replace(" ", "").toLowerCase() + ".png").toPath());
            BitmapDrawable icon = (BitmapDrawable) v.getCompoundDrawables()[0];
            assertTrue(icon.getBitmap().sameAs(BitmapFactory.decodeByteArray(png, 0, png.length)));
        }
    }

    @Test
    public void failedFetchKeepsPackagedList() throws Exception {
        // With the icons folder as the server's root, the request for onlineapp.json gets no file.
        server = CatalogServer.start(new File(CATALOG, "icons")); // a server answering 404
        // Two failures are tried in turn, a refused connection and a 404; after each, the resumed
        // screen keeps the packaged list and caches no catalog.
        for (int port : new int[] {closedPort, server.port()}) {
            proxy(port);
            ActivityController<ActivityLauncher> c = open();
            Thread.sleep(500);
            c.pause().resume();
            assertEquals(PACKAGED, titles(c.get()));
            assertFalse(new File(c.get().getCacheDir(), "onlineapp.json").exists());
        }
    }

    @Test
    public void bannerContainerHoldsOneBannerOnceLoadsAnswer() {
        ActivityLauncher a = open().get();
        // Idling the main looper lets the pending ad loads answer; the banner container must then
        // hold exactly one view of either network.
        a.adManager.loadInterstitial(1f); // an interstitial listener always attached: its "no fill" falls back
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout banner = a.findViewById(R.id.ad_top_main);
        assertEquals(1, banner.getChildCount());
        View v = banner.getChildAt(0);
        assertTrue(v instanceof AdView || v instanceof com.facebook.ads.AdView);
    }

    @Test
    public void eachBannerFailureShowsTheOtherNetworksView() {
        ActivityLauncher a = open().get();
        LinearLayout banner = a.findViewById(R.id.ad_top_main);
        // A Google banner failure is expected to swap in the Facebook view with its placement id,
        // and a Facebook failure the Google view with its unit id, leaving one child each time.
        new GoogleBannerListener(a.adManager).onAdFailedToLoad(3);
        assertEquals(AppConfig.getBannerAdId(AdNetwork.Facebook), ((com.facebook.ads.AdView) banner.getChildAt(0)).getPlacementId());
        new FacebookBannerListener(a.adManager).onError(null, null);
        assertEquals(AppConfig.getBannerAdId(AdNetwork.Google), ((AdView) banner.getChildAt(0)).getAdUnitId());
        assertEquals(1, banner.getChildCount());
    }
}
