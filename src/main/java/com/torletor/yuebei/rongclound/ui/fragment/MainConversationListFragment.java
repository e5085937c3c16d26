/*
 * Declares an empty class with no fields or methods.
 */
package com.torletor.yuebei.rongclound.ui.fragment;

public class MainConversationListFragment {
}
