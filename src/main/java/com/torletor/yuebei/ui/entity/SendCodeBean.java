/*
 * Adds no fields, so only what BaseBean holds is read from it.
 */
package com.torletor.yuebei.ui.entity;

import com.torletor.yuebei.ui.base.BaseBean;

public class SendCodeBean extends BaseBean {
}
