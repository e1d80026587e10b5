/*
 * Map from each ad unit ID to its SignalEntry, shared through SignalCollector.store.
 */
package app.signals;

import java.util.HashMap;
import java.util.Map;

public class SignalStore {
    public Map<String, SignalEntry> entries;
    public SignalStore(){
        entries = new HashMap<>();
    }
}
