/*
 * Declares an empty class with no fields, methods or supertype.
 */
package com.torletor.yuebei.ui.fragment;

public class MessageFragment {
}
