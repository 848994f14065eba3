/*
 * Click handler for a type-3 card's full view; registering it makes that view clickable, so that
 * view consumes taps itself.
 */
package com.raltero.forextradingstrategies;

import android.view.View;

class Block3FullListener implements View.OnClickListener {
    final CardAdapter adapter;
    Block3FullListener(CardAdapter adapter)
    {
        this.adapter= adapter;
    }
    @Override
    public void onClick(View v) {
        // Does nothing.
    }
}
