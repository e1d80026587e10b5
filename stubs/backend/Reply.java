// One HTTP reply of the stand-in backend: status, content type and body.
package backend;

import java.nio.charset.StandardCharsets;

final class Reply {

    final int status;
    final String type;
    final byte[] body;

    Reply(int status, String type, byte[] body) {
        this.status = status;
        this.type = type;
        this.body = body;
    }

    static Reply text(int status, String type, String body) {
        return new Reply(status, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    static Reply json(String json) {
        return text(200, "application/json", json);
    }

    static Reply status(int status) {
        return text(status, "text/plain", "");
    }
}
