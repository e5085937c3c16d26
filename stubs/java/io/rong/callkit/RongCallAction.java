package io.rong.callkit;

/** Stand-in for CallKit's RongCallAction: why the call screen was opened. */
public enum RongCallAction {
    ACTION_OUTGOING_CALL, ACTION_INCOMING_CALL, ACTION_RESUME_CALL
}
