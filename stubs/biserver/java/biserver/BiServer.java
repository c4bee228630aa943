// 替身 (stand-in) for the company's BI service (SOAP IBIServices) and its SQL Server database, which can't be had.
// Answers POST /soap/IBIServices on 127.0.0.1: any operation of namespace urn:BIServicesIntf-IBIServices; the
// property `sql` runs on an in-memory H2 database loaded from data.sql (see BiSql), every other property is the
// named parameter @name; GET /apk/... answers a placeholder upgrade file.
// Start by itself: java -cp h2.jar:classes biserver.BiServer [port]   (default 8211).
package biserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class BiServer {
    static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    static final String NS = "urn:BIServicesIntf-IBIServices";

    private final HttpServer http;
    private final BiSql db;

    private BiServer(HttpServer http, BiSql db) {
        this.http = http;
        this.db = db;
    }

    /** 启动: port 0 = 任一空闲端口; 每次启动一个新的内存库, 由 -Dbiserver.data (默认 stubs/biserver/data.sql) 装入. */
    public static BiServer start(int port) throws Exception {
        String data = System.getProperty("biserver.data", "stubs/biserver/data.sql");
        BiSql db = new BiSql(new File(data).getAbsolutePath());
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        BiServer server = new BiServer(http, db);
        http.createContext("/soap/IBIServices", server::handle);
        http.createContext("/apk/", BiServer::apk);
        http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        db.close();
    }

    public static void main(String[] args) throws Exception {
        BiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8211);
        System.out.println("BiServer listening on http://127.0.0.1:" + s.getPort() + "/soap/IBIServices");
        Thread.currentThread().join();   // 一直运行, 直到进程被结束
    }

    private void handle(HttpExchange ex) {
        try {
            if (!"POST".equals(ex.getRequestMethod())) {
                send(ex, 405, "text/plain", "POST only");
                return;
            }
            Document doc;
            Element op;
            try {
                DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
                f.setNamespaceAware(true);
                doc = f.newDocumentBuilder().parse(ex.getRequestBody());
                Node body = doc.getElementsByTagNameNS(ENV, "Body").item(0);
                op = body == null ? null : firstElement(body);
            } catch (Exception e) {
                op = null;
            }
            if (op == null || !NS.equals(op.getNamespaceURI())) {
                send(ex, 500, "text/xml; charset=utf-8", fault("不是 " + NS + " 的 SOAP 请求"));
                return;
            }
            // 请求的属性, 按本地名
            Map<String, String> props = new LinkedHashMap<>();
            for (Element e = firstElement(op); e != null; e = nextElement(e)) props.put(e.getLocalName(), e.getTextContent());
            String sql = props.remove("sql");
            String text = sql == null ? "错误:请求没有 sql 参数" : db.run(sql, props);
            String name = op.getLocalName() + "Response";
            send(ex, 200, "text/xml; charset=utf-8",
                    "<?xml version=\"1.0\" encoding=\"UTF-8\"?><SOAP-ENV:Envelope xmlns:SOAP-ENV=\"" + ENV + "\"><SOAP-ENV:Body>"
                            + "<NS1:" + name + " xmlns:NS1=\"" + NS + "\"><return>" + escape(text) + "</return></NS1:" + name + ">"
                            + "</SOAP-ENV:Body></SOAP-ENV:Envelope>");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    // 替身 (stand-in): 应用内升级下载的安装包 (GET /apk/<版本>.apk, APP_Version.BIServerHttp + 版本 + ".apk",
    // AppInnerDownLoder). 没有真的安装包, 回答几个字节的占位内容.
    private static void apk(HttpExchange ex) {
        try {
            send(ex, 200, "application/vnd.android.package-archive", "stand-in apk " + ex.getRequestURI().getPath());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    private static String fault(String msg) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><SOAP-ENV:Envelope xmlns:SOAP-ENV=\"" + ENV + "\"><SOAP-ENV:Body>"
                + "<SOAP-ENV:Fault><faultcode>SOAP-ENV:Client</faultcode><faultstring>" + escape(msg) + "</faultstring>"
                + "</SOAP-ENV:Fault></SOAP-ENV:Body></SOAP-ENV:Envelope>";
    }

    private static void send(HttpExchange ex, int code, String type, String text) throws Exception {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    private static Element firstElement(Node parent) {
        Node n = parent.getFirstChild();
        while (n != null && n.getNodeType() != Node.ELEMENT_NODE) n = n.getNextSibling();
        return (Element) n;
    }

    private static Element nextElement(Node node) {
        Node n = node.getNextSibling();
        while (n != null && n.getNodeType() != Node.ELEMENT_NODE) n = n.getNextSibling();
        return (Element) n;
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\r", "&#13;");
    }
}
