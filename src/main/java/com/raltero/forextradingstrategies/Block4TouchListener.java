/*
 * Touch feedback for a type-4 card: every touch event restarts a one-second fade from half to full
 * opacity, and returning false leaves the event to the view's own click handling.
 */
package com.raltero.forextradingstrategies;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

class Block4TouchListener implements View.OnTouchListener {
    final  CardAdapter adapter;
    Block4TouchListener(CardAdapter adapter)
{
    this.adapter = adapter;
}
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Animation alphaAnimation = new AlphaAnimation(0.5f, 1.0f);
        alphaAnimation.setDuration(1000);
        v.startAnimation(alphaAnimation);
        return false;
    }
}
