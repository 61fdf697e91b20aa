package dhmz.standin;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

/**
 * Stand-in for the DHMZ feed and image hosts (prognoza.hr, vrijeme.hr, the camera hosts): a small
 * HTTP server that the app reaches through the JVM proxy setting
 * (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT). A proxied request "GET http://host/path" is
 * answered with the file DATA/host/path, or 404.
 *
 * Run: java dhmz.standin.DhmzServer DATA PORT
 */
public class DhmzServer
{
    private final HttpServer server;

    public DhmzServer(final File dataDir, int port) throws IOException
    {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            URI uri = exchange.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
            File file = new File(new File(dataDir, String.valueOf(host)), uri.getPath());
            boolean found = file.getCanonicalPath().startsWith(dataDir.getCanonicalPath() + File.separator) && file.isFile();
            byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
            // application/octet-stream: URL.getContent() then hands WeatherService.loadBitmap a stream
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody())
            {
                out.write(body);
            }
        });
        server.start();
    }

    public int getPort()
    {
        return server.getAddress().getPort();
    }

    public void stop()
    {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException
    {
        DhmzServer server = new DhmzServer(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("DHMZ stand-in serving " + args[0] + " on 127.0.0.1:" + server.getPort());
    }
}
