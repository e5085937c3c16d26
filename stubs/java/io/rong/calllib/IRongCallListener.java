/*
 * CallLib's listener also reports ringing, departures and errors (onRemoteUserRinging,
 * onRemoteUserLeft, onError), which this one never does.
 */
package io.rong.calllib;

import android.view.SurfaceView;

/** Stand-in for CallLib's IRongCallListener: what {@link RongCallClient} reports about the call (set with setVoIPCallListener). */
public interface IRongCallListener {
    void onCallOutgoing(RongCallSession callSession, SurfaceView localVideo);

    void onCallConnected(RongCallSession callSession, SurfaceView localVideo);

    void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason);

    void onRemoteUserJoined(String userId, RongCallCommon.CallMediaType mediaType, int userType, SurfaceView remoteVideo);

    void onRemoteCameraDisabled(String userId, boolean disabled);

    void onFirstRemoteVideoFrame(String userId, int height, int width);

    void onNetworkSendLost(int lossRate, int delay);

    void onNetworkReceiveLost(String userId, int lossRate);
}
