package com.tencent.tauth;

/**
 * Stand-in for the QQ open SDK's IUiListener (not the vendor's code; that SDK is not served):
 * the three methods the app implements, no onWarning.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
