package com.hp.mw.uddi.dpi;

import com.hp.mw.uddi.util.UDDIAudit;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Vector;

/**
 * JDBC connection pool. Callers receive a ConnectionWrapper, and closing it hands the real
 * connection back through wrapperClosed. checkedOut counts good connections handed out and not yet
 * returned.
 */
public class ConnectionPool {
    // Debug Messages        
    private static final String INFO_NEW_POOL_CREATED = "INFO: ConnectionPool: new pool created";
    private static final String INFO_NEW_CONNECTION_OPENED = "INFO: ConnectionPool: new connection opened";
    private static final String ERROR_INIT_FAILED_CREATE_CONNECTION = "ERROR: ConnectionPool: init: failed to create a new connection.";
    private static final String ERROR_BAD_CONNECTION_REMOVED_FROM_POOL = "ERROR: ConnectionPool: Removed bad connection from pool.";
    private static final String ERROR_BAD_CONNECTION_REFERENCE = "ERROR: ConnectionPool: Bad reference to the connection";
    private static final String ERROR_BAD_CONNECTION_ALREADY_CLOSED = "ERROR: ConnectionPool: The connection was already closed.";
    private static final String FATAL_TIMED_OUT_WAITING_CONNECTION = "FATAL: ConnectionPool: Time-out while waiting for connection.";    
    private static final String FATAL_SERVER_BUSY_OR_NO_CONNECTIONS = "FATAL: ConnectionPool: Server is busy or out of free connections";
    private int totalConnCreated;
    private String name;
    private String URL;
    private String user;
    private String password;
    private int maxConns;
    private int initConns;
    private int timeOut;  // this is in secs
    private int checkedOut = 0;
    private Vector freeConnections = null;

    public ConnectionPool(String name, String URL, String user, String password, int maxConns, int initConns, int timeOut)
    {
        this.name = name;
        this.URL = URL;
        this.user = user;
        this.password = password;
        // define init number of connections in pool
        this.initConns = initConns > 0 ? initConns : 5;
        // define max number of connections in pool
        this.maxConns = maxConns >= initConns ? maxConns : 0;
        // define time to wait for a connection
        this.timeOut = timeOut > 0 ? timeOut : 5;
        this.freeConnections = new Vector(maxConns); // vector of type connections for now, not of wrappers
        this.totalConnCreated = 0; // of course, we didn't create any yet
        this.checkedOut = 0; // # of Good connections in use, not # of closed connections checked out and not used
        // at first, set the connections
        initPool(this.initConns);
        logInfo(INFO_NEW_POOL_CREATED);

        //
        // for debugging
        //

        String lf = System.getProperty("line.separator");

        logInfo(new StringBuffer()
        .append(lf).append(" url=").append(this.URL)
        .append(lf).append(" user=").append(this.user)
        .append(lf).append(" initConns=").append(this.initConns)
        .append(lf).append(" maxConns=").append(this.maxConns)
        .append(lf).append(" timeOut=").append(this.timeOut)
        .toString());

    }

    public synchronized Connection getConnection() throws SQLException {
        Connection connWrapper = null;
        // The timeout is converted from seconds to milliseconds, so the default of 5 becomes a
        // 5000 ms wait.
        Connection realConn = getConnection(timeOut*1000);  // timeOut is in secs
        if (null != realConn)
            connWrapper = new ConnectionWrapper(realConn, this);
        if (null == connWrapper)
            throw new SQLException (FATAL_SERVER_BUSY_OR_NO_CONNECTIONS);
        else
            return connWrapper;
    }

    // called by close in the connection wrapper class
    public synchronized void wrapperClosed(Connection realConn) {
        // only add this connection to the set of free connections if it isn't in yet
        if ((null != realConn) && !freeConnections.contains(realConn)) {
            freeConnections.addElement(realConn);
            checkedOut--;
            int availableConns;
            if (0 > checkedOut)
                logFatal("ZZzzz! Warning to developer! checkedOut < 0 ! How it can happend???");
            // shrink size to initConns if we're in maxConns country
            if ((0 == checkedOut) && (initConns < (availableConns = freeConnections.size()))) {
                logInfo("INFO: Max.number of connection created is " + totalConnCreated);
                if (availableConns != totalConnCreated)
                    logInfo("INFO: conns created: " + totalConnCreated + ", conns available is " + availableConns);
                while(initConns < freeConnections.size()) {
                    Connection closeConn = null;
                    closeConn = (Connection) freeConnections.firstElement();
                    freeConnections.removeElementAt(0);
                    if (null != closeConn) {
                        try {
                            closeConn.close();
                        }
                        catch (SQLException e) {
                            logInfo("Couldn't close connection: " + e.toString());
                        }
                        closeConn = null; // optionally help gc
                    }
                }
                totalConnCreated = freeConnections.size();
                logInfo("Size of the connection pool was shrinked from " + availableConns + " back to " + totalConnCreated);
            }
            // Wakes threads blocked in the timed wait of getConnection(long).
            notifyAll();
        }
    }

    private void initPool(int initConns) {
        for (int i=0; i < initConns; i++) {
            Connection realConn = null;
            try {
                // create a new connection
                realConn = newConnection();
                // add this new connection to the free list
                freeConnections.addElement(realConn);
            }
            catch (SQLException e) {
                logError(ERROR_INIT_FAILED_CREATE_CONNECTION);
                logError(e.getMessage());
            }
        }
    }

    private Connection newConnection() throws SQLException {
        Connection realConn = null;
        if (null == user)
            realConn = DriverManager.getConnection(URL);
        else
            realConn = DriverManager.getConnection(URL,user,password);
        totalConnCreated++;
        logInfo(INFO_NEW_CONNECTION_OPENED + "(" + totalConnCreated + ")");
        return realConn;
    }

    /**
     * wait releases this monitor, so wrapperClosed can return a connection in the meantime. A
     * connection that fails the health check is dropped rather than put back, and the search
     * restarts with the remaining time. Throws SQLException once the time is used up.
     */
    private synchronized Connection getConnection(long timeout) throws SQLException {
        Connection realConn  = null;
        long startTime = System.currentTimeMillis();
        long remaining = timeout;
        do {
            if ((realConn = getPooledConnection()) != null) {
              // realConn could have been closed via a bad TCP session, check before handing out
                if (!isConnectionOK(realConn)) {
                    logError(ERROR_BAD_CONNECTION_REMOVED_FROM_POOL);
                    return getConnection(remaining);
                } else {
                    if (null != realConn)
                        // checkedOut really means in use: Good but in use.
                        checkedOut++;
                    return realConn;
                }
            }

            try {
                wait (remaining);
            }
            catch (InterruptedException e)
            {
                Thread.currentThread().interrupt();
                throw new SQLException(e.toString());
            }
            // Measured from the start time, so early wakeups never stretch the
            // total wait beyond timeout.
            remaining = timeout - (System.currentTimeMillis()-startTime);
        } while (remaining > 0);
        throw (new SQLException (FATAL_TIMED_OUT_WAITING_CONNECTION));
    }

    private Connection getPooledConnection() throws SQLException {
        Connection realConn = null;
        // no free connections, create a new one if possible, reuse if already created
        if (freeConnections.size() > 0) {
            // pick the first connection in the Vector to reuse, will be the oldest
            realConn = (Connection) freeConnections.firstElement();
            freeConnections.removeElementAt(0);
        } else if (maxConns == 0 || checkedOut < maxConns) {
            realConn = newConnection();
        }
        return realConn;
    }

    // helps prevent bad TCP sessions from being used -- slight performance penality
    private boolean isConnectionOK(Connection realConn) {
        Statement testStmt = null;
        try {
            if (null == realConn) {
                logError(ERROR_BAD_CONNECTION_REFERENCE);
                return false;
            }
            if (realConn.isClosed()) {
                logError(ERROR_BAD_CONNECTION_ALREADY_CLOSED);
                return false;
            }
            testStmt = realConn.createStatement();
            testStmt.close();
            testStmt = null;
            return true;
        }
        catch (SQLException e) {
            logError(e.getMessage());
            try {
                if (null != realConn) {
                    if (null != testStmt) {
                        testStmt.close();
                        testStmt = null;
                    }
                    if (!realConn.isClosed()) {
                        realConn.close();  // possible 2 close() calls on this connection
                    }
                }
            }
            catch (SQLException ex) {
                logError(ex.getMessage());
            }
            return false;
        }
    }

    /**
     * Closes all free connections and removes them from the Vector.
     *
     */
    public synchronized void release() {
        // Connections currently checked out are not closed here; they rejoin the free list when
        // their wrappers are closed.
        Enumeration allConnections = freeConnections.elements();
        while (allConnections.hasMoreElements()) {
            Connection con = (Connection) allConnections.nextElement();
            try {
                con.close();
                logInfo("Closed connection");
            }
            catch(SQLException e) {
                logInfo("Couldn't close connection: " + e.toString());
            }
        }
        freeConnections.removeAllElements();
    }

    private void logInfo(String msg) {
        UDDIAudit.log(msg);
    }

    private void logError(String msg) {
        UDDIAudit.log(msg);
    }

    private void logFatal(String msg) {
        UDDIAudit.log(msg);
    }

    // help gc to clean up closed connection objects from the vector
    protected void finalize() throws Throwable {
      if ((null != freeConnections) && (0 < freeConnections.size())) {
        Enumeration allConnections = freeConnections.elements();
        while (allConnections.hasMoreElements()) {
            Connection con = (Connection) allConnections.nextElement();
            if (null != con) {
                try {
                    con.close();
                }
                catch(SQLException e) {
                    logInfo("Couldn't close connection: " + e.toString());
                }
                con = null; // try to help gc out
            }
        }
        freeConnections.removeAllElements();
      }
      checkedOut = 0;
    }


}
