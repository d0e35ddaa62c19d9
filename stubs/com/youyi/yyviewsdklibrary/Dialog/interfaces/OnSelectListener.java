// Stand-in for the yyviewsdklibrary dialog callback: the row picked in a list menu or popup.
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
