/*
 * Binds BidHistoryActivity.txt_msg to the view with id txt_msg and clears that field again on
 * unbind; a second unbind throws IllegalStateException.
 */
package com.ralsatia.games.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatia.games.R;

public class BidHistoryActivity_ViewBinding implements Unbinder {
  private BidHistoryActivity target;

  public BidHistoryActivity_ViewBinding(BidHistoryActivity target) {
    // Uses the window's decor view as the root in which the view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public BidHistoryActivity_ViewBinding(BidHistoryActivity target, View source) {
    this.target = target;

    // Throws if no view with this id exists or it is not a TextView; the message names the field.
    target.txt_msg = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'txt_msg'", TextView.class);
  }

  @Override
  public void unbind() {
    BidHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_msg = null;
  }
}
