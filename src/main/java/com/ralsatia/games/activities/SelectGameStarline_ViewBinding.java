/*
 * Fills a SelectGameStarline activity's nine bet buttons from its layout and clears them on
 * unbind. With one argument it searches the activity's decor view, and with two it searches the
 * given root. Each instance is bound once in its constructor and can be unbound only once.
 */
package com.ralsatia.games.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatia.games.R;

public class SelectGameStarline_ViewBinding implements Unbinder {
  private SelectGameStarline target;

  /**
   * Only valid after the activity's content view is set, because the lookup searches the whole
   * window.
   */
  public SelectGameStarline_ViewBinding(SelectGameStarline target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectGameStarline_ViewBinding(SelectGameStarline target, View source) {
    this.target = target;

    // findRequiredView throws when an id is missing from source. A starline layout lacking any of
    // these buttons therefore fails here, not in a click handler.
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
    SelectGameStarline target = this.target;
    // The first unbind sets target to null, so any later call throws at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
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
