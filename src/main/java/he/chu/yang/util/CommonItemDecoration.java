/*
 * Gives each RecyclerView child its offsets from its grid position, with the column and row worked
 * out from the adapter position and the span count. The first column and row get the outer left
 * and top, later ones get the gaps, and the last column and row get the outer right and bottom.
 */
package he.chu.yang.util;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of a vertical list or grid, in pixels: horizontalSpace between columns, verticalSpace
 * between rows, and left, top, right, bottom at the outer edges of the list.
 */
public class CommonItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpace;
    private final int verticalSpace;
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public CommonItemDecoration(int horizontalSpace, int verticalSpace, int left, int top, int right, int bottom) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, gets no offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Any layout manager that is not a GridLayoutManager counts as one column, so the spaces
        // become gaps between list rows. Positions map to cells only when every item takes a
        // single span.
        int spans = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        int column = position % spans;
        int row = position / spans;
        // Example: 7 items in 3 spans give lastRow = 6 / 3 = 2. Item 4 sits in row 1, column 1,
        // and gets left horizontalSpace, right 0, top verticalSpace and bottom 0.
        int lastRow = (state.getItemCount() - 1) / spans;
        outRect.left = column == 0 ? left : horizontalSpace;
        outRect.right = column == spans - 1 ? right : 0;
        outRect.top = row == 0 ? top : verticalSpace;
        outRect.bottom = row == lastRow ? bottom : 0;
    }
}
