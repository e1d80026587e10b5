/*
 * Writes a multipart request body over an HttpURLConnection and returns the server's reply. The
 * constructor opens the connection, sets its headers and picks one of two writer wrappers through
 * isStreaming. The addField, addFile and addFiles calls then each write one delimited part.
 * execute must come last, because it writes the closing delimiter, finishes the writer and reads
 * the response.
 */
package com.ralnevan.insight.upload;

import app.strings.StringDecryptor;

import com.ralnevan.insight.InsightCore;
import com.ralnevan.insight.util2.FileUtils2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MultipartRequest {

    /**
     * Built from the current time in milliseconds plus fixed text; it is used in the content-type
     * header and in every part delimiter.
     */
    private final String boundary;
    private HttpURLConnection connection;
    /**
     * Constructor value written into the header of every addField part; the data argument of
     * addField becomes the part body.
     */
    private String partValue;
    private StreamingOutputStream multipartWriter;
    private PlainOutputStream plainWriter;
    /**
     * Selects which writer is live; only the one matching this flag is ever assigned.
     */
    private boolean isStreaming;

    public MultipartRequest(String requestURL, String val, boolean isStreaming) throws IOException {
        this.partValue = val;
        this.isStreaming = isStreaming;

        boundary = StringDecryptor.decrypt("") + System.currentTimeMillis() + StringDecryptor.decrypt("");

        URL url = new URL(requestURL);
        connection = (HttpURLConnection) url.openConnection();
        connection.setUseCaches(false);
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setRequestMethod(StringDecryptor.decrypt(""));
        connection.setRequestProperty(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + boundary);

        // Request properties are set before getOutputStream, since obtaining the stream starts the
        // request and headers are fixed after that.
        if (isStreaming) {
            connection.setRequestProperty(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            multipartWriter = new StreamingOutputStream(connection.getOutputStream());
        } else {
            plainWriter = new PlainOutputStream(connection.getOutputStream());
        }
    }

    /**
     * Closes the body with a final delimiter, flushes and finishes the writer, then blocks on the
     * response code. Any status other than 200 raises an IOException carrying that code.
     */
    public String execute() throws IOException {
        List<String> response = new ArrayList<String>();

        final String CRLF = "\r\n";
        final String partTpl =
                StringDecryptor.decrypt("") + boundary + StringDecryptor.decrypt("") + CRLF;
        byte[] part = partTpl.getBytes();

        if (isStreaming) {
            multipartWriter.write(part);
            multipartWriter.flushStream();
            multipartWriter.finishStream();
        } else {
            plainWriter.write(part);
            plainWriter.flush();
            plainWriter.finishUpload();
        }

        int status = connection.getResponseCode();
        if (status != HttpURLConnection.HTTP_OK) {
            throw new IOException("" + status);
        }

        BufferedReader reader = new BufferedReader(new InputStreamReader(
                connection.getInputStream()));
        String line = null;
        // readLine strips line terminators, so a reply of "a\nb" is returned as "ab".
        while ((line = reader.readLine()) != null) {
            response.add(line);
        }
        reader.close();
        connection.disconnect();
        StringBuilder sb = new StringBuilder();
        for (String s : response) {
            sb.append(s);
        }

        return sb.toString();
    }

    /**
     * Writes a part header that includes the file's name and every fileInfo pair, then the file
     * bytes in 8 KB chunks, then CRLF. Only the plain writer is flushed after each file.
     */
    public void addFile(String partName, File uploadFile, Map<String, String> fileInfo) throws IOException {
        final String CRLF = "\r\n";
        String partFileNameTpl = uploadFile.getName();

        final StringBuilder partTpl = new StringBuilder();
        partTpl.append(StringDecryptor.decrypt(""));
        partTpl.append(boundary);
        partTpl.append(CRLF);
        partTpl.append(StringDecryptor.decrypt(""));
        partTpl.append(partName);
        partTpl.append(StringDecryptor.decrypt(""));
        partTpl.append(partFileNameTpl);
        partTpl.append(StringDecryptor.decrypt(""));
        // Pairs are appended in the map's iteration order, with no escaping of keys or values.
        for (Map.Entry<String, String> entry :fileInfo.entrySet()) {
            partTpl.append(StringDecryptor.decrypt(""));
            partTpl.append(entry.getKey());
            partTpl.append(StringDecryptor.decrypt(""));
            partTpl.append(entry.getValue());
            partTpl.append("");
        }

        partTpl.append(CRLF);
        partTpl.append(StringDecryptor.decrypt(""));
        partTpl.append(CRLF);
        partTpl.append(CRLF);

        if (isStreaming) {
            multipartWriter.write(partTpl.toString().getBytes());
        } else {
            plainWriter.write(partTpl.toString().getBytes());
        }

        FileInputStream inputStream = new FileInputStream(uploadFile);
        byte[] buffer = new byte[8 * 1024];
        int bytesRead = -1;
        while ((bytesRead = inputStream.read(buffer)) != -1) {
            if (isStreaming) {
                multipartWriter.write(buffer, 0, bytesRead);
            } else {
                plainWriter.write(buffer, 0, bytesRead);
            }
        }

        inputStream.close();

        if (isStreaming) {
            multipartWriter.write((CRLF).getBytes());
        } else {
            plainWriter.write((CRLF).getBytes());
            plainWriter.flush();
        }
    }

    public void addField(String partName, String data) {
        addField(partName, data, false);
    }

    /**
     * Writes the header, then the data bytes in the platform default charset, then CRLF.
     * IOExceptions from either write are caught and ignored, so the caller gets no failure signal.
     */
    public void addField(String partName, String data, boolean needEncrypt) {
        final String CRLF = "\r\n";
        final String partTpl =
                StringDecryptor.decrypt("") + boundary + CRLF
                        + StringDecryptor.decrypt("") + partName + StringDecryptor.decrypt("") + CRLF
                        + StringDecryptor.decrypt("") + partValue + CRLF
                        + CRLF;
        byte[] result = null;
        try {
            if (isStreaming) {
                multipartWriter.write(partTpl.getBytes());
            } else {
                plainWriter.write(partTpl.getBytes());
            }
        } catch (IOException ignored) {
        }

        result = data.getBytes();
        if (needEncrypt) {
            // Only the body bytes pass through the configured encrypt implementation; the part
            // header is always written as is.
            result = InsightCore.getConfig().getEncryptImpl().encrypt(result);
        }

        try {
            if (isStreaming) {
                multipartWriter.write(result);
                multipartWriter.write((CRLF).getBytes());
            } else {
                plainWriter.write(result);
                plainWriter.write((CRLF).getBytes());
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * Writes one part whose field name and file name are both partName, then streams
     * FileUtils2.zipFiles output for all given files straight into the active writer.
     */
    public void addFiles(String partName, File... uploadFiles) throws IOException {

        final StringBuilder partTpl = new StringBuilder();
        partTpl.append(StringDecryptor.decrypt(""));
        partTpl.append(boundary);
        partTpl.append("\r\n");
        partTpl.append(StringDecryptor.decrypt(""));
        partTpl.append(partName);
        partTpl.append(StringDecryptor.decrypt(""));
        partTpl.append(partName);
        partTpl.append(StringDecryptor.decrypt(""));

        partTpl.append("\r\n");
        partTpl.append(StringDecryptor.decrypt(""));
        partTpl.append("\r\n");
        partTpl.append("\r\n");

        if (isStreaming) {
            multipartWriter.write(partTpl.toString().getBytes());
        } else {
            plainWriter.write(partTpl.toString().getBytes());
        }

        FileUtils2.zipFiles(isStreaming ? multipartWriter : plainWriter, uploadFiles);

        if (isStreaming) {
            multipartWriter.write(("\r\n").getBytes());
        } else {
            plainWriter.write(("\r\n").getBytes());
            plainWriter.flush();
        }
    }
}
