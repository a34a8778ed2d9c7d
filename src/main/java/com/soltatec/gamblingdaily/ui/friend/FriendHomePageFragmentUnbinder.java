/*
 * Binds twenty views of FriendHomePageFragment from a view source, from the head image and text
 * fields to a LineChart and the enclosing ScrollView. Every lookup is required, so a layout
 * missing any of these ids fails at bind time instead of leaving a null field. No click listeners
 * are attached, so unbind only nulls the same twenty fields and then the target. Calling unbind a
 * second time throws IllegalStateException.
 */
package com.soltatec.gamblingdaily.ui.friend;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;
import com.github.mikephil.charting.charts.LineChart;

import de.hdodenhof.circleimageview.CircleImageView;

public class FriendHomePageFragmentUnbinder<T extends FriendHomePageFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this.
   */
  protected T target;

  public FriendHomePageFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each call passes the expected class, so a view of another type under the same id is rejected
    // as well. The quoted text names the field in the error that ButterKnife raises.
    target.mIvHeadImage = finder.findRequiredViewAsType(source, R.id.iv_head_image, "field 'mIvHeadImage'", CircleImageView.class);
    target.mTvUsername = finder.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
    target.mTvGold = finder.findRequiredViewAsType(source, R.id.tv_gold, "field 'mTvGold'", TextView.class);
    target.mTvChip = finder.findRequiredViewAsType(source, R.id.tv_chip, "field 'mTvChip'", TextView.class);
    target.mTvTicketLabel = finder.findRequiredViewAsType(source, R.id.tv_ticket_label, "field 'mTvTicketLabel'", TextView.class);
    target.mTvTicket = finder.findRequiredViewAsType(source, R.id.tv_ticket, "field 'mTvTicket'", TextView.class);
    target.mTvGameTotal = finder.findRequiredViewAsType(source, R.id.tv_game_total, "field 'mTvGameTotal'", TextView.class);
    target.mTvGameTotalNum = finder.findRequiredViewAsType(source, R.id.tv_game_total_num, "field 'mTvGameTotalNum'", TextView.class);
    target.mTvChanceWin = finder.findRequiredViewAsType(source, R.id.tv_chance_win, "field 'mTvChanceWin'", TextView.class);
    target.mTvChanceWinNum = finder.findRequiredViewAsType(source, R.id.tv_chance_win_num, "field 'mTvChanceWinNum'", TextView.class);
    target.mTvMaxConsecutiveWinTimesLabel = finder.findRequiredViewAsType(source, R.id.tv_max_consecutive_win_times_label, "field 'mTvMaxConsecutiveWinTimesLabel'", TextView.class);
    target.mTvMaxConsecutiveWinTimes = finder.findRequiredViewAsType(source, R.id.tv_max_consecutive_win_times, "field 'mTvMaxConsecutiveWinTimes'", TextView.class);
    target.mTvMaxWinChip = finder.findRequiredViewAsType(source, R.id.tv_max_win_chip, "field 'mTvMaxWinChip'", TextView.class);
    target.mTvMaxWinChipNum = finder.findRequiredViewAsType(source, R.id.tv_max_win_chip_num, "field 'mTvMaxWinChipNum'", TextView.class);
    target.mTvRecentGet = finder.findRequiredViewAsType(source, R.id.tv_recent_get, "field 'mTvRecentGet'", TextView.class);
    target.mTvChipNum = finder.findRequiredViewAsType(source, R.id.tv_chip_num, "field 'mTvChipNum'", TextView.class);
    target.mLlCheckDeal = finder.findRequiredViewAsType(source, R.id.ll_check_deal, "field 'mLlCheckDeal'", LinearLayout.class);
    target.mTvEarnChip = finder.findRequiredViewAsType(source, R.id.tv_earn_chip, "field 'mTvEarnChip'", TextView.class);
    // Typed as the charting library's LineChart, so the layout must declare that view class or a
    // subclass of it under this id.
    target.mLcEarnInfo = finder.findRequiredViewAsType(source, R.id.lc_earn_info, "field 'mLcEarnInfo'", LineChart.class);
    target.mScrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the fragment's references into the view hierarchy, so the old views
    // are not kept alive through these fields once the layout is gone.
    target.mIvHeadImage = null;
    target.mTvUsername = null;
    target.mTvGold = null;
    target.mTvChip = null;
    target.mTvTicketLabel = null;
    target.mTvTicket = null;
    target.mTvGameTotal = null;
    target.mTvGameTotalNum = null;
    target.mTvChanceWin = null;
    target.mTvChanceWinNum = null;
    target.mTvMaxConsecutiveWinTimesLabel = null;
    target.mTvMaxConsecutiveWinTimes = null;
    target.mTvMaxWinChip = null;
    target.mTvMaxWinChipNum = null;
    target.mTvRecentGet = null;
    target.mTvChipNum = null;
    target.mLlCheckDeal = null;
    target.mTvEarnChip = null;
    target.mLcEarnInfo = null;
    target.mScrollView = null;

    // Cleared last, so a repeat unbind trips the check above.
    this.target = null;
  }
}
