package com.airbnb.lottie;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the Lottie animation view (a renderer): a plain view that plays a blank one-second
 * animation and hands its events to the listeners.
 */
public class LottieAnimationView extends View {

    /**
     * Fixed blank one-second run; Lottie plays the loaded composition for its length.
     */
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(1000);

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Plays the animation. */
    public void playAnimation() {
        animator.start();
    }

    /** Adds a listener to the animation. */
    public void addAnimatorListener(Animator.AnimatorListener listener) {
        animator.addListener(listener);
    }
}
