/*
 * Deletes binding templates and the rows that depend on them, for one authorized publisher. A
 * query is built from a delete request, a single key or a key array. doDelete checks ownership of
 * every key before deleting any, then deletes each key's child rows before the template itself.
 * Every statement runs on the caller's connection, and SQL failures are logged and raised as
 * EX_SQL_SERVER_FATAL_ERROR.
 */
package com.hp.mw.uddi.dpi.sql;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.AuthInfo;
import com.hp.mw.uddi.request.common.BindingKey;
import com.hp.mw.uddi.request.publish.DeleteBinding;
import com.hp.mw.uddi.util.UDDIAudit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DeleteBindingQuery 
{
	private DeleteBinding myRequest = null;
	private AuthInfo myAuthInfo = null;
	private String myAuthorizedName = null;
	private Connection myConnection = null;
	private int myKeyListSize;
	private String[] myKeyList;
	/**
	 * This statement, DELETE_HR and DELETE_BTTMR take the binding key as parameter 1 and the
	 * authorized name as parameter 2, so they match only bindings owned by the caller.
	 */
	private static String DELETE_BT = new String("DELETE FROM BindingTemplate "
						     + "WHERE BindingTemplate.bindingKey "
						     + "= ? AND BindingTemplate.authorizedName = ?"); 
	private static String DELETE_HR = new String("DELETE FROM BindingTemplateHostRedirector "
						     + "WHERE BindingTemplateHostRedirector.parentBindingKey "
						     + "= ? AND BindingTemplateHostRedirector.parentBindingKey IN "
						     + "(SELECT BindingTemplate.bindingKey FROM BindingTemplate "
						     + "WHERE BindingTemplate.authorizedName = ?)");
	private static String DELETE_BTTMR = new String("DELETE FROM BindingTemplateTModelReference "
							+ "WHERE BindingTemplateTModelReference.parentBindingKey "
							+ "= ? AND BindingTemplateTModelReference.parentBindingKey IN "
							+ "(SELECT BindingTemplate.bindingKey FROM BindingTemplate "
							+ "WHERE BindingTemplate.authorizedName = ?)");
	/**
	 * Takes only the binding key; executeUpdate recognises it by string equality and skips the
	 * second parameter.
	 */
	private static String DELETE_BETMR = new String("DELETE FROM BusinessEntityTModelReference "
							+ "WHERE bindingKey = ?");
	private static String SELECT_BINDING_TEMPLATE = new String( "SELECT authorizedName FROM BindingTemplate "
								    + "WHERE bindingKey = ?");
	private static String QUERY_KEYS_VALID = new String("SELECT BindingTemplate.bindingKey, "
							    + "BindingTemplate.authorizedName FROM BindingTemplate "
							    + "WHERE BindingTemplate.bindingKey = ? "
							    + "AND BindingTemplate.authorizedName = ?");

	public DeleteBindingQuery(DeleteBinding request, Connection conn) 
	throws UDDIException 
	{
		myRequest = request;
		setAuthorizedName(request.getAuthInfo().getAuthorizedName());
		setConnection(conn);
		myKeyListSize = request.getKeyCount();
		// The array is sized from getKeyCount before extractKeys fills it in request order.
		myKeyList = new String[myKeyListSize];

		extractKeys();
	}
	
	public DeleteBindingQuery(BindingKey theKey, String authorizedName, Connection conn) 
	throws UDDIException 
	{
		setAuthorizedName(authorizedName);
		setConnection(conn);
		myKeyListSize = 1;
		myKeyList = new String[1];
		myKeyList[0] = theKey.getValue();
	
	}
		public DeleteBindingQuery(String[] newKeyList, String authorizedName, Connection conn) 
		throws UDDIException 
		{
			setAuthorizedName(authorizedName);
			setConnection(conn);
			myKeyList = newKeyList;
			myKeyListSize = newKeyList.length;
		
		}


	private void setAuthorizedName(String authorizedName) 
	throws UDDIException 
	{
		if (null == authorizedName || authorizedName.length() <= 0)
			throw new UDDIException(UDDIError.EX_unknownUser);
		else
			myAuthorizedName = authorizedName;
	}

	public String getAuthorizedName() 
	{ 
		return myAuthorizedName; 
	}

	private void setConnection(Connection conn) 
	{
		myConnection = conn;
	}

	private Connection getConnection() 
	{
		return myConnection;
	}

	private void extractKeys()
	throws UDDIException
	{
		BindingKey key = null;

		// Stops at the first index for which the request returns null.
		for(int b = 0; null != (key = myRequest.getBindingKey(b)); b++)	{
			myKeyList[b] = key.getValue();
		}
	}

	public void validateAuthorizedName() 
	throws UDDIException 
	{
		PreparedStatement pstmt = null;
		ResultSet rset = null;

		try {
			// One prepared statement is rebound for each key. A key with no row passes this check;
			// only a row owned by another name throws EX_userMismatch, and keys after it are not
			// checked.
			pstmt = getConnection().prepareStatement(SELECT_BINDING_TEMPLATE);
			for (int i = 0; i < myKeyListSize; i++)
			{
				pstmt.setString(1, myKeyList[i]);
				rset = pstmt.executeQuery();

				if (rset.next()) {
					String theAuthName = rset.getString("authorizedName");
					if (false == theAuthName.equals(getAuthorizedName()))
						throw new UDDIException(UDDIError.EX_userMismatch);
				}
				rset.close();
			} 
		}
		catch (SQLException se) {
			UDDIAudit.log(se);
			throw new UDDIException(UDDIError.EX_SQL_SERVER_FATAL_ERROR, se.getMessage());
		} finally {
			try {
				if (null != rset) rset.close();
				rset = null;
				if (null != pstmt) pstmt.close();
			} catch (SQLException se) {
				UDDIAudit.log(se);
				throw new UDDIException(UDDIError.EX_SQL_SERVER_FATAL_ERROR, se.getMessage());
			}
			pstmt = null;
		}
	}

	public void validateKeys() 
	throws UDDIException {
		SQLUUID keyHelper = new SQLUUID(getConnection());

		// Checks each key in list order through SQLUUID.bindingKeyExists.
		for (int i = 0; i < myKeyList.length; i++)
			keyHelper.bindingKeyExists(myKeyList[i]);
	} 

	public void doDelete() 
	throws UDDIException 
	{
	
		// Every key is ownership-checked before the first delete, so a mismatch on any key deletes
		// nothing; keys are then deleted in list order.
		validateAuthorizedName();
		for (int i = 0; i < myKeyList.length; i++) 
		{
			doDelete(myKeyList[i]);
		}
	}

	private void doDelete(String theKey) 
	throws UDDIException 
	{
		try 
		{
			SQLUUID keyHelper = new SQLUUID(getConnection());

			// Existence is checked for each key just before its rows are deleted.
			keyHelper.keyExists(new BindingKey(theKey));

			// Order matters: the two parent-key deletes filter through a subquery on
			// BindingTemplate with this owner, so the BindingTemplate row must still exist when
			// they run, and it is removed last.
			executeUpdate(DELETE_BETMR, theKey);
			executeUpdate(DELETE_BTTMR, theKey);
			executeUpdate(DELETE_HR, theKey);
			executeUpdate(DELETE_BT, theKey);
		} 
		catch (SQLException se) 
		{
			UDDIAudit.log(se);
			throw new UDDIException(UDDIError.EX_SQL_SERVER_FATAL_ERROR, se.getMessage());
		}
	}

	/**
	 * Prepares, binds and runs one delete, and closes the statement even if the delete fails; an
	 * SQLException goes up to doDelete to be wrapped.
	 */
	private void executeUpdate(String updateSQL, String param) throws SQLException 
	{
		PreparedStatement pstmt = null;

		try 
		{
			pstmt = getConnection().prepareStatement(updateSQL);
			pstmt.setString(1, param);
			// Only the business entity reference delete has no authorized name parameter
			if (! updateSQL.equals(DELETE_BETMR))
				pstmt.setString(2, getAuthorizedName());
			pstmt.executeUpdate();
		} 
		finally 
		{
			if (null != pstmt) 
				pstmt.close();
			pstmt = null;
		}
	}

}
