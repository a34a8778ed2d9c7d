/*
 * Unwraps a Resp from an Rx stream. Each emission first goes through ViewSubscriber.onNext, which
 * hides the loading indicator. A successful response then passes its result to the subclass's
 * onSuccess, and a failed one passes its appmsg to onFailure, which by default toasts it and logs
 * an error.
 */
package com.soltatec.gamblingdaily.ui.base;

import android.util.Log;

import com.soltatec.gamblingdaily.data.remote.Resp;

public abstract class RespSubscriber<T> extends ViewSubscriber<Resp<T>> {

    protected RespSubscriber(BaseView view) {
        super(view);
    }

    @Override
    public void onNext(Resp<T> t) {
        handleResponse(t);
    }

    public void handleResponse(Resp<T> t) {
        super.onNext(t);
        if (t.isSuccessful()) {
            onSuccess(t.getResult());
        } else {
            onFailure(t.getAppmsg());
        }
    }

    //异常处理
    protected void onFailure(String errorMsg) {
        view.showToast(errorMsg);
        Log.e("RespSubscriber", "Failure");
    }

    /**
     * 返回成功时调用。
     * isSuccessful() 为 false 时，直接onFailure返回，不调用onSuccess
     *
     * @param data 返回的数据
     */
    protected abstract void onSuccess(T data);


}
