// Stand-in for the ad statistics server, an ad service that is not rebuilt: a small HTTP listener
// on this machine, on the port of 001_com's setting statistics_url (8765), that answers each report
// and prints the event it received. Start: java -cp stubs/target/classes stubs.StatisticsServer
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class StatisticsServer {
	public static void main(String[] args) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
		server.createContext("/statistics", exchange -> {
			String query = URLDecoder.decode(exchange.getRequestURI().getRawQuery(), StandardCharsets.UTF_8);
			System.out.println("ad statistics event: " + query.replace('&', ' '));
			exchange.sendResponseHeaders(204, -1);
			exchange.close();
		});
		server.start();
		System.out.println("ad statistics stand-in listening on 127.0.0.1:8765");
	}
}
