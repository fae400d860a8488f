// Stand-in for the app's server, for the one call that this app makes to it: logout. It listens on
// this machine at the address of the logout_url setting (http://127.0.0.1:18080/logout), takes the
// device's GCM token and answers with the token that it was sent.
// Start: java stubs/LogoutServer.java [port]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class LogoutServer {
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/logout", LogoutServer::logout);
        server.start();
        System.out.println("Logout server on http://127.0.0.1:" + port + "/logout");
    }

    private static void logout(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String token = null;
        for (String pair : body.split("&")) {
            if (pair.startsWith("gcm_token_id=")) {
                token = URLDecoder.decode(pair.substring("gcm_token_id=".length()), StandardCharsets.UTF_8);
            }
        }
        int status = !"POST".equals(exchange.getRequestMethod()) ? 405 : token == null ? 400 : 200;
        String answer = status == 200
                ? "{\"status\":\"logged_out\",\"gcm_token_id\":\"" + token.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}"
                : "{\"status\":\"error\"}";
        System.out.println(exchange.getRequestMethod() + " /logout " + body + " -> " + status);
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
