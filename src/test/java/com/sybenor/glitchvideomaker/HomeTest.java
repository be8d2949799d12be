/*
 * Robolectric tests that drive the home, settings and exit screens through their public views.
 * They check, click by click, which activity or URL each control starts, how native and
 * interstitial ads and the promoted-app list appear, and how back behaves with and without a
 * network. The screens read static state: SplashActivity.moreApps, the ad unit ids in GlitchGlob,
 * AppHelpers.interstitialAd and MainActivity.instance. reset() clears that state around every
 * test, so each test sets only what it needs. Small helpers run the main looper, fill the app
 * list, cut the network and pop the next started intent.
 */
package com.sybenor.glitchvideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.sybenor.glitchvideomaker.Activity.MainActivity;
import com.sybenor.glitchvideomaker.Activity.MyStudio;
import com.sybenor.glitchvideomaker.Activity.Setting_Activity;
import com.sybenor.glitchvideomaker.Activity.SplashActivity;
import com.sybenor.glitchvideomaker.Activity.ThanksBack_Activity;
import com.sybenor.glitchvideomaker.Activity.VideosActivity;
import com.sybenor.glitchvideomaker.Api.GlitchGlob;
import com.sybenor.glitchvideomaker.Api.MoreAppList;

import app.util.AppHelpers;

import java.io.File;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private static final String STORE = "https://play.google.com/store/apps/details?id=";

    @Before // other classes' tests leave these set too
    @After
    public void reset() {
        // A fresh empty list leaves every screen on its no-apps branch unless a test calls
        // addApps, which emptyAdUnitShowsTheFallbackAndNoAppsShowTheSpaceText relies on.
        SplashActivity.moreApps = new ArrayList<>();
        // With null ad unit ids the screens are expected to show their fallback layouts instead of
        // a native ad; tests that want ads set the ids before building an activity.
        GlitchGlob.google_native = null;
        GlitchGlob.google_intrestial = null;
        // A loaded interstitial left in place would be shown when MainActivity opens, so it is
        // dropped too.
        AppHelpers.interstitialAd = null;
        MainActivity.instance = null;
    }

    private static void idle() {
        // Runs every task already due on the paused main looper without moving its clock; ad loads
        // and other work posted there only take effect after this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each package becomes one list entry named "App " plus the package, in call order, so a row
     * can be matched by its text: "com.two" shows as "App com.two".
     */
    private static void addApps(String... packages) {
        for (String pkg : packages) {
            MoreAppList.DATum app = new MoreAppList.DATum();
            app.setName("App " + pkg);
            app.setPackageName(pkg);
            SplashActivity.moreApps.add(app);
        }
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void offline() {
        // A null active network makes the connectivity check report offline, which turns a back
        // press on home into the exit dialog.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static String started(android.app.Activity activity) {
        // Pops the next intent from the shadow's queue, so each call consumes one start. An
        // explicit intent yields its class name and a view intent yields its data URI, so one
        // assertEquals can check either kind.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next.getComponent() != null ? next.getComponent().getClassName() : next.getDataString();
    }

    private static String adHeadline(ViewGroup placeholder) {
        // Exactly one ad view must have been inflated into the placeholder; its headline text
        // carries the unit id, e.g. "unit/native" gives "Test ad: unit/native".
        assertEquals(1, placeholder.getChildCount());
        return ((TextView) placeholder.getChildAt(0).findViewById(R.id.ad_headline)).getText().toString();
    }

    @Test
    public void homeOpensScreensShowsAppsAndAdsAndMakesTheSaveFolder() {
        GlitchGlob.google_native = "unit/native";
        GlitchGlob.google_intrestial = "unit/inter";
        // The interstitial is loaded before home exists, and idle lets the load finish, so a ready
        // ad is waiting when MainActivity opens.
        AppHelpers.loadInterstitial(app());
        idle();
        // Kept so the test can show below that a different object replaces it once it has been
        // shown.
        InterstitialAd first = AppHelpers.interstitialAd;
        assertTrue(first.isLoaded());
        addApps("com.one", "com.two");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work that setup posted to the looper, such as showing the interstitial and
        // filling the native ad.
        idle();
        // shown on open; its close loads the next one
        assertFalse(first.isLoaded());
        assertNotSame(first, AppHelpers.interstitialAd);
        assertTrue(AppHelpers.interstitialAd.isLoaded());

        // With a native unit id, the placeholder is shown and the big fallback layout is hidden.
        assertEquals(View.VISIBLE, main.adPlaceholder.getVisibility());
        assertEquals(View.GONE, main.bigTempLayout.getVisibility());
        assertEquals("Test ad: unit/native", adHeadline(main.adPlaceholder));

        // The save folder is expected under the public Downloads directory; MainActivity both
        // records it in a static field and creates it on disk.
        File saveDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Glitch Video Maker");
        assertEquals(saveDir, MainActivity.saveDir);
        assertTrue(saveDir.isDirectory());

        assertEquals(View.GONE, main.spaceText.getVisibility());
        // Two apps were added, so the list shows two rows and the no-apps text stays hidden.
        assertEquals(2, main.recyclerView.getChildCount());
        View row0 = main.recyclerView.getChildAt(0), row1 = main.recyclerView.getChildAt(1);
        assertEquals("App com.two", ((TextView) row1.findViewById(R.id.rv_textView)).getText().toString());
        // Both the icon and the install button of a row open that row's store page: row 0's icon
        // gives com.one and row 1's button gives com.two.
        row0.findViewById(R.id.rv_imageView).performClick();
        assertEquals(STORE + "com.one", started(main));
        row1.findViewById(R.id.btn_ins).performClick();
        assertEquals(STORE + "com.two", started(main));

        // Each home button starts its screen by explicit intent, so started returns the class
        // name.
        main.settingButton.performClick();
        assertEquals(Setting_Activity.class.getName(), started(main));
        main.videoEffectButton.performClick();
        assertEquals(VideosActivity.class.getName(), started(main));
        main.myVideoButton.performClick();
        assertEquals(MyStudio.class.getName(), started(main));
    }

    @Test
    public void homeBackOpensExitScreenOnlineAndExitDialogOffline() {
        // Robolectric reports a connected network by default, so back opens the exit screen while
        // home stays open beneath it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        assertEquals(ThanksBack_Activity.class.getName(), started(main));
        assertFalse(main.isFinishing());

        offline();
        main.onBackPressed();
        // Offline, back shows the app's exit dialog and starts nothing.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog instanceof app.dialog.ExitDialog);
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(main).getNextStartedActivity() == null);
        // The positive button dismisses the dialog and finishes home; idle lets any posted work
        // run before the checks.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void settingsShowsPathSharesRatesSendsFeedbackAndGoesBack() {
        GlitchGlob.google_native = "unit/native";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.settingButton.performClick();
        // The intent captured from the home click builds settings, so it starts as it would from
        // home. Home must be built first because settings shows MainActivity.saveDir, which home
        // sets.
        Setting_Activity settings = Robolectric.buildActivity(Setting_Activity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        assertEquals(MainActivity.saveDir.toString(), settings.videoPathText.getText().toString());
        assertEquals(View.GONE, settings.bigTempLayout.getVisibility());
        assertEquals("Test ad: unit/native", adHeadline(settings.adPlaceholder));

        // Share opens a chooser around an ACTION_SEND whose text is R.string.msg, a space and this
        // app's store page.
        settings.shareAppLayout.performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(settings.getString(R.string.msg) + " " + STORE + settings.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));

        settings.rateAppLayout.performClick();
        assertEquals("market://details?id=" + settings.getPackageName(), started(settings));

        // Feedback opens a chooser around an email intent of type message/rfc822 addressed to
        // R.string.developer_email.
        settings.feedbackLayout.performClick();
        chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertEquals(settings.getString(R.string.developer_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Glitch Video Maker1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // Only a few labels of the device report are checked, so the values read from the emulated
        // device can vary; body is passed as the failure message.
        assertTrue(body, body.contains("\n Device :") && body.contains("System Version:35") && body.contains("Display Height  :"));

        // The back row finishes settings itself.
        settings.backLayout.performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void exitScreenShowsGridRatesAndClosesItselfOrTheApp() {
        // Three apps make the exit grid lay out two rows, the first with two cells and the second
        // with one.
        addApps("com.one", "com.two", "com.three");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        Intent toExit = shadowOf(main).getNextStartedActivity();
        ThanksBack_Activity exit = Robolectric.buildActivity(ThanksBack_Activity.class, toExit).setup().get();
        assertEquals(View.GONE, exit.textView.getVisibility());
        assertEquals(2, exit.recyclerView.getChildCount());
        ViewGroup firstRow = (ViewGroup) exit.recyclerView.getChildAt(0);
        assertEquals(2, firstRow.getChildCount());
        assertEquals(1, ((ViewGroup) exit.recyclerView.getChildAt(1)).getChildCount());
        // The second cell of the first row holds the second app, so its button opens com.two's
        // page.
        firstRow.getChildAt(1).findViewById(R.id.btn_ins).performClick();
        assertEquals(STORE + "com.two", started(exit));

        exit.rateUsButton.performClick();
        assertEquals("market://details?id=" + exit.getPackageName(), started(exit));
        // No closes only the exit screen and leaves home running.
        exit.noButton.performClick();
        assertTrue(exit.isFinishing());
        assertFalse(main.isFinishing());

        // A second exit screen built from the same intent tests Yes, which finishes both that
        // screen and the home built earlier in this test.
        ThanksBack_Activity again = Robolectric.buildActivity(ThanksBack_Activity.class, toExit).setup().get();
        again.yesButton.performClick();
        assertTrue(again.isFinishing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void emptyAdUnitShowsTheFallbackAndNoAppsShowTheSpaceText() {
        // No unit ids and no apps are set, and each screen is built without an intent, so every
        // screen must fall back.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Setting_Activity settings = Robolectric.buildActivity(Setting_Activity.class).setup().get();
        ThanksBack_Activity exit = Robolectric.buildActivity(ThanksBack_Activity.class).setup().get();
        idle();
        // Home swaps the native ad for its big fallback layout, while settings and exit keep their
        // placeholders empty.
        assertEquals(View.VISIBLE, main.bigTempLayout.getVisibility());
        assertEquals(View.GONE, main.adPlaceholder.getVisibility());
        assertEquals(View.VISIBLE, settings.bigTempLayout.getVisibility());
        assertEquals(0, settings.adPlaceholder.getChildCount());
        assertEquals(View.VISIBLE, exit.adLayout.getVisibility());
        assertEquals(0, exit.adPlaceholder.getChildCount());
        // With an empty app list, home and exit show their space text instead of rows.
        assertEquals(View.VISIBLE, main.spaceText.getVisibility());
        assertEquals(0, main.recyclerView.getChildCount());
        assertEquals(View.VISIBLE, exit.textView.getVisibility());
        assertEquals(0, exit.recyclerView.getChildCount());
    }

    @Test
    public void rateWithoutAStoreAppOpensTheWebPage() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // The fallback is the http store page, not the https STORE prefix.
        String web = "http://play.google.com/store/apps/details?id=" + app().getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "com.browser";
        browser.activityInfo.name = "Browser";
        // Only this exact view intent resolves, and it resolves to a made-up browser activity.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);

        Setting_Activity settings = Robolectric.buildActivity(Setting_Activity.class).setup().get();
        settings.rateAppLayout.performClick();
        assertEquals(web, started(settings));
        ThanksBack_Activity exit = Robolectric.buildActivity(ThanksBack_Activity.class).setup().get();
        exit.rateUsButton.performClick();
        assertEquals(web, started(exit));
    }
}
