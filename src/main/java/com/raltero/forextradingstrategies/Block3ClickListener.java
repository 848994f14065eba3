/*
 * Sends a type-3 card's URL to the adapter's BlockListener on tap, with flag 1 if the item at the
 * stored position is free when tapped, else 0.
 */
package com.raltero.forextradingstrategies;

import android.view.View;

class Block3ClickListener implements View.OnClickListener {
    final CardAdapter adapter;
    final String url;
    final int position;
    Block3ClickListener(CardAdapter adapter, String url,int position)
    {
        this.adapter = adapter;
        this.url=url;
        this.position=position;
    }
    public void onClick(View v) {
        adapter.listener.onBlockAction(url,(((BlockItem) adapter.items.get(position)).isFree()?1:0));
    }
}
