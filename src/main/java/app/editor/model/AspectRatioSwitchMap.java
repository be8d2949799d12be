package app.editor.model;

/**
 * Maps an AspectRatio ordinal to its case in EditVideoActivity.applyResolution; r_ori stays 0.
 */
public class AspectRatioSwitchMap {
    public static final int[] cases = new int[AspectRatio.values().length];

    static {
        cases[AspectRatio.r_1_1.ordinal()] = 1;
        cases[AspectRatio.r_16_9.ordinal()] = 2;
        cases[AspectRatio.r_9_16.ordinal()] = 3;
        cases[AspectRatio.r_4_3.ordinal()] = 4;
        cases[AspectRatio.r_3_4.ordinal()] = 5;
        cases[AspectRatio.r_4_5.ordinal()] = 6;
    }
}
