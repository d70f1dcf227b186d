/*
 * Connects BidHistoryStarLine's txt_msg to the R.id.txt_msg view under a given root, the decor
 * view by default, and nulls it on unbind. Binding fails if that view is missing or of another
 * type, and a second unbind throws.
 */
package com.ralsatia.games.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatia.games.R;

public class BidHistoryStarLine_ViewBinding implements Unbinder {
  private BidHistoryStarLine target;

  public BidHistoryStarLine_ViewBinding(BidHistoryStarLine target) {
    this(target, target.getWindow().getDecorView());
  }

  public BidHistoryStarLine_ViewBinding(BidHistoryStarLine target, View source) {
    this.target = target;

    target.txt_msg = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'txt_msg'", TextView.class);
  }

  @Override
  public void unbind() {
    BidHistoryStarLine target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_msg = null;
  }
}
