/*
 * Connects the dashboard fragment's view fields to the inflated layout and disconnects them again.
 * The constructor looks up each of the thirteen views by id in the source tree and stores it in
 * the matching field. unbind nulls all of them and can succeed only once per binding.
 */
package my.hindu.horoscope.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import my.hindu.horoscope.R;

public class dashboard_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the binding as cleared.
   */
  private dashboard target;

  public dashboard_ViewBinding(dashboard target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if no view with the id exists or if the view is not of the
    // given class; the quoted field name appears in that failure's message.
    target.aries = Utils.findRequiredViewAsType(source, R.id.ariesIMG, "field 'aries'", ImageView.class);
    target.taurus = Utils.findRequiredViewAsType(source, R.id.taurusIMG, "field 'taurus'", ImageView.class);
    target.gemini = Utils.findRequiredViewAsType(source, R.id.geminiIMG, "field 'gemini'", ImageView.class);
    target.capricorn = Utils.findRequiredViewAsType(source, R.id.capriIMG, "field 'capricorn'", ImageView.class);
    target.sagi = Utils.findRequiredViewAsType(source, R.id.sagiIMG, "field 'sagi'", ImageView.class);
    target.virgo = Utils.findRequiredViewAsType(source, R.id.virgoIMG, "field 'virgo'", ImageView.class);
    target.leo = Utils.findRequiredViewAsType(source, R.id.leoIMG, "field 'leo'", ImageView.class);
    target.aqua = Utils.findRequiredViewAsType(source, R.id.aquariusIMG, "field 'aqua'", ImageView.class);
    target.pieces = Utils.findRequiredViewAsType(source, R.id.piecesIMG, "field 'pieces'", ImageView.class);
    target.cancer = Utils.findRequiredViewAsType(source, R.id.cancerIMG, "field 'cancer'", ImageView.class);
    target.scorpio = Utils.findRequiredViewAsType(source, R.id.scorpioIMG, "field 'scorpio'", ImageView.class);
    target.libra = Utils.findRequiredViewAsType(source, R.id.libraIMG, "field 'libra'", ImageView.class);
    target.morebtn = Utils.findRequiredViewAsType(source, R.id.moreBTN, "field 'morebtn'", Button.class);
  }

  @Override
  public void unbind() {
    dashboard target = this.target;
    // A second unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the released views.
    target.aries = null;
    target.taurus = null;
    target.gemini = null;
    target.capricorn = null;
    target.sagi = null;
    target.virgo = null;
    target.leo = null;
    target.aqua = null;
    target.pieces = null;
    target.cancer = null;
    target.scorpio = null;
    target.libra = null;
    target.morebtn = null;
  }
}
