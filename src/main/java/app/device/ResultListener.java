package app.device;

public interface ResultListener<T> {
    void onSuccess(T t);
    void onError(int i);
}
