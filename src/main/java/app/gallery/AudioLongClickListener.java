/*
 * Long presses on an audio row are consumed by returning true, with no other effect.
 */
package app.gallery;

import android.view.View;

public class AudioLongClickListener  implements View.OnLongClickListener {
    public AudioLongClickListener(AudioAdapter adapter) {}

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
