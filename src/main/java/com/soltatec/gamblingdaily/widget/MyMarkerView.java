/*
 * Chart marker that shows either an entry's attached string or its value as an integer, chosen by
 * the useStringData flag at construction. refreshContent fills the text view, and the offset
 * methods place the marker horizontally centred on the point.
 */
package com.soltatec.gamblingdaily.widget;

import android.content.Context;
import android.widget.TextView;

import com.soltatec.gamblingdaily.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.Locale;

public class MyMarkerView extends MarkerView {
	
	private TextView contentText; // 标记文件的文本框布局
	private boolean useStringData;
	public MyMarkerView(Context context, int layoutResource, boolean useStringData) {
		super(context, layoutResource);
		contentText = (TextView) findViewById(R.id.tvContent);
		this.useStringData = useStringData;
	}

	/**
	 * 刷新内容 在这个方法里可以实现自定义内容
	 */
	@Override
	public void refreshContent(Entry e, Highlight highlight) {
		if(useStringData) {
			// The entry's data must be a String in this mode, otherwise the cast throws.
			contentText.setText(String.format(Locale.CHINESE, "%s", (String) e.getData()));
		}else {
			// The value is truncated toward zero, so 12.9 shows as 12.
			contentText.setText(String.format(Locale.CHINESE, "%d", (int)e.getVal()));
		}
		
	}

	/**
	 * x轴偏移量，一般不需修改
	 */
	@Override
	public int getXOffset(float xpos) {
		return -(getWidth() / 2);
	}

	/**
	 * y轴偏移量，一般根据高度改变
	 */
	@Override
	public int getYOffset(float ypos) {
		if(useStringData) {
			// The offset cancels the point's own y (ypos 200 gives -224), so in string mode the
			// marker's height does not follow the point.
			return (int) -ypos - 24;
		}else {
			// Lifts the marker by its full height so its bottom edge sits on the point.
			return -getHeight();
		}
	}
	
	

}
