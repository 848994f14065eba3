/*
 * Click handler for a type-3 card's button: it reports the captured URL to the adapter's
 * BlockListener with the fixed flag 1.
 */
package com.raltero.forextradingstrategies;

import android.view.View;

class Block3ButtonListener implements View.OnClickListener {
    final CardAdapter adapter;
    final String url;
    Block3ButtonListener(CardAdapter adapter, String url)
    {
        this.adapter = adapter;
        this.url =url;
    }
    public void onClick(View v) {
        adapter.listener.onBlockAction(url,1);
    }
}
