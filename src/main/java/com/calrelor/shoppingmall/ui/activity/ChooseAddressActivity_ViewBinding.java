/*
 * Binds a ChooseAddressActivity to its layout. The constructor stores the title, the address
 * input, the MapView, two lists and the map container in the activity's fields, and sends clicks
 * on tv_cancel and two other views to the activity's onClick. unbind clears those fields and the
 * listeners once; calling it again throws.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.calrelor.shoppingmall.ui.customview.ClearEditText;
import com.calrelor.shoppingmall.ui.customview.EmptyRecyclerView;

public class ChooseAddressActivity_ViewBinding implements Unbinder {
  public ChooseAddressActivity target;

  public View cancelView;

  public View backView;

  public View actionView;

  public ChooseAddressActivity_ViewBinding(final ChooseAddressActivity target, View source) {
    this.target = target;

    View view;
    target.contentView = Utils.findRequiredView(source, 2131230887, "field 'contentView'");
    target.tv_title = Utils.findRequiredViewAsType(source, 2131231422, "field 'tv_title'", TextView.class);
    // et_address must be a ClearEditText and both lists must be EmptyRecyclerViews. Any other type
    // at these ids makes the lookup throw IllegalStateException.
    target.et_address = Utils.findRequiredViewAsType(source, 2131230942, "field 'et_address'", ClearEditText.class);
    target.mapView = Utils.findRequiredViewAsType(source, 2131231073, "field 'mapView'", MapView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, 2131231176, "field 'recycleView'", EmptyRecyclerView.class);
    target.Map_layout = Utils.findRequiredView(source, 2131230733, "field 'Map_layout'");
    target.rv_search = Utils.findRequiredViewAsType(source, 2131231194, "field 'rv_search'", EmptyRecyclerView.class);
    // tv_cancel is both a field and a click target. It is found once and cast to TextView, and the
    // same view is kept in cancelView for unbind.
    view = Utils.findRequiredView(source, 2131231337, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = Utils.castView(view, 2131231337, "field 'tv_cancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Back and the view kept in actionView are bound for clicks only, with no activity field for
    // either. All three targets share one onClick.
    view = Utils.findRequiredView(source, 2131231334, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231338, "method 'onClick'");
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.tv_title = null;
    target.et_address = null;
    target.mapView = null;
    target.recycleView = null;
    target.Map_layout = null;
    target.rv_search = null;
    target.tv_cancel = null;

    // Each listener captures the activity, so removing them stops views that outlive it from
    // keeping it reachable.
    cancelView.setOnClickListener(null);
    cancelView = null;
    backView.setOnClickListener(null);
    backView = null;
    actionView.setOnClickListener(null);
    actionView = null;
  }
}
