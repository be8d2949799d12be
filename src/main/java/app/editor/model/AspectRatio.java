package app.editor.model;

/**
 * Constants are declared in index order, so ordinal() equals each index argument.
 */
public enum AspectRatio {
    r_ori(0),
    r_1_1(1),
    r_16_9(2),
    r_9_16(3),
    r_4_3(4),
    r_3_4(5),
    r_4_5(6);

    // The index is accepted but not stored.
    AspectRatio(int index) {
    }
}
