/*
 * Generated binder for MonthWaitRefundAdapter.ItemHolder: bind looks up the four views by id in
 * the row layout and casts them into the holder's fields, and unbind nulls the same fields so the
 * holder lets go of its views. ButterKnife.bind in the holder's constructor is what calls into
 * this class.
 */
package com.velsanor.app.ui.Adapter.New;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsanor.app.R;
import com.zennolio.library.view.view.ImageTextView;

public class MonthWaitRefundAdapter$ItemHolder$$ViewBinder<T extends MonthWaitRefundAdapter.ItemHolder> implements ButterKnife.ViewBinder<T>
{

  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source)
  {
    View view;
    view = (View) finder.findRequiredView(source, R.id.plat_img, "field 'platImg'");
    target.platImg = (ImageTextView) finder.castView(view, R.id.plat_img, "field 'platImg'" );
    view = (View) finder.findRequiredView(source, R.id.left_text, "field 'tvLeft'");
    target.tvLeft = (TextView) finder.castView(view, R.id.left_text, "field 'tvLeft'" );
    view = (View) finder.findRequiredView(source, R.id.right_text, "field 'tvRight'");
    target.tvRight = (TextView) finder.castView(view, R.id.right_text, "field 'tvRight'" );
    view = (View) finder.findRequiredView(source, R.id.already_refund_img, "field 'ivAlredayRefund'");
    target.ivAlredayRefund = (ImageView) finder.castView(view, R.id.already_refund_img, "field 'ivAlredayRefund'" );
  }

  @Override
  public void unbind(T target)
  {
    target.platImg = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.ivAlredayRefund = null;
  }
}
