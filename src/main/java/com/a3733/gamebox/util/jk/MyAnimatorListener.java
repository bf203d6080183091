/*
 * Every callback is empty, so a callback that is not overridden ignores the animation and a super
 * call from an override adds nothing.
 */
package com.a3733.gamebox.util.jk;

import android.animation.Animator;

/**
 * An Animator.AnimatorListener whose callbacks do nothing, so a caller overrides only the one it
 * needs.
 */
public class MyAnimatorListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
