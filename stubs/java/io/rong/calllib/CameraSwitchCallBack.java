package io.rong.calllib;

/** Stand-in for CallLib's CameraSwitchCallBack. */
public interface CameraSwitchCallBack {
    void onCameraSwitchDone(boolean isFrontCamera);

    void onCameraSwitchError(String errorMsg);
}
