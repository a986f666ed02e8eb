/*
 * Sets More's rateLL from the view with id rateLinear and nulls it on unbind; a second unbind
 * throws IllegalStateException because the target is already cleared.
 */
package my.hindu.horoscope.More;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import my.hindu.horoscope.R;

public class More_ViewBinding implements Unbinder {
  private More target;

  public More_ViewBinding(More target, View source) {
    this.target = target;

    target.rateLL = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rateLinear, "field 'rateLL'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    More target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rateLL = null;
  }
}
