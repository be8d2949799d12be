// Stand-in for Google Mobile Ads' loaded native ad (shrunk name d.c.b.c.e.a.r4); field c is its icon or null.
package d.c.b.c.e.a;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class r4 extends UnifiedNativeAd {
    /** An icon image: b is its drawable. */
    public static class Icon {
        public Drawable b;
    }

    public Icon c;
    private final String headline, body, callToAction;

    public r4(String headline, String body, String callToAction) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
    }

    public String getHeadline() { return headline; }
    public String getBody() { return body; }
    public String getCallToAction() { return callToAction; }
    public void destroy() {}
}
