// Stand-in for SwipeOpenItemTouchHelper 1.x (atownsend.swipeopenhelper), which no registry serves:
// what a row must offer so that a horizontal swipe can slide its swipe view aside and show the
// hidden view at its end or start.
package atownsend.swipeopenhelper;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface SwipeOpenViewHolder {
    /** The view that slides; the hidden views lie under it. */
    View getSwipeView();

    RecyclerView.ViewHolder getViewHolder();

    /** Width of the view hidden at the end (shown by a swipe toward the start), 0 for none. */
    float getEndHiddenViewSize();

    /** Width of the view hidden at the start (shown by a swipe toward the end), 0 for none. */
    float getStartHiddenViewSize();

    void notifyStartOpen();

    void notifyEndOpen();
}
