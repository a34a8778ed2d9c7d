package com.soltatec.gamblingdaily.ui.base;

/**
 * Minimal contract that presenters and subscribers use to report progress and messages.
 */
public interface BaseView {

    /**
     * Toast温馨提示
     *
     * @param message 提示语
     */
    void showToast(String message);

    /**
     * 弹出/隐藏菊花圈
     *
     * @param show 是否显示
     */
    void showLoading(boolean show);
}
