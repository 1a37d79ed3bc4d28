/*
 * Stand-in for the sheet-to-JSON web service that the rate prompt reads, which cannot be reached
 * from here. It reads a sheet from a local CSV file, whose header row names the columns, and
 * answers GET /api with {"rows":[...]}, one object a row, numbers as numbers.
 *
 * Run: java stubs/sheet/SheetServer.java SHEET.csv [PORT]   (port 80 unless given; 127.0.0.1 only)
 */
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

public class SheetServer {

    public static void main(String[] args) throws Exception {
        Path sheet = Path.of(args[0]);
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 80;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api", exchange -> {
            byte[] body = toJson(Files.readAllLines(sheet, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            System.out.println("served " + exchange.getRequestURI());
        });
        server.start();
        System.out.println("listening on 127.0.0.1:" + port);
    }

    static String toJson(List<String> lines) {
        String[] columns = lines.get(0).split(",", -1);
        StringBuilder json = new StringBuilder("{\"rows\":[");
        for (int i = 1; i < lines.size(); i++) {
            if (lines.get(i).isBlank())
                continue;
            String[] cells = lines.get(i).split(",", -1);
            json.append(json.charAt(json.length() - 1) == '[' ? "{" : ",{");
            for (int c = 0; c < columns.length; c++) {
                String cell = c < cells.length ? cells[c].trim() : "";
                json.append(c == 0 ? "" : ",").append(quote(columns[c].trim())).append(':')
                        .append(cell.matches("-?\\d+(\\.\\d+)?") ? cell : quote(cell));
            }
            json.append('}');
        }
        return json.append("]}").toString();
    }

    static String quote(String s) {
        return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
