/*
 * An edit text that shows a clear icon at its right edge while it has focus and holds text, and
 * empties itself when a touch is released over that icon. init captures the left and right
 * compound drawables, falling back to R.drawable.ic_clear for the right one. It then registers the
 * view as its own focus listener and text watcher, so onFocusChange and onTextChanged together
 * decide when the right icon appears. A touch released inside the right compound padding clears
 * the text and restores the left-only icons. A static factory also builds a horizontal shake
 * animation.
 */
package com.soltatec.gamblingdaily.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import com.soltatec.gamblingdaily.R;

/**
 * 带删除按钮的编辑框
 */

public class ClearEditText extends AppCompatEditText implements
	TextWatcher, View.OnFocusChangeListener {
    public static final String TAG = ClearEditText.class.getSimpleName();

    /**
     * 删除按钮的引用
     */
    private Drawable clearDrawable;
    /**
     * The left compound drawable read at construction; it is passed back in every time the icons
     * are rebuilt, so the left icon survives clearing and text changes.
     */
    private Drawable leftDrawable;
    /**
     * 控件是否有焦点
     */
    private boolean focused = false;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // 获取左边图片对象
        leftDrawable = getCompoundDrawables()[0];
        // 获取EditText的DrawableRight,获取不到图片时使用默认图片
        clearDrawable = getCompoundDrawables()[2];
        // The packaged icon is loaded only when no right drawable came from attributes. setBounds
        // is needed because setCompoundDrawables, used by setClearDrawableVisible, draws with the
        // drawable's own bounds, and a freshly loaded drawable has empty bounds.
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(
                    R.drawable.ic_clear);
            clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        }
        // 初始只显示左边的图标
        if (leftDrawable != null) {
            setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
        }

        // 设置焦点改变的监听
        setOnFocusChangeListener(this);
        // 设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
        // Runs after the super constructor has applied XML attributes, so any textSize given in
        // the layout is overridden with 14sp.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
    }
    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们抬起的位置来模拟点击事件
     * 当抬起的位置落在控件右侧的内边距范围内时就算点击了清除图标，竖直方向就不用考虑了
     */

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release is checked, so a press that starts elsewhere but ends over the icon
        // still clears; e.g. with width 300 and right compound padding 48, any x of 252 or more
        // counts.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // 获取触摸点的X坐标
            int x = (int) event.getX();
            // 判断触摸点是否在右侧图标范围内
            if (getWidth() - x <= getCompoundPaddingRight() && !TextUtils.isEmpty(getText().toString())) {
                    setText("");
                    // setText("") already triggers onTextChanged, but that only updates icons
                    // while focused; this call resets them whatever the focus state.
                    setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
            }
        }
        // The event still goes to the superclass, so cursor placement and focus handling proceed
        // as usual after a clear.
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    /**
     * 当EditText上文字改变时会触发这个函数
     *
     * @param text 控件里面的文字
     */
    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Text set from code while unfocused leaves the icons as they are; onFocusChange
        // reconciles them on the next focus gain.
        if (focused) {
            if (TextUtils.isEmpty(text)) {
                // 没有内容时，只显示左边的图标
                setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
            } else {
                // 有内容时， 显示左边 + 右边的图标
                if (clearDrawable == null) {
                    clearDrawable = getCompoundDrawables()[2];
                }

                // Passing null for top and bottom removes any drawables on those sides, and the
                // intrinsic-bounds variant sizes both icons itself.
                setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, clearDrawable, null);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Stored before the icon update so that later onTextChanged calls see the current focus
        // state.
        this.focused = hasFocus;
        if (!hasFocus) {
            setClearDrawableVisible(false);
        }
        if (hasFocus && getText().length() != 0) {
            setClearDrawableVisible(true);
        }
    }

    /**
     * 设置清除图标显示与隐藏
     *
     * @param isVisible
     */
    public void setClearDrawableVisible(boolean isVisible) {
        // Uses setCompoundDrawables rather than the intrinsic variant, so it relies on bounds set
        // earlier; the other three sides are read back and kept.
        Drawable rightDrawable = null;
        if (isVisible) {
            rightDrawable = clearDrawable;
        }
        // 保留其余三侧图标，只替换右侧图标
        setCompoundDrawables(getCompoundDrawables()[0],
            getCompoundDrawables()[1], rightDrawable,
            getCompoundDrawables()[3]);
    }

    /**
     * 设置晃动动画
     */
    public void setShakeAnimation(){
        // Five oscillations spread over one second.
        this.startAnimation(createShakeAnimation(5));
    }

    /**
     * 晃动动画
     * @param counts 1秒钟晃动多少下
     */
    public static Animation createShakeAnimation(int counts) {
        // Moves from 0 to 10 px in x; CycleInterpolator makes the progress follow a sine wave, so
        // the view swings between -10 and +10 px, counts times in 1000 ms.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

}
