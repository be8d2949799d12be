/*
 * Animation callbacks for VideoPlayActivity's play/pause icon: the icon is shown when an animation
 * starts and made INVISIBLE, keeping its layout space, when it ends; repeats change nothing.
 */
package app.ads;

import android.view.View;
import android.view.animation.Animation;

import com.sybenor.glitchvideomaker.Activity.VideoPlayActivity;

public class AnimationHideListener implements Animation.AnimationListener {
    public final VideoPlayActivity activity;

    public AnimationHideListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.ivPlayPause.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.ivPlayPause.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
