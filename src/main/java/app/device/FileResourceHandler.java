package app.device;

import java.io.File;
import java.io.IOException;

import javax.servlet.ServletException;

import app.strings.StringDecryptor;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Description:
 * 本地文件访问handler
 */
public class FileResourceHandler extends x.c.a.f.a0.e_2 {

    public static String mimeType = StringDecryptor.decrypt("");

    @Override
    public void H(String path,
                  x.c.a.f.p_2 jettyRequest,
                  s.b.w.a httpRequest,
                  s.b.w.c httpResponse)
            throws IOException, ServletException {

        if (!httpResponse.h() && !jettyRequest.p) {
            jettyRequest.p = true;
            httpRequest.d();
            httpRequest.n(StringDecryptor.decrypt(""));
            //设置ContentType
            if (path.toLowerCase().endsWith(StringDecryptor.decrypt(""))) {
                httpResponse.b(StringDecryptor.decrypt(""));
            } else {
                httpResponse.b(StringDecryptor.decrypt(""));
            }
            //文件输出流
            File file = new File(path);
            httpResponse.o((int) file.length());//此处需要转换成int
            Source fileSource = Okio.source(file);
            BufferedSink sink = Okio.buffer(Okio.sink(httpResponse.d()));
            sink.writeAll(fileSource);
            sink.flush();
            sink.close();
            fileSource.close();
        }
    }
}
