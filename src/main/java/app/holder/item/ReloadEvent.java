/*
 * Empty event type extending BaseRecord; ReloadSubscriber posts instances of it on the default
 * EventBus.
 */
package app.holder.item;

import app.base.BaseRecord;

public class ReloadEvent extends BaseRecord {
}
