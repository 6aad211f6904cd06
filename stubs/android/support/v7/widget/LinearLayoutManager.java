// Stand-in for the Android support library's LinearLayoutManager (not served here): sets the
// RecyclerView's orientation and scrolls an item to an offset.
package android.support.v7.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class LinearLayoutManager {
    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    final int orientation;
    RecyclerView recyclerView;

    /**
     * reverseLayout is ignored here; the library lays items out from the end.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        View child = recyclerView.getChildAt(position);
        if (orientation == HORIZONTAL) {
            recyclerView.scrollTo(child.getLeft() - offset, 0);
        } else {
            recyclerView.scrollTo(0, child.getTop() - offset);
        }
    }
}
