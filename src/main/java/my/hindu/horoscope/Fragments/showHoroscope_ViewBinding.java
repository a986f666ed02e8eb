/*
 * Binds the eight annotated view fields of showHoroscope to the inflated layout by id and clears
 * them in unbind. horoscopeText is not among them, since showHoroscope looks it up itself with
 * findViewById.
 */
package my.hindu.horoscope.Fragments;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

import my.hindu.horoscope.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class showHoroscope_ViewBinding implements Unbinder {
  private showHoroscope target;

  /**
   * Each field comes from a required lookup that fails if the id is missing or the view's class
   * differs; for example, tabs must be a TabLayout and the four action icons must be
   * MaterialIconView.
   */
  public showHoroscope_ViewBinding(showHoroscope target, View source) {
    this.target = target;

    target.signSelect = Utils.findRequiredViewAsType(source, R.id.signSelectedIMG, "field 'signSelect'", ImageView.class);
    target.signSelecttv = Utils.findRequiredViewAsType(source, R.id.signSelectedTV, "field 'signSelecttv'", TextView.class);
    target.whatsappShare = Utils.findRequiredViewAsType(source, R.id.whatsapp, "field 'whatsappShare'", MaterialIconView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareeee, "field 'shareBtn'", MaterialIconView.class);
    target.copyBtn = Utils.findRequiredViewAsType(source, R.id.copyy, "field 'copyBtn'", MaterialIconView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.speak = Utils.findRequiredViewAsType(source, R.id.speak, "field 'speak'", MaterialIconView.class);
    target.adGoogle = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adGoogle'", AdView.class);
  }

  @Override
  public void unbind() {
    showHoroscope target = this.target;
    // Unbinding twice fails here; target is nulled before the fields, so this check catches the
    // second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the bound fields are cleared; the static horoscopeText and the period texts keep their
    // values.
    target.signSelect = null;
    target.signSelecttv = null;
    target.whatsappShare = null;
    target.shareBtn = null;
    target.copyBtn = null;
    target.tabs = null;
    target.speak = null;
    target.adGoogle = null;
  }
}
