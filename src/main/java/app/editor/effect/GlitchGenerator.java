/*
 * Builds random layouts of rectangular glitch blocks in 0–1 screen coordinates, packed six floats
 * per block into a 120-float array. Rows are scanned from top to bottom in hundredths. A row
 * starts only on a winning coin flip and then gets a random height. Across the row, columns each
 * win a block on a further coin flip. Slots past the last stored block stay zero.
 */
package app.editor.effect;

import app.util.AppHelpers;

public class GlitchGenerator extends Effect {
    // Fills up to 20 blocks of six floats: left, right, top, bottom and two random parameters.
    public static float[] randomGlitchBlocks() {
        float[] blocks = new float[120];
        int row = 0;
        int count = 0;
        // row advances only when a row is taken, so a lost coin flip retries at the same position.
        // The loop ends once row reaches 100 or 20 blocks are stored.
        while (row < 100) {
            if (Math.random() > 0.5) {
                float top = row / 100.0F;
                float rowHeight = (float) AppHelpers.randomBetween(0.1, 0.3);
                float bottom = top + rowHeight;
                // row advances by 90% of the row height in hundredths. A height of 0.2 moves row
                // by 18, so neighbouring rows overlap a little, and late rows can have bottom
                // above 1.0.
                row = (int) (rowHeight * 90.0F) + row;
                for (int column = 0; column < 100; column += 10) {
                    if (Math.random() > 0.5) {
                        float columnF = column;
                        float left = columnF / 100.0F;
                        float blockWidth = (float) AppHelpers.randomBetween(0.3, 0.5);
                        blocks[count++] = left;
                        blocks[count++] = left + blockWidth;
                        blocks[count++] = top;
                        blocks[count++] = bottom;
                        blocks[count++] = (float) AppHelpers.randomBetween(0.05, 0.2);
                        blocks[count++] = (float) AppHelpers.randomBetween(0.0, 3.0);
                        // After the loop's own step of 10, a block of width 0.4 at column 0 moves
                        // the next start to 36 + 10 = 46.
                        column = (int) (blockWidth * 90.0F + columnF);
                    }
                    // This is checked after each column so the array never overflows. Blocks are
                    // six floats, so 120 is hit exactly after 20 blocks.
                    if (count >= 120) {
                        break;
                    }
                }
            }
            if (count >= 120) {
                break;
            }
        }
        return blocks;
    }

    // Same layout as randomGlitchBlocks, but columns advance one step at a time.
    public static float[] randomGlitchBlocksStepped() {
        float[] blocks = new float[120];
        int row = 0;
        int count = 0;
        while (row < 100) {
            if (Math.random() > 0.5) {
                float top = row / 100.0F;
                float rowHeight = (float) AppHelpers.randomBetween(0.1, 0.3);
                float bottom = top + rowHeight;
                row = (int) (rowHeight * 90.0F) + row;
                // With column++ here, a block of width 0.4 at column 0 makes the next column 37
                // rather than 46, so blocks can start at any hundredth.
                for (int column = 0; column < 100; column++) {
                    if (Math.random() > 0.5) {
                        float columnF = column;
                        float left = columnF / 100.0F;
                        float blockWidth = (float) AppHelpers.randomBetween(0.3, 0.5);
                        blocks[count++] = left;
                        blocks[count++] = left + blockWidth;
                        blocks[count++] = top;
                        blocks[count++] = bottom;
                        blocks[count++] = (float) AppHelpers.randomBetween(0.05, 0.2);
                        blocks[count++] = (float) AppHelpers.randomBetween(0.0, 3.0);
                        column = (int) (blockWidth * 90.0F + columnF);
                    }
                    if (count >= 120) {
                        break;
                    }
                }
            }
            if (count >= 120) {
                break;
            }
        }
        return blocks;
    }
}
