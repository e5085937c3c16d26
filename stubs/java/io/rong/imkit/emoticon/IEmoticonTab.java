package io.rong.imkit.emoticon;

/** Stand-in for IMKit's IEmoticonTab: the type of an extension module's emoticon tabs (the app's modules give none). */
public interface IEmoticonTab {
}
