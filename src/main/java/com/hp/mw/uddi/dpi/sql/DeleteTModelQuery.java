/*
 * Deletes tModels for an authorized caller by setting their isHidden flag rather than removing
 * rows. Keys come either from a publish request or from a caller's array. doDelete checks that
 * every key exists, then that each tModel row belongs to the caller, and only then hides each
 * distinct key.
 */
package com.hp.mw.uddi.dpi.sql;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.TModelKey;
import com.hp.mw.uddi.request.publish.DeleteTModel;
import com.hp.mw.uddi.util.UDDIAudit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

public class DeleteTModelQuery {
	private int myKeyListSize;
	private String[] myKeyList;
	private String[] myAuthorizedNames;
	private String myAuthorizedName = null;
	private Connection myConnection = null;
	private static String HIDE_TMODEL = "UPDATE TModel SET isHidden = 1 WHERE tModelKey = ?";
	private static String SELECT_TMODEL = "SELECT authorizedName FROM TModel WHERE tModelKey = ?";

	/**
	 * Keys are read until getTModelKey returns null, into an array sized by getKeyCount. The name
	 * is checked after the keys are read.
	 */
	public DeleteTModelQuery(DeleteTModel request, Connection conn) throws UDDIException {
		myKeyListSize = request.getKeyCount();
		myKeyList = new String[myKeyListSize];
		TModelKey key = null;
		for (int b = 0; null != (key = request.getTModelKey(b)); ++b) {
			myKeyList[b] = key.getValue();
		}

		setAuthorizedName(request.getAuthInfo().getAuthorizedName());
		setConnection(conn);
	}

	public DeleteTModelQuery(String[] keyList, String authorizedName, Connection conn) throws UDDIException {
		setAuthorizedName(authorizedName);
		setConnection(conn);
		myKeyListSize = keyList.length;
		myKeyList = keyList;
	}


	/**
	 * A null or empty name is rejected here with EX_userMismatch.
	 */
	private void setAuthorizedName(String authorizedName) throws UDDIException {
		if ((null != authorizedName) && (0 != authorizedName.length()))
			myAuthorizedName = authorizedName;
		else
			throw new UDDIException(UDDIError.EX_userMismatch);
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

	public void validateKeys() throws UDDIException {
		String tModelKey = null;
		SQLUUID keyHelper = new SQLUUID(getConnection());

		for (int i = 0; i < myKeyListSize; ++i) {
			keyHelper.tModelKeyExists(myKeyList[i]);				
		}
	}

	/**
	 * The statement is closed in the finally block, including when a mismatch is thrown. Any
	 * SQLException becomes EX_fatalError without being logged.
	 */
	public void validateAuthorizedName() throws UDDIException {
		try {
			PreparedStatement pstmt = getConnection().prepareStatement(SELECT_TMODEL);
			try {
			String tModelKey = null;

			for (int i = 0; i < myKeyListSize; ++i) {
				pstmt.setString(1, myKeyList[i]);				
				ResultSet rset = pstmt.executeQuery();

				if (rset.next()) {
					String theAuthName = rset.getString("authorizedName");
					if (!theAuthName.equals(this.getAuthorizedName()))
						throw new UDDIException(UDDIError.EX_userMismatch);
				}
				rset.close();
			}
			} finally {
				pstmt.close();
			}
		}
		catch (SQLException sqle) {
			throw new UDDIException(UDDIError.EX_fatalError);
		}
	}

	public void doDelete() throws UDDIException {
		// 1. Validate the tModelKeys.
		validateKeys();

		// 2. Check that the caller owns the tModels.
		validateAuthorizedName();

		// 3. Update the TModel table and set isHidden = 1
		try {
			// put returns null only the first time a key is seen, so repeated keys are hidden
			// once. For example, ["a","b","a"] runs two updates, for a and for b.
			Hashtable deletedKeys = new Hashtable(myKeyListSize);
			for (int i = 0; i < myKeyList.length; ++i) {
				if (null == deletedKeys.put(myKeyList[i], myKeyList[i]))
					executeUpdate(HIDE_TMODEL, myKeyList[i]);
			}
		}
		catch (SQLException sqle) {
			UDDIAudit.log(sqle);
			throw new UDDIException(UDDIError.EX_SQL_SERVER_ERROR, sqle.getMessage());
		}
	}

	/**
	 * Binds only parameter 1, which matches the single placeholder in HIDE_TMODEL.
	 */
	private void executeUpdate(String updateSQL, String param) throws SQLException {
		PreparedStatement pstmt = getConnection().prepareStatement(updateSQL);
		try {
			pstmt.setString(1, param);
			pstmt.executeUpdate();
		} finally {
			pstmt.close();
		}
	}
}
