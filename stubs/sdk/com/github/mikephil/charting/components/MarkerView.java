// Stand-in for MPAndroidChart 2.2.x (com.github.mikephil.charting), which no registry serves:
// the view a chart shows at a highlighted entry. It inflates the given layout; the subclass fills
// it in refreshContent and places it with getXOffset/getYOffset.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public abstract void refreshContent(Entry e, Highlight highlight);

    public abstract int getXOffset(float xpos);

    public abstract int getYOffset(float ypos);

    /** Lays the marker out at its own size and draws it with its offsets from (posx, posy). */
    public void draw(Canvas canvas, float posx, float posy) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        measure(spec, spec);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        canvas.save();
        canvas.translate(posx + getXOffset(posx), posy + getYOffset(posy));
        draw(canvas);
        canvas.restore();
    }
}
