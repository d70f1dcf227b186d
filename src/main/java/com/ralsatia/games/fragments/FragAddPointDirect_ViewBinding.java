/*
 * Connects the views of FragAddPointDirect to its fields and later clears them. The constructor
 * looks up each view by id in the given root and assigns it to the matching field. unbind sets
 * those same fields back to null and may be called only once.
 */
package com.ralsatia.games.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatia.games.R;

public class FragAddPointDirect_ViewBinding implements Unbinder {
  private FragAddPointDirect target;

  /**
   * findRequiredView and findRequiredViewAsType look up each id in source; the field text names
   * the field in their error if a view is absent or of the wrong type.
   */
  public FragAddPointDirect_ViewBinding(FragAddPointDirect target, View source) {
    this.target = target;

    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.etAmount, "field 'etAmount'", EditText.class);
    target.etTxnId = Utils.findRequiredViewAsType(source, R.id.etTxnId, "field 'etTxnId'", EditText.class);
    target.btnSubmit = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.radioGroupUpiType = Utils.findRequiredViewAsType(source, R.id.radioGroupUpiType, "field 'radioGroupUpiType'", RadioGroup.class);
    target.btnUploadScreenShot = Utils.findRequiredView(source, R.id.btnUploadScreenShot, "field 'btnUploadScreenShot'");
    target.imgScreenShot = Utils.findRequiredViewAsType(source, R.id.imgScreenShot, "field 'imgScreenShot'", ImageView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.imgQrCode = Utils.findRequiredViewAsType(source, R.id.imgQrCode, "field 'imgQrCode'", ImageView.class);
    target.tvUpiId = Utils.findRequiredViewAsType(source, R.id.tvUpiId, "field 'tvUpiId'", TextView.class);
    target.btnCopyUpi = Utils.findRequiredView(source, R.id.btnCopyUpi, "field 'btnCopyUpi'");
    target.tvMinDeposit = Utils.findRequiredViewAsType(source, R.id.tvMinDeposit, "field 'tvMinDeposit'", TextView.class);
    target.layoutPayInfo = Utils.findRequiredView(source, R.id.layoutPayInfo, "field 'layoutPayInfo'");
  }

  @Override
  public void unbind() {
    FragAddPointDirect target = this.target;
    // A second unbind is rejected, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The cleared fields match the ones assigned in the constructor, so no view references stay
    // held after unbinding.
    target.tvMoney = null;
    target.etAmount = null;
    target.etTxnId = null;
    target.btnSubmit = null;
    target.radioGroupUpiType = null;
    target.btnUploadScreenShot = null;
    target.imgScreenShot = null;
    target.tvMessage = null;
    target.imgQrCode = null;
    target.tvUpiId = null;
    target.btnCopyUpi = null;
    target.tvMinDeposit = null;
    target.layoutPayInfo = null;
  }
}
