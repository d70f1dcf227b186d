/*
 * Copies references to the star line bid screen's views into PlaceBidStarLine's fields, and clears
 * them later. It binds three container views, the shared bid inputs and two checkboxes, so the
 * layout must define every one of these ids. The lookup root is the window's decor view unless one
 * is passed in. ButterKnife's findRequired helpers throw on a missing id or a wrong widget type
 * instead of leaving a field null. unbind sets every field to null and may run only once.
 */
package com.ralsatia.games.activities;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatia.games.R;

public class PlaceBidStarLine_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null after unbind, which is how a second unbind is caught.
   */
  private PlaceBidStarLine target;

  public PlaceBidStarLine_ViewBinding(PlaceBidStarLine target) {
    // Every lookup searches the decor view, so the activity must already have set its content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public PlaceBidStarLine_ViewBinding(PlaceBidStarLine target, View source) {
    this.target = target;

    // Untyped lookups for containers and buttons. These accept any View subclass.
    target.viewSangam = Utils.findRequiredView(source, R.id.viewSangam, "field 'viewSangam'");
    target.viewNormal = Utils.findRequiredView(source, R.id.viewNormal, "field 'viewNormal'");
    target.viewJorBejor = Utils.findRequiredView(source, R.id.viewJorBejor, "field 'viewJorBejor'");
    target.btnSangamType = Utils.findRequiredView(source, R.id.btnSangamType, "field 'btnSangamType'");
    target.tvSangamType = Utils.findRequiredViewAsType(source, R.id.tvSangamType, "field 'tvSangamType'", TextView.class);
    target.tvSangam1 = Utils.findRequiredViewAsType(source, R.id.tvSangam1, "field 'tvSangam1'", TextView.class);
    target.tvSangam2 = Utils.findRequiredViewAsType(source, R.id.tvSangam2, "field 'tvSangam2'", TextView.class);
    target.etSangam1 = Utils.findRequiredViewAsType(source, R.id.etSangam1, "field 'etSangam1'", AutoCompleteTextView.class);
    target.etSangam2 = Utils.findRequiredViewAsType(source, R.id.etSangam2, "field 'etSangam2'", AutoCompleteTextView.class);
    target.etDigit = Utils.findRequiredViewAsType(source, R.id.etDigit, "field 'etDigit'", AutoCompleteTextView.class);
    target.etPoints = Utils.findRequiredViewAsType(source, R.id.etPoints, "field 'etPoints'", EditText.class);
    target.btnSelectDate = Utils.findRequiredView(source, R.id.btnSelectDate, "field 'btnSelectDate'");
    target.btnGameType = Utils.findRequiredView(source, R.id.btnGameType, "field 'btnGameType'");
    target.tvGameType = Utils.findRequiredViewAsType(source, R.id.tvGameType, "field 'tvGameType'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    // These ids must be CheckBox widgets in the layout. Otherwise the cast fails and binding
    // throws.
    target.cbOddNumbers = Utils.findRequiredViewAsType(source, R.id.cbOddNumbers, "field 'cbOddNumbers'", CheckBox.class);
    target.cbEvenNumbers = Utils.findRequiredViewAsType(source, R.id.cbEvenNumbers, "field 'cbEvenNumbers'", CheckBox.class);
  }

  @Override
  public void unbind() {
    PlaceBidStarLine target = this.target;
    // target is cleared before the fields, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the activity must not use its view fields again.
    target.viewSangam = null;
    target.viewNormal = null;
    target.viewJorBejor = null;
    target.btnSangamType = null;
    target.tvSangamType = null;
    target.tvSangam1 = null;
    target.tvSangam2 = null;
    target.etSangam1 = null;
    target.etSangam2 = null;
    target.etDigit = null;
    target.etPoints = null;
    target.btnSelectDate = null;
    target.btnGameType = null;
    target.tvGameType = null;
    target.tvDate = null;
    target.tvTotal = null;
    target.cbOddNumbers = null;
    target.cbEvenNumbers = null;
  }
}
