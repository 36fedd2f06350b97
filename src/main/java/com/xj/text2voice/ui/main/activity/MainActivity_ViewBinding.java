/*
 * Connects MainActivity's annotated fields and click handlers to the views in its layout, in the
 * form ButterKnife generates. The constructor looks up every view by id under the source view,
 * which defaults to the window's decor view, and assigns it to the activity field. A missing id or
 * a wrong view type fails right there. The four tab layouts also get debounced click listeners
 * that call the matching change_ method, and unbind clears both the fields and the listeners and
 * may run only once.
 */
package com.xj.text2voice.ui.main.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xj.text2voice.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept so that unbind can remove the listeners set on these four tab views.
   */
  private View rlOneView;
  private View rlTwoView;
  private View rlThreeView;
  private View rlFourView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Without an explicit root, lookups start from the activity window's decor view, so the
    // content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.ivOne = Utils.findRequiredViewAsType(source, R.id.iv_main_menu_one, "field 'ivOne'", ImageView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_main_menu_one, "field 'tvOne'", TextView.class);
    // The description string is what the error message names if the view is missing or of the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.rl_main_menu_one, "field 'rlOne' and method 'change_One'");
    target.rlOne = Utils.castView(view, R.id.rl_main_menu_one, "field 'rlOne'", RelativeLayout.class);
    rlOneView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending
    // in the same frame, so a quick double tap runs change_One once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change_One();
      }
    });
    target.ivTwo = Utils.findRequiredViewAsType(source, R.id.iv_main_menu_two, "field 'ivTwo'", ImageView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_main_menu_two, "field 'tvTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_main_menu_two, "field 'rlTwo' and method 'change_Sec'");
    target.rlTwo = Utils.castView(view, R.id.rl_main_menu_two, "field 'rlTwo'", RelativeLayout.class);
    rlTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change_Sec();
      }
    });
    target.ivThree = Utils.findRequiredViewAsType(source, R.id.iv_main_menu_three, "field 'ivThree'", ImageView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_main_menu_three, "field 'tvThree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_main_menu_three, "field 'rlThree' and method 'change_Three'");
    target.rlThree = Utils.castView(view, R.id.rl_main_menu_three, "field 'rlThree'", RelativeLayout.class);
    rlThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change_Three();
      }
    });
    target.ivFour = Utils.findRequiredViewAsType(source, R.id.iv_main_menu_four, "field 'ivFour'", ImageView.class);
    target.tvFour = Utils.findRequiredViewAsType(source, R.id.tv_main_menu_four, "field 'tvFour'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_main_menu_four, "field 'rlFour' and method 'change_Four'");
    target.rlFour = Utils.castView(view, R.id.rl_main_menu_four, "field 'rlFour'", RelativeLayout.class);
    rlFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change_Four();
      }
    });
    target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.ivOne = null;
    target.tvOne = null;
    target.rlOne = null;
    target.ivTwo = null;
    target.tvTwo = null;
    target.rlTwo = null;
    target.ivThree = null;
    target.tvThree = null;
    target.rlThree = null;
    target.ivFour = null;
    target.tvFour = null;
    target.rlFour = null;
    target.flRoot = null;

    // The listeners are cleared as well, because each one holds the activity as its target.
    rlOneView.setOnClickListener(null);
    rlOneView = null;
    rlTwoView.setOnClickListener(null);
    rlTwoView = null;
    rlThreeView.setOnClickListener(null);
    rlThreeView = null;
    rlFourView.setOnClickListener(null);
    rlFourView = null;
  }
}
