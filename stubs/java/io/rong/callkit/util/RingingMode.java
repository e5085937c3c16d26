package io.rong.callkit.util;

/** Stand-in for CallKit's RingingMode: which ring tone a call plays. */
public enum RingingMode {
    Incoming, Outgoing
}
