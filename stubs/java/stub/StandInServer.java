// Stand-in for the scan service and the game server, which cannot be had: answers with its spawn
// points near the point asked.
package stub;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.HashSet;
import java.util.Set;

public class StandInServer {
    // pokemon id, latitude, longitude
    static final double[][] SPAWNS = {{16, 52.37, 4.89}, {19, 52.38, 4.9}, {25, 40.71, -74}};

    public static HttpServer start(int port) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        Set<String> askedJobs = new HashSet<>();
        server.createContext("/", exchange -> {
            // /map/scan/LAT/LON, /map/data/LAT/LON/JOBID or /plfe/rpc/LAT/LON
            String[] path = exchange.getRequestURI().getPath().split("/");
            double lat = Double.parseDouble(path[3]);
            double lon = Double.parseDouble(path[4]);
            String near = "";
            for (double[] spawn : SPAWNS) {
                if (Math.hypot(spawn[1] - lat, spawn[2] - lon) < 0.1) {
                    near += (near.isEmpty() ? "" : ",") + "{\"pokemonId\":" + (int) spawn[0]
                            + ",\"latitude\":" + spawn[1] + ",\"longitude\":" + spawn[2] + "}";
                }
            }
            String reply = Math.abs(lat) > 90 || Math.abs(lon) > 180 ? "{\"status\":\"error\"}"
                    : path[1].equals("plfe") ? "[" + near + "]"
                    : path[2].equals("scan") ? "{\"status\":\"success\",\"jobStatus\":\"in_progress\",\"jobId\":\"" + System.nanoTime() + "\"}"
                    : askedJobs.add(path[5]) ? "{\"status\":\"success\"}"
                    : "{\"status\":\"success\",\"pokemon\":[" + near + "]}";
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(reply.getBytes());
            exchange.close();
        });
        server.start();
        return server;
    }
}
