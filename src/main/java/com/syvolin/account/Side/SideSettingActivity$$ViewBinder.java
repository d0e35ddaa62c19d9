/*
 * Butter Knife binder for SideSettingActivity: bind looks up nine required views by resource id in
 * source and casts each into the matching field of the target, and unbind sets those same nine
 * fields back to null. The lookups do not depend on each other, so their order has no effect.
 */
package com.syvolin.account.Side;

import android.view.View;

import butterknife.ButterKnife;

import com.syvolin.account.R;

// Generated code from Butter Knife. Do not modify!
public class SideSettingActivity$$ViewBinder<T extends com.syvolin.account.Side.SideSettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws, quoting the field description, when an id is absent from the inflated
   * layout, and castView throws when the view's type does not match the field. Every id here must
   * therefore exist in the layout the activity sets before calling ButterKnife.bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_title_bar, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.id_seekbar_alpha, "field 'mIdSeekbarAlpha'");
    target.mIdSeekbarAlpha = finder.castView(view, R.id.id_seekbar_alpha, "field 'mIdSeekbarAlpha'");
    view = finder.findRequiredView(source, R.id.id_seekbar_width, "field 'mIdSeekbarWidth'");
    target.mIdSeekbarWidth = finder.castView(view, R.id.id_seekbar_width, "field 'mIdSeekbarWidth'");
    view = finder.findRequiredView(source, R.id.id_seekbar_height, "field 'mIdSeekbarHeight'");
    target.mIdSeekbarHeight = finder.castView(view, R.id.id_seekbar_height, "field 'mIdSeekbarHeight'");
    view = finder.findRequiredView(source, R.id.id_seekbar_top, "field 'mIdSeekbarTop'");
    target.mIdSeekbarTop = finder.castView(view, R.id.id_seekbar_top, "field 'mIdSeekbarTop'");
    view = finder.findRequiredView(source, R.id.id_vibrary_layout, "field 'mIdVibraryLayout'");
    target.mIdVibraryLayout = finder.castView(view, R.id.id_vibrary_layout, "field 'mIdVibraryLayout'");
    view = finder.findRequiredView(source, R.id.id_left_layout, "field 'mIdLeftLayout'");
    target.mIdLeftLayout = finder.castView(view, R.id.id_left_layout, "field 'mIdLeftLayout'");
    view = finder.findRequiredView(source, R.id.id_hide_time_layout, "field 'mIdHideTimeLayout'");
    target.mIdHideTimeLayout = finder.castView(view, R.id.id_hide_time_layout, "field 'mIdHideTimeLayout'");
    view = finder.findRequiredView(source, R.id.id_recent_layout, "field 'mIdRecentLayout'");
    target.mIdRecentLayout = finder.castView(view, R.id.id_recent_layout, "field 'mIdRecentLayout'");
  }

  /**
   * Clears exactly the fields assigned in bind so the target stops holding the views; any later
   * use of these fields sees null.
   */
  @Override public void unbind(T target) {
    target.mIdTitleBar = null;
    target.mIdSeekbarAlpha = null;
    target.mIdSeekbarWidth = null;
    target.mIdSeekbarHeight = null;
    target.mIdSeekbarTop = null;
    target.mIdVibraryLayout = null;
    target.mIdLeftLayout = null;
    target.mIdHideTimeLayout = null;
    target.mIdRecentLayout = null;
  }
}
