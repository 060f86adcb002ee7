/*
 * Wraps a JDBC connection taken from a ConnectionPool so that callers can close it without ending
 * the physical connection. close() sets a flag and passes the real connection to
 * pool.wrapperClosed. Every method from clearWarnings through setTypeMap first calls
 * assertIsClosed, which throws an SQLException once that flag is set, and then forwards the call
 * to realConn. Each wrapper takes a sequential id from a class-wide counter when it is built. Most
 * of the later Connection methods (holdability, savepoints, client info, schema, timeouts and the
 * like) throw UnsupportedOperationException and never reach the real connection.
 */
package com.hp.mw.uddi.dpi;

import com.hp.mw.uddi.util.UDDIAudit;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

/**
 * This class implements the "Connection" interface and delegates to a
 * connection taken from the pool.
 * 
 * Once this wrapper is closed, the delegating methods throw an exception
 * instead of using the underlying connection.
 */
class ConnectionWrapper implements Connection {

    /**
     * Next id to hand out, shared by all wrappers. The constructor reads and increments it under
     * the class lock, so the first three wrappers built get ids 0, 1 and 2 whatever threads build
     * them.
     */
    public static int connCounter = 0;

    /**
     * Message of the SQLException that assertIsClosed throws when a delegating method is called
     * after close().
     */
    private static final String ES_POOLED_CONNECTION_IS_CLOSED = "Pooled connection is closed";

    /**
     * Physical connection from the pool. This class never calls close() on it; close() hands it
     * back through pool.wrapperClosed instead.
     */
    Connection realConn = null;

    /**
     * Pool that close() notifies so that it gets realConn back.
     */
    private ConnectionPool pool;

    /**
     * Set by close() and never reset, so a wrapper cannot be used again once it has handed its
     * connection back. isClosed() reports this flag, not the state of the real connection.
     */
    private boolean isClosed = false;

    /**
     * Sequence number copied from connCounter at construction and exposed by getConnID.
     */
    private int connID;

    /**
     * Being private, this constructor keeps outside code from building a wrapper without a
     * connection and a pool.
     */
    private ConnectionWrapper() {
    }

    /**
     * Creates an instance of this class.
     */
    public ConnectionWrapper(Connection realConn, ConnectionPool pool) {
        this.realConn = realConn;
        this.pool = pool;
        // The class-level lock makes reading and bumping the shared counter a single step. Without
        // it, two constructors running at once could both read the same value and end up with the
        // same id.
        synchronized (ConnectionWrapper.class) {
            this.connID = ConnectionWrapper.connCounter;
            ConnectionWrapper.connCounter++;
        }
    }

    /**
     * Marks this wrapper as closed and hands the underlying connection back
     * to the pool.
     */
    public void close() throws SQLException {
        // The flag is set before the connection goes back to the pool. From then on, any call
        // through this wrapper fails in assertIsClosed instead of reaching a connection the pool
        // now holds.
        this.isClosed = true;
        pool.wrapperClosed(realConn);
    }

    /**
     * @see java.sql.Connection#isClosed()
     */
    public boolean isClosed() throws SQLException {
        // Only the wrapper's own flag is reported. The real connection can still be open when this
        // returns true, because closing the wrapper does not close it.
        return isClosed;
    }

    /**
     * @see java.sql.Connection#clearWarnings()
     */
    public void clearWarnings() throws SQLException {
        // Each delegating method checks the flag first. After close() it throws SQLException with
        // ES_POOLED_CONNECTION_IS_CLOSED and realConn is not touched at all.
        assertIsClosed();
        realConn.clearWarnings();
    }

    /**
     * @see java.sql.Connection#commit()
     */
    public void commit() throws SQLException {
        assertIsClosed();
        realConn.commit();
    }

    /**
     * @see java.sql.Connection#createStatement(int, int)
     */
    public Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException {
        assertIsClosed();
        // The returned Statement comes straight from realConn and is not wrapped. Its later use is
        // therefore not checked against this wrapper's closed flag.
        return realConn.createStatement(resultSetType, resultSetConcurrency);
    }

    /**
     * @see java.sql.Connection#createStatement()
     */
    public Statement createStatement() throws SQLException {
        assertIsClosed();
        return realConn.createStatement();
    }

    /**
     * @see java.sql.Connection#getAutoCommit()
     */
    public boolean getAutoCommit() throws SQLException {
        assertIsClosed();
        return realConn.getAutoCommit();
    }

    /**
     * @see java.sql.Connection#getCatalog()
     */
    public String getCatalog() throws SQLException {
        assertIsClosed();
        return realConn.getCatalog();
    }

    /**
     * @see java.sql.Connection#getMetaData()
     */
    public DatabaseMetaData getMetaData() throws SQLException {
        assertIsClosed();
        return realConn.getMetaData();
    }

    /**
     * @see java.sql.Connection#getTransactionIsolation()
     */
    public int getTransactionIsolation() throws SQLException {
        assertIsClosed();
        return realConn.getTransactionIsolation();
    }

    /**
     * @see java.sql.Connection#getTypeMap()
     */
    public Map getTypeMap() throws SQLException {
        assertIsClosed();
        return realConn.getTypeMap();
    }

    /**
     * @see java.sql.Connection#getWarnings()
     */
    public SQLWarning getWarnings() throws SQLException {
        assertIsClosed();
        return realConn.getWarnings();
    }

    /**
     * @see java.sql.Connection#isReadOnly()
     */
    public boolean isReadOnly() throws SQLException {
        assertIsClosed();
        return realConn.isReadOnly();
    }

    /**
     * @see java.sql.Connection#nativeSQL(java.lang.String)
     */
    public String nativeSQL(String sql) throws SQLException {
        assertIsClosed();
        return realConn.nativeSQL(sql);
    }

    /**
     * @see java.sql.Connection#prepareCall(java.lang.String)
     */
    public CallableStatement prepareCall(String sql) throws SQLException {
        assertIsClosed();
        // As with statements, the CallableStatement is returned as realConn built it, so it does
        // not go through this wrapper afterwards.
        return realConn.prepareCall(sql);
    }

    /**
     * @see java.sql.Connection#prepareCall(java.lang.String, int, int)
     */
    public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
        assertIsClosed();
        return realConn.prepareCall(sql, resultSetType, resultSetConcurrency);
    }

    /**
     * @see java.sql.Connection#prepareStatement(java.lang.String)
     */
    public PreparedStatement prepareStatement(String sql) throws SQLException {
        assertIsClosed();
        return realConn.prepareStatement(sql);
    }

    /**
     * @see java.sql.Connection#prepareStatement(java.lang.String, int, int)
     */
    public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency)
            throws SQLException {
        assertIsClosed();
        return realConn.prepareStatement(sql, resultSetType, resultSetConcurrency);
    }

    /**
     * @see java.sql.Connection#prepareCall(java.lang.String, int, int, int)
     */
    public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency,
            int resultSetHoldability) throws SQLException {
        assertIsClosed();
        return realConn.prepareCall(sql, resultSetType, resultSetConcurrency, resultSetHoldability);
    }

    /**
     * @see java.sql.Connection#prepareStatement(java.lang.String, int, int, int)
     */
    public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency,
            int resultSetHoldability) throws SQLException {
        assertIsClosed();
        return realConn.prepareStatement(sql, resultSetType, resultSetConcurrency, resultSetHoldability);
    }

    /**
     * @see java.sql.Connection#rollback()
     */
    public void rollback() throws SQLException {
        assertIsClosed();
        // Rollback, like commit, acts directly on the pooled connection. Transaction state set
        // through this wrapper stays on realConn after it is handed back.
        realConn.rollback();
    }

    /**
     * @see java.sql.Connection#setAutoCommit(boolean)
     */
    public void setAutoCommit(boolean autoCommit) throws SQLException {
        assertIsClosed();
        // Auto-commit, catalog, read-only, isolation and type-map settings all change realConn
        // itself, not a copy held by the wrapper.
        realConn.setAutoCommit(autoCommit);
    }

    /**
     * @see java.sql.Connection#setCatalog(java.lang.String)
     */
    public void setCatalog(String catalog) throws SQLException {
        assertIsClosed();
        realConn.setCatalog(catalog);
    }

    /**
     * @see java.sql.Connection#setReadOnly(boolean)
     */
    public void setReadOnly(boolean readOnly) throws SQLException {
        assertIsClosed();
        realConn.setReadOnly(readOnly);
    }

    /**
     * @see java.sql.Connection#setTransactionIsolation(int)
     */
    public void setTransactionIsolation(int level) throws SQLException {
        assertIsClosed();
        realConn.setTransactionIsolation(level);
    }

    /**
     * @see java.sql.Connection#setTypeMap(java.util.Map)
     */
    public void setTypeMap(Map map) throws SQLException {
        assertIsClosed();
        realConn.setTypeMap(map);
    }

    /**
     * Throws if this wrapper is closed. Called by the delegating methods so
     * that nothing is delegated to a connection already handed back.
     * 
     * @throws SQLException
     */
    private void assertIsClosed() throws SQLException {
        // Returns normally while the wrapper is open and throws once close() has run. It goes
        // through isClosed(), so it reads the same flag callers see.
        if (isClosed())
            throw new SQLException(ES_POOLED_CONNECTION_IS_CLOSED);
    }

    /**
     * Writes a message to the audit log.
     * 
     * @param msg
     */
    private void log(String msg) {
        UDDIAudit.log(msg);
    }

    /**
     * returns connection id 
     */
    public int getConnID() {
        // Returns the id assigned at construction. Ids run upward from zero in creation order.
        return connID;
    }

  /**
   * Like most methods below, this one throws UnsupportedOperationException, which is unchecked and
   * therefore not an SQLException. It does so whether or not the wrapper is closed.
   */
  public void setHoldability(int holdability) throws SQLException{
    throw new UnsupportedOperationException("Not supported yet.");
  }

  public int getHoldability() throws SQLException{
    throw new UnsupportedOperationException("Not supported yet.");
  }

  public Savepoint setSavepoint() throws SQLException{
    throw new UnsupportedOperationException("Not supported yet.");
  }

  public Savepoint setSavepoint(String name) throws SQLException{
    throw new UnsupportedOperationException("Not supported yet.");
  }

  public void rollback(Savepoint savepoint) throws SQLException{
    throw new UnsupportedOperationException("Not supported yet.");
  }

  public void releaseSavepoint(Savepoint savepoint) throws SQLException{
  }

  public Statement createStatement(int resultSetType,int resultSetConcurrency,int resultSetHoldability) 
      throws SQLException{
    throw new UnsupportedOperationException("Not supported yet.");
  }

  public PreparedStatement prepareStatement(String sql,int autoGeneratedKeys) 
      throws SQLException{
    throw new UnsupportedOperationException("Not supported yet.");
  }

  public PreparedStatement prepareStatement(String sql,int[] columnIndexes) 
      throws SQLException{
    throw new UnsupportedOperationException("Not supported yet.");
  }

  public PreparedStatement prepareStatement(String sql,String[] columnNames) 
      throws SQLException{
    throw new UnsupportedOperationException("Not supported yet.");
  }

  public Clob createClob() throws SQLException{
    throw new UnsupportedOperationException("Not supported yet.");
  }

  public Blob createBlob() throws SQLException{
    throw new UnsupportedOperationException("Not supported yet.");
  }

  public NClob createNClob() throws SQLException{
    throw new UnsupportedOperationException("Not supported yet.");
  }

  public SQLXML createSQLXML() throws SQLException{
    throw new UnsupportedOperationException("Not supported yet.");
  }

  public boolean isValid(int timeout) throws SQLException{
    throw new UnsupportedOperationException("Not supported yet.");
  }

  public void setClientInfo(String name,String value) throws SQLClientInfoException{
    throw new UnsupportedOperationException("Not supported yet.");
  }

  public void setClientInfo(Properties properties) throws SQLClientInfoException{
    throw new UnsupportedOperationException("Not supported yet.");
  }

  public String getClientInfo(String name) throws SQLException{
    throw new UnsupportedOperationException("Not supported yet.");
  }

  public Properties getClientInfo() throws SQLException{
    throw new UnsupportedOperationException("Not supported yet.");
  }

  public Array createArrayOf(String typeName,Object[] elements) 
      throws SQLException{
    throw new UnsupportedOperationException("Not supported yet.");
  }

  public Struct createStruct(String typeName,Object[] attributes) 
      throws SQLException{
    throw new UnsupportedOperationException("Not supported yet.");
  }

  public boolean isWrapperFor(Class<?> iface) throws SQLException{
    throw new UnsupportedOperationException("Not supported yet.");
  }

  public <T extends Object> T unwrap(Class<T> iface) throws SQLException{
    throw new UnsupportedOperationException("Not supported yet.");
  }

  public void setSchema(String schema) throws SQLException{
    throw new UnsupportedOperationException("Not supported yet.");
  }  

  public String getSchema() throws SQLException{
    throw new UnsupportedOperationException("Not supported yet.");
  }

  public void abort(Executor executor) throws SQLException{
    throw new UnsupportedOperationException("Not supported yet.");
  }

  public void setNetworkTimeout(Executor executor,int milliseconds) throws SQLException{
    throw new UnsupportedOperationException("Not supported yet.");
  }

  public int getNetworkTimeout() throws SQLException{
    throw new UnsupportedOperationException("Not supported yet.");
  }
  

}
