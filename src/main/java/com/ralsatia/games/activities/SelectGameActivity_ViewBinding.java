/*
 * Looks up the ten game-type buttons of a SelectGameActivity layout, stores them in that
 * activity's fields, and clears them again on unbind. The one-argument constructor searches the
 * activity's whole window, while the two-argument one searches any root view it is given. Each
 * instance binds once in its constructor and may be unbound only once.
 */
package com.ralsatia.games.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatia.games.R;

public class SelectGameActivity_ViewBinding implements Unbinder {
  private SelectGameActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity must already have set its
   * content view, or none of the ids will be found.
   */
  public SelectGameActivity_ViewBinding(SelectGameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectGameActivity_ViewBinding(SelectGameActivity target, View source) {
    this.target = target;

    // findRequiredView throws at once if the id is not under source. A layout that lacks any of
    // these buttons therefore fails here at bind time, not later as a null field inside a click
    // handler.
    target.btnSingleDigit = Utils.findRequiredView(source, R.id.btnSingleDigit, "field 'btnSingleDigit'");
    target.btnJodiDigit = Utils.findRequiredView(source, R.id.btnJodiDigit, "field 'btnJodiDigit'");
    target.btnSinglePana = Utils.findRequiredView(source, R.id.btnSinglePana, "field 'btnSinglePana'");
    target.btnDoublePana = Utils.findRequiredView(source, R.id.btnDoublePana, "field 'btnDoublePana'");
    target.btnGroupJodi = Utils.findRequiredView(source, R.id.btnGroupJodi, "field 'btnGroupJodi'");
    target.btnTriplePana = Utils.findRequiredView(source, R.id.btnTriplePana, "field 'btnTriplePana'");
    target.btnHalfSangam = Utils.findRequiredView(source, R.id.btnHalfSangam, "field 'btnHalfSangam'");
    target.btnFullSangam = Utils.findRequiredView(source, R.id.btnFullSangam, "field 'btnFullSangam'");
    target.btnSP = Utils.findRequiredView(source, R.id.btnSP, "field 'btnSP'");
    target.btnDp = Utils.findRequiredView(source, R.id.btnDp, "field 'btnDp'");
  }

  @Override
  public void unbind() {
    SelectGameActivity target = this.target;
    // Because target is set to null on the first call, a second unbind finds it null and throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the activity's views be released once the activity is
    // gone.
    target.btnSingleDigit = null;
    target.btnJodiDigit = null;
    target.btnSinglePana = null;
    target.btnDoublePana = null;
    target.btnGroupJodi = null;
    target.btnTriplePana = null;
    target.btnHalfSangam = null;
    target.btnFullSangam = null;
    target.btnSP = null;
    target.btnDp = null;
  }
}
