/*
 * Takes clicks on an audio row's option button and does nothing with them.
 */
package app.gallery;

import android.view.View;

public class NoOpClickListener  implements View.OnClickListener {
    public NoOpClickListener(AudioAdapter adapter) {}

    @Override
    public void onClick(View v) {
    }
}
