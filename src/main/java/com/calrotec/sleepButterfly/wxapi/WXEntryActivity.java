/*
 * Has no members of its own; all behaviour comes from Handel.
 */
package com.calrotec.sleepButterfly.wxapi;

import com.tortazo.wx.Handel;

public class WXEntryActivity extends Handel {
}
