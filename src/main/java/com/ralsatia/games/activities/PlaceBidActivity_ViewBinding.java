/*
 * Copies references to the bid screen's views into PlaceBidActivity's fields, and clears them
 * later. A constructor looks up every id under one root view. When no root is given, it uses the
 * window's decor view. ButterKnife's findRequired helpers throw rather than leave a field null
 * when an id is missing or its view has the wrong type. unbind then sets every field to null, and
 * it may run only once per binding.
 */
package com.ralsatia.games.activities;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatia.games.R;

public class PlaceBidActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private PlaceBidActivity target;

  public PlaceBidActivity_ViewBinding(PlaceBidActivity target) {
    // Searching the decor view works only once the layout is in place, so this must run after the
    // activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  public PlaceBidActivity_ViewBinding(PlaceBidActivity target, View source) {
    this.target = target;

    // Plain View lookups do no cast, so any widget class satisfies them. The typed lookups below
    // cast to TextView, AutoCompleteTextView or EditText.
    target.viewSangam = Utils.findRequiredView(source, R.id.viewSangam, "field 'viewSangam'");
    target.viewNormal = Utils.findRequiredView(source, R.id.viewNormal, "field 'viewNormal'");
    target.btnSangamType = Utils.findRequiredView(source, R.id.btnSangamType, "field 'btnSangamType'");
    // A typed lookup casts to the field's widget class. A layout that uses another widget for this
    // id therefore fails here, at bind time, rather than at first use.
    target.tvSangamType = Utils.findRequiredViewAsType(source, R.id.tvSangamType, "field 'tvSangamType'", TextView.class);
    target.tvSangam1 = Utils.findRequiredViewAsType(source, R.id.tvSangam1, "field 'tvSangam1'", TextView.class);
    target.tvSangam2 = Utils.findRequiredViewAsType(source, R.id.tvSangam2, "field 'tvSangam2'", TextView.class);
    target.etSangam1 = Utils.findRequiredViewAsType(source, R.id.etSangam1, "field 'etSangam1'", AutoCompleteTextView.class);
    target.etSangam2 = Utils.findRequiredViewAsType(source, R.id.etSangam2, "field 'etSangam2'", AutoCompleteTextView.class);
    target.etDigit = Utils.findRequiredViewAsType(source, R.id.etDigit, "field 'etDigit'", AutoCompleteTextView.class);
    target.etDigit2 = Utils.findRequiredViewAsType(source, R.id.etDigit2, "field 'etDigit2'", AutoCompleteTextView.class);
    target.etPoints = Utils.findRequiredViewAsType(source, R.id.etPoints, "field 'etPoints'", EditText.class);
    target.btnSelectDate = Utils.findRequiredView(source, R.id.btnSelectDate, "field 'btnSelectDate'");
    target.btnGameType = Utils.findRequiredView(source, R.id.btnGameType, "field 'btnGameType'");
    target.tvGameType = Utils.findRequiredViewAsType(source, R.id.tvGameType, "field 'tvGameType'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    PlaceBidActivity target = this.target;
    // target is cleared before the fields, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so no code may read them once unbind has
    // returned.
    target.viewSangam = null;
    target.viewNormal = null;
    target.btnSangamType = null;
    target.tvSangamType = null;
    target.tvSangam1 = null;
    target.tvSangam2 = null;
    target.etSangam1 = null;
    target.etSangam2 = null;
    target.etDigit = null;
    target.etDigit2 = null;
    target.etPoints = null;
    target.btnSelectDate = null;
    target.btnGameType = null;
    target.tvGameType = null;
    target.tvDate = null;
    target.tvTotal = null;
  }
}
