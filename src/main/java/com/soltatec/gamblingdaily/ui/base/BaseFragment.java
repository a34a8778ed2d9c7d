package com.soltatec.gamblingdaily.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Forwards toast, loading and keyboard calls to the host activity. Each call is skipped when getActivity()
 * is not a BaseActivity, including when it returns null.
 */
public class BaseFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void showToast(String text) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showToast(text);
        }
    }

    public void showLoading(boolean isLoading) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading(isLoading);
        }
    }

    public void hideKeyboard() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideKeyboard();
        }
    }
}
