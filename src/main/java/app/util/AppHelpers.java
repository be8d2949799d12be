package app.util;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.sybenor.VideoMaker.EditVideoActivity;
import com.sybenor.glitchvideomaker.Api.GlitchGlob;
import com.sybenor.glitchvideomaker.R;

import app.ads.InterstitialAdListener;
import app.editor.EffectTouchListener;
import app.editor.effect.EffectConstants;

/**
 * The app's static helpers: the interstitial, random numbers and the editor's effect strip.
 */
public class AppHelpers {
    public static InterstitialAd interstitialAd;

    // Loads a new interstitial; its listener loads the next one once it is closed.
    public static void loadInterstitial(Context ctx) {
        interstitialAd = new InterstitialAd(ctx);
        interstitialAd.setAdUnitId(GlitchGlob.google_intrestial);
        interstitialAd.setAdListener(new InterstitialAdListener(ctx));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    // Nothing shows until loadInterstitial has loaded one.
    public static void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    // A random double in [min, max).
    public static double randomBetween(double min, double max) {
        return min + Math.random() * (max - min);
    }

    // One button per effect 1 to 19 in the editor's effect strip, in its name and colour.
    public static void addEffectButtons(Context ctx, EditVideoActivity editor) {
        LinearLayout strip = editor.findViewById(R.id.effectStrip);
        for (int index = 1; index < EffectConstants.effectNames.length; index++) {
            int color = Color.parseColor(EffectConstants.colors[index]);
            Button button = new Button(ctx);
            button.setText(EffectConstants.effectNames[index]);
            button.setBackgroundColor(color);
            // Black text on light colours such as #eeeeee, white on the rest.
            button.setTextColor(Color.luminance(color) > 0.5F ? Color.BLACK : Color.WHITE);
            button.setOnTouchListener(new EffectTouchListener(editor, index));
            strip.addView(button);
        }
    }
}
