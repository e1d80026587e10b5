package app.task.api;

/**
 * Interface untuk "Pabrik" Tugas (TaskFactory).
 */
public interface TaskFactory {

    /**
     * Mengembalikan sebuah {@link Task} untuk nama dan data yang diberikan.
     *
     * @param taskName Nama atau identifier Task.
     * @param userData Data untuk Task.
     * @return Instance {@link Task}.
     */
    <T> Task<T> createTask(final String taskName, final T userData);

}
