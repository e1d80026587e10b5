package app.task.api;

/**
 * Kelas abstrak dasar untuk semua tugas yang dapat dijalankan sebagai {@link Runnable}.
 *
 * @param <T> Tipe data Task.
 */
public abstract class Task<T> implements Runnable {

}
