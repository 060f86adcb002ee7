/*
 * Records publisher assertions between two business entities in the RelatedBusiness table for one
 * authorized publisher. doSave first runs validateKeys over every assertion. Then, for each
 * assertion, it works out which of the two businesses the publisher owns and looks up an existing
 * row for the same pair, in either direction, with the same keyed reference. It then either
 * inserts a new row or fills in the half of the row that the publisher owns. A row reaches
 * "status:complete" in one step when one publisher owns both businesses, or in two calls by the
 * two owners. All SQL runs on the connection given to the constructor; nothing here commits or
 * closes it.
 */
package com.hp.mw.uddi.dpi.sql;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.AttrTModelKey;
import com.hp.mw.uddi.request.common.KeyedReference;
import com.hp.mw.uddi.request.common.PublisherAssertion;
import com.hp.mw.uddi.request.publish.AddPublisherAssertions;
import com.hp.mw.uddi.util.UDDIAudit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;

public class AddPublisherAssertionsQuery {

	private AddPublisherAssertions myRequest = null;
	/**
	 * Assertions in the order they were supplied; validateKeys and doSave both walk this list by
	 * index.
	 */
	private ArrayList myAssertList = null;
	private String myAuthorizedName = null;
	private Connection myConnection = null;
	/**
	 * Bit flags for the side of an assertion the publisher owns; OWN_FROM | OWN_TO is 3, the value
	 * of INSERT_BOTH.
	 */
	private final static int OWN_FROM = 1;
	private final static int OWN_TO = 2;
	private final static int INSERT_FROM = 1;
	private final static int INSERT_TO = 2;
	private final static int INSERT_BOTH = OWN_FROM | OWN_TO;
	private static String DELETE_RELATION = "DELETE FROM RelatedBusiness "
		+ "WHERE fromKey = ? AND toKey = ? AND tModelKey = ? "
		+  "AND keyName = ? AND keyValue = ?";
	/**
	 * saveDB binds ten values in the order fromKey, fromAuthName, fromDatestamp, toKey,
	 * toAuthName, toDatestamp, tModelKey, keyName, keyValue, status, so this must match the
	 * table's column order.
	 */
	private static String INSERT_RELATION = "INSERT INTO RelatedBusiness "
		+ "VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?,  ?)";
	private static String UPDATE_FROM_RELATION = "UPDATE RelatedBusiness "
		+ "SET fromAuthName = ?, fromDatestamp = ?, status = ? "
		+ "WHERE fromKey = ? AND toKey = ? AND tModelKey = ? "
		+ "AND keyName = ? AND keyValue = ?";
	/**
	 * Also resets fromDatestamp, so completing the to side stamps both dates with the same time.
	 */
	private static String UPDATE_TO_RELATION = "UPDATE RelatedBusiness "
		+ "SET toAuthName = ?, toDatestamp = ?, fromDatestamp = ?, status = ? "
		+ "WHERE fromKey = ? AND toKey = ? AND tModelKey = ? "
		+ "AND keyName = ? AND keyValue = ?";
	/**
	 * Matches the pair in either direction, so an assertion from A to B finds a row stored as from
	 * B to A with the same keyed reference.
	 */
	private static String QUERY_RELATED_BUSINESS = "SELECT fromKey, fromAuthName, fromDatestamp, toKey, "
		+ "toAuthName, toDatestamp, status FROM RelatedBusiness "
		+ "WHERE ((fromKey = ? AND toKey = ?) OR (fromKey = ? AND toKey = ?)) "
		+ "AND tModelKey = ? AND keyName = ? AND keyValue = ?";
	private static String QUERY_BUSINESS_ENTITY_AUTH_NAME =
		"SELECT authorizedName FROM BusinessEntity WHERE businessKey = ?";

	//
	//	CONSTRUCTORS
	//

	public AddPublisherAssertionsQuery(AddPublisherAssertions request, String authorizedName, Connection conn)
	throws UDDIException {
		myRequest = request;
		myAssertList = new ArrayList();
		PublisherAssertion pa = null;
		// Reads until the request returns null for the next index, so the number of assertions
		// need not be known in advance.
		for (int i = 0; (pa = myRequest.getPublisherAssertion(i)) != null; i += 1)
			myAssertList.add(pa);
		setAuthorizedName(authorizedName);
		setConnection(conn);
	} // AddPublisherAssertionsQuery

	public AddPublisherAssertionsQuery(PublisherAssertion[] pa, String authorizedName, Connection conn)
	throws UDDIException {
		myAssertList = new ArrayList();
		for (int i = 0; i < pa.length; i += 1) {
			myAssertList.add(pa[i]);
		} // for
		setAuthorizedName(authorizedName);
		setConnection(conn);
	} // AddPublisherAssertionsQuery

	//
	//	SETTERS &  GETTERS
	//
	private void setAuthorizedName(String authorizedName)
	throws UDDIException {
		// A null or empty name is rejected here; isAuthorized calls equals on this value and
		// relies on it being non-null.
		if ((null == authorizedName) || (0 == authorizedName.length()))
			throw new UDDIException(UDDIError.EX_userMismatch);
		else
			myAuthorizedName = authorizedName;
	} // setAuthorizedName

	public String getAuthorizedName() {
		return myAuthorizedName;
	} // getAuthorizedName

	private void setConnection(Connection conn) {
		myConnection = conn;
	} // setConnection

	private Connection getConnection() {
		return myConnection;
	} // getConnection()

	//
	//	Operations
	//
	private boolean isAuthorized(String businessKey, String authName)
	throws SQLException {
		boolean isAuth = false;
		PreparedStatement pst = null;
		ResultSet rset = null;
		String theAuthName = null;
		// If several rows come back, the last one wins; if none come back, theAuthName stays null,
		// the comparison is false and the business counts as not owned.
		pst = getConnection().prepareStatement(QUERY_BUSINESS_ENTITY_AUTH_NAME);
		pst.setString(1, businessKey);
		rset = pst.executeQuery();
		while (rset.next()) {
			theAuthName = rset.getString("authorizedName");
		} // while
		rset.close();
		pst.close();
		if (authName.equals(theAuthName))
			isAuth = true;
		return isAuth;
	} // isAuthorized

	/**
	 * Holds either one parsed request or one stored RelatedBusiness row; tModelName and
	 * tModelValue carry the keyed reference's keyName and keyValue.
	 */
	class DBRow {

		public String fromKey = null;
		public String toKey = null;
		public String tModelKey = null;
		public String tModelName = null;
		public String tModelValue = null;
		public String status = null;
		public String fromAuthName = null;
		public String toAuthName = null;
		public Timestamp fromTimestamp = null;
		public Timestamp toTimestamp = null;

	} // DBRow

	private DBRow parseRequest(PublisherAssertion pa)
	throws UDDIException {
		DBRow dbr = new DBRow();
		KeyedReference kr = pa.getKeyedReference();
		//
		//	Get the keys
		//
		dbr.fromKey = pa.getFromKey().getValue();
		dbr.toKey = pa.getToKey().getValue();
		dbr.tModelKey = kr.getTModelKey().getValue();
		dbr.tModelName = kr.getKeyName().getLiteral();
		dbr.tModelValue = kr.getKeyValue().getLiteral();
		//
		return dbr;
	} // parseRequest

	private DBRow queryDB(String fromKey, String toKey, String tModelKey,
	String tModelName, String tModelValue)
	throws SQLException {
		PreparedStatement pst = getConnection().prepareStatement(QUERY_RELATED_BUSINESS);
		pst.setString(1, fromKey);
		pst.setString(2, toKey);
		// Parameters 3 and 4 swap the keys for the reversed half of the WHERE clause.
		pst.setString(3, toKey);
		pst.setString(4, fromKey);
		pst.setString(5, tModelKey);
		pst.setString(6, tModelName);
		pst.setString(7, tModelValue);
		ResultSet rset = pst.executeQuery();
		DBRow dbr = null;
		// If several rows match, only the last is returned; with no match, null tells doSave to
		// insert.
		while (rset.next()) {
			//
			//	Load the DB fields
			//
			dbr = new DBRow();
			dbr.fromKey = rset.getString("fromKey");
			dbr.toKey = rset.getString("toKey");
			dbr.status = rset.getString("status");
			dbr.fromAuthName = rset.getString("fromAuthName");
			dbr.toAuthName = rset.getString("toAuthName");
			dbr.fromTimestamp = rset.getTimestamp("fromDatestamp");
			dbr.toTimestamp = rset.getTimestamp("toDatestamp");
			//
			//	Load the request fields that were retained for comparison
			//
			dbr.tModelKey = tModelKey;
			dbr.tModelName = tModelName;
			dbr.tModelValue = tModelValue;
		} // while
		rset.close();
		pst.close();
		return dbr;
	} // queryDB

	private void saveDB(int insertTypeFlag, DBRow br)
	throws SQLException {
		java.util.Date dt = new java.util.Date();
		long time = dt.getTime();
		Timestamp ts = new Timestamp(time);
		//
		PreparedStatement pst = getConnection().prepareStatement(INSERT_RELATION);
		pst.setString(1, br.fromKey);
		pst.setString(2, br.fromAuthName);
		// The stored fromTimestamp is used only when the from side is not being set. For INSERT_TO
		// (2), 2 & 1 is 0 and 2 != 3, so the epoch value that doSave placed in fromTimestamp is
		// written. INSERT_FROM (1) and INSERT_BOTH (3) get the current time.
		if (((insertTypeFlag & INSERT_FROM) == 0) && (insertTypeFlag != INSERT_BOTH))
			pst.setTimestamp(3, br.fromTimestamp);
		else
			pst.setTimestamp(3, ts);
		pst.setString(4, br.toKey);
		pst.setString(5, br.toAuthName);
		// The same rule applies to the to side: INSERT_FROM (1) keeps br.toTimestamp, while
		// INSERT_TO (2) and INSERT_BOTH (3) get the current time.
		if (((insertTypeFlag & INSERT_TO) == 0) && (insertTypeFlag != INSERT_BOTH))
			pst.setTimestamp(6, br.toTimestamp);
		else
			pst.setTimestamp(6, ts);
		pst.setString(7, br.tModelKey);
		pst.setString(8, br.tModelName);
		pst.setString(9, br.tModelValue);
		pst.setString(10, br.status);
		pst.executeUpdate();
		pst.close();
	} // saveDB

	private void updateDB(int insertTypeFlag, DBRow br)
	throws SQLException {
		java.util.Date dt = new java.util.Date();
		long time = dt.getTime();
		Timestamp ts = new Timestamp(time);
		PreparedStatement pst = null;
		// The OWN_FROM bit selects the from-side update; any other flag updates the to side. The
		// WHERE keys come from the row as stored, so the row is found even when the request named
		// the pair in reverse.
		if ((insertTypeFlag & OWN_FROM) != 0) {
			pst = getConnection().prepareStatement(UPDATE_FROM_RELATION);
			//
			//	Set Values
			//
			pst.setString(1, br.fromAuthName);
			pst.setTimestamp(2, ts);
			pst.setString(3, br.status);
			//
			// 	Set Keys
			//
			pst.setString(4, br.fromKey);
			pst.setString(5, br.toKey);
			pst.setString(6, br.tModelKey);
			pst.setString(7, br.tModelName);
			pst.setString(8, br.tModelValue);
		} else {
			pst = getConnection().prepareStatement(UPDATE_TO_RELATION);
			//
			// Set values
			//
			pst.setString(1, br.toAuthName);
			pst.setTimestamp(2, ts);
			pst.setTimestamp(3, ts);
			pst.setString(4, br.status);
			//
			//	Set Keys
			//
			pst.setString(5, br.fromKey);
			pst.setString(6, br.toKey);
			pst.setString(7, br.tModelKey);
			pst.setString(8, br.tModelName);
			pst.setString(9, br.tModelValue);
		} // if
		pst.executeUpdate();
		pst.close();
	} // updateDB

	private void deleteDB(DBRow br)
	throws SQLException {
		PreparedStatement pst = null;
		// Removes only the row matching all five key columns in the stored direction.
		pst = getConnection().prepareStatement(DELETE_RELATION);
		pst.setString(1, br.fromKey);
		pst.setString(2, br.toKey);
		pst.setString(3, br.tModelKey);
		pst.setString(4, br.tModelName);
		pst.setString(5, br.tModelValue);
		pst.executeUpdate();
		pst.close();
	} // deleteDB

	public void doSave()
	throws UDDIException {
		new SQLUUID(getConnection());
		PublisherAssertion pa = null;
		String brFromKey = null;
		String brToKey = null;
		DBRow rbr = null;
		DBRow dbr = null;
		String status = null;
		int brOwnedKeyFlag = 0;
		int dbOwnedKeyFlag = 0;
		// Must run before the loop, because parseRequest dereferences the parts that this checks.
		validateKeys();
		try {
			int len = myAssertList.size();
			for (int i = 0; i < len; i += 1) {
				pa = (PublisherAssertion) myAssertList.get(i);
				rbr = parseRequest(pa);
				//
				//	Authenticate the current user against the keys
				//
				brOwnedKeyFlag = 0;
				// Ownership is checked for each assertion; the publisher must own at least one of
				// the two businesses.
				if (isAuthorized(rbr.toKey, myAuthorizedName))
					brOwnedKeyFlag |= OWN_TO;
				if (isAuthorized(rbr.fromKey, myAuthorizedName))
					brOwnedKeyFlag |= OWN_FROM;
				if (0 == brOwnedKeyFlag)
					throw new UDDIException(
						UDDIError.EX_BUSINESS_KEY_USER_MISMATCH,
						new String[] {pa.getTag(), rbr.fromKey, rbr.toKey});
				dbr = queryDB(rbr.fromKey, rbr.toKey, rbr.tModelKey, rbr.tModelName, rbr.tModelValue);
				//
				//	Insert
				//
				if (null == dbr) {
					int insertType = 0;
					if (((brOwnedKeyFlag & OWN_FROM) != 0) && ((brOwnedKeyFlag & OWN_TO) != 0)) {
						insertType = INSERT_BOTH;
						rbr.fromAuthName = myAuthorizedName;
						rbr.toAuthName = myAuthorizedName;
						rbr.status = "status:complete";
					} else if ((brOwnedKeyFlag & OWN_FROM) != 0) {
						insertType = INSERT_FROM;
						rbr.fromAuthName = myAuthorizedName;
						rbr.toAuthName = " ";
						rbr.toTimestamp = new Timestamp(0);
						rbr.status = "status:toKey_incomplete";
					} else {
						insertType = INSERT_TO;
						rbr.fromAuthName = " ";
						rbr.fromTimestamp = new Timestamp(0);
						rbr.toAuthName = myAuthorizedName;
						rbr.status = "status:fromKey_incomplete";
					} // if
					saveDB(insertType, rbr);
				} else
				//
				//	Update
				//
				{
					// Maps ownership from the request's direction onto the stored row's direction.
					// Example: a row is stored as from A to B, and the publisher owns A and sends
					// from B to A. brOwnedKeyFlag is then OWN_TO, dbr.fromKey equals rbr.toKey,
					// and dbOwnedKeyFlag becomes OWN_FROM.
					dbOwnedKeyFlag = 0;
					if ((brOwnedKeyFlag & OWN_FROM) != 0) {
						if (dbr.fromKey.equals(rbr.fromKey))
							dbOwnedKeyFlag |= OWN_FROM;
						if (dbr.toKey.equals(rbr.fromKey))
							dbOwnedKeyFlag |= OWN_TO;
					} // if
					if ((brOwnedKeyFlag & OWN_TO) != 0) {
						if (dbr.fromKey.equals(rbr.toKey))
							dbOwnedKeyFlag |= OWN_FROM;
						if (dbr.toKey.equals(rbr.toKey))
							dbOwnedKeyFlag |= OWN_TO;
					} // if
					// Only the missing side is filled, and only by its owner. A complete row, or a
					// publisher who owns only the side already filled, leaves the row unchanged,
					// so repeating an assertion writes nothing.
					status = dbr.status;
					if (status.equals("status:fromKey_incomplete")) {
						if ((dbOwnedKeyFlag & OWN_FROM) != 0) {
							dbr.status = "status:complete";
							dbr.fromAuthName = myAuthorizedName;
							updateDB(OWN_FROM, dbr);
						} // if
					} else if (status.equals("status:toKey_incomplete")) {
						if ((dbOwnedKeyFlag & OWN_TO) != 0) {
							dbr.status = "status:complete";
							dbr.toAuthName = myAuthorizedName;
							updateDB(OWN_TO, dbr);
						} // if
					} // if
				} // if
			} // for
		} catch (UDDIException uddie) {
			throw uddie;
		} catch (Throwable t) {
			// Any other failure, such as an SQLException, is logged and reported as a fatal error;
			// rows written for earlier assertions in the loop are not undone here.
			UDDIAudit.log(t);
			throw new UDDIException(UDDIError.EX_fatalError);
		} // try
	} // doSave

	private void validateKeys()
	throws UDDIException {
		SQLUUID sqluuid = null;
		// Every assertion is checked before any is written, so one bad assertion stops the whole
		// request. Within a keyedReference the checks run in the order tModelKey, keyValue,
		// keyName, and the first missing part decides the error.
		try {
			sqluuid = new SQLUUID(getConnection());
			PublisherAssertion pa = null;
			AttrTModelKey tmk;
			KeyedReference kRef;
			int len = myAssertList.size();
			for (int i = 0; i < len; i += 1) {
				pa = (PublisherAssertion) myAssertList.get(i);
				sqluuid.keyExists(pa.getFromKey());
				sqluuid.keyExists(pa.getToKey());

				kRef = pa.getKeyedReference();

				if (null == kRef) {
					throw new UDDIException(UDDIError.EX_MISSING_ELEMENT,
						new String[] {"publisherAssertion", "keyedReference"});
				}

				tmk = kRef.getTModelKey();

				if (tmk == null) {
					throw new UDDIException(UDDIError.EX_KEYED_REFERENCE_TMODEL_KEY_MISSING_1, "keyedReference");
				}

				sqluuid.keyExists(tmk);

				if (kRef.getKeyValue() == null) {
					throw new UDDIException(UDDIError.EX_KEYED_REFERENCE_KEY_VALUE_MISSING_1, "keyedReference");
				}

				if (kRef.getKeyName() == null) {
					throw new UDDIException(UDDIError.EX_KEYED_REFERENCE_KEY_NAME_MISSING_1, "keyedReference");
				}
			}
		} catch (UDDIException ue) {
			ue.printStackTrace();
			throw ue;
		}
		sqluuid = null;
	} // validateKeys

} // AddPublisherAssertionsQuery
