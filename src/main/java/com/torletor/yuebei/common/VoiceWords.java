/*
 * Declares a class with no fields or methods.
 */
package com.torletor.yuebei.common;

public class VoiceWords {
}
