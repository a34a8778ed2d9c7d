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
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the push server (a game's server, which is not rebuilt here): a plain server on
 * this machine's loopback speaking the client's framing, an 8-byte little-endian length (header
 * included) and a JSON body. It takes a client's login ({type "1", clientId}) and heartbeats
 * ({type "3"}), and pushes {type "2", body} messages whose body is a DataContent {dc, data}:
 * quotes (dc 11), bet results (dc 40) and warnings (dc 60) made from the REST stand-in's state.
 */
public class PushStandIn {
    /** Logged-in clients by their client id. */
    public final Map<String, Socket> clients = new ConcurrentHashMap<>();
    /** Heartbeats taken, by client id. */
    public final Map<String, Integer> heartbeats = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();
    private final ServerSocket server;
    private final RestStandIn rest;

    public PushStandIn(RestStandIn rest) throws IOException {
        this.rest = rest;
        rest.settled = this::pushResult;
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
                else if (type.equals("3")) heartbeats.merge(msg.get("clientId").getAsString(), 1, Integer::sum);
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

    /** Moves the index to point in the REST stand-in and pushes the quote (dc 11) to the client. */
    public boolean pushQuote(String clientId, String sicode, double point) throws IOException {
        double before = move(sicode, point);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("sicode", sicode);
        data.put("ctime", now());
        data.put("cpoint", String.valueOf(point));
        data.put("hpoint", String.valueOf(Math.max(before, point)));
        data.put("lpoint", String.valueOf(Math.min(before, point)));
        data.put("opoint", String.valueOf(before));
        data.put("chpoint", String.format(java.util.Locale.ROOT, "%.2f", point - before));
        data.put("volume", "0");
        data.put("trans", "0");
        return push(clientId, "11", data);
    }

    /** Moves the index to point and settles its open bets there, pushing their results. Returns the bets settled. */
    public List<RestStandIn.Bet> settle(String sicode, double point) {
        move(sicode, point);
        List<RestStandIn.Bet> settled = new ArrayList<>();
        for (RestStandIn.Bet bet : rest.bets) {
            if (!bet.sicode.equals(sicode) || !bet.bastatus.equals("0")) continue;
            rest.settleAtTime(bet, point);
            settled.add(bet);
        }
        return settled;
    }

    /**
     * Pushes a settled bet's result (dc 40) to its user on the channel the user logged in with:
     * the user id, or the device id of a guest that logged in after the channel was opened.
     */
    private void pushResult(RestStandIn.Bet bet) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("betid", bet.betid);
        data.put("bastatus", bet.bastatus);
        data.put("chip", bet.user.chip);
        data.put("ticket", 0);
        data.put("bapoint", String.valueOf(bet.bapoint));
        data.put("batime", now());
        data.put("winchip", String.valueOf(bet.winchip));
        data.put("winticket", "0");
        data.put("tax", "0");
        try {
            if (!push(String.valueOf(bet.user.userid), "40", data)) push(bet.user.unid, "40", data);
        } catch (IOException e) {
            // The channel is gone; the app asks for the result when it is back.
        }
    }

    /**
     * Pushes a warning (dc 60) for the index at its current point (updown "1" is up) to a client
     * whose user gets the index's warnings (WarnRoutes.subscribed); false when it is not pushed.
     */
    public boolean pushWarning(String clientId, String sicode, String updown) throws IOException {
        boolean subscribed = false;
        for (RestStandIn.User user : rest.users.values()) {
            boolean onChannel = clientId.equals(String.valueOf(user.userid)) || clientId.equals(user.unid);
            subscribed |= onChannel && WarnRoutes.subscribed(user, sicode);
        }
        if (!subscribed) return false;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("sicode", sicode);
        data.put("ctime", now());
        data.put("cpoint", rest.stocks.get(sicode)[2]);
        data.put("updown", updown);
        return push(clientId, "60", data);
    }

    /** Sets the index's point; returns the point before. */
    private double move(String sicode, double point) {
        Object[] stock = rest.stocks.get(sicode);
        double before = (Double) stock[2];
        stock[2] = point;
        return before;
    }

    private static String now() {
        return LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss"));
    }
}
