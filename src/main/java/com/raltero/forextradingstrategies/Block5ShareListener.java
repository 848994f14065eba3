/*
 * Opens a type-5 item's URL on tap in the same way as the type-4 share handler: an ACTION_VIEW
 * intent started through a chooser titled with the item's title. The item is read from
 * adapter.items at tap time.
 */
package com.raltero.forextradingstrategies;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class Block5ShareListener implements View.OnClickListener {
    final CardAdapter adapter;
    final int position;
    final BlockViewHolder holder;
    Block5ShareListener(CardAdapter adapter, int position, BlockViewHolder holder)
    {
        this.adapter =adapter;
        this.position=position;
        this.holder=holder;
    }
    public void onClick(View v) {
        Intent i = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(((BlockItem) adapter.items.get(position)).getUrl()));
        holder.view.getContext().startActivity(Intent.createChooser(i, "" + ((BlockItem) adapter.items.get(position)).getTitle()));
    }
}
