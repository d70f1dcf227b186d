/*
 * Connects BidHistoryJackpot's txt_msg to the R.id.txt_msg view under a given root, the window's
 * decor view by default, and clears it on unbind. A missing or wrongly typed view makes binding
 * fail, and unbind works only once.
 */
package com.ralsatia.games.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatia.games.R;

public class BidHistoryJackpot_ViewBinding implements Unbinder {
  private BidHistoryJackpot target;

  public BidHistoryJackpot_ViewBinding(BidHistoryJackpot target) {
    this(target, target.getWindow().getDecorView());
  }

  public BidHistoryJackpot_ViewBinding(BidHistoryJackpot target, View source) {
    this.target = target;

    target.txt_msg = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'txt_msg'", TextView.class);
  }

  @Override
  public void unbind() {
    BidHistoryJackpot target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_msg = null;
  }
}
