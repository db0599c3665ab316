// Stand-in for the web on a machine with no network: serves the files of a folder on the loopback
// by the request's path alone, whatever host it names. Start with `java stubs/WebServer.java [port] [folder]`
// and point the program at it with -Dhttp.proxyHost=localhost -Dhttp.proxyPort=<port>.
import java.io.*;
import java.net.*;
import java.nio.file.*;

public class WebServer {
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8000;
        Path folder = Paths.get(args.length > 1 ? args[1] : "stubs/www");
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        while (true) try (Socket s = server.accept()) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
            String path = URI.create(in.readLine().split(" ")[1]).getPath();
            while (!in.readLine().isEmpty()) { }
            Path file = folder.resolve("." + (path.isEmpty() || path.endsWith("/") ? path + "/index.html" : path));
            OutputStream out = s.getOutputStream();
            if (Files.isRegularFile(file)) {
                out.write("HTTP/1.0 200 OK\r\n\r\n".getBytes());
                out.write(Files.readAllBytes(file));
            } else {
                out.write("HTTP/1.0 404 Not Found\r\n\r\n".getBytes());
            }
        } catch (IOException | RuntimeException ex) {
            System.err.println("Error: " + ex);
        }
    }
}
