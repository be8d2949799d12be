/*
 * Robolectric tests for the splash screen's two paths. With storage permissions granted, it
 * animates its image, loads an interstitial, sets the ad unit ids, fills SplashActivity.moreApps
 * over HTTP and opens MainActivity five seconds later. The HTTP endpoint is a local server started
 * per test and found through the "moreapps.url" system property. When the permissions are refused,
 * the screen shows one of two dialogs, chosen by whether a rationale should be shown, which either
 * asks again or sends the user to the app's settings.
 */
package com.sybenor.glitchvideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import com.sun.net.httpserver.HttpServer;
import com.sybenor.glitchvideomaker.Activity.MainActivity;
import com.sybenor.glitchvideomaker.Activity.SplashActivity;
import com.sybenor.glitchvideomaker.Api.GlitchGlob;
import com.sybenor.glitchvideomaker.Api.MoreAppList;

import app.util.AppHelpers;

import java.time.Duration;

import moreapps.MoreAppsServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * The two storage permissions, in the order the permission-result arrays below pair their
     * grant codes with.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private HttpServer server;

    @After
    public void stopServer() {
        // stop(0) closes the server at once, and clearing the property keeps later tests from
        // aiming at a closed port.
        if (server != null) server.stop(0);
        System.clearProperty("moreapps.url");
    }

    private void serveApps(HttpServer httpServer) {
        server = httpServer;
        // The server was bound to port 0, so its real port is read back and put into the URL the
        // app reads.
        System.setProperty("moreapps.url", "http://localhost:" + server.getAddress().getPort() + "/");
    }

    private static void idle(int seconds) {
        // Advances the looper clock by the given seconds, then runs whatever is due; idle(0) only
        // runs pending tasks, such as a dialog button's work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Retrofit calls AppListCallback on OkHttp's thread (it has no main-thread executor under Robolectric).
    private static void waitForApps() throws InterruptedException {
        // Polls up to 50 times at 100 ms, five seconds in all, running the main looper between
        // sleeps. It stops as soon as the list has an entry and returns quietly on timeout,
        // leaving the assertions to fail.
        for (int i = 0; i < 50 && SplashActivity.moreApps.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void grantedSplashFetchesConfigAndAppsThenOpensMainAfterFiveSeconds() throws Exception {
        // Port 0 lets the system choose a free port.
        serveApps(MoreAppsServer.start(0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash image has an animation attached once setup has run.
        assertTrue(splash.findViewById(R.id.img).getAnimation() != null);
        waitForApps();
        // After 4 s nothing has started and one second later MainActivity has, so the hand-off
        // falls in the fifth second of looper time.
        idle(4);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(1);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(splash.started);
        // The native unit id and the two list entries are the values expected from this setup, and
        // neither entry has the app's own package name.
        assertEquals("test-unit/native-1", GlitchGlob.google_native);
        assertFalse(GlitchGlob.google_intrestial.isEmpty());
        assertTrue(AppHelpers.interstitialAd.isLoaded());
        assertEquals(2, SplashActivity.moreApps.size());
        for (MoreAppList.DATum app : SplashActivity.moreApps) {
            assertFalse(app.getPackageName().equals(splash.getPackageName()));
        }
    }

    @Test
    public void failedAppListAnswerLeavesTheListAsItWas() throws Exception {
        // Every request gets HTTP 500 with no body, as the length of -1 requests.
        HttpServer failing = HttpServer.create(new java.net.InetSocketAddress("localhost", 0), 0);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        serveApps(failing);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The request runs off the main thread, so real time passes before the looper is run for
        // five seconds.
        Thread.sleep(1000);
        idle(5);
        // The failed answer leaves the list empty.
        assertTrue(SplashActivity.moreApps.isEmpty());
    }

    @Test
    public void refusedWithRationaleAsksAgainFromTheDialog() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        // With a rationale for the write permission, refusing both permissions shows the
        // single-permission dialog, whose positive button asks again with request code 1.
        shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        splash.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Required Permission", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(1, shadowOf(splash).getLastRequestedPermission().requestCode);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void refusedForGoodSendsToSettingsAndTheGrantOpensMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Without a rationale the refusal is treated as final, and the other dialog sends the user
        // to the app's details settings for a result.
        splash.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Required Permissions", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        // Robolectric also logs permission requests as starts for result, so those entries are
        // skipped to reach the settings intent.
        Intent settings;
        do { // past the permission requests
            settings = shadowOf(splash).getNextStartedActivityForResult().intent;
        } while (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(settings.getAction()));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + splash.getPackageName(), settings.getData().toString());
        // Granting before the result arrives lets the return from settings take the granted path,
        // which opens MainActivity after five seconds.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        shadowOf(splash).receiveResult(settings, 0, null);
        idle(5);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelOnTheSettingsDialogFinishes() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button is labelled "Cancle" and finishes the splash.
        assertEquals("Cancle", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertTrue(splash.isFinishing());
    }
}
