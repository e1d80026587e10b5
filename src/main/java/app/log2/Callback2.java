package app.log2;

public interface Callback2 {
   void onComplete();
   void onError(Throwable throwable);
}
