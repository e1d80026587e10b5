/*
 * Serves one local file as the HTTP response body when no earlier Jetty handler has already
 * answered the request. The request path is used directly as a filesystem path. Its canonical form
 * must lie inside the movie storage directory, or the client gets a 404. Otherwise the file is
 * streamed through Okio into the response output stream.
 */
package app.device;

import java.io.File;
import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.handler.AbstractHandler;

import app.log2.AppUtils;
import app.strings.StringDecryptor;
import com.melsaro.zefix.base.MovieApplication;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Description:
 * 本地文件访问handler
 */
public class FileResourceHandler extends AbstractHandler {

    /**
     * Public static value set from a decrypted string; this handler never reads it.
     */
    public static String mimeType = StringDecryptor.decrypt("");

    @Override
    public void handle(String path,
                  Request jettyRequest,
                  HttpServletRequest httpRequest,
                  HttpServletResponse httpResponse)
            throws IOException, ServletException {

        // Skipping committed or already-handled requests lets this handler sit after another
        // handler in a list without writing a second response. Marking the request handled
        // straight away stops later handlers from answering it too.
        if (!httpResponse.isCommitted() && !jettyRequest.isHandled()) {
            jettyRequest.setHandled(true);
            httpRequest.getCharacterEncoding();
            httpRequest.setCharacterEncoding(StringDecryptor.decrypt(""));
            //设置ContentType
            if (path.toLowerCase().endsWith(StringDecryptor.decrypt(""))) {
                httpResponse.setContentType(StringDecryptor.decrypt(""));
            } else {
                httpResponse.setContentType(StringDecryptor.decrypt(""));
            }
            //文件输出流
            File file = new File(path);
            // only the downloads' folder is served
            if (!file.getCanonicalPath().startsWith(new File(AppUtils.getMovieStorageDir(MovieApplication.getInstance())).getCanonicalPath() + File.separator)) {
                httpResponse.sendError(HttpServletResponse.SC_NOT_FOUND);
                return;
            }
            httpResponse.setContentLength((int) file.length());//此处需要转换成int
            Source fileSource = Okio.source(file);
            BufferedSink sink = Okio.buffer(Okio.sink(httpResponse.getOutputStream()));
            sink.writeAll(fileSource);
            sink.flush();
            // Closing the buffered sink also closes the response output stream it wraps; the file
            // source is closed afterwards.
            sink.close();
            fileSource.close();
        }
    }
}
