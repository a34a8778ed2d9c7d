package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the push server (a game's server, which is not rebuilt here): a plain server on
 * this machine's loopback speaking the client's framing, an 8-byte little-endian length (header
 * included) and a JSON body. It takes a client's login ({type "1", clientId}) and heartbeats
 * ({type "3"}), and pushes {type "2", body} messages whose body is a DataContent {dc, data}.
 */
public class PushStandIn {
    /** Logged-in clients by their client id. */
    public final Map<String, Socket> clients = new ConcurrentHashMap<>();
    public volatile int heartbeats;
    private final Gson gson = new Gson();
    private final ServerSocket server;

    public PushStandIn() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    Thread reader = new Thread(() -> read(socket));
                    reader.setDaemon(true);
                    reader.start();
                } catch (IOException e) {
                    return;
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
    }

    public int port() {
        return server.getLocalPort();
    }

    public void stop() throws IOException {
        server.close();
        for (Socket socket : clients.values()) socket.close();
    }

    private void read(Socket socket) {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            byte[] header = new byte[8];
            while (true) {
                in.readFully(header);
                byte[] body = new byte[(int) ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN).getLong() - 8];
                in.readFully(body);
                JsonObject msg = new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                String type = msg.get("type").getAsString();
                if (type.equals("1")) clients.put(msg.get("clientId").getAsString(), socket);
                else if (type.equals("3")) heartbeats++;
            }
        } catch (IOException e) {
            clients.values().remove(socket);
        }
    }

    /** Sends the data of kind dc to one logged-in client; false when it is not connected. */
    public boolean push(String clientId, String dc, Object data) throws IOException {
        Socket socket = clients.get(clientId);
        if (socket == null) return false;
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("dc", dc);
        content.put("data", data);
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("type", "2");
        msg.put("body", gson.toJson(content));
        byte[] body = gson.toJson(msg).getBytes(StandardCharsets.UTF_8);
        ByteBuffer frame = ByteBuffer.allocate(8 + body.length).order(ByteOrder.LITTLE_ENDIAN);
        frame.putLong(8 + body.length).put(body);
        synchronized (socket) {
            OutputStream out = socket.getOutputStream();
            out.write(frame.array());
            out.flush();
        }
        return true;
    }
}
