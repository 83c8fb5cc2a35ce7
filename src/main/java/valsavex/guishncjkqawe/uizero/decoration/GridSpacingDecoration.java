package valsavex.guishncjkqawe.uizero.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid item decoration for RecyclerViews
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int topSpacing;
    private int spacing;

    /**
     * Creates the decoration with column spacing and row top spacing
     * @param spanCount Number of columns in the grid
     * @param topSpacing Top spacing in pixels
     * @param spacing Spacing between items in pixels
     */
    public GridSpacingDecoration(int spanCount, int topSpacing, int spacing) {
        this.spanCount = spanCount;
        this.topSpacing = topSpacing;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View child, RecyclerView parent, RecyclerView.State state) {
        // The spacing is split so every column gets the same total horizontal gap. With spanCount
        // 3 and spacing 30, columns get left/right 0/20, 10/10 and 20/0 (integer division).
        int position = parent.getChildAdapterPosition(child);
        int column = position % spanCount;

        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;

        // The first row (positions 0 to spanCount-1) gets no top spacing, so gaps appear only
        // between rows.
        if (position >= spanCount) {
            outRect.top = topSpacing;
        }
    }
}
