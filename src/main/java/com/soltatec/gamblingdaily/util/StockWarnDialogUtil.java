/*
 * Collects every Unbinder created when a UseTrailDialogViewHolder binds its views, so unbindAll
 * can release all of them at once and empty the list.
 */
package com.soltatec.gamblingdaily.util;

import android.content.Context;
import android.support.v4.widget.Space;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.soltatec.gamblingdaily.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StockWarnDialogUtil {
    /**
     * Shared by all holders; it only grows in the holder constructor, and entries stay until
     * unbindAll runs.
     */
    private static final List<Unbinder> UN_BINDER_LIST = new ArrayList<>();

    public static void unbindAll() {
        Iterator<Unbinder> iterator = UN_BINDER_LIST.iterator();
        while (iterator.hasNext()) {
            Unbinder unbinder = iterator.next();
            unbinder.unbind();
            // Removing through the iterator avoids a ConcurrentModificationException; if unbind
            // throws, that entry and the later ones stay in the list.
            iterator.remove();
        }
    }

    public static class UseTrailDialogViewHolder {
        @BindView(R.id.tv_tips)
        TextView mTvTips;
        @BindView(R.id.btn_use_trail)
        AppCompatButton mBtnUseTrail;
        @BindView(R.id.spacer)
        Space mSpacer;
        @BindView(R.id.btn_pay_for_subscription)
        AppCompatButton mBtnPayForSubscription;
        UseTrailDialogViewHolder(Context context, View convertView) {
            Unbinder unbinder = ButterKnife.bind(this, convertView);
            UN_BINDER_LIST.add(unbinder);
        }
    }
}
