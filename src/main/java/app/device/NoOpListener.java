package app.device;

public class NoOpListener implements ResultListener {
    @Override
    public void onSuccess(Object t) {
    }

    @Override
    public void onError(int i) {
    }
}
