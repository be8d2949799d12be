/*
 * Animation callbacks that make VideoPlayActivity's play/pause icon visible when an animation
 * starts; the end and repeat callbacks do nothing, so the icon stays visible afterwards unless
 * other code hides it.
 */
package app.ads;

import android.view.View;
import android.view.animation.Animation;

import com.sybenor.glitchvideomaker.Activity.VideoPlayActivity;

public class AnimationShowListener implements Animation.AnimationListener {
    public final VideoPlayActivity activity;

    public AnimationShowListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.ivPlayPause.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
