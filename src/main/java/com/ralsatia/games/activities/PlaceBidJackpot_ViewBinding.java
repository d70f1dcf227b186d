/*
 * Copies references to the jackpot bid screen's views into PlaceBidJackpot's fields, and clears
 * them later. Besides the shared bid inputs, it binds four container views, left and right digit
 * inputs and two checkboxes, so the layout must define every one of these ids. Each constructor
 * resolves all ids under a single root, which is the window's decor view by default. ButterKnife's
 * findRequired helpers throw when an id is missing or has another widget type. unbind sets every
 * field to null and works only once per binding.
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

public class PlaceBidJackpot_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null after unbind, which marks the binding as spent.
   */
  private PlaceBidJackpot target;

  public PlaceBidJackpot_ViewBinding(PlaceBidJackpot target) {
    // This needs the content view already set, since every id is looked up beneath the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PlaceBidJackpot_ViewBinding(PlaceBidJackpot target, View source) {
    this.target = target;

    // Plain View lookups with no cast, used for the containers and clickable rows. Any widget
    // class satisfies them.
    target.viewSangam = Utils.findRequiredView(source, R.id.viewSangam, "field 'viewSangam'");
    target.viewJackpot = Utils.findRequiredView(source, R.id.viewJackpot, "field 'viewJackpot'");
    target.viewNormal = Utils.findRequiredView(source, R.id.viewNormal, "field 'viewNormal'");
    target.viewJorBejor = Utils.findRequiredView(source, R.id.viewJorBejor, "field 'viewJorBejor'");
    // The left and right digit inputs must be AutoCompleteTextView in the layout, or the cast
    // fails and the constructor throws.
    target.etLeftDigit = Utils.findRequiredViewAsType(source, R.id.etLeftDigit, "field 'etLeftDigit'", AutoCompleteTextView.class);
    target.etRightDigit = Utils.findRequiredViewAsType(source, R.id.etRightDigit, "field 'etRightDigit'", AutoCompleteTextView.class);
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
    // CheckBox lookups. If the layout declares a different widget for these ids, the cast fails
    // here and the constructor throws.
    target.cbOddNumbers = Utils.findRequiredViewAsType(source, R.id.cbOddNumbers, "field 'cbOddNumbers'", CheckBox.class);
    target.cbEvenNumbers = Utils.findRequiredViewAsType(source, R.id.cbEvenNumbers, "field 'cbEvenNumbers'", CheckBox.class);
  }

  @Override
  public void unbind() {
    PlaceBidJackpot target = this.target;
    // target is cleared right after this check, so calling unbind twice throws instead of
    // repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null releases the activity's hold on the view tree. The activity must
    // not read them after unbind.
    target.viewSangam = null;
    target.viewJackpot = null;
    target.viewNormal = null;
    target.viewJorBejor = null;
    target.etLeftDigit = null;
    target.etRightDigit = null;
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
