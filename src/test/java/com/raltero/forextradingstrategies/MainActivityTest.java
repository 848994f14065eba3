/*
 * Starts MainActivity and checks that the list holds one card per entry of the source blocks.json.
 * Each card must show the title view for its entry's type, with the entry's title where that view
 * is text. The test then renders the whole window into target/screen.png.
 */
package com.raltero.forextradingstrategies;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltero.cryptocurrencyinvestmentcourse.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The start: the launcher Activity lists every block of blocks.json as a card, then draws its window. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1000dp")
public class MainActivityTest {
    /**
     * Indexed by type minus one; types 4 and 5 share one title view, and type 6 maps to a view id
     * that need not be a TextView.
     */
    static final int[] TITLES = {R.id.block_type_1_txt_title, R.id.block_type_2_txt_title, R.id.block_type_3_txt_title,
            R.id.block_type_4_txt_title, R.id.block_type_4_txt_title, R.id.block_type_6};

    static ViewGroup cards(MainActivity activity) {
        // The content frame's first child is the RecyclerView given to setContentView, and its
        // first child is the vertical layout that holds every card.
        ViewGroup list = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return (ViewGroup) list.getChildAt(0);
    }

    @Test
    public void startShowsEveryBlockAsACard() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        JSONArray blocks = new JSONArray(new String(Files.readAllBytes(Paths.get("src/main/res/raw/blocks.json")), "UTF-8"));
        ViewGroup cards = cards(activity);
        assertEquals(blocks.length(), cards.getChildCount());
        for (int i = 0; i < blocks.length(); i++) {
            // Types above 6 are clamped to the last entry of TITLES.
            View title = cards.getChildAt(i).findViewById(TITLES[Math.min(blocks.getJSONObject(i).getInt("type"), 6) - 1]);
            assertEquals(View.VISIBLE, title.getVisibility());
            if (title instanceof TextView)
                assertEquals(blocks.getJSONObject(i).getString("title"), ((TextView) title).getText().toString());
        }
        View window = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        // The picture is only written out and is never compared.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
