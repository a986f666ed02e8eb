/*
 * Binds the three views of appDetaildAdapter.AppViewHolder from one row by id, and clears them
 * again on unbind; a second unbind throws because the target is already null.
 */
package my.hindu.horoscope.More;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import me.grantland.widget.AutofitTextView;

import my.hindu.horoscope.R;

public class appDetaildAdapter$AppViewHolder_ViewBinding implements Unbinder {
  private appDetaildAdapter.AppViewHolder target;

  public appDetaildAdapter$AppViewHolder_ViewBinding(appDetaildAdapter.AppViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has another
    // type, so the more_custom layout must hold an ImageView, a LinearLayout and an
    // AutofitTextView under these ids.
    target.imageView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.appIMG, "field 'imageView'", ImageView.class);
    target.linearLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llApp, "field 'linearLayout'", LinearLayout.class);
    target.appName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.appName, "field 'appName'", AutofitTextView.class);
  }

  @Override
  public void unbind() {
    appDetaildAdapter.AppViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.linearLayout = null;
    target.appName = null;
  }
}
