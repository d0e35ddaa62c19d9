/*
 * Wires the nine annotated view fields of SideSettingActivity to views in a layout and later
 * clears them. bind looks each view up by resource ID in the given source and casts it to the
 * field's type, one pair of calls per field. unbind sets the same fields back to null, so both
 * methods must list the same fields.
 */
package com.syvolin.account.Activity;

import android.view.View;
import android.widget.SeekBar;

import butterknife.ButterKnife;

import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.syvolin.account.R;
import com.syvolin.account.View.MyNameDetailView;

public class SideSettingActivity$$ViewBinder<T extends com.syvolin.account.Activity.SideSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the ID is absent from source, and the quoted field text names
    // the field in that error; castView likewise reports a view of the wrong type.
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

  @Override
  public void unbind(T target) {
    // Nulling every reference lets the views go with the layout once the target is done with them;
    // any field read after this point is null.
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
