package app.download.notify;

import app.transfer.TransferListener;

public class CauseListenerHolder {
    
    public static final TransferListener noOpListener = new NoOpListener();
    

    public static class NoOpListener implements TransferListener {
    }

}
