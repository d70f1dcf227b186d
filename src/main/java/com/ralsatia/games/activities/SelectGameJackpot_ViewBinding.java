/*
 * Finds the nine jackpot bet buttons in a SelectGameJackpot layout, writes them into the
 * activity's fields, and nulls them on unbind. The single-argument constructor searches the
 * activity's decor view, and the other constructor searches any given root. unbind may be called
 * only once per instance.
 */
package com.ralsatia.games.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatia.games.R;

public class SelectGameJackpot_ViewBinding implements Unbinder {
  private SelectGameJackpot target;

  /**
   * The whole window is the search root, so this may only run after the activity's content view is
   * set.
   */
  public SelectGameJackpot_ViewBinding(SelectGameJackpot target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectGameJackpot_ViewBinding(SelectGameJackpot target, View source) {
    this.target = target;

    // Any id missing from source makes findRequiredView throw here. A layout without one of these
    // nine buttons therefore fails at bind time.
    target.btnSingleDigit = Utils.findRequiredView(source, R.id.btnSingleDigit, "field 'btnSingleDigit'");
    target.btnSinglePana = Utils.findRequiredView(source, R.id.btnSinglePana, "field 'btnSinglePana'");
    target.btnDoublePana = Utils.findRequiredView(source, R.id.btnDoublePana, "field 'btnDoublePana'");
    target.btnTriplePana = Utils.findRequiredView(source, R.id.btnTriplePana, "field 'btnTriplePana'");
    target.btnCP = Utils.findRequiredView(source, R.id.btnCP, "field 'btnCP'");
    target.btnDoubleCP = Utils.findRequiredView(source, R.id.btnDoubleCP, "field 'btnDoubleCP'");
    target.btnJorBejor = Utils.findRequiredView(source, R.id.btnJorBejor, "field 'btnJorBejor'");
    target.btnSpDpTp = Utils.findRequiredView(source, R.id.btnSpDpTp, "field 'btnSpDpTp'");
    target.btnPanelGroup = Utils.findRequiredView(source, R.id.btnPanelGroup, "field 'btnPanelGroup'");
  }

  @Override
  public void unbind() {
    SelectGameJackpot target = this.target;
    // target is nulled on the first unbind, so a repeated call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these references stops the bound views from being held through the activity's
    // fields after unbind.
    target.btnSingleDigit = null;
    target.btnSinglePana = null;
    target.btnDoublePana = null;
    target.btnTriplePana = null;
    target.btnCP = null;
    target.btnDoubleCP = null;
    target.btnJorBejor = null;
    target.btnSpDpTp = null;
    target.btnPanelGroup = null;
  }
}
