/*
 * Implements every Transition.TransitionListener callback as empty, so a subclass or anonymous
 * class overrides only the events it handles.
 */
package com.torletor.yuebei.widget.multiVideo;

import android.transition.Transition;

/**
 * 过场动画监听，各方法默认什么都不做，子类只覆盖需要的
 */
public class OnTransitionListener implements Transition.TransitionListener {

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
