/*
 * Generates registry keys and checks that business, service, binding and tModel keys exist, using
 * a JDBC Connection passed to the constructor. Each check runs a parameterized single-key SELECT
 * and returns normally when a row comes back. If no row comes back, it throws a UDDIException
 * naming the missing key. Any SQLException becomes a fatal-error UDDIException after the result
 * set and statement are closed. The overloads that take key objects unwrap getValue and delegate
 * to the string checks, with FromKey and ToKey checked as business keys. The connection is never
 * closed here.
 */
package com.hp.mw.uddi.dpi.sql;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.BindingKey;
import com.hp.mw.uddi.request.common.BusinessKey;
import com.hp.mw.uddi.request.common.FromKey;
import com.hp.mw.uddi.request.common.ServiceKey;
import com.hp.mw.uddi.request.common.TModelKey;
import com.hp.mw.uddi.request.common.ToKey;
import com.hp.mw.uddi.util.UUIDGen;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class SQLUUID 
{
	// instance fields
	private Connection	myConnection	= null;
	
	/**
	 * SQL texts set once in the static block and shared by all instances; each binds the key as
	 * its only parameter.
	 */
	static private String	QUERY_BUSINESS_KEY = null;
	static private String	QUERY_SERVICE_KEY = null;
	static private String	QUERY_BINDING_KEY = null;
	static private String	QUERY_TMODEL_KEY = null;
	/**
	 * One generator, obtained from UUIDGen.getInstance, is shared by all instances.
	 */
	static private UUIDGen		gen				=UUIDGen.getInstance();

        static
        {
                QUERY_BUSINESS_KEY = new String("SELECT businessKey FROM BusinessEntity WHERE businessKey = ?");
                QUERY_SERVICE_KEY = new String("SELECT serviceKey FROM BusinessService WHERE serviceKey = ?");
                QUERY_BINDING_KEY = new String("SELECT bindingKey FROM BindingTemplate WHERE bindingKey = ?");
                // Selects a different column from the other queries, but only whether a row exists
                // is used.
                QUERY_TMODEL_KEY = new String("SELECT isHidden FROM TModel WHERE tModelKey = ?");
           }   

	public SQLUUID(Connection conn)
	{
		setConnection(conn);
	}

	private void setConnection(Connection conn)
	{
		myConnection = conn;
	}

	private Connection getConnection()
	{
		return(myConnection);
	}

	/**
	 * Closes the result set before its statement, skips null arguments and drops any close error,
	 * so the exception thrown by the caller is the one reported.
	 */
	private void closeQuietly(ResultSet rset, PreparedStatement pstmt)
	{
		try { if (null != rset) rset.close(); } catch (SQLException e) { }
		try { if (null != pstmt) pstmt.close(); } catch (SQLException e) { }
	}

	/**
	 * tModel keys get a "uuid:" prefix before the generated id, while other keys are the bare id;
	 * both are lowercased.
	 */
	public String createUUID(boolean isTModel) throws UDDIException
	{
		String	newKey	= null;
		if (true == isTModel)
		{
			StringBuffer	uuidKey	= new StringBuffer("uuid:");
			uuidKey.append(gen.nextId());
			newKey	= uuidKey.toString();
		}
		else
		{
			newKey	= gen.nextId().toString();
		}
		// Keys are always returned in lower case.
		return(newKey.toLowerCase());
	}

	/**
	 * Null or empty input gets a newly generated key; any other input is returned lowercased, with
	 * no check of its format.
	 */
	public String selectUUID(String uuid, boolean isTModel) throws UDDIException
	{
		String	result	= null;
		if ((null	== uuid) || (0 == uuid.length()))
		{
			result	= createUUID(isTModel);
		}
		else
		{
			result	= uuid;
		}
		// Keys are always returned in lower case.
		return(result.toLowerCase());
	}

    public void keyExists(BusinessKey theKey) throws UDDIException
    {
        businessKeyExists(theKey.getValue());
    }
		   
    public void keyExists(FromKey theKey) throws UDDIException
    {
        businessKeyExists(theKey.getValue());
    }
		   
    public void keyExists(ToKey theKey) throws UDDIException
    {
        businessKeyExists(theKey.getValue());
    }
	
    /**
     * Any returned row counts as the key existing. When no row is found, the result set and
     * statement are closed before the throw, because a UDDIException is not a SQLException and so
     * bypasses the catch block below.
     */
    public void businessKeyExists(String theKey) throws UDDIException
    {
        PreparedStatement   pstmt   = null;
        ResultSet           rset    = null;
		
        try
        {
            pstmt = getConnection().prepareStatement(QUERY_BUSINESS_KEY);
            pstmt.setString(1, theKey);
		       
            rset = pstmt.executeQuery();
            if (false == rset.next())
            {
                rset.close();
                pstmt.close();
                throw new UDDIException(UDDIError.EX_BUSINESS_KEY_LIST_IS_BAD, theKey);
            }
            rset.next();

            rset.close();
            pstmt.close();
            return;
        }
        catch (SQLException sqle)
        {
            closeQuietly(rset, pstmt);
            throw new UDDIException(UDDIError.EX_fatalError);
        }
    }
		   
    public void keyExists(ServiceKey theKey) throws UDDIException
    {
        serviceKeyExists(theKey.getValue());
    }
		   
    /**
     * Follows the same steps as businessKeyExists, but uses the service error code and passes the
     * key in an array.
     */
    public void serviceKeyExists(String theKey) throws UDDIException
    {
        PreparedStatement   pstmt   = null;
        ResultSet           rset    = null;
		
        try
        {
            pstmt = getConnection().prepareStatement(QUERY_SERVICE_KEY);
            pstmt.setString(1, theKey);
		       
            rset = pstmt.executeQuery();
            if (false == rset.next())
            {
                rset.close();
                pstmt.close();
                throw new UDDIException(UDDIError.EX_BUSINESS_SERVICES_KEY_LIST_IS_BAD, new String[] {theKey});
            }
            rset.next();

            rset.close();
            pstmt.close();
            return;
        }
        catch (SQLException sqle)
        {
            closeQuietly(rset, pstmt);
            throw new UDDIException(UDDIError.EX_fatalError);
        }
        
    }
		   
    public void keyExists(BindingKey theKey) throws UDDIException
    {
        bindingKeyExists(theKey.getValue());
    }
	
    /**
     * Follows the same steps as businessKeyExists, but uses the binding error code.
     */
    public void bindingKeyExists(String theKey) throws UDDIException
    {
       	PreparedStatement   pstmt   = null;
		ResultSet           rset    = null;
		
		try
		{
			pstmt = getConnection().prepareStatement(QUERY_BINDING_KEY);
			pstmt.setString(1, theKey);
		       
			rset = pstmt.executeQuery();
			if (false == rset.next())
			{
				rset.close();
				pstmt.close();
				throw new UDDIException(UDDIError.EX_BUSINESS_BINDING_KEY_LIST_IS_BAD, new String[] {theKey});
			}
			rset.next();

			rset.close();
			pstmt.close();
			return;
		}
		catch (SQLException sqle)
		{
			closeQuietly(rset, pstmt);
			throw new UDDIException(UDDIError.EX_fatalError);
		}
    }
		   
    public void keyExists(TModelKey theKey) throws UDDIException
    {
        tModelKeyExists(theKey.getValue());
    }
			   
    /**
     * Unlike the other checks, this one prints the SQLException stack trace before converting it
     * to a fatal error.
     */
    public void tModelKeyExists(String theKey) throws UDDIException
    {
        PreparedStatement   pstmt   = null;
        ResultSet           rset    = null;
	       		
        try
        {
            pstmt = getConnection().prepareStatement(QUERY_TMODEL_KEY);
            pstmt.setString(1, theKey);
		       
            rset = pstmt.executeQuery();
            if (false == rset.next())
            {
				rset.close();
				pstmt.close();
                throw new UDDIException(UDDIError.EX_TMODEL_KEY_LIST_IS_BAD, new String[] {theKey});
            }
            rset.next();

            rset.close();
            pstmt.close();
        }
	catch (SQLException sqle)
	{
        	sqle.printStackTrace();
            closeQuietly(rset, pstmt);
            throw new UDDIException(UDDIError.EX_fatalError);
	}
	return;
    }

}
