package com.hp.mw.uddi.dpi.sql;

import com.hp.mw.uddi.dpi.DatabasePoolManager;
import com.hp.mw.uddi.dpi.PublishDataProvider;
import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.publish.AddPublisherAssertions;
import com.hp.mw.uddi.request.publish.DeleteBinding;
import com.hp.mw.uddi.request.publish.DeleteBusiness;
import com.hp.mw.uddi.request.publish.DeletePublisherAssertions;
import com.hp.mw.uddi.request.publish.DeleteService;
import com.hp.mw.uddi.request.publish.DeleteTModel;
import com.hp.mw.uddi.request.publish.GetAssertionStatusReport;
import com.hp.mw.uddi.request.publish.GetPublisherAssertions;
import com.hp.mw.uddi.request.publish.GetRegisteredInfo;
import com.hp.mw.uddi.request.publish.SaveBinding;
import com.hp.mw.uddi.request.publish.SaveBusiness;
import com.hp.mw.uddi.request.publish.SaveService;
import com.hp.mw.uddi.request.publish.SaveTModel;
import com.hp.mw.uddi.request.publish.SetPublisherAssertions;
import com.hp.mw.uddi.request.response.AssertionStatusReport;
import com.hp.mw.uddi.request.response.BindingDetail;
import com.hp.mw.uddi.request.response.BusinessDetail;
import com.hp.mw.uddi.request.response.PublisherAssertions;
import com.hp.mw.uddi.request.response.RegisteredInfo;
import com.hp.mw.uddi.request.response.ServiceDetail;
import com.hp.mw.uddi.request.response.TModelDetail;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Unless otherwise specified, all public methods in this class may throw UDDIException.
 */
public class SQLPublishDataProvider implements PublishDataProvider
    {
    /**
     * Every connection in this class comes from this single named pool, through getConnection.
     */
    private static final String securePoolName = "uddi";
    private static final boolean DEBUG = true;
    /**
     * Connections are taken from the DatabasePoolManager pool.
     */
    public SQLPublishDataProvider()
    {
    }

    /**
     * Register JDBC driver.
     * @param driver JDBC driver class name; url, user and pwd are not used
     * @exception ClassNotFoundException class not found
     * @exception SQLException JDBC driver registration failed
     */
    public SQLPublishDataProvider(String driver, String url, 
                                  String user, String pwd) 
      throws ClassNotFoundException, SQLException {
        // Loading the class lets the JDBC driver register itself with DriverManager. The url, user
        // and pwd arguments are accepted but never read.
        Class.forName(driver);
    }

    /**
     * Give the pool name to DatabasePoolManager to get a connection.
     * <p>
     * @exception UDDIException Failed to get a connection.
     */
    public Connection getConnection() throws UDDIException
	{
        // Each call asks the pool for its own connection. Every public operation takes one, uses
        // it, and closes it through closeConnection.
        DatabasePoolManager dm = DatabasePoolManager.getInstance();
        return dm.getConnection(securePoolName);
	}

    /**
     * If conn is not null, close it.
     * <p>
     * @exception UDDIException Failed to close the connection.
     */
    public void closeConnection(Connection conn) throws UDDIException
	{
        // A null connection is treated as nothing to close, so callers need not check before
        // closing.
        if ( null == conn )
        {
            return;
        }
        try
        {
            conn.close();
        }
        catch (SQLException sqle)
        {
            // The SQLException is rethrown with only its message under EX_SQL_SERVER_ERROR, so
            // callers see a single error code for any close failure.
            throw new UDDIException (UDDIError.EX_SQL_SERVER_ERROR,
                                     sqle.getMessage() );
        }
	}

    /**
     * The delete will be cascaded to including the structures nested in it.
     * The delete will be denied if there are bindingtemplate(s)/businessservice(s) 
     * referencing this entity's keys.
     */
    public void deleteBinding(DeleteBinding request) throws UDDIException
    {
        // The connection is taken outside the try block. If the pool throws, there is nothing to
        // roll back or close, and the finally block never sees a null connection.
        Connection conn = getConnection();
        // Starts true and is cleared only after commit succeeds. Any exception from the query, the
        // limit check or commit itself therefore leads to a rollback in the finally block.
        boolean failed = true;
        try
        {
            /*
             * Begin transaction
             */
            conn.setAutoCommit(false);
            // With auto-commit off, the whole cascade runs as one transaction, so a denied or
            // failed delete leaves no partial removal behind.
            DeleteBindingQuery dbq = new DeleteBindingQuery(request, conn);
            dbq.doDelete();


            /*
             * Commit the transaction
             */
            conn.commit();
            // Must stay after commit. If it were set earlier, a failed commit would skip the
            // rollback.
            failed = false;
        }
        catch (UDDIException uddie)
        {
            // A UDDIException from the query keeps its own error code. Only SQLException is
            // converted, to EX_SQL_SERVER_ERROR with the driver message.
            throw uddie;
        }
        catch (SQLException sqle)
        {
            throw new UDDIException(UDDIError.EX_SQL_SERVER_ERROR,
                                    sqle.getMessage());
        }
        finally
        {
            try
            {
                if ( failed )
                {
                    // Uncommitted work is discarded explicitly before close, so it never depends
                    // on what the driver or pool does with an open transaction on close.
                    conn.rollback();
                }
            }
            catch (SQLException sqle)
            {
                // Rollback runs only while an earlier exception is propagating, and that one is kept.
            }
            finally
            {
                closeConnection(conn);
            }
        }
    }

    /**
     * The delete will be cascaded to including the structures nested in it.
     * The delete will be denied if there are bindingtemplate(s)/businessservice(s) 
     * referencing this entity's keys.
     */
    public void deleteBusiness(DeleteBusiness request) throws UDDIException
    {
        Connection conn = getConnection();
        boolean failed = true;
        try
        {
            /* 
             * Begin transaction 
             */ 
            conn.setAutoCommit(false);
            DeleteBusinessQuery dbq = new DeleteBusinessQuery(request, conn);
            // Nested structures are removed in the same transaction as the business. If the delete
            // is denied part way through, the rollback restores everything already removed.
            dbq.doDelete();

            /*
             * Commit the transaction
             */
            conn.commit();
            failed = false;
        }
        catch (UDDIException uddie)
        {
            throw uddie;
        }
        catch (SQLException sqle)
        {
            throw new UDDIException(UDDIError.EX_SQL_SERVER_ERROR,
                                    sqle.getMessage());
        }
        finally
        {
            try
            {
                if ( failed )
                {
                    conn.rollback();
                }
            }
            catch (SQLException sqle)
            {
                // Rollback runs only while an earlier exception is propagating, and that one is kept.
            }
            finally
            {
                closeConnection(conn);
            }
        }
    }

    /**
     * The delete will be cascaded to including the structures nested in it.
     * The delete will be denied if there are bindingtemplate(s)/businessservice(s) 
     * referencing this entity's keys.
     */
    public void deleteService(DeleteService request) throws UDDIException
    {
        Connection conn = getConnection();
        boolean failed = true;
        try
        {
            /* 
             * Begin transaction 
             */ 
            conn.setAutoCommit(false);
            DeleteServiceQuery dsq = new DeleteServiceQuery(request, conn);
            dsq.doDelete();

            /*
             * Commit the transaction
             */
            conn.commit();
            failed = false;
        }
        catch (UDDIException uddie)
        {
            throw uddie;
        }
        catch (SQLException sqle)
        {
            throw new UDDIException(UDDIError.EX_SQL_SERVER_ERROR,
                                    sqle.getMessage());
        }
        finally
        {
            try
            {
                if ( failed )
                {
                    conn.rollback();
                }
            }
            catch (SQLException sqle)
            {
                // Rollback runs only while an earlier exception is propagating, and that one is kept.
            }
            finally
            {
                closeConnection(conn);
            }
        }
    }

    /**
     * The delete will NOT be cascaded to including the structures nested in it.
     * The delete will be denied if there are bindingtemplate(s)/businessservice(s) 
     * referencing this entity's tmodelkey.
     */
    public void deleteTModel(DeleteTModel request) throws UDDIException
    {
        Connection conn = getConnection();
        boolean failed = true;
        try
        {
            /* 
             * Begin transaction 
             */ 
            conn.setAutoCommit(false);
            DeleteTModelQuery dtmq = new DeleteTModelQuery(request, conn);
            // Unlike the other deletes, nothing nested is cascaded here. The reference check still
            // runs inside the transaction, so a denial rolls back cleanly.
            dtmq.doDelete();
	
            /*
             * Commit the transaction
             */
            conn.commit();
            failed = false;
        }
        catch (UDDIException uddie)
        {
            throw uddie;
        }
        catch (SQLException sqle)
        {
            throw new UDDIException(UDDIError.EX_SQL_SERVER_ERROR,
                                    sqle.getMessage());
        }
        finally
        {
            try
            {
                if ( failed )
                {
                    conn.rollback();
                }
            }
            catch (SQLException sqle)
            {
                // Rollback runs only while an earlier exception is propagating, and that one is kept.
            }
            finally
            {
                closeConnection(conn);
            }
        }
    }

    /**
     * Nested entities will be saved to the database if they are not there
     * Those entities pre-exist in the database will not be updated.
     */
    public void saveBinding(SaveBinding request, BindingDetail response) throws UDDIException
    {

        SaveBindingQuery sbq = null;
        Connection conn = getConnection();
        boolean failed = true;
        try
        {
            /* 
             * Begin transaction 
             */ 
            conn.setAutoCommit(false);
            sbq = new SaveBindingQuery(request, response, conn);
            sbq.doSave();

            /*
             * Per-user limit check at the end of the save
             */
            LimitChecker lc = new LimitChecker(conn, request.getAuthInfo());
            // The limit is checked after doSave and before commit, so the count includes the rows
            // just written. If the limit is exceeded, failed stays true and the finally block
            // rolls the save back.
            lc.checkBindingTemplateLimit();

            /*
             * Commit the transaction
             */
            conn.commit();
            failed = false;
        }
        catch (UDDIException uddie)
        {
            throw uddie;
        }
        catch (SQLException sqle)
        {
            throw new UDDIException(UDDIError.EX_SQL_SERVER_ERROR,
                                    sqle.getMessage());
        }
        finally
        {
            try
            {
                if ( failed )
                {
                    conn.rollback();
                }
            }
            catch (SQLException sqle)
            {
                // Rollback runs only while an earlier exception is propagating, and that one is kept.
            }
            finally
            {
                closeConnection(conn);
            }
        }

    }

    /**
     * Nested entities will be saved to the database if they are not there
     * Those entities pre-exist in the database will not be updated.
     */
    public void saveBusiness(SaveBusiness request, BusinessDetail response) throws UDDIException
    {
        SaveBusinessQuery sbq = null;
        Connection conn = getConnection();
        boolean failed = true;
        try
        {
            /* 
             * Begin transaction 
             */ 
            conn.setAutoCommit(false);
            sbq = new SaveBusinessQuery(request, response, conn);
            sbq.doSave();

            /*
             * Per-user limit check at the end of the save
             */
            LimitChecker lc = new LimitChecker(conn, request.getAuthInfo());
            // Runs after the save and before commit; a limit failure leaves failed true, so the
            // new business rows are rolled back rather than committed.
            lc.checkBusinessLimit();

            /*
             * Commit the transaction
             */
            conn.commit();
            failed = false;
        }
        catch (UDDIException uddie)
        {
            throw uddie;
        }
        catch (SQLException sqle)
        {
            throw new UDDIException(UDDIError.EX_SQL_SERVER_ERROR,
                                    sqle.getMessage());
        }
        finally
        {
            try
            {
                if ( failed )
                {
                    conn.rollback();
                }
            }
            catch (SQLException sqle)
            {
                // Rollback runs only while an earlier exception is propagating, and that one is kept.
            }
            finally
            {
                closeConnection(conn);
            }
        }
    }

    /**
     * Nested entities will be saved to the database if they are not there
     * Those entities pre-exist in the database will not be updated.
     */
    public void saveService(SaveService request, ServiceDetail response) throws UDDIException

    {
        SaveServiceQuery ssq = null;
        Connection conn = getConnection();
        boolean failed = true;
        try
        {
            /* 
             * Begin transaction 
             */ 
            conn.setAutoCommit(false);
            ssq = new SaveServiceQuery(request, response, conn);
            ssq.doSave();

            /*
             * Per-user limit check at the end of the save
             */
            LimitChecker lc = new LimitChecker(conn, request.getAuthInfo());
            // Checked inside the same transaction as the save, so services written by this request
            // count toward the limit and are undone if it is exceeded.
            lc.checkServiceLimit();

            /*
             * Commit the transaction
             */
            conn.commit();
            failed = false;
        }
        catch (UDDIException uddie)
        {
            throw uddie;
        }
        catch (SQLException sqle)
        {
            throw new UDDIException(UDDIError.EX_SQL_SERVER_ERROR,
                                    sqle.getMessage());
        }
        finally
        {
            try
            {
                if ( failed )
                {
                    conn.rollback();
                }
            }
            catch (SQLException sqle)
            {
                // Rollback runs only while an earlier exception is propagating, and that one is kept.
            }
            finally
            {
                closeConnection(conn);
            }
        }
    }

    /**
     * Nested entities will NOT be saved to the database if they are not there
     */
    public void saveTModel(SaveTModel request, TModelDetail response) throws UDDIException
    {
        SaveTModelQuery sbq = null;
        Connection conn = getConnection();
        boolean failed = true;
        try
        {
            /* 
             * Begin transaction 
             */ 
            conn.setAutoCommit(false);
            sbq = new SaveTModelQuery(request, response, conn);
            sbq.doSave();

            /*
             * Per-user limit check at the end of the save
             */
            LimitChecker lc = new LimitChecker(conn, request.getAuthInfo());
            // The tModel limit is enforced on the uncommitted state; throwing here causes the
            // saved tModels to be rolled back.
            lc.checkTModelLimit();

            /*
             * Commit the transaction
             */
            conn.commit();
            failed = false;
        }
        catch (UDDIException uddie)
        {
            throw uddie;
        }
        catch (SQLException sqle)
        {
            throw new UDDIException(UDDIError.EX_SQL_SERVER_ERROR,
                                    sqle.getMessage());
        }
        finally
        {
            try
            {
                if ( failed )
                {
                    conn.rollback();
                }
            }
            catch (SQLException sqle)
            {
                // Rollback runs only while an earlier exception is propagating, and that one is kept.
            }
            finally
            {
                closeConnection(conn);
            }
        }
    }


    /**
     * Add new publisher assertions for the authorized publisher.
     * All of the publisher assertions in the list must be made by either the
     * from or to party of the assertion. In one assertion, if the from publisher
     * make the assertion, the to company key must be owned by this from publisher.
     * If the from publisher is the company owner, only one from transaction is 
     * needed to make the assertion complete. If the from publisher is not the company 
     * owner, both from and to transaction must be provided to make the assertion complete. 
     * Same rules apply when the to publisher makes the assertion.
     * @exception UDDIException - if authorized publisher is anonymous or empty
     */
    public void addPublisherAssertions(AddPublisherAssertions request)
                throws UDDIException
    {
        // Get or derive the authorized name
        String aname = request.getAuthInfo().getAuthorizedName();
        // Null and empty authorized names are both rejected as EX_unknownUser. The check happens
        // before a connection is taken, so an unknown user never holds a pooled connection.
        if ( aname == null || aname.length() <= 0)
            throw new UDDIException(UDDIError.EX_unknownUser);
        // Otherwise get one connection
        Connection conn = getConnection();
        // Access the database
        boolean failed = true;
        try
        {
            conn.setAutoCommit(false);
            // The authorized name is passed explicitly, and the query applies the ownership rules
            // above against this publisher.
            AddPublisherAssertionsQuery apaq = 
                new AddPublisherAssertionsQuery(request, aname, conn);
            apaq.doSave();		
            conn.commit();
            failed = false;
        }
        catch (UDDIException uddie)
        {
            throw uddie;
        }
        catch (SQLException sqle)
        {
            throw new UDDIException(UDDIError.EX_SQL_SERVER_ERROR,
                                    sqle.getMessage());
        }
        finally
        {
            try
            {
                if ( failed )
                {
                    conn.rollback();
                }
            }
            catch (SQLException sqle)
            {
                // Rollback runs only while an earlier exception is propagating, and that one is kept.
            }
            finally
            {
                closeConnection(conn);
            }
        }
    }
		
    /**
     * Deletes publisher assertions made by the authorized publisher.
     */
    public void deletePublisherAssertions(DeletePublisherAssertions request)
            throws UDDIException
    {
        // Get or derive the authorized name
        String aname = request.getAuthInfo().getAuthorizedName();
        // Same rule as the other assertion operations: no connection is opened for a missing or
        // empty authorized name.
        if ( aname == null || aname.length() <= 0)
            throw new UDDIException(UDDIError.EX_unknownUser);

        // Otherwise get a connection
        Connection conn = getConnection();
        // Access the database
        boolean failed = true;
        try
        {
            conn.setAutoCommit(false);
            DeletePubAssertQuery dbq = new DeletePubAssertQuery(request, aname, conn);
            dbq.doDelete();
            conn.commit();
            failed = false;
        }
        catch (UDDIException uddie)
        {
            throw uddie;
        }
        catch (SQLException sqle)
        {
            throw new UDDIException(UDDIError.EX_SQL_SERVER_ERROR,
                                    sqle.getMessage());
        }
        finally
        {
            try
            {
                if ( failed )
                {
                    conn.rollback();
                }
            }
            catch (SQLException sqle)
            {
                // Rollback runs only while an earlier exception is propagating, and that one is kept.
            }
            finally
            {
                closeConnection(conn);
            }
        }    
    }
		
    /**
     * The effect of the set operation is that it clears all existing 
     * publisher assertions of an authorized publisher and replaces it 
     * with the publisher assertions in the set_publisherAssertions element.
     */
    public void setPublisherAssertions(SetPublisherAssertions request,
                                       PublisherAssertions response)
            throws UDDIException
    {
        // Get or derive the authorized name
        String aname = request.getAuthInfo().getAuthorizedName();
        if ( aname == null || aname.length() <= 0)
            throw new UDDIException(UDDIError.EX_unknownUser);
			
        // Otherwise get a connection
        Connection conn = getConnection();
        // Access the database
        boolean failed = true;
        try
        {
            conn.setAutoCommit(false);
	    // The clear and the replacement run in one transaction. If the new set fails, the rollback
	    // restores the publisher's previous assertions instead of leaving them cleared.
	    SetPubAssertQuery spq = 
                new SetPubAssertQuery(request, response, aname, conn);
            spq.doSave();
            conn.commit();
            failed = false;
        } 
        catch (UDDIException uddie)
        {
            throw uddie;
        }
        catch (SQLException sqle)
        {
            throw new UDDIException(UDDIError.EX_SQL_SERVER_ERROR,
                                    sqle.getMessage());
        }
        finally
        {
            try
            {
                if ( failed )
                {
                    conn.rollback();
                }
            }
            catch (SQLException sqle)
            {
                // Rollback runs only while an earlier exception is propagating, and that one is kept.
            }
            finally
            {
                closeConnection(conn);
            }
        }

    }

    /**
     *  This find operations returns a list of publisher assertions for the authorized publisher.
     */
    public void getPublisherAssertions(GetPublisherAssertions request,
                                       PublisherAssertions response)
            throws UDDIException
    {
        // Get or derive the authorized name
        String aname = request.getAuthInfo().getAuthorizedName();
        if ( aname == null || aname.length() <= 0)
            throw new UDDIException(UDDIError.EX_unknownUser);
        // A null response is rejected as EX_fatalError before any connection is taken, since the
        // query fills the response in place.
        if ( response == null )
            throw new UDDIException(UDDIError.EX_fatalError);
        // Otherwise get a connection
        Connection conn = getConnection();
        // Access the database
        boolean failed = true;
        try
        {			
            // This read still runs inside an explicit transaction that is committed, so the
            // connection is closed with no transaction left open.
            conn.setAutoCommit(false);
            GetPublisherAssertionsQuery gpaq = 
                new GetPublisherAssertionsQuery(request, response, conn);
            gpaq.doQuery();
            conn.commit();
            failed = false;
        }
        catch (UDDIException uddie)
        {
            throw uddie;
        }
        catch (SQLException sqle)
        {
            throw new UDDIException(UDDIError.EX_SQL_SERVER_ERROR,
                                    sqle.getMessage());
        }
        finally
        {
            try
            {
                if ( failed )
                {
                    conn.rollback();
                }
            }
            catch (SQLException sqle)
            {
                // Rollback runs only while an earlier exception is propagating, and that one is kept.
            }
            finally
            {
                closeConnection(conn);
            }
        }		
    }

    /**
     *  This find operations returns a status report of publisher assertions 
     *  involving only the business registration(s) owned or managed by the 
     *  authorized publisher.
     */
    public void getAssertionStatusReport(GetAssertionStatusReport request,
            AssertionStatusReport response) throws UDDIException
    {
        // Get or derive the authorized name
        String aname = request.getAuthInfo().getAuthorizedName();
        if ( aname == null || aname.length() <= 0)
            throw new UDDIException(UDDIError.EX_unknownUser);
        // Checked up front for the same reason as in getPublisherAssertions: the report is written
        // into the given response object.
        if ( response == null )
            throw new UDDIException(UDDIError.EX_fatalError);
        // Otherwise get a connection
        Connection conn = getConnection();
        // Access the database
        boolean failed = true;
        try
        {			
            // The report is built within one transaction and committed before the connection is
            // closed.
            conn.setAutoCommit(false);
            GetAssertionStatusReportQuery gpaq = 
                new GetAssertionStatusReportQuery(request, response, aname, conn);
            gpaq.doQuery();
            conn.commit();
            failed = false;
        }
        catch (UDDIException uddie)
        {
            throw uddie;
        }
        catch (SQLException sqle)
        {
            throw new UDDIException(UDDIError.EX_SQL_SERVER_ERROR,
                                    sqle.getMessage());
        }
        finally
        {
            try
            {
                if ( failed )
                {
                    conn.rollback();
                }
            }
            catch (SQLException sqle)
            {
                // Rollback runs only while an earlier exception is propagating, and that one is kept.
            }
            finally
            {
                closeConnection(conn);
            }
        }
    }
	
    /**
     * Returns the entities registered by the authorized publisher, filled into the response.
     * Unlike the other operations, it sets no transaction boundaries: no auto-commit change, no
     * commit and no rollback.
     */
    public void getRegisteredInfo(GetRegisteredInfo request,
                                  RegisteredInfo response) throws UDDIException
    {	
        GetRegisteredInfoQuery registeredInfoQuery = null;
        // Get or derive the authorized name
        String aname = request.getAuthInfo().getAuthorizedName();
        if ( aname == null || aname.length() <= 0)
            throw new UDDIException(UDDIError.EX_unknownUser);
        // Otherwise get a connection
        Connection conn = getConnection();
        // Access the database
        boolean failed = true;
        // The query runs in whatever auto-commit mode the connection already has. The failed flag
        // is not consulted here.
        try
        {
            registeredInfoQuery = new GetRegisteredInfoQuery(request, response, aname, conn);
            registeredInfoQuery.execute();
        }
        finally
        {
            // The connection is closed whether or not execute throws. Any exception from execute
            // propagates unchanged after the close.
            closeConnection(conn);
        }
    }
}
