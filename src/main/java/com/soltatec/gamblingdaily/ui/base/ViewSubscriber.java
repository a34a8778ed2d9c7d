/*
 * An Rx Subscriber that ties a request to a BaseView's loading indicator. Loading is shown in
 * onStart and hidden on each onNext, on completion and on error. onError turns the exception into
 * a toast by type: HTTP status, server timeout, connection failure, JSON or parse failure, or else
 * a generic unknown-error message.
 */
package com.soltatec.gamblingdaily.ui.base;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.text.ParseException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

public class ViewSubscriber<T> extends Subscriber<T> {

    protected BaseView view;

    protected ViewSubscriber(BaseView view) {
        this.view = view;
    }

    @Override
    public void onStart() {
        view.showLoading(true);
    }


    @Override
    public void onCompleted() {
        view.showLoading(false);
    }

    @Override
    public void onError(Throwable e) {
        view.showLoading(false);
        // The checks run top to bottom, and the first match picks the message. For an
        // HttpException the status code, for example 500, is appended after the network-error
        // text.
        if (e instanceof HttpException) {
            view.showToast("网络错误:" + ((HttpException) e).code());
        } else if (e instanceof SocketTimeoutException) {
            view.showToast("连接服务器超时");
        } else if (e instanceof ConnectException) {
            view.showToast("连接错误");
        } else if (e instanceof JsonSyntaxException ||
                e instanceof JsonParseException ||
                e instanceof ParseException) {
            view.showToast("解析Json出错");
        } else {
            view.showToast("未知错误");
        }
    }

    @Override
    public void onNext(T t) {
        view.showLoading(false);
    }
}
