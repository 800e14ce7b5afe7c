// Stand-in for the remote file storage SDK (com.youyi.yyosssdklibrary), which no registry serves:
// the bucket is a folder on this machine (system property yyoss.dir, default stubs/bucket), served
// over HTTP on localhost at the port of the system property yyoss.port (default 8765) by a small
// server started on first use.
package com.youyi.yyosssdklibrary.SDK;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class YYOSSSDK {
    private static final YYOSSSDK INSTANCE = new YYOSSSDK();
    private HttpServer server;

    public static YYOSSSDK getInstance() {
        return INSTANCE;
    }

    public enum FileEnum {File}

    public interface OnOssSearchListener {
        void result(boolean isSuccess, String message, List<FileBean> fileBeanList);
    }

    public static class FileBean {
        private final String fileName;
        private final String url;

        FileBean(String fileName, String url) {
            this.fileName = fileName;
            this.url = url;
        }

        public String getFileName() {
            return fileName;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Lists, off the main thread, the bucket's files whose names contain key, with their URLs.
     */
    public void searchList(FileEnum fileEnum, final String key, final OnOssSearchListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File[] files = bucket().listFiles();
                if (files == null) {
                    listener.result(false, "cannot read " + bucket(), null);
                    return;
                }
                int port;
                try {
                    port = start();
                } catch (IOException e) {
                    listener.result(false, e.toString(), null);
                    return;
                }
                Arrays.sort(files);
                List<FileBean> list = new ArrayList<>();
                for (File file : files) {
                    if (file.isFile() && file.getName().contains(key)) {
                        list.add(new FileBean(file.getName(), "http://localhost:" + port + "/" + file.getName()));
                    }
                }
                listener.result(true, "", list);
            }
        }).start();
    }

    private static File bucket() {
        return new File(System.getProperty("yyoss.dir", "stubs/bucket"));
    }

    private synchronized int start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("localhost", Integer.getInteger("yyoss.port", 8765)), 0);
            server.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    File file = new File(bucket(), new File(exchange.getRequestURI().getPath()).getName());
                    if (file.isFile()) {
                        byte[] body = Files.readAllBytes(file.toPath());
                        exchange.sendResponseHeaders(200, body.length);
                        try (OutputStream out = exchange.getResponseBody()) {
                            out.write(body);
                        }
                    } else {
                        exchange.sendResponseHeaders(404, -1);
                    }
                    exchange.close();
                }
            });
            server.start();
        }
        return server.getAddress().getPort();
    }
}
