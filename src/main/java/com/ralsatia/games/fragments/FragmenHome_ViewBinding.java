/*
 * Connects FragmenHome's annotated view fields to the inflated layout: the constructor looks up
 * each view by id and assigns it, and unbind sets every one back to null. Calling unbind a second
 * time throws, because the target reference is cleared on the first call.
 */
package com.ralsatia.games.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatia.games.R;

public class FragmenHome_ViewBinding implements Unbinder {
  private FragmenHome target;

  @UiThread
  public FragmenHome_ViewBinding(FragmenHome target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from source, naming the field in its message.
    // The AsType variants also check the view's class.
    target.viewCallWhatsApp = Utils.findRequiredView(source, R.id.viewCallWhatsApp, "field 'viewCallWhatsApp'");
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tvCall, "field 'tvCall'", TextView.class);
    target.tvWhatsApp = Utils.findRequiredViewAsType(source, R.id.tvWhatsApp, "field 'tvWhatsApp'", TextView.class);
    target.btnCall = Utils.findRequiredView(source, R.id.btnCall, "field 'btnCall'");
    target.btnWhatsApp = Utils.findRequiredView(source, R.id.btnWhatsApp, "field 'btnWhatsApp'");
    target.tvCashbackMessage = Utils.findRequiredViewAsType(source, R.id.tvCashbackMessage, "field 'tvCashbackMessage'", TextView.class);
    // The layout ids btnAddMoney and btnWithdrawMoney feed the fields btnAddFunds and
    // btnWithdrawFunds.
    target.btnAddFunds = Utils.findRequiredView(source, R.id.btnAddMoney, "field 'btnAddFunds'");
    target.btnWithdrawFunds = Utils.findRequiredView(source, R.id.btnWithdrawMoney, "field 'btnWithdrawFunds'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmenHome target = this.target;
    // A null target means unbind already ran; this check makes a second call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so a repeat call hits the check
    // above.
    this.target = null;

    target.viewCallWhatsApp = null;
    target.tvCall = null;
    target.tvWhatsApp = null;
    target.btnCall = null;
    target.btnWhatsApp = null;
    target.tvCashbackMessage = null;
    target.btnAddFunds = null;
    target.btnWithdrawFunds = null;
  }
}
