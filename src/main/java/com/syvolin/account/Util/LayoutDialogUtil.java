package com.syvolin.account.Util;

/**
 * NewMainActivity's name for LayoutDialogUtil00: the menus, beans and listeners are all inherited from it.
 */
public class LayoutDialogUtil extends LayoutDialogUtil00 {
}
