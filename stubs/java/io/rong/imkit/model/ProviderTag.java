package io.rong.imkit.model;

import io.rong.imlib.model.MessageContent;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Stand-in for IMKit's ProviderTag: the content type a message item provider draws. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ProviderTag {
    /**
     * Only messageContent, showProgress and showReadState exist here; IMKit's ProviderTag has more
     * options, such as showPortrait and centerInHorizontal.
     */
    Class<? extends MessageContent> messageContent();

    /** Shows a progress bar while the message is being sent. */
    boolean showProgress() default true;

    boolean showReadState() default false;
}
