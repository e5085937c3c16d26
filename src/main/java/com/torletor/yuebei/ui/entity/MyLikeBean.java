/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.torletor.yuebei.ui.entity;

public class MyLikeBean {
}
