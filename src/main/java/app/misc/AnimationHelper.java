/*
 * Plays a one-shot view animation that scales, fades and slides a view vertically at the same
 * time, with the scale pivoting on the view's bottom centre. All three parts run in one
 * AnimationSet, so they share a single duration and a single interpolator.
 */
package app.misc;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class AnimationHelper {
    public static void startCombinedAnimation(View view, float fromValue, float toValue, long duration,
                                              float alphaFrom, float alphaTo, float translationYFrom, float translationYTo) {
        // Passing true makes every child use the set's interpolator, and the duration set below on
        // the set overrides any child duration.
        AnimationSet animationSet = new AnimationSet(true);

        // 设置缩放动画
        ScaleAnimation scaleAnimation = new ScaleAnimation(fromValue, toValue, fromValue, toValue,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(alphaFrom, alphaTo);
        // X stays at 0, and the Y offsets are absolute pixels measured from the view's laid-out
        // position.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                0f, 0f, translationYFrom, translationYTo);

        animationSet.setDuration(duration);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);

        view.startAnimation(animationSet);
    }
}
