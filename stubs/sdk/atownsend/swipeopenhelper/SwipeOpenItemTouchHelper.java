// Stand-in for SwipeOpenItemTouchHelper 1.x (atownsend.swipeopenhelper), which no registry
// serves: a small working replacement built on a RecyclerView.OnItemTouchListener. A horizontal
// swipe on a row whose holder is a SwipeOpenViewHolder slides getSwipeView() by up to the hidden
// view's size; on release the row snaps open (notifyEndOpen/notifyStartOpen, then the callback's
// onSwiped) when slid past half of it, else closed. Open rows stay open when recycled views are
// reattached. With setCloseOnAction(true), touching another row or scrolling the list closes the
// open rows.
package atownsend.swipeopenhelper;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class SwipeOpenItemTouchHelper {

    private final Callback callback;
    /** Open adapter positions; true when the end view is shown, false for the start view. */
    private final SparseBooleanArray openPositions = new SparseBooleanArray();
    private RecyclerView recyclerView;
    private boolean closeOnAction;

    private SwipeOpenViewHolder touched;
    private boolean swiping;
    private float downX;
    private float downY;
    private float startTranslation;
    private int touchSlop;

    public SwipeOpenItemTouchHelper(Callback callback) {
        this.callback = callback;
    }

    public void setCloseOnAction(boolean closeOnAction) {
        this.closeOnAction = closeOnAction;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        touchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                return handle(e);
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                handle(e);
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                RecyclerView.ViewHolder holder = SwipeOpenItemTouchHelper.this.recyclerView.getChildViewHolder(view);
                if (holder instanceof SwipeOpenViewHolder) {
                    SwipeOpenViewHolder row = (SwipeOpenViewHolder) holder;
                    int position = holder.getAdapterPosition();
                    row.getSwipeView().setTranslationX(openPositions.indexOfKey(position) < 0 ? 0f
                            : openTranslation(row, openPositions.get(position)));
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (closeOnAction && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    closeAllOpenPositions();
                }
            }
        });
    }

    /** Slides every open row closed. */
    public void closeAllOpenPositions() {
        for (int i = 0; i < openPositions.size(); i++) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(openPositions.keyAt(i));
            if (holder instanceof SwipeOpenViewHolder) {
                ((SwipeOpenViewHolder) holder).getSwipeView().animate().translationX(0f);
            }
        }
        openPositions.clear();
    }

    private boolean handle(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                RecyclerView.ViewHolder holder = child == null ? null : recyclerView.getChildViewHolder(child);
                touched = holder instanceof SwipeOpenViewHolder ? (SwipeOpenViewHolder) holder : null;
                if (closeOnAction && openPositions.size() > 0
                        && (holder == null || openPositions.indexOfKey(holder.getAdapterPosition()) < 0)) {
                    closeAllOpenPositions();
                }
                swiping = false;
                downX = e.getX();
                downY = e.getY();
                startTranslation = touched == null ? 0f : touched.getSwipeView().getTranslationX();
                return false;
            case MotionEvent.ACTION_MOVE:
                if (touched == null) {
                    return false;
                }
                float dx = e.getX() - downX;
                if (!swiping) {
                    if (Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(e.getY() - downY)) {
                        return false;
                    }
                    swiping = true;
                    recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                    callback.onSelectedChanged(touched, ItemTouchHelper.ACTION_STATE_SWIPE);
                }
                float min = openTranslation(touched, true);
                float max = openTranslation(touched, false);
                touched.getSwipeView().setTranslationX(
                        Math.max(Math.min(min, max), Math.min(Math.max(min, max), startTranslation + dx)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasSwiping = swiping;
                if (swiping) {
                    settle(touched);
                    callback.onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE);
                }
                swiping = false;
                touched = null;
                return wasSwiping;
            default:
                return swiping;
        }
    }

    /** Snaps the row open toward the side it was slid past half of, or closed. */
    private void settle(SwipeOpenViewHolder row) {
        int position = row.getViewHolder().getAdapterPosition();
        float translation = row.getSwipeView().getTranslationX();
        float endOpen = openTranslation(row, true);
        float startOpen = openTranslation(row, false);
        if (endOpen != 0 && translation / endOpen > 0.5f) {
            row.getSwipeView().animate().translationX(endOpen);
            openPositions.put(position, true);
            row.notifyEndOpen();
            callback.onSwiped(row.getViewHolder(), ItemTouchHelper.START);
        } else if (startOpen != 0 && translation / startOpen > 0.5f) {
            row.getSwipeView().animate().translationX(startOpen);
            openPositions.put(position, false);
            row.notifyStartOpen();
            callback.onSwiped(row.getViewHolder(), ItemTouchHelper.END);
        } else {
            row.getSwipeView().animate().translationX(0f);
            openPositions.delete(position);
        }
    }

    /** The translation that shows the end (or start) hidden view; 0 where that swipe is not allowed. */
    private float openTranslation(SwipeOpenViewHolder row, boolean end) {
        int dirs = callback.getSwipeDirs(recyclerView, row.getViewHolder());
        boolean rtl = ViewCompat.getLayoutDirection(recyclerView) == ViewCompat.LAYOUT_DIRECTION_RTL;
        float sign = (end ? -1f : 1f) * (rtl ? -1f : 1f);
        if (end) {
            return (dirs & ItemTouchHelper.START) != 0 ? sign * row.getEndHiddenViewSize() : 0f;
        }
        return (dirs & ItemTouchHelper.END) != 0 ? sign * row.getStartHiddenViewSize() : 0f;
    }

    /** Says which ways rows may be swiped and hears about swipes. */
    public abstract static class Callback {

        /** ItemTouchHelper.START and/or ItemTouchHelper.END. */
        public abstract int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

        /** A row starts being swiped (ACTION_STATE_SWIPE), or the swipe ended (null, ACTION_STATE_IDLE). */
        public void onSelectedChanged(SwipeOpenViewHolder viewHolder, int actionState) {
        }

        /** A row was swiped open; direction is ItemTouchHelper.START or END. */
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }
    }

    public static class SimpleCallback extends Callback {
        private final int swipeDirs;

        public SimpleCallback(int swipeDirs) {
            this.swipeDirs = swipeDirs;
        }

        @Override
        public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return swipeDirs;
        }
    }
}
