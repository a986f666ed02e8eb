/*
 * Fills the five view fields of getrashi from the inflated layout by id and nulls them again in
 * unbind, which throws if the binding was already cleared.
 */
package my.hindu.horoscope.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import my.hindu.horoscope.R;

public class getrashi_ViewBinding implements Unbinder {
  private getrashi target;

  public getrashi_ViewBinding(getrashi target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another class; seelctDay is the id
    // exactly as the layout spells it.
    target.knowRashi = Utils.findRequiredViewAsType(source, R.id.knowRashiBtn, "field 'knowRashi'", Button.class);
    target.selectMonth = Utils.findRequiredViewAsType(source, R.id.selectMonth, "field 'selectMonth'", Spinner.class);
    target.yourInfo = Utils.findRequiredViewAsType(source, R.id.infoText, "field 'yourInfo'", TextView.class);
    target.selectDay = Utils.findRequiredViewAsType(source, R.id.seelctDay, "field 'selectDay'", Spinner.class);
    target.reply = Utils.findRequiredViewAsType(source, R.id.replyrashi, "field 'reply'", TextView.class);
  }

  @Override
  public void unbind() {
    getrashi target = this.target;
    // target is cleared before the fields, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.knowRashi = null;
    target.selectMonth = null;
    target.yourInfo = null;
    target.selectDay = null;
    target.reply = null;
  }
}
