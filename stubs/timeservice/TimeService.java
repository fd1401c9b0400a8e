/*
 * Stand-in for the time service that the MIDlet calls over HTTP (ServerKommunikation), which
 * cannot be had here. It serves /mobileservice-0.1/<function>/<phone number>/<parameters> on
 * 127.0.0.1, knows its staff by phone number from a data file (timeservice.properties beside
 * this folder), builds every answer from the data of the number asked, refuses an unknown
 * number for every function, and records each accepted booking in a bookings file and on its
 * output. Requests are read as UTF-8, the phone's character set; answers are ISO-8859-1, because
 * the MIDlet reads the bytes as chars.
 *
 * A plain socket server: comments arrive with "[" and "]", which the JDK's HttpServer rejects.
 *
 * Start: java timeservice.TimeService [port] [data file] [bookings file]
 */
package timeservice;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class TimeService implements Runnable {

    private static final String PATH = "/mobileservice-0.1/";
    private static final String[] MENUS = {"menuAttendanceTime", "menuWorkingTime", "menuBalances", "menuSynchronize", "menuInfo"};
    /** The seven fields of a work booking, in the order of its number segments. */
    private static final String[] FIELDS = {"project", "order", "orderItem", "costUnit", "machine", "workPlace", "workprocess"};
    /** Each list of the components answer and the element name of its entries; absences first. */
    private static final String[][] LISTS = {{"absences", "absence"}, {"projects", "project"}, {"orders", "order"},
        {"orderItems", "orderItem"}, {"costUnits", "costUnit"}, {"machines", "machine"}, {"workPlaces", "workPlace"},
        {"workprocesses", "workprocess"}};

    private final Properties data;
    private final File bookings;
    private final ServerSocket socket;
    private final Thread thread;
    private int requests;

    public TimeService(int port, File dataFile, File bookings) throws IOException {
        data = new Properties();
        try (InputStream in = new FileInputStream(dataFile)) {
            data.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
        this.bookings = bookings;
        bookings.getAbsoluteFile().getParentFile().mkdirs();
        socket = new ServerSocket();
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        thread = new Thread(this, "timeservice");
        thread.start();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8180;
        File dataFile = new File(args.length > 1 ? args[1] : "stubs/timeservice.properties");
        File bookings = new File(args.length > 2 ? args[2] : "target/bookings.txt");
        new TimeService(port, dataFile, bookings);
        System.out.println("time service stand-in on 127.0.0.1:" + port + ", bookings to " + bookings);
    }

    /** Closes the port and returns once it is free again. */
    public void stop() throws IOException, InterruptedException {
        socket.close();
        thread.join();
    }

    /** Requests answered so far. */
    public synchronized int requests() {
        return requests;
    }

    public void run() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                String[] request = readLine(client.getInputStream()).split(" ");
                while (readLine(client.getInputStream()).length() > 0) {
                    // headers are not needed
                }
                byte[] body = answer(request.length > 1 ? request[1] : "").getBytes(StandardCharsets.ISO_8859_1);
                OutputStream out = client.getOutputStream();
                out.write(("HTTP/1.0 200 OK\r\nContent-Type: text/xml; charset=ISO-8859-1\r\nContent-Length: "
                        + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                out.write(body);
                out.flush();
            } catch (IOException e) {
                if (!socket.isClosed()) {
                    System.out.println("request failed: " + e);
                }
            }
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1 && b != '\n') {
            if (b != '\r') {
                line.write(b);
            }
        }
        return new String(line.toByteArray(), StandardCharsets.UTF_8);
    }

    /** The XML answer to a request path. */
    synchronized String answer(String path) throws IOException {
        requests++;
        if (!path.startsWith(PATH)) {
            return result(false);
        }
        String call = path.substring(PATH.length());
        String[] segments = call.split("/", -1);
        String number = segments.length > 1 ? segments[1] : "";
        String[] parameters = new String[Math.max(0, segments.length - 2)];
        System.arraycopy(segments, segments.length - parameters.length, parameters, 0, parameters.length);
        if (!(" " + data.getProperty("staff", "") + " ").contains(" " + number + " ") || number.isEmpty()) {
            System.out.println("refused (unknown number): " + call);
            return result(false);
        }
        String function = segments[0];
        if (function.equals("validPhoneNumber")) {
            return result(true);
        } else if (function.equals("synchronizeGeneralSettings")) {
            return settings(number);
        } else if (function.equals("synchronizeBalances")) {
            return balances(number);
        } else if (function.equals("synchronizeComponents")) {
            return components(number);
        }
        boolean accepted = isValidBooking(function, number, parameters);
        if (accepted) {
            try (Writer out = new OutputStreamWriter(new FileOutputStream(bookings, true), StandardCharsets.UTF_8)) {
                out.write(call + "\n");
            }
        }
        System.out.println((accepted ? "booking: " : "refused: ") + call);
        return result(accepted);
    }

    private boolean isValidBooking(String function, String number, String[] p) {
        if (function.equals("bookingTimeOnline")) {
            return p.length == 3 && isArt(p[0]) && isListed(number, 0, p[1]);
        } else if (function.equals("bookingTimeOffline")) {
            boolean crossing = p.length == 4 && p[0].equals("9") && p[1].equals("null");
            return p.length == 4 && (crossing || isArt(p[0]) && isListed(number, 0, p[1])) && isMillis(p[2]);
        } else if (function.equals("absencePlanningOnline")) {
            return p.length == 4 && isMillis(p[0]) && isMillis(p[1]) && Long.parseLong(p[0]) <= Long.parseLong(p[1])
                    && isListed(number, 0, p[2]);
        } else if (function.equals("bookingWorkOnline") || function.equals("bookingWorkOffline")) {
            boolean offline = function.equals("bookingWorkOffline");
            if (p.length != (offline ? 10 : 9) || !isArt(p[0]) || offline && !isMillis(p[8])) {
                return false;
            }
            for (int field = 0; field < FIELDS.length; field++) {
                if (!p[field + 1].equals("0") && !isListed(number, field + 1, p[field + 1])) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    private static boolean isArt(String art) {
        return art.equals("1") || art.equals("2");
    }

    private static boolean isMillis(String text) {
        return text.matches("[0-9]{1,18}");
    }

    /** Whether the list LISTS[list] of this number holds an entry with this number. */
    private boolean isListed(String number, int list, String entry) {
        String[] entries = values(number, LISTS[list][0]);
        for (int i = 0; i < entries.length; i++) {
            if (entries[i].substring(0, entries[i].indexOf(':')).equals(entry)) {
                return true;
            }
        }
        return false;
    }

    private String[] values(String number, String key) {
        String value = data.getProperty(number + "." + key, "").trim();
        return value.isEmpty() ? new String[0] : value.split("\\|");
    }

    private static String result(boolean ok) {
        return "<result><result>" + ok + "</result></result>";
    }

    private static String element(String name, String text) {
        return "<" + name + ">" + text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</" + name + ">";
    }

    private String settings(String number) {
        StringBuilder xml = new StringBuilder("<generalSettings>").append(result(true));
        for (int i = 0; i < MENUS.length; i++) {
            String[] menu = values(number, MENUS[i]);
            xml.append("<" + MENUS[i] + ">").append(element("isUsed", menu[0])).append(element("description", menu[1]))
                    .append("</" + MENUS[i] + ">");
        }
        for (int i = 0; i < FIELDS.length; i++) {
            String[] field = values(number, FIELDS[i]);
            xml.append("<" + FIELDS[i] + ">").append(element("showNumber", field[0])).append(element("isUsed", field[1]))
                    .append(element("enterPreselection", field[2])).append("</" + FIELDS[i] + ">");
        }
        return xml.append("</generalSettings>").toString();
    }

    private String balances(String number) {
        StringBuilder xml = new StringBuilder("<balances>").append(result(true));
        xml.append(element("dateOfBalances", data.getProperty(number + ".dateOfBalances", "")));
        xml.append(element("textDateOfBalances", data.getProperty(number + ".textDateOfBalances", "")));
        for (int i = 1; i <= 10; i++) {
            String[] balance = values(number, "balance" + i);
            if (balance.length == 3) {
                xml.append("<balance" + i + ">").append(element("isUsed", balance[0])).append(element("value", balance[1]))
                        .append(element("description", balance[2])).append("</balance" + i + ">");
            }
        }
        return xml.append("</balances>").toString();
    }

    private String components(String number) {
        StringBuilder xml = new StringBuilder("<components>").append(result(true));
        for (int list = 0; list < LISTS.length; list++) {
            xml.append("<" + LISTS[list][0] + ">");
            String[] entries = values(number, LISTS[list][0]);
            for (int i = 0; i < entries.length; i++) {
                int colon = entries[i].indexOf(':');
                xml.append("<" + LISTS[list][1] + ">").append(element("description", entries[i].substring(colon + 1)))
                        .append(element("number", entries[i].substring(0, colon))).append("</" + LISTS[list][1] + ">");
            }
            xml.append("</" + LISTS[list][0] + ">");
        }
        return xml.append("</components>").toString();
    }
}
