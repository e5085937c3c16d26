/** Stand-in for JsBridge's BridgeHandler: answers a page's call of a handler registered by name. */
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
