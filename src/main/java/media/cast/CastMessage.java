/*
 * Public mutable fields; status and items start as an empty Status and an empty list, while the
 * strings start null.
 */
package media.cast;

import java.util.ArrayList;
import java.util.List;

/**
 * A cast message: who sent it, when, its text, its delivery status and the media items it carries.
 */
public class CastMessage {
    public String id;
    public String sender;
    public boolean urgent;
    public long timestamp;
    public String body;
    public Status status = new Status();
    public List<MediaItem> items = new ArrayList<>();

    public static class Status {
        public int code;
    }
}
