/*
 * Withdraws publisher assertions for one authorized name from the RelatedBusiness table. For each
 * assertion, doDelete finds the single row whose two business keys match in either order and whose
 * keyed reference matches, where the caller is the from party or the to party. Depending on the
 * row's status and which party the caller is, it then deletes the row through executeDelete or
 * marks it incomplete through executeUpdate. Assertions are handled in list order, and the first
 * one that fails stops the loop, while changes made for earlier ones remain.
 */
package com.hp.mw.uddi.dpi.sql;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.AuthInfo;
import com.hp.mw.uddi.request.common.KeyedReference;
import com.hp.mw.uddi.request.common.PublisherAssertion;
import com.hp.mw.uddi.request.publish.DeletePublisherAssertions;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * This class implements the delete_publisherAssertions
 * API call to the UDDI server.
 */
public class DeletePubAssertQuery {

	private DeletePublisherAssertions myRequest = null;
	private AuthInfo myAuthInfo = null;
	/**
	 * The assertions that doDelete processes, in order.
	 */
	private PublisherAssertion[] myAssertList;
	private String[] myAuthorizedNames;
	/**
	 * Null when the name given is null or empty; the owner test then matches no row, so each
	 * assertion fails with EX_assertionNotFound.
	 */
	private String myAuthorizedName = null;
	private Connection myConnection = null;
  

	// SQL Statements
	// used to find assertaion
	private static String SELECT_ASSERT = new String(" SELECT fromAuthName,toAuthName,status " +
												"FROM RelatedBusiness " +
												"WHERE " +
												" (fromAuthName = ? OR toAuthName = ?) " +
												" AND (( fromKey = ? AND toKey = ?) OR ( fromKey = ? AND toKey = ?)) " +
												" AND (tModelKey = ? " +
												" AND keyName = ? " +
												" AND keyValue = ? )"
		);
	// used to update assertion to the 
	// incomplete state
	private static String UPDATE_ASSERT = new String(" UPDATE RelatedBusiness " +
												"SET status = ? " +
												" WHERE " +
												" (fromAuthName = ? OR toAuthName = ?) " +
												" AND (( fromKey = ? AND toKey = ?) OR ( fromKey = ? AND toKey = ?)) " +
												" AND (tModelKey = ? " +
												" AND keyName = ? " +
												" AND keyValue = ? )"
		);
	// used to delete assertion from database
	private static String DELETE_ASSERT = new String(" DELETE  FROM RelatedBusiness " +
												"WHERE " +
												" (fromAuthName = ? OR toAuthName = ?) " +
												" AND (( fromKey = ? AND toKey = ?) OR ( fromKey = ? AND toKey = ?)) " +
												" AND (tModelKey = ? " +
												" AND keyName = ? " +
												" AND keyValue = ? )"
		);

	private static final boolean VALIDATE_USER = false;

	/**
	 * Collects assertions from index 0 until getPublisherAssertion returns null. The authorized
	 * name comes from the argument, not from the request's auth info.
	 */
	public DeletePubAssertQuery(DeletePublisherAssertions request, String authorizedName, Connection conn) 
	throws UDDIException {
		this.myRequest = request;
		myAuthInfo = this.myRequest.getAuthInfo();
		PublisherAssertion assertion = null;
	
		ArrayList plist = new ArrayList();
		for (int i=0; null != (assertion = request.getPublisherAssertion(i)); i++) {
			plist.add(assertion);
		}
		this.myAssertList = new PublisherAssertion[plist.size()];
		plist.toArray(this.myAssertList);
		this.setAuthorizedName(authorizedName);
		this.setConnection(conn);
	}
	
	public DeletePubAssertQuery(PublisherAssertion[] palist, String authorizedName, Connection conn) 
	throws UDDIException {
		// The caller's array itself is stored, not a copy, so later changes to it are seen by
		// doDelete.
		this.myAssertList = palist;
		this.setAuthorizedName(authorizedName);
		this.setConnection(conn);
	}

	/**
	 * set the authorized name for this service
	 * @param authorizedName
	 */
	private void setAuthorizedName(String authorizedName) {
		// A null or empty name leaves the field unchanged, which is null on a new object.
		if ((null != authorizedName) && (0 != authorizedName.length())) {
			this.myAuthorizedName = authorizedName;
		}
	}


	/**
	 * return the authorized name of this service
	 * @return
	 */
	public String getAuthorizedName() {
		return this.myAuthorizedName;
	}

	/**
	 * set the SQL server connection
	 * @param conn
	 */
	private void setConnection(Connection conn) {
		this.myConnection = conn;
	}
  
	/**
	 * return the current SQL Server connection
	 * @return
	 */
	private Connection getConnection() {
		return this.myConnection;
	}

  
	/**
	 * delete the specified assertions from
	 * the RelatedBusiness table.
	 * @throws UDDIException
	 */
	public void doDelete() throws UDDIException {
		PreparedStatement pstmt = null;
		ResultSet rset = null;
    
		String fromName = null;
		String toName = null;
		String status = null;
		try{
			// process each assertion
			//
			for (int i=0; i<this.myAssertList.length; i++) {
				PublisherAssertion pa = this.myAssertList[i];
				KeyedReference kref = pa.getKeyedReference();
				// A statement is prepared for each assertion and closed at the end of its pass;
				// the finally block handles the one left open when a pass throws.
				pstmt = this.getConnection().prepareStatement(SELECT_ASSERT);
				// The caller's name fills both owner parameters, so the row is found whichever
				// side the caller is on.
				pstmt.setString(1, getAuthorizedName());
				pstmt.setString(2, getAuthorizedName());
				pstmt.setString(3, pa.getFromKey().getValue());
				pstmt.setString(4, pa.getToKey().getValue());
				// The keys are bound a second time in swapped order, so the assertion matches the
				// row whichever direction it was stored in.
				pstmt.setString(5, pa.getToKey().getValue());
				pstmt.setString(6, pa.getFromKey().getValue());
				pstmt.setString(7, kref.getTModelKey().getValue());
				pstmt.setString(8, kref.getKeyName().getLiteral());
				pstmt.setString(9, kref.getKeyValue().getLiteral());
				rset = pstmt.executeQuery();
				// No matching row gives EX_assertionNotFound and a second row gives EX_fatalError,
				// so exactly one row must match.
				if (rset.next()) {
					fromName = rset.getString("fromAuthName");
					toName = rset.getString("toAuthName");
					status = rset.getString("status");
				}
				else {
					throw new UDDIException(UDDIError.EX_assertionNotFound);
				}
				if (rset.next())
					throw new UDDIException(UDDIError.EX_fatalError);
				rset.close();
				pstmt.close();

				// delete or update the assertion based on who owns
				// the assertion and what its current status is.
				//
				if (status.equals("status:complete")) {
					// When the caller owns both sides, the row is removed at once.
					if ((fromName.equals(getAuthorizedName())) && (toName.equals(getAuthorizedName()))) {
						executeDelete(pa);
					}
					else if (fromName.equals(getAuthorizedName())) {
						executeUpdate(pa, "status:fromKey_incomplete");
					}
					else {
						executeUpdate(pa, "status:toKey_incomplete");
					}
				}
				else if (status.equals("status:fromKey_incomplete") && (toName.equals(getAuthorizedName()))) {
					executeDelete(pa);
				}
				else if (status.equals("status:toKey_incomplete") && (fromName.equals(getAuthorizedName()))) {
					executeDelete(pa);
				}
				else if (status.equals("status:fromKey_incomplete") && (fromName.equals(getAuthorizedName()))) {
					// Any status not covered by these branches falls through with no change, and
					// the loop goes on to the next assertion.
					throw new UDDIException(UDDIError.EX_assertionNotFound);
				}
				else if (status.equals("status:toKey_incomplete") && (toName.equals(getAuthorizedName()))) {
					throw new UDDIException(UDDIError.EX_assertionNotFound);
				}
			}
		}
		catch (SQLException sqle) {
			// Only a SQLException is caught here; the UDDIExceptions thrown above pass through
			// unchanged.
			sqle.printStackTrace();
			throw new UDDIException(UDDIError.EX_fatalError);
		}
		finally {
			// Close errors are ignored so that they cannot replace the exception already being
			// thrown.
			try { if (rset != null) rset.close(); } catch (SQLException e) {}
			try { if (pstmt != null) pstmt.close(); } catch (SQLException e) {}
		}
	}

	/**
	 * perform an update on an assertion to 
	 * set the status to an incomplete state
	 *
	 */
	private void executeUpdate(PublisherAssertion pa, String status) throws UDDIException {
		KeyedReference kref = pa.getKeyedReference();
		try {
			PreparedStatement pstmt = this.getConnection().prepareStatement(UPDATE_ASSERT);
			// The new status is parameter 1, and the rest follow the select's order shifted by
			// one, so the update hits the row the select found. A SQLException becomes
			// EX_fatalError without its message.
			pstmt.setString(1, status);
			pstmt.setString(2, getAuthorizedName());
			pstmt.setString(3, getAuthorizedName());
			pstmt.setString(4, pa.getFromKey().getValue());
			pstmt.setString(5, pa.getToKey().getValue());
			pstmt.setString(6, pa.getToKey().getValue());
			pstmt.setString(7, pa.getFromKey().getValue());
			pstmt.setString(8, kref.getTModelKey().getValue());
			pstmt.setString(9, kref.getKeyName().getLiteral());
			pstmt.setString(10, kref.getKeyValue().getLiteral());
			pstmt.executeUpdate();
			pstmt.close();
		}
		catch (SQLException se){
			throw new UDDIException(UDDIError.EX_fatalError);
		}
	}

	/**
	 * perform a delete of a single assertion.
	 * The statement is prepared, executed and
	 * closed within this call.
	 * 
	 * @throws UDDIException
	 */
	private void executeDelete(PublisherAssertion pa) throws UDDIException {
		KeyedReference kref = pa.getKeyedReference();
		try {
			PreparedStatement pstmt = this.getConnection().prepareStatement(DELETE_ASSERT);
			// Bound in the same order as the select, so the delete removes the one row that the
			// select found. The row count is not checked.
			pstmt.setString(1, getAuthorizedName());
			pstmt.setString(2, getAuthorizedName());
			pstmt.setString(3, pa.getFromKey().getValue());
			pstmt.setString(4, pa.getToKey().getValue());
			pstmt.setString(5, pa.getToKey().getValue());
			pstmt.setString(6, pa.getFromKey().getValue());
			pstmt.setString(7, kref.getTModelKey().getValue());
			pstmt.setString(8, kref.getKeyName().getLiteral());
			pstmt.setString(9, kref.getKeyValue().getLiteral());
			pstmt.executeUpdate();
			pstmt.close();
		}
		catch (SQLException se){
			throw new UDDIException(UDDIError.EX_fatalError);
		}
	}
}
