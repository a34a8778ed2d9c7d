/*
 * A view that splits its padded height into equal cells, one per section, draws each cell as a
 * picture or a letter, and turns touches into section indexes. onDraw and touchSection both call
 * measureSections, so drawing and hit testing always use the same cell height and top.
 * touchedIndex remembers the last reported cell so the listener hears about each change once;
 * setSections and the end of a touch both reset it.
 */
package com.telvalin.easyrecyclerviewsidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.telvalin.easyrecyclerviewsidebar.sections.EasyImageSection;
import com.telvalin.easyrecyclerviewsidebar.sections.EasySection;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical index beside a list: one cell per section, drawn as its letter or, for an
 * EasyImageSection, as its picture. Touching or sliding over a cell shows the float view and tells
 * the listener which section is under the finger; lifting the finger hides the float view.
 */
public class EasyRecyclerViewSidebar extends View {

    /**
     * Image sections go to onTouchImageSection and every other section to onTouchLetterSection,
     * each with its index in the list.
     */
    public interface OnTouchSectionListener {
        void onTouchImageSection(int sectionIndex, EasyImageSection imageSection);

        void onTouchLetterSection(int sectionIndex, EasySection letterSection);
    }

    private static final int DEFAULT_TEXT_COLOR = 0xff666666;
    private static final int DEFAULT_TOUCH_BACKGROUND = 0x33000000;
    private static final float DEFAULT_TEXT_SIZE_SP = 12f;
    /**
     * Cells never grow taller than this, however few sections there are.
     */
    private static final float MAX_SECTION_HEIGHT_DP = 18f;

    private final List<EasySection> sections = new ArrayList<>();
    private final Paint letterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private View floatView;
    private OnTouchSectionListener onTouchSectionListener;

    private float maxSectionHeight;
    private float sectionHeight;
    private float sectionsTop;
    /**
     * -1 means no cell has been reported in the current touch.
     */
    private int touchedIndex = -1;

    public EasyRecyclerViewSidebar(Context context) {
        super(context);
        init();
    }

    public EasyRecyclerViewSidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EasyRecyclerViewSidebar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        letterPaint.setColor(DEFAULT_TEXT_COLOR);
        letterPaint.setTextAlign(Paint.Align.CENTER);
        letterPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                DEFAULT_TEXT_SIZE_SP, getResources().getDisplayMetrics()));
        maxSectionHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                MAX_SECTION_HEIGHT_DP, getResources().getDisplayMetrics());
    }

    /**
     * The view shown while the sidebar is touched, hidden again when the touch ends.
     */
    public void setFloatView(View floatView) {
        this.floatView = floatView;
        // Hidden at once, so it only shows during a touch.
        if (floatView != null) floatView.setVisibility(View.INVISIBLE);
    }

    public void setOnTouchSectionListener(OnTouchSectionListener onTouchSectionListener) {
        this.onTouchSectionListener = onTouchSectionListener;
    }

    public void setSections(List<EasySection> sections) {
        this.sections.clear();
        // The entries are copied in, and null leaves the sidebar empty. Resetting touchedIndex
        // lets the next touch report its cell even when the index is the same as before.
        if (sections != null) this.sections.addAll(sections);
        touchedIndex = -1;
        invalidate();
    }

    public List<EasySection> getSections() {
        // The live list: changes made to it are used at the next draw or touch, both of which
        // measure again.
        return sections;
    }

    public void setTextColor(int color) {
        letterPaint.setColor(color);
        invalidate();
    }

    private void measureSections() {
        int available = getHeight() - getPaddingTop() - getPaddingBottom();
        if (sections.isEmpty() || available <= 0) {
            sectionHeight = 0;
            sectionsTop = getPaddingTop();
            return;
        }
        // Example: 400 pixels of content, 5 sections and a cap of 36 pixels (18dp at density 2)
        // give min(36, 80) = 36, so the cells take 180 pixels and start 110 pixels below the top
        // padding.
        sectionHeight = Math.min(maxSectionHeight, available / (float) sections.size());
        // The cells are centred vertically when they do not fill the whole height.
        sectionsTop = getPaddingTop() + (available - sectionHeight * sections.size()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        measureSections();
        if (sectionHeight <= 0) return;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics metrics = letterPaint.getFontMetrics();
        // The font's top is negative and its bottom positive, so this puts the text's vertical
        // centre in the middle of the cell. For example, a 36-pixel cell with top -22 and bottom 6
        // gives a baseline 26 pixels down.
        float baselineOffset = (sectionHeight - metrics.bottom - metrics.top) / 2f;
        for (int i = 0; i < sections.size(); i++) {
            EasySection section = sections.get(i);
            float top = sectionsTop + i * sectionHeight;
            Drawable drawable = getSectionDrawable(section);
            if (drawable != null) {
                // Pictures fill 80% of the smaller of cell height and content width, centred in
                // the cell.
                float size = Math.min(sectionHeight, getWidth() - getPaddingLeft() - getPaddingRight()) * 0.8f;
                int left = (int) (centerX - size / 2f);
                int imageTop = (int) (top + (sectionHeight - size) / 2f);
                drawable.setBounds(left, imageTop, (int) (left + size), (int) (imageTop + size));
                drawable.draw(canvas);
            } else if (section.letter != null) {
                canvas.drawText(section.letter, centerX, top + baselineOffset, letterPaint);
            }
        }
    }

    private Drawable getSectionDrawable(EasySection section) {
        if (!(section instanceof EasyImageSection)) return null;
        EasyImageSection imageSection = (EasyImageSection) section;
        // A set drawable wins over a resource id. A url alone gives null, and since image sections
        // have no letter, such a cell stays blank.
        if (imageSection.drawable != null) return imageSection.drawable;
        if (imageSection.resId != 0) return ContextCompat.getDrawable(getContext(), imageSection.resId);
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Returning true on down keeps the rest of the gesture coming to this view.
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setBackgroundColor(DEFAULT_TOUCH_BACKGROUND);
                touchSection(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(Color.TRANSPARENT);
                // Cleared so that the next touch reports its first cell again.
                touchedIndex = -1;
                if (floatView != null) floatView.setVisibility(View.INVISIBLE);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void touchSection(float y) {
        measureSections();
        if (sectionHeight <= 0) return;
        // With the cells above, y = 130 gives (130 - 110) / 36 = 0. Touches above or below the
        // cells clamp to the first or last index, so a drag past either end still names a valid
        // section.
        int index = (int) ((y - sectionsTop) / sectionHeight);
        if (index < 0) index = 0;
        if (index >= sections.size()) index = sections.size() - 1;
        // Shown on every down and move, even when the index has not changed.
        if (floatView != null) floatView.setVisibility(View.VISIBLE);
        // The listener is told only when the finger enters a different cell.
        if (index == touchedIndex) return;
        touchedIndex = index;
        if (onTouchSectionListener == null) return;
        EasySection section = sections.get(index);
        if (section instanceof EasyImageSection) {
            onTouchSectionListener.onTouchImageSection(index, (EasyImageSection) section);
        } else {
            onTouchSectionListener.onTouchLetterSection(index, section);
        }
    }
}
