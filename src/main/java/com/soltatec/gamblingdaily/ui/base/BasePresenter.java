/*
 * Holds a presenter's single view reference from attachView until detachView. isViewAttached and
 * checkViewAttached test that reference, and the latter throws ViewNotAttachedException while it
 * is null.
 */
package com.soltatec.gamblingdaily.ui.base;

public class BasePresenter<T extends BaseView> {

    private T view;

    public void attachView(T view) {
        this.view = view;
    }

    /**
     * Empty hook for subclasses; BuyLeverageStockFragment calls it from onResume.
     */
    public void onViewAttached() {
    }

    public void detachView() {
        view = null;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public T getView() {
        return view;
    }

    public void checkViewAttached() {
        if (!isViewAttached()) throw new ViewNotAttachedException();
    }

    public static class ViewNotAttachedException extends RuntimeException {
        public ViewNotAttachedException() {
            super("Please call Presenter.attachView(BaseView) before" +
                    " requesting data to the Presenter");
        }
    }
}
