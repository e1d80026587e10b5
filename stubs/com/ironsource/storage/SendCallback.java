// Stand-in for ironSource's event-send callback: whether a batch of events reached the server.
package com.ironsource.storage;

import java.util.ArrayList;

public interface SendCallback {
    void onSendComplete(ArrayList items, Boolean success);
}
