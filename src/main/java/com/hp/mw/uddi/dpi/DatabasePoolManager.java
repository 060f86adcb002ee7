/*
 * Lazily creates one shared manager. On creation it looks up the DataSource bound at
 * java:comp/env/jdbc/hpwsr through JNDI, reads the db.vendor setting from UDDIConfig and passes it
 * to DBSpecific.initStatements. After that it hands out connections straight from the DataSource.
 * Failures during setup are logged and rethrown as fatal UDDIExceptions, so a failed getInstance
 * leaves ourInstance null and a later call tries again.
 */
package com.hp.mw.uddi.dpi;

import com.hp.mw.uddi.config.UDDIConfig;
import com.hp.mw.uddi.dpi.sql.DBSpecific;
import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.util.UDDIAudit;

import java.sql.Connection;
import java.sql.SQLException;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

public class DatabasePoolManager {

    private static DatabasePoolManager ourInstance = null;

    private String myDatabaseName;

    private DataSource myDataSource;

    private DatabasePoolManager() throws UDDIException {
        init();
    }

    /**
     * Synchronized so that concurrent first calls build only one instance and run the JNDI lookup
     * once.
     */
    public static synchronized DatabasePoolManager getInstance() throws UDDIException {
        if (null == ourInstance) {
            ourInstance = new DatabasePoolManager();
        }
        return ourInstance;
    }

    private void init() throws UDDIException {
        try {
            InitialContext ic = new InitialContext();
            myDataSource = (DataSource) ic.lookup("java:comp/env/jdbc/hpwsr");

            // Runs only after the lookup succeeds, so the vendor-specific statements are prepared
            // only when a DataSource was found.
            setDatabaseName();

        } catch (NamingException ne) {
            UDDIAudit.log(ne);
            throw new UDDIException(UDDIError.EX_fatalError, "Cannot get JNDI context");
        }

    }

    private void setDatabaseName() throws UDDIException {
        try {
            myDatabaseName = UDDIConfig.getInstance().getProperty("db.vendor");
            DBSpecific.initStatements(getDatabaseName());

        } catch (NullPointerException npe) {
            UDDIAudit.log(npe);
            throw new UDDIException(UDDIError.EX_fatalError, "Cannot get JNDI context");
        }
    }

    public String getDatabaseName() {
        return myDatabaseName;
    }

    public Connection getConnection(String name) throws UDDIException {
        Connection conn = null;
        try {
            // Each call asks the DataSource for a connection. An SQLException is logged and
            // rethrown as EX_SQL_SERVER_ERROR carrying the driver's localized message.
            conn = myDataSource.getConnection();

        } catch (SQLException sqle) {
            UDDIAudit.log(sqle);
            throw new UDDIException(UDDIError.EX_SQL_SERVER_ERROR, sqle.getLocalizedMessage());
        }

        return conn;
    }

}
