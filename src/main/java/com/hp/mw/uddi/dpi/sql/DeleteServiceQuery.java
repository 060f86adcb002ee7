/*
 * Deletes business services and everything under them from the UDDI tables, for one caller
 * identified by an authorized name. Each constructor fills a key array from a publish request, a
 * single key or a caller's array, and rejects a null or empty name. doDelete first checks that the
 * caller owns every listed service, then deletes each one in turn. For each service it deletes its
 * binding templates through DeleteBindingQuery, then the service's tModel references, categories,
 * names and finally the service row, all on the one shared connection.
 */
package com.hp.mw.uddi.dpi.sql;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.ServiceKey;
import com.hp.mw.uddi.request.publish.DeleteService;
import com.hp.mw.uddi.util.UDDIAudit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * This query handles the deletion of business services
 */
public class DeleteServiceQuery {
	/**
	 * Set only by the request constructor, and read only by extractKeys.
	 */
	private DeleteService myRequest = null;
	private String myAuthorizedName = null;
	private Connection myConnection = null;
	/**
	 * Each constructor sets this equal to myKeyList.length. validateAuthorizedName loops by this
	 * size, while the other loops use the array length.
	 */
	private int myKeyListSize;
	private String[] myKeyList;

	// Define the queries specific to service level
	private static String DELETE_BUSINESS_SERVICE = new String("DELETE FROM BusinessService WHERE BusinessService.serviceKey = ? AND BusinessService.authorizedName = ?");
	private static String DELETE_BE_SERVICE_PROJECTION = new String("DELETE FROM BusinessEntityServicePrjection WHERE serviceKey = ?");
	private static String DELETE_BS_NAME = new String("DELETE FROM BusinessServiceName WHERE serviceKey = ? AND serviceKey IN (SELECT serviceKey FROM BusinessService WHERE authorizedName = ? )");
	private static String DELETE_BS_CATEGORIES = new String("DELETE FROM BusinessServiceCategories WHERE serviceKey = ? AND serviceKey IN (SELECT serviceKey FROM BusinessService WHERE authorizedName = ? )");
	private static String DELETE_BS_TMODEL_REF = new String("DELETE FROM BusinessServiceTModelReference WHERE serviceKey = ? AND serviceKey IN (SELECT serviceKey FROM BusinessService WHERE authorizedName = ? )");

	// Define the query to for service level key/auth_name validation
	private static String SELECT_SERVICE = new String("SELECT authorizedName FROM BusinessService WHERE serviceKey = ?");
	private static String QUERY_KEYS_VALID = new String("SELECT BusinessEntity.operator,BusinessEntity.authorizedName FROM BusinessEntity WHERE BusinessEntity.businessKey IN ( SELECT businessKey FROM BusinessService WHERE serviceKey = ?)");

	// Define a query to get all the child binding keys for this service
	private static String SELECT_BINDING_KEYS = new String("SELECT BindingTemplate.bindingKey FROM BindingTemplate WHERE BindingTemplate.serviceKey = ?");

	/**
	 * The name is checked before the keys are read, so a request with a null or empty authorized
	 * name throws EX_unknownUser and no key is extracted.
	 */
	public DeleteServiceQuery(DeleteService request, Connection conn) throws UDDIException {
		myRequest = request;
		setAuthorizedName(request.getAuthInfo().getAuthorizedName());
		setConnection(conn);

		// Create the key array of size equal to the number of serviceKey
		// elements in the request
		myKeyListSize = request.getKeyCount();
		myKeyList = new String[myKeyListSize];
		extractKeys();
	}

	/**
	 * myRequest stays null here, so extractKeys must not be called from this constructor. The key
	 * string comes from theKey.toString().
	 */
	public DeleteServiceQuery(ServiceKey theKey, String authorizedName, Connection conn) throws UDDIException {
		setAuthorizedName(authorizedName);
		setConnection(conn);

		myKeyListSize = 1;
		myKeyList = new String[myKeyListSize];
		myKeyList[0] = theKey.toString();
	}

	/**
	 * The array is kept as given, not copied, so later changes the caller makes to it are seen by
	 * validateAuthorizedName and doDelete.
	 */
	public DeleteServiceQuery(String[] newKeyList, String authorizedName, Connection conn) throws UDDIException {
		setAuthorizedName(authorizedName);
		setConnection(conn);

		// Create the key array of size equal to the number of serviceKey
		// elements in the request
		myKeyListSize = newKeyList.length;
		myKeyList = newKeyList;
	}

	private void setAuthorizedName(String authorizedName) throws UDDIException {
		if ((null != authorizedName) && (0 != authorizedName.length()))
			myAuthorizedName = authorizedName;
		else
			throw new UDDIException(UDDIError.EX_unknownUser);
	}

	public String getAuthorizedName() {
		return this.myAuthorizedName;
	}

	private void setConnection(Connection conn) {
		myConnection = conn;
	}

	private Connection getConnection() {
		return myConnection;
	}

	/**
	 * Each key gets its own SQLUUID on the shared connection, and the first missing key stops the
	 * loop with its exception.
	 */
	public void validateKeys() throws UDDIException {

		// Throws UDDIException if a key does not exist
		for (int i = 0; i < myKeyList.length; ++i) {
			SQLUUID keyHelper = new SQLUUID(getConnection());
			keyHelper.serviceKeyExists(myKeyList[i]);
		}
	}

	/**
	 * One prepared statement is reused for every key by rebinding parameter 1. A key with no
	 * BusinessService row raises nothing here; a row whose authorizedName differs throws
	 * EX_userMismatch.
	 */
	public void validateAuthorizedName() throws UDDIException {
		PreparedStatement pstmt = null;
		ResultSet rset = null;
		try {
			pstmt = getConnection().prepareStatement(SELECT_SERVICE);
			for (int i = 0; i < myKeyListSize; ++i) {
				pstmt.setString(1, myKeyList[i]);
				rset = pstmt.executeQuery();

				// Should return only one record
				if (rset.next()) {
					String theAuthName = rset.getString("authorizedName");
					if (!theAuthName.equals(this.getAuthorizedName()))
						throw new UDDIException(UDDIError.EX_userMismatch);
				}
				rset.close();
			}
			pstmt.close();
		}
		catch (SQLException se) {
			UDDIAudit.log(se);
			throw new UDDIException(UDDIError.EX_SQL_SERVER_FATAL_ERROR, se.getMessage());
		}
		finally {
			try {
				if (null != rset)
					rset.close();
				rset = null;
				if (null != pstmt)
					pstmt.close();
			}
			catch (SQLException se) {
				UDDIAudit.log(se);
				throw new UDDIException(UDDIError.EX_SQL_SERVER_FATAL_ERROR, se.getMessage());
			}
			pstmt = null;
		}
	}

	/**
	 * Ownership of every key is checked before any row is deleted, so a mismatch on the last key
	 * leaves the earlier services untouched.
	 */
	public void doDelete() throws UDDIException {
		validateAuthorizedName();		
		for (int i = 0; i < myKeyList.length; ++i)
			doDelete(myKeyList[i]);
	}

	private void doDelete(String theServiceKey) throws UDDIException {
		PreparedStatement pstmt = null;
		ResultSet rset = null;
		try {
			SQLUUID keyHelper = new SQLUUID(getConnection());
			// Checks that the service key exists before any binding or row is touched.
			keyHelper.keyExists(new ServiceKey(theServiceKey));

			// Build an array with the binding keys whose parent is
			// the business service to be deleted.
			Vector childKeys = new Vector();

			// Execute the corresponding child query
			pstmt = getConnection().prepareStatement(SELECT_BINDING_KEYS);
			pstmt.setString(1, theServiceKey);
			rset = pstmt.executeQuery();
			while (rset.next()) {
				childKeys.add(rset.getString("bindingKey"));
			}
			// The binding keys are copied out before this statement is closed, because the binding
			// delete below opens statements of its own on the same connection.
			rset.close();
			pstmt.close();

			String[] sChildKeys = new String[childKeys.size()];
			childKeys.toArray(sChildKeys);

			// Binding templates are deleted with the same name and connection before any service
			// row. For example, a service with two bindings passes a two-element array to
			// DeleteBindingQuery.
			if (0 < sChildKeys.length) {
				DeleteBindingQuery dbq = new DeleteBindingQuery(sChildKeys, this.getAuthorizedName(), this.getConnection());
				dbq.doDelete();
			}

			// Execute delete of parent service
			this.executeUpdate(DELETE_BS_TMODEL_REF, theServiceKey);
			this.executeUpdate(DELETE_BS_CATEGORIES, theServiceKey);
			this.executeUpdate(DELETE_BS_NAME, theServiceKey);
			this.executeUpdate(DELETE_BUSINESS_SERVICE, theServiceKey);
		}
		catch (SQLException se) {
			UDDIAudit.log(se);
			throw new UDDIException(UDDIError.EX_SQL_SERVER_FATAL_ERROR, se.getMessage());
		}
		finally {
			try {
				if (null != rset)
					rset.close();
				rset = null;
				if (null != pstmt)
					pstmt.close();
			}
			catch (SQLException se) {
				UDDIAudit.log(se);
				throw new UDDIException(UDDIError.EX_SQL_SERVER_FATAL_ERROR, se.getMessage());
			}
			pstmt = null;
		}
	}

	/**
	 * Parameter 1 is bound to the key and parameter 2 to the authorized name, so every statement
	 * passed here must have exactly two placeholders.
	 */
	private void executeUpdate(String updateSQL, String param) throws SQLException {
		PreparedStatement pstmt = null;

		try {
			pstmt = getConnection().prepareStatement(updateSQL);
			pstmt.setString(1, param);
			pstmt.setString(2, this.getAuthorizedName());
			pstmt.executeUpdate();
		}
		catch (SQLException sqle) {
			throw sqle;
		}
		finally {
			if (null != pstmt)
				pstmt.close();
		}
	}

	/**
	 * Fills myKeyList until getServiceKey returns null. This relies on getKeyCount being at least
	 * the number of keys the request returns.
	 */
	private void extractKeys() throws UDDIException {
		ServiceKey key = null;
		for (int b = 0; null != (key = myRequest.getServiceKey(b)); ++b) {
			myKeyList[b] = key.getValue();
		}
	}
}
