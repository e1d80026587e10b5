/*
 * Sets up an embedded Jetty server bound to the device's Wi-Fi IPv4 address on a free port. Its
 * handler list holds a Jetty ResourceHandler followed by FileResourceHandler. All setup happens in
 * the constructor, and the server only runs after start is called. The static port and localIp are
 * overwritten each time an instance is constructed.
 */
package app.device;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import app.strings.StringDecryptor;

import com.melsaro.zefix.base.MovieApplication;

import java.io.IOException;
import java.net.ServerSocket;

import org.eclipse.jetty.io.Buffers;
import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.bio.SocketConnector;
import org.eclipse.jetty.server.handler.HandlerList;
import org.eclipse.jetty.server.handler.ResourceHandler;

public class LocalServer {
    public static String TAG = StringDecryptor.decrypt("");
    /**
     * The default 8087 is kept only if probing for a free port fails.
     */
    public static int port = 8087;
    public static String localIp = StringDecryptor.decrypt("");

    public static LocalServer instance;

    public Server server;
    public SocketConnector connector;
    public ResourceHandler resourceHandler;

    /**
     * Synchronized lazy creation, so concurrent first calls still get a single instance.
     */
    public synchronized static LocalServer getInstance() {
        if (instance == null) {
            instance = new LocalServer();
        }
        return instance;
    }


    public LocalServer() {
        server = new Server();
        //这段代码主要是为了找到一个可用的端口
        try {
            // Binding to port 0 lets the OS choose a free port. The probe socket is closed before
            // Jetty binds, so another process could take the port in between.
            ServerSocket tmpSocket = new ServerSocket(0);
            if (tmpSocket.getLocalPort() != 0 && tmpSocket.getLocalPort() > 0) {
                port = tmpSocket.getLocalPort();
            }
            System.out.println(StringDecryptor.decrypt("") + tmpSocket.getLocalPort());
            tmpSocket.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        //连接器，主要获取到当前、及绑定到当前的内网ip
        Context context = MovieApplication.getInstance();
        String ipString = null;
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(StringDecryptor.decrypt(""));
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int ipAddress = wifiInfo.getIpAddress();
            // getIpAddress returns the IPv4 address with the first octet in the lowest byte. For
            // example, 0x0101A8C0 yields the octets 192, 168, 1, 1 in that order, joined by
            // separator strings.
            ipString = (ipAddress & 0xFF) + StringDecryptor.decrypt("") +
                    ((ipAddress >> 8) & 0xFF) + StringDecryptor.decrypt("") +
                    ((ipAddress >> 16) & 0xFF) + StringDecryptor.decrypt("") +
                    (ipAddress >> 24 & 0xFF);
        }catch (Exception e){
            // On failure the exception text, or "null" when there is no message, is non-empty and
            // so replaces localIp.
            ipString = "" + e.getMessage();
        }
        if (ipString != null && !ipString.isEmpty())
            localIp = ipString;
        if (server != null) {
            connector = new SocketConnector() {
                {
                    // INDIRECT makes the connector use heap buffers for requests and responses.
                    Buffers.Type type = Buffers.Type.INDIRECT;
                    _buffers.setRequestBufferType(type);
                    _buffers.setResponseBufferType(type);
                }
            };
            connector.setPort(port);
            connector.setHost(localIp);
            //添加到server中
            server.addConnector(connector);
            Log.e(TAG, StringDecryptor.decrypt("") + SocketConnector.class.getName() + StringDecryptor.decrypt("") + port);
        }
        if (server != null) {
            HandlerList handlers = new HandlerList();
            resourceHandler = new ResourceHandler();
            // Order matters: FileResourceHandler only acts on requests that ResourceHandler left
            // unhandled.
            Handler[] handlers2 = new Handler[]{resourceHandler, new FileResourceHandler()};
            handlers.setHandlers(handlers2);
            server.setHandler(handlers);
        }
    }

    /**
     * start and stop only print failures, so callers cannot tell whether the server is running.
     */
    public void start() {
        try {
            server.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        try {
            server.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
