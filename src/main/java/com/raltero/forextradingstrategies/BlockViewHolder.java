/*
 * Keeps the card's root view so binding code and tests can find its children by id.
 */
package com.raltero.forextradingstrategies;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holds one inflated card_view.
 */
public class BlockViewHolder extends RecyclerView.ViewHolder {
    final View view;
    BlockViewHolder(View view)
    {
        super(view);
        this.view = view;
    }
}
