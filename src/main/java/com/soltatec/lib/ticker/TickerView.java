/*
 * A TextView that also stores a character list and a duration through its own setters; all of its
 * drawing is TextView's.
 */
package com.soltatec.lib.ticker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows the text it is given, in the colour and typeface it is given (setText, setTextColor and
 * setTypeface are TextView's own). The character list and the animation duration are kept for a
 * rolling animation between texts; this plain form switches to the new text at once.
 */
public class TickerView extends TextView {

    /**
     * Begins as its own copy of the default list.
     */
    private char[] characterList = TickerUtils.defaultCharacterList();
    /**
     * Zero until setAnimationDuration is called.
     */
    private long animationDuration;

    public TickerView(Context context) {
        super(context);
    }

    public TickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The characters a change of text may roll through.
     */
    public void setCharacterList(char[] characterList) {
        // Keeps the caller's array itself, so later edits to that array show up here.
        this.characterList = characterList;
    }

    public void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
    }
}
