/*
 * Stand-in for the support library's LinearLayoutManager (see RecyclerView.java): it only marks
 * the vertical list that the stand-in RecyclerView always lays out.
 */
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Empty here; the real one lays out children.
     */
    public LinearLayoutManager(Context context) {
    }
}
