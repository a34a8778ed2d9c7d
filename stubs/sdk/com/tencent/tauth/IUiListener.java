// Stand-in for the Tencent QQ Connect SDK (com.tencent.tauth, open_sdk jar), which no registry
// serves: the callback of Tencent.login and Tencent.shareToQQ.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
