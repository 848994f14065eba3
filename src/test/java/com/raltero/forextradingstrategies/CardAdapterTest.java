/*
 * Exercises CardAdapter on the cards MainActivity builds from blocks.json and on adapters built
 * here from hand-made BlockItems, whose single holder is bound at several positions. Cards read
 * stored progress and network state when they are bound. Tests that change preferences or
 * connectivity therefore create the activity again before looking. Started intents and toasts are
 * read back through Robolectric shadows.
 */
package com.raltero.forextradingstrategies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltero.cryptocurrencyinvestmentcourse.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;

/** CardAdapter's cards, as MainActivity shows them from blocks.json and on blocks of the tests' own. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardAdapterTest {
    /**
     * Card 2's url in blocks.json, which is also the preferences key for its progress.
     */
    static final String LESSON_1 = "https://example.com/lessons/1";
    MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    View card(int position) {
        return MainActivityTest.cards(activity).getChildAt(position);
    }

    BlockViewHolder holder(CardAdapter adapter) {
        // A new holder outside the list, so a test's own adapter can bind it at any position; the
        // view type passed is 0.
        return (BlockViewHolder) adapter.onCreateViewHolder(MainActivityTest.cards(activity), 0);
    }

    String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    float weight(View card, int id) {
        return ((LinearLayout.LayoutParams) card.findViewById(id).getLayoutParams()).weight;
    }

    /**
     * TextView.getTextSize returns pixels, so expected sizes go through the same sp conversion
     * with the activity's display metrics.
     */
    float sp(int size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, activity.getResources().getDisplayMetrics());
    }

    Intent nextStarted() {
        // Takes the next started intent off the shadow's queue, or null when nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void headerShowsItsTextsAndShrinksOnlyAWideNumber() {
        View header = card(0);
        assertEquals("Trading Course", text(header, R.id.block_type_1_txt_title));
        assertEquals("Lessons in this course", text(header, R.id.block_type_1_txt_bottom));
        assertEquals("3", text(header, R.id.block_type_1_txt_bottom_2));
        // In integer math 8 * 4178 / 2000 = 16, so the header's one-digit "3" is expected at 16sp.
        assertEquals(sp(8 * 4178 / 2000), ((TextView) header.findViewById(R.id.block_type_1_txt_bottom_2)).getTextSize(), 0.01);

        // A six-digit number at position 0 and a one-digit number at position 1, bound in turn
        // into one holder.
        CardAdapter adapter = new CardAdapter(8, 20, new ArrayList<>(Arrays.asList(new BlockItem(1, "T", "B", 123456, 0, "", true), new BlockItem(1, "T", "B", 3, 0, "", true))), activity);
        BlockViewHolder wide = holder(adapter);
        adapter.onBindViewHolder(wide, 0);
        // The wide number gets 20 * 3582 / 2000 = 35sp.
        assertEquals(sp(20 * 3582 / 2000), ((TextView) wide.view.findViewById(R.id.block_type_1_txt_bottom_2)).getTextSize(), 0.01);
        adapter.onBindViewHolder(wide, 1);
        // Rebinding the same holder to the short number must give 20 * 4178 / 2000 = 41sp, so the
        // shrink from position 0 is not left over.
        assertEquals(sp(20 * 4178 / 2000), ((TextView) wide.view.findViewById(R.id.block_type_1_txt_bottom_2)).getTextSize(), 0.01);
    }

    @Test
    public void eachTypeShowsOnlyItsSubBlockAtItsHeight() {
        ArrayList<BlockItem> items = new ArrayList<>();
        // Every item is free, with number and count 1, so only the type differs between positions.
        for (int type = 1; type <= 6; type++)
            items.add(new BlockItem(type, "Title " + type, "Bottom", 1, 1, "https://example.com/" + type, true));
        CardAdapter adapter = new CardAdapter(200, 20, items, activity);
        BlockViewHolder holder = holder(adapter);
        int[] blocks = {R.id.block_type_1, R.id.block_type_2, R.id.block_type_3, R.id.block_type_4, R.id.block_type_6};
        // Rows follow types 1 to 6 and columns follow blocks: types 4 and 5 show block_type_4
        // together with block_type_6, and type 6 shows block_type_6 alone.
        int[][] visible = {{1, 0, 0, 0, 0}, {0, 1, 0, 0, 0}, {0, 0, 1, 0, 0}, {0, 0, 0, 1, 1}, {0, 0, 0, 1, 1}, {0, 0, 0, 0, 1}};
        int[] heights = {560, 334, 344, 327, 327, 80};
        for (int position = 0; position < 6; position++) {
            // One holder serves all six types, so each bind has to hide the sub-blocks that the
            // previous type showed.
            adapter.onBindViewHolder(holder, position);
            for (int block = 0; block < blocks.length; block++)
                assertEquals("type " + (position + 1), visible[position][block] == 1 ? View.VISIBLE : View.GONE,
                        holder.view.findViewById(blocks[block]).getVisibility());
            assertEquals(heights[position], holder.view.findViewById(R.id.main_container).getLayoutParams().height);
            assertEquals(View.GONE, holder.view.findViewById(R.id.block_type_3_video_container).getVisibility());
        }
        // Card 1 of blocks.json is the type 2 part heading.
        assertEquals("Part 1. The basics", text(card(1), R.id.block_type_2_txt_title));
    }

    @Test
    public void lessonShowsItsStoredPercentAndWeighsItsTitleAfterLayout() {
        // Saved before the activity is created again, because the percent is read from preferences
        // when the card binds.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt(LESSON_1, 40).commit();
        activity = Robolectric.setupActivity(MainActivity.class);
        // Runs the main looper's pending work, so that the title and bottom weights set after
        // layout are in place.
        shadowOf(Looper.getMainLooper()).idle();
        View lesson = card(2);
        assertEquals("What a market is", text(lesson, R.id.block_type_3_txt_title));
        assertEquals("Minutes:", text(lesson, R.id.block_type_3_txt_bottom));
        assertEquals("5", text(lesson, R.id.block_type_3_txt_num));
        assertEquals(40, (int) ReflectionHelpers.getField(lesson.findViewById(R.id.block_type_3_percent), "percent"));
        // Card 3 has nothing stored, so getPercent's default of 0 shows.
        assertEquals(0, (int) ReflectionHelpers.getField(card(3).findViewById(R.id.block_type_3_percent), "percent"));
        assertEquals(3, weight(lesson, R.id.block_type_3_txt_title_container), 0);
        assertEquals(3, weight(lesson, R.id.block_type_3_txt_bottom_container), 0);
        // Cards 2 and 3 split a weight of 6 differently: 3 and 3 against 4.1 and 1.9.
        assertEquals(4.1, weight(card(3), R.id.block_type_3_txt_title_container), 0.001);
        assertEquals(1.9, weight(card(3), R.id.block_type_3_txt_bottom_container), 0.001);
    }

    @Test
    public void lessonButtonShowsOnlyForAFreeLessonOnlineAndOpensIt() {
        View free = card(2);
        // Card 2 is free and the device is online, so its button shows and the left part has
        // weight 10.
        assertEquals(View.VISIBLE, free.findViewById(R.id.block_type_3_txt_button_container).getVisibility());
        assertEquals(10, weight(free, R.id.block_type_3_txt_button_container_left), 0);
        // Expects the same ACTION_VIEW intent on the url that onBlockAction starts for action 1.
        free.findViewById(R.id.block_type_3_txt_button).performClick();
        Intent opened = nextStarted();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(LESSON_1, opened.getDataString());

        View notFree = card(4);
        assertEquals(View.GONE, notFree.findViewById(R.id.block_type_3_txt_button).getVisibility());
        assertEquals(View.GONE, notFree.findViewById(R.id.block_type_3_txt_button_container).getVisibility());
        // Card 4 is not free, so the button and its container are gone and the left part widens to
        // 16.
        assertEquals(16, weight(notFree, R.id.block_type_3_txt_button_container_left), 0);

        // With no active network, getActiveNetworkInfo returns null, the case BlockUtils.isOffline
        // treats as offline; the activity is rebuilt so that the cards are bound again.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity = Robolectric.setupActivity(MainActivity.class);
        // Offline, even the free lesson hides its button and gets the weight of 16 that a locked
        // lesson has.
        assertEquals(View.GONE, card(2).findViewById(R.id.block_type_3_txt_button_container).getVisibility());
        assertEquals(16, weight(card(2), R.id.block_type_3_txt_button_container_left), 0);
    }

    @Test
    public void lessonCardOpensAFreeLessonAndTellsOfOneThatIsNot() {
        View free = card(2).findViewById(R.id.block_type_3_common);
        // A press alone, before any click, starts an AlphaAnimation on the touched area.
        free.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(free.getAnimation() instanceof AlphaAnimation);
        free.performClick();
        assertEquals(LESSON_1, nextStarted().getDataString());

        card(4).findViewById(R.id.block_type_3_common).performClick();
        // The locked lesson starts nothing and shows the not_free toast, as onBlockAction does for
        // any action other than 1.
        assertNull(nextStarted());
        assertEquals("This lesson is not free", ShadowToast.getTextOfLatestToast());

        // A click on block_type_3_full of a free lesson neither starts anything nor adds a toast,
        // so the count stays at the one from card 4.
        card(2).findViewById(R.id.block_type_3_full).performClick();
        assertNull(nextStarted());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void linkCardsShowTheirNumberImageAndOpenTheUrlThroughAChooser() {
        String[][] links = {{"Checklist before a trade", "https://example.com/checklist"}, {"Trading journal", "https://example.com/journal"}};
        int[] images = {R.id.block_type_4_img_num, R.id.block_type_4_2_img_num};
        // Cards 5 and 6 are link cards; each shows one of the two number images and hides the
        // other.
        for (int i = 0; i < 2; i++) {
            View link = card(5 + i);
            assertEquals(links[i][0], text(link, R.id.block_type_4_txt_title));
            assertEquals(View.VISIBLE, link.findViewById(images[i]).getVisibility());
            assertEquals(View.GONE, link.findViewById(images[1 - i]).getVisibility());
            View common = link.findViewById(R.id.block_type_4_common);
            common.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            assertTrue(common.getAnimation() instanceof AlphaAnimation);
            // A link click is expected to start ACTION_CHOOSER titled with the card's title,
            // wrapping ACTION_VIEW on the card's url.
            common.performClick();
            Intent chooser = nextStarted();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            assertEquals(links[i][0], chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
            Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(links[i][1], view.getDataString());
        }
    }
}
