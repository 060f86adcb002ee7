package com.hp.mw.uddi.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.hsqldb.server.Server;

/**
 * Starts the registry's HSQLDB server on this machine, at the URL that RegisterUser and the
 * web application use (jdbc:hsqldb:hsql://localhost, user sa, empty password). The data is kept
 * in files at the given path, so it survives a restart; a fresh database gets the schema and
 * seed rows of hpwsr-schema.sql.
 */
public class DatabaseServer {
    public static final String URL = "jdbc:hsqldb:hsql://localhost";
    public static final String SCHEMA = "/hpwsr-schema.sql";
    public static final String DEFAULT_PATH = "data/hpwsr";

    /**
     * Starts the server over the database files at path and loads the schema if it is missing.
     */
    public static Server start(String path) throws SQLException, IOException {
        Server server = new Server();
        server.setDatabaseName(0, "");
        server.setDatabasePath(0, "file:" + path);
        server.setSilent(true);
        server.setNoSystemExit(true);
        server.start();
        Connection conn = DriverManager.getConnection(URL, "sa", "");
        try {
            createSchema(conn);
        } finally {
            conn.close();
        }
        return server;
    }

    /**
     * Runs the statements of the schema file unless its tables are there already.
     */
    static void createSchema(Connection conn) throws SQLException, IOException {
        ResultSet rs = conn.getMetaData().getTables(null, null, "ACCOUNTINFO", null);
        boolean present = rs.next();
        rs.close();
        if (present) {
            return;
        }
        Statement st = conn.createStatement();
        for (String sql : readSchema().replaceAll("(?m)^--.*$", "").split(";\\s*\n")) {
            if (sql.trim().length() > 0) {
                st.execute(sql);
            }
        }
        st.close();
    }

    private static String readSchema() throws IOException {
        InputStream in = DatabaseServer.class.getResourceAsStream(SCHEMA);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }

    public static void main(String[] args) throws Exception {
        String path = (args.length > 0) ? args[0] : DEFAULT_PATH;
        start(path);
        System.out.println("Database " + URL + " started over " + path);
    }
}
