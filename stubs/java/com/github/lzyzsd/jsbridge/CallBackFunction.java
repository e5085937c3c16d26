/** Stand-in for JsBridge's CallBackFunction: sends a handler's answer back to the page's callback. */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
