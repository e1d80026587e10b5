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
import org.eclipse.jetty.util.LazyList;

public class LocalServer {
    public static String TAG = StringDecryptor.decrypt("");
    public static int port = 8087;
    public static String localIp = StringDecryptor.decrypt("");

    public static LocalServer instance;

    public x.c.a.f.s_2 server;
    public x.c.a.f.b0.c connector;
    public x.c.a.f.a0.d resourceHandler;

    public synchronized static LocalServer getInstance() {
        if (instance == null) {
            instance = new LocalServer();
        }
        return instance;
    }


    public LocalServer() {
        server = new x.c.a.f.s_2();
        //这段代码主要是为了找到一个可用的端口
        try {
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
            ipString = (ipAddress & 0xFF) + StringDecryptor.decrypt("") +
                    ((ipAddress >> 8) & 0xFF) + StringDecryptor.decrypt("") +
                    ((ipAddress >> 16) & 0xFF) + StringDecryptor.decrypt("") +
                    (ipAddress >> 24 & 0xFF);
        }catch (Exception e){
            ipString = "" + e.getMessage();
        }
        if (ipString != null && !ipString.isEmpty())
            localIp = ipString;
        if (server != null) {
            connector = new x.c.a.f.b0.c();
            x.c.a.c.e_2 buffers = connector.H;
            Buffers.Type type = Buffers.Type.INDIRECT;
            buffers.o = type;
            buffers.q = type;
            connector.q = port;
            connector.p = localIp;
            //添加到server中
            server.n0(LazyList.addToArray(server.s, connector, x.c.a.f.g_2.class));
            Log.e(TAG, StringDecryptor.decrypt("") + x.c.a.f.b0.c.class.getName() + StringDecryptor.decrypt("") + port);
        }
        if (server != null) {
            x.c.a.f.a0.g_2 handlers = new x.c.a.f.a0.g_2();
            resourceHandler = new x.c.a.f.a0.d();
            x.c.a.f.j_2[] handlers2 = new x.c.a.f.j_2[]{resourceHandler, new FileResourceHandler()};
            handlers.k0(handlers2);
            server.k0(handlers);
        }
    }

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
