/*
 * Adapts a list of BlockItem entries to RecyclerView cards. Every holder inflates the same
 * card_view layout, which holds all block variants, and text sizes are scaled once from textScale.
 * bindBlock then shows the variant matching the item's type, sizes the main container from
 * itemSize, fills texts and attaches the Block3, Block4 and Block5 listener objects. Those
 * listeners read the package-private items list and BlockListener back from this adapter, so
 * clicks reach the listener with data looked up at tap time. For type 3 a Block3WeightUpdater is
 * posted to rebalance the layout after binding.
 */
package com.raltero.forextradingstrategies;

import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltero.cryptocurrencyinvestmentcourse.R;

import java.util.ArrayList;

public class CardAdapter extends RecyclerView.Adapter {
    /**
     * Base for every text size in sp; for example, 20 gives 41 for the main titles via
     * 20*4178/2000. The only constructor overwrites both defaults.
     */
    private int textScale = 20;
    /**
     * Base pixel size for card heights, the progress bar and the type-1 width threshold.
     */
    private int itemSize = 200;
    /**
     * Raw list cast to BlockItem wherever it is read; the listener classes also index into it at
     * tap time.
     */
    ArrayList items;
    BlockListener listener;
    private boolean enabled = false;
    public CardAdapter(int itemSize, int textScale, ArrayList items, BlockListener listener)
    {
        this.textScale = textScale;
        this.itemSize = itemSize;
        this.items = items;
        this.listener =listener;
    }
    @Override
    public int getItemCount() {
        return items.size();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        bindBlock((BlockViewHolder)viewholder, position);
    }
    /**
     * Runs on every bind of a possibly recycled holder, so the variant visibilities, heights and
     * listeners it sets are reassigned each time rather than carried over from earlier binds.
     */
    public void bindBlock(final BlockViewHolder holder, final int position) {
        int type = ((BlockItem) items.get(position)).getType();
        ViewGroup.LayoutParams layout = holder.view.findViewById(R.id.main_container).getLayoutParams();
        // Types 1, 2, 3 and 6 show only their own container; any other type, including 4 and 5,
        // shows both the block 4 and block 6 containers. Heights use integer math from left to
        // right; with itemSize 200 they are 560, 334, 344, 80 and 327.
        switch (type){
            case 1:
                holder.view.findViewById(R.id.block_type_1).setVisibility(View.VISIBLE);
                holder.view.findViewById(R.id.block_type_2).setVisibility(View.GONE);
                holder.view.findViewById(R.id.block_type_3).setVisibility(View.GONE);
                holder.view.findViewById(R.id.block_type_4).setVisibility(View.GONE);
                holder.view.findViewById(R.id.block_type_6).setVisibility(View.GONE);
                layout.height = itemSize*14/5;
                break;
            case 2:
                holder.view.findViewById(R.id.block_type_1).setVisibility(View.GONE);
                holder.view.findViewById(R.id.block_type_2).setVisibility(View.VISIBLE);
                holder.view.findViewById(R.id.block_type_3).setVisibility(View.GONE);
                holder.view.findViewById(R.id.block_type_4).setVisibility(View.GONE);
                holder.view.findViewById(R.id.block_type_6).setVisibility(View.GONE);
                layout.height = itemSize*75/40*83/93;
                break;
            case 3:
                holder.view.findViewById(R.id.block_type_1).setVisibility(View.GONE);
                holder.view.findViewById(R.id.block_type_2).setVisibility(View.GONE);
                holder.view.findViewById(R.id.block_type_3).setVisibility(View.VISIBLE);
                holder.view.findViewById(R.id.block_type_4).setVisibility(View.GONE);
                holder.view.findViewById(R.id.block_type_6).setVisibility(View.GONE);
                layout.height = itemSize*2*81/94;
                break;
            case 6:
                holder.view.findViewById(R.id.block_type_1).setVisibility(View.GONE);
                holder.view.findViewById(R.id.block_type_2).setVisibility(View.GONE);
                holder.view.findViewById(R.id.block_type_3).setVisibility(View.GONE);
                holder.view.findViewById(R.id.block_type_4).setVisibility(View.GONE);
                holder.view.findViewById(R.id.block_type_6).setVisibility(View.VISIBLE);
                layout.height = itemSize*2/5;
                break;
            default:
                holder.view.findViewById(R.id.block_type_1).setVisibility(View.GONE);
                holder.view.findViewById(R.id.block_type_2).setVisibility(View.GONE);
                holder.view.findViewById(R.id.block_type_3).setVisibility(View.GONE);
                holder.view.findViewById(R.id.block_type_4).setVisibility(View.VISIBLE);
                holder.view.findViewById(R.id.block_type_6).setVisibility(View.VISIBLE);
                layout.height = itemSize*2*77/94;
                break;
        }
        // The edited params object is set back so the container lays out again with the new
        // height.
        holder.view.findViewById(R.id.main_container).setLayoutParams(layout);
        // The video container is hidden on every bind, whatever the type.
        holder.view.findViewById(R.id.block_type_3_video_container).setVisibility(View.GONE);
        // Any exception while resizing the progress bar is swallowed, so binding continues without
        // it; with itemSize 200 the bar becomes 400 by 400.
        try
        {
            ViewGroup.LayoutParams progress = holder.view.findViewById(R.id.progress_bar).getLayoutParams();
            progress.height = itemSize*2;
            progress.width = itemSize*2;
            holder.view.findViewById(R.id.progress_bar).setLayoutParams(progress);
        }catch (Exception ex)
        {

        }
        if(type ==1)
        {
            ((TextView)holder.view.findViewById(R.id.block_type_1_txt_title)).setText(((BlockItem) items.get(position)).getTitle());
            ((TextView)holder.view.findViewById(R.id.block_type_1_txt_bottom)).setText(((BlockItem) items.get(position)).getBottomText());
            ((TextView)holder.view.findViewById(R.id.block_type_1_txt_bottom_2)).setText(""+((BlockItem) items.get(position)).getNumber());
            // Holders are recycled, so the size set at inflation is restored before measuring.
            ((TextView)holder.view.findViewById(R.id.block_type_1_txt_bottom_2)).setTextSize((textScale*4178/2000));
            // The number is measured in pixels at the TextView's current size, with an extra "D"
            // appended so the measurement covers one more character.
            Rect textBounds = new Rect();
            Paint textPaint = new Paint();
            textPaint.setTextSize(((TextView)holder.view.findViewById(R.id.block_type_1_txt_bottom_2)).getTextSize());
            textPaint.getTextBounds(((TextView) holder.view.findViewById(R.id.block_type_1_txt_bottom_2)).getText()+"D", 0, ((TextView) holder.view.findViewById(R.id.block_type_1_txt_bottom_2)).getText().length()+1, textBounds);
            int width ;
            // The quotient is nonzero once the measured width reaches 12 times itemSize, e.g. 2400
            // px for itemSize 200; a non-positive product skips the division.
            if(itemSize*12>0) {
                width = textBounds.width()/(itemSize * 12);
            }
            else  width = 0;
            // Text that wide is shrunk from the 4178/2000 scale set above to 3582/2000,
            // e.g. textScale 20 gives 35 instead of 41.
            if (width > 0) {
                ((TextView)holder.view.findViewById(R.id.block_type_1_txt_bottom_2)).setTextSize((textScale*3582/2000));
            }
        }
        if(type==2)
            ((TextView)holder.view.findViewById(R.id.block_type_2_txt_title)).setText(((BlockItem) items.get(position)).getTitle());
        // Type 4 shows the first number image and hides the second; type 5 below does the reverse
        // on the same block-4 views.
        if(type==4 )
        {
            ((TextView)holder.view.findViewById(R.id.block_type_4_txt_title)).setText(((BlockItem) items.get(position)).getTitle());
            holder.view.findViewById(R.id.block_type_4_img_num).setVisibility(View.VISIBLE);
            holder.view.findViewById(R.id.block_type_4_2_img_num).setVisibility(View.GONE);
            // New listeners replace any from an earlier bind of this recycled view. The share
            // listener keeps this bind's position, so a changed list needs a rebind before a tap
            // opens the matching item.
            holder.view.findViewById(R.id.block_type_4_common).setOnTouchListener(new Block4TouchListener(this));
            holder.view.findViewById(R.id.block_type_4_common).setOnClickListener(new Block4ShareListener(this,position,holder));
        }
        if(type==5 )
        {
            ((TextView)holder.view.findViewById(R.id.block_type_4_txt_title)).setText(((BlockItem) items.get(position)).getTitle());
            holder.view.findViewById(R.id.block_type_4_2_img_num).setVisibility(View.VISIBLE);
            holder.view.findViewById(R.id.block_type_4_img_num).setVisibility(View.GONE);
            holder.view.findViewById(R.id.block_type_4_common).setOnTouchListener(new Block5TouchListener(this));
            holder.view.findViewById(R.id.block_type_4_common).setOnClickListener(new Block5ShareListener(this,position,holder));
        }
        if(type==3) {
            ((TextView)holder.view.findViewById(R.id.block_type_3_txt_title)).setText(((BlockItem) items.get(position)).getTitle());
            ((MyCircleView)holder.view.findViewById(R.id.block_type_3_percent)).setPercent(BlockUtils.getPercent(holder.view.getContext(),((BlockItem) items.get(position)).getUrl()));
            // Posted rather than run now, so the weight update happens after this bind;
            // Block3WeightUpdater uses equal weights if the view still has no width.
            holder.view.post(new Block3WeightUpdater(this,holder));
            ((TextView)holder.view.findViewById(R.id.block_type_3_txt_bottom)).setText(((BlockItem) items.get(position)).getBottomText());
            ((TextView)holder.view.findViewById(R.id.block_type_3_txt_num)).setText(""+((BlockItem) items.get(position)).getCount());
            // The URL is read once here and captured by both the button listener and the card
            // click listener.
            final String url = ((BlockItem) items.get(position)).getUrl();
            // The button appears only for free items while BlockUtils.isOffline is false; the left
            // container then has weight 10 instead of the 16 it gets when the button container is
            // gone.
            if(((BlockItem) items.get(position)).isFree()&&!BlockUtils.isOffline(holder.view.getContext())) {
                holder.view.findViewById(R.id.block_type_3_txt_button).setOnClickListener(new Block3ButtonListener(this,url));
                holder.view.findViewById(R.id.block_type_3_txt_button).setVisibility(View.VISIBLE);
                holder.view.findViewById(R.id.block_type_3_txt_button_container).setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)holder.view.findViewById(R.id.block_type_3_txt_button_container_left).getLayoutParams();
                params.weight = 10;
                holder.view.findViewById(R.id.block_type_3_txt_button_container_left).setLayoutParams(params);
            }
            else
            {
                holder.view.findViewById(R.id.block_type_3_txt_button).setVisibility(View.GONE);
                holder.view.findViewById(R.id.block_type_3_txt_button_container).setVisibility(View.GONE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)holder.view.findViewById(R.id.block_type_3_txt_button_container_left).getLayoutParams();
                params.weight = 16;
                holder.view.findViewById(R.id.block_type_3_txt_button_container_left).setLayoutParams(params);
            }
            // Touch feedback and the card click are set on every type-3 bind; the card click sends
            // flag 1 or 0 from isFree without the offline check that the button uses.
            holder.view.findViewById(R.id.block_type_3_common).setOnTouchListener(new Block3TouchListener(this));
            holder.view.findViewById(R.id.block_type_3_common).setOnClickListener(new Block3ClickListener(this,url,position));
            // A click listener on the full view makes that view consume its own taps.
            holder.view.findViewById(R.id.block_type_3_full).setOnClickListener(new Block3FullListener(this));
        }
    }


    /**
     * Creates the holder and sets the variant text sizes once from textScale; with textScale 20
     * they are 36, 41, 48, 42, 35, 41, 41, 36 and 41 sp. bindBlock resets only the type-1 number
     * size, because that is the one size it may shrink.
     */
    public BlockViewHolder inflateViewHolder(final ViewGroup parent, final  int viewType)
    {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself; the
        // parent is still passed so that layout params are built for it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view, parent, false);
        ((TextView)view.findViewById(R.id.block_type_1_txt_bottom)).setTextSize((textScale*36/20));
        ((TextView)view.findViewById(R.id.block_type_1_txt_bottom_2)).setTextSize((textScale*4178/2000));
        ((TextView)view.findViewById(R.id.block_type_1_txt_title)).setTextSize((textScale*48/20));
        ((TextView)view.findViewById(R.id.block_type_2_txt_title)).setTextSize((textScale*42/20));
        ((TextView)view.findViewById(R.id.block_type_3_txt_bottom)).setTextSize((textScale*3582/2000));
        ((TextView)view.findViewById(R.id.block_type_3_txt_title)).setTextSize((textScale*4178/2000));
        ((TextView)view.findViewById(R.id.block_type_4_txt_title)).setTextSize((textScale*4178/2000));
        ((Button)view.findViewById(R.id.block_type_3_txt_button)).setTextSize((textScale*36/20));
        ((TextView)view.findViewById(R.id.block_type_3_txt_num)).setTextSize((textScale*4178/2000));
        return new BlockViewHolder(view);
    }

}
