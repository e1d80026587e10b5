// Stand-in for the Pangle SDK's HTTP header list.
package app.http.core;

import java.util.ArrayList;
import java.util.List;

public class Headers {
    public final List<String> namesAndValues;

    public Headers(List<String> namesAndValues) {
        this.namesAndValues = namesAndValues;
    }

    public int size() {
        return namesAndValues.size() / 2;
    }

    public String name(int index) {
        return namesAndValues.get(index * 2);
    }

    public String value(int index) {
        return namesAndValues.get(index * 2 + 1);
    }

    public String getHeader(String name) {
        for (int i = size() - 1; i >= 0; i--) {
            if (name(i).equalsIgnoreCase(name)) return value(i);
        }
        return null;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.namesAndValues.addAll(namesAndValues);
        return builder;
    }

    public static class Builder {
        public final List<String> namesAndValues = new ArrayList<>();

        public Builder add(String name, String value) {
            if (name == null || name.isEmpty()) throw new IllegalArgumentException("name is empty");
            namesAndValues.add(name);
            namesAndValues.add(value == null ? "" : value);
            return this;
        }

        public Builder set(String name, String value) {
            for (int i = namesAndValues.size() - 2; i >= 0; i -= 2) {
                if (namesAndValues.get(i).equalsIgnoreCase(name)) {
                    namesAndValues.remove(i);
                    namesAndValues.remove(i);
                }
            }
            return add(name, value);
        }

        public Headers build() {
            return new Headers(new ArrayList<>(namesAndValues));
        }
    }
}
