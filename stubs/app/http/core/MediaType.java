// Stand-in for the Pangle SDK's media type.
package app.http.core;

public final class MediaType {
    public final String value;

    private MediaType(String value) {
        this.value = value;
    }

    public static MediaType parse(String value) {
        return value == null || value.isEmpty() ? null : new MediaType(value);
    }

    @Override
    public String toString() {
        return value;
    }
}
