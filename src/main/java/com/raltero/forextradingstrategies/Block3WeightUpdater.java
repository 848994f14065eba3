/*
 * Balances the title and bottom areas of a type-3 card by the title's rendered width. CardAdapter
 * posts it to the card view after binding, so it runs later on the UI thread. It measures the
 * title text plus one extra character at the TextView's pixel size and divides that by 16/19 of
 * the card width. When the quotient is at least 1 the title container gets weight 4.1 and the
 * bottom 1.9; otherwise both get 3.
 */
package com.raltero.forextradingstrategies;

import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltero.cryptocurrencyinvestmentcourse.R;

class Block3WeightUpdater implements Runnable {
    final CardAdapter adapter;
    final  BlockViewHolder holder;
    Block3WeightUpdater(CardAdapter adapter,BlockViewHolder holder)
    {
        this.adapter = adapter;
        this.holder = holder;
    }
    @Override
    public void run() {
        Rect textBounds = new Rect();
        Paint textPaint = new Paint();
        textPaint.setTextSize(((TextView)holder.view.findViewById(R.id.block_type_3_txt_title)).getTextSize());
        textPaint.getTextBounds(((TextView) holder.view.findViewById(R.id.block_type_3_txt_title)).getText()+"D", 0, ((TextView) holder.view.findViewById(R.id.block_type_3_txt_title)).getText().length()+1, textBounds);
        int width;
        // A zero width, as before layout, skips the division and falls to the equal-weight case.
        if(holder.view.getWidth()>0) {
            // Integer division: for a 950 px card the limit is 950*16/19 = 800, so an 850 px title
            // gives 1 and a 700 px title gives 0.
            width = textBounds.width()/(holder.view.getWidth() * 16 / 19);
        }
        else width = 0;
        if(width>0)
        {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)holder.view.findViewById(R.id.block_type_3_txt_title_container).getLayoutParams();
            params.weight = 4.1f;
            holder.view.findViewById(R.id.block_type_3_txt_title_container).setLayoutParams(params);
            params = (LinearLayout.LayoutParams)holder.view.findViewById(R.id.block_type_3_txt_bottom_container).getLayoutParams();
            params.weight = 1.9f;
            holder.view.findViewById(R.id.block_type_3_txt_bottom_container).setLayoutParams(params);
        }
        else
        {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)holder.view.findViewById(R.id.block_type_3_txt_title_container).getLayoutParams();
            params.weight =3;
            holder.view.findViewById(R.id.block_type_3_txt_title_container).setLayoutParams(params);
            params = (LinearLayout.LayoutParams)holder.view.findViewById(R.id.block_type_3_txt_bottom_container).getLayoutParams();
            params.weight = 3;
            holder.view.findViewById(R.id.block_type_3_txt_bottom_container).setLayoutParams(params);
        }
    }
}
