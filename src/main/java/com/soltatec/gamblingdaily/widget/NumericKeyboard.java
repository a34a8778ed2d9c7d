/*
 * A number pad view that collects tapped digits in a StringBuilder and passes the whole buffer to
 * an optional ChangeListener. It reports after each key click, long press or setResultString call.
 * Digit keys are recognised by the tag "number_button" and append their label. Backspace removes
 * the last character on click and empties the buffer on long press. The max key only notifies the
 * optional MaxListener.
 */
package com.soltatec.gamblingdaily.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.soltatec.gamblingdaily.R;

public class NumericKeyboard extends FrameLayout implements View.OnClickListener, View.OnLongClickListener{

    /**
     * Holds the current input; getInputText returns a new String of it, and clearInput swaps in a
     * fresh builder.
     */
    private StringBuilder inputBuffer;
    private ChangeListener changeListener;
    private MaxListener maxListener;

    public interface ChangeListener{
        void onInputChanged(String inputText);
    }

    public interface MaxListener{
        void onMaxReached();
    }

    public NumericKeyboard(Context context) {
        this(context, null);
    }

    public NumericKeyboard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumericKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The key views are found in this layout, so inflating must come before bindKeyListeners;
        // the layout is attached to this FrameLayout.
        inflate(getContext(), R.layout.numeric_keyboard, this);
        inputBuffer = new StringBuilder();
        bindKeyListeners();
    }

    private void bindKeyListeners() {
        findKeyView(R.id.key_0).setOnClickListener(this);
        findKeyView(R.id.key_1).setOnClickListener(this);
        findKeyView(R.id.key_2).setOnClickListener(this);
        findKeyView(R.id.key_3).setOnClickListener(this);
        findKeyView(R.id.key_4).setOnClickListener(this);
        findKeyView(R.id.key_5).setOnClickListener(this);
        findKeyView(R.id.key_6).setOnClickListener(this);
        findKeyView(R.id.key_7).setOnClickListener(this);
        findKeyView(R.id.key_8).setOnClickListener(this);
        findKeyView(R.id.key_9).setOnClickListener(this);
        findKeyView(R.id.key_max).setOnClickListener(this);
        findKeyView(R.id.key_backspace).setOnClickListener(this);
        findKeyView(R.id.key_backspace).setOnLongClickListener(this);
    }

    public void setChangeListener(ChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setMaxListener(MaxListener maxListener){
        this.maxListener = maxListener;
    }

    @Override
    public void onClick(View v) {
        // 输入仅为"0"时不再追加0
        if(v.getId() == R.id.key_0){
            // Blocks a zero only when the buffer is exactly "0", so "10" can still become "100".
            if(inputBuffer.toString().length() == 1 && inputBuffer.toString().startsWith("0")){
                return;
            }
        }
        if(v.getTag() != null){
            // Appending depends on the tag, not the id, so a key without this tag adds nothing but
            // still triggers the change callback below.
            if("number_button".equals(v.getTag())){
                inputBuffer.append(((TextView)v).getText());
            }
        }
        // The max key leaves the buffer unchanged, yet changeListener still receives the unchanged
        // text.
        if(v.getId() == R.id.key_max){
            if(maxListener != null){
                maxListener.onMaxReached();
            }
        }
        if(v.getId() == R.id.key_backspace){
            int length = inputBuffer.toString().length();
            if(length > 0){
                inputBuffer.delete(length - 1, length);
            }
        }
        // Fires on every click, including ones that changed nothing, such as backspace on an empty
        // buffer.
        if(changeListener != null){
            changeListener.onInputChanged(getInputText());
        }
    }

    public String getInputText(){
       return inputBuffer.toString();
    }

    /**
     * Appends rather than replaces, so "12" followed by "5" gives "125"; clearInput empties the
     * buffer first if replacement is needed.
     */
    public void setResultString(String text){
        inputBuffer.append(text);
        if(changeListener != null) {
            changeListener.onInputChanged(getInputText());
        }
    }

    public void clearInput(){
        // Does not notify changeListener; onLongClick sends that notification itself.
        inputBuffer = new StringBuilder();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findKeyView(int id) {
        // Unchecked cast: if the view is not of the type the caller expects, the
        // ClassCastException surfaces at the call site.
        return (T) super.findViewById(id);
    }


    @Override
    public boolean onLongClick(View v) {
        clearInput();
        if(changeListener != null) {
            changeListener.onInputChanged(getInputText());
        }
        // Returning true consumes the long press, so the backspace click does not also fire after
        // the buffer is cleared.
        return true;
    }
}
