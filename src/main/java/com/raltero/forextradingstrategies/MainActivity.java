/*
 * Reads the course blocks from the raw JSON resource once in onCreate and turns each entry into a
 * BlockItem. It shows them in a RecyclerView whose CardAdapter gets two sizes derived from the
 * screen width. The activity is also the adapter's BlockListener, so card actions come back to
 * onBlockAction, which either opens a url or shows a toast.
 */
package com.raltero.forextradingstrategies;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.raltero.cryptocurrencyinvestmentcourse.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Scanner;

/**
 * Shows the course's blocks from res/raw/blocks.json as cards and answers their actions.
 */
public class MainActivity extends Activity implements BlockListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<BlockItem> items = new ArrayList<>();
        try (Scanner json = new Scanner(getResources().openRawResource(R.raw.blocks), "UTF-8"))
        {
            // The \\A delimiter makes the whole stream one token, so next() returns the entire
            // file; an empty resource has no token, and next() then throws NoSuchElementException
            // rather than JSONException.
            JSONArray blocks = new JSONArray(json.useDelimiter("\\A").next());
            for (int i = 0; i < blocks.length(); i++) {
                JSONObject block = blocks.getJSONObject(i);
                // Only type is required: getInt throws when it is missing, which ends in the
                // IllegalStateException below, while the opt getters give "", 0 or false.
                items.add(new BlockItem(block.getInt("type"), block.optString("title"), block.optString("bottomText"),
                        block.optInt("number"), block.optInt("count"), block.optString("url"), block.optBoolean("free")));
            }
        } catch (JSONException ex)
        {
            throw new IllegalStateException("res/raw/blocks.json", ex);
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Example: a screen 1080 px wide at density 3 gives 1080 / 5 = 216 px and 1080 / 3 / 40 =
        // 9.
        list.setAdapter(new CardAdapter(metrics.widthPixels / 5, (int) (metrics.widthPixels / metrics.density / 40), items, this));
        setContentView(list);
    }
    @Override
    public void onBlockAction(String url, int action) {
        // Any action other than 1 falls to the toast.
        if (action == 1)
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        else
            Toast.makeText(this, R.string.not_free, Toast.LENGTH_SHORT).show();
    }
}
