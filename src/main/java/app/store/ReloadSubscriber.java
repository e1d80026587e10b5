/*
 * Ignores the string it receives and posts a new ReloadEvent on the default EventBus.
 */
package app.store;

import app.holder.item.ReloadEvent;
import io.reactivex.functions.Consumer;

public class ReloadSubscriber implements Consumer<String> {

  @Override
  public void accept(String s) throws Exception {

    org.greenrobot.eventbus.EventBus.getDefault().post(new ReloadEvent());
  }
}
