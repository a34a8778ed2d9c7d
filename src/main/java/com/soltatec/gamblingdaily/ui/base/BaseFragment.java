package com.soltatec.gamblingdaily.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Forwards toast, loading and keyboard calls to the host activity. Each call is skipped when j()
 * is not a BaseActivity, including when it returns null.
 */
public class BaseFragment extends Fragment {

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
    }

    public void showToast(String text) {
        if (j() instanceof BaseActivity) {
            ((BaseActivity) j()).showToast(text);
        }
    }

    public void showLoading(boolean isLoading) {
        if (j() instanceof BaseActivity) {
            ((BaseActivity) j()).showLoading(isLoading);
        }
    }

    public void hideKeyboard() {
        if (j() instanceof BaseActivity) {
            ((BaseActivity) j()).hideKeyboard();
        }
    }
}
