/*
 * Changes the passed view directly, setting its label mode to LABEL_VISIBILITY_LABELED and turning
 * off horizontal item translation; it returns nothing.
 */
package com.syvolin.account.Activity;

import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;

/**
 * Shows the bottom bar's labels on every item, without the shift animation.
 */
public class MainActivityHelper {

    public static void disableShiftMode(BottomNavigationView view) {
        view.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        view.setItemHorizontalTranslationEnabled(false);
    }
}
