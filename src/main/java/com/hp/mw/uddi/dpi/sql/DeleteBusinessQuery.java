/*
 * Deletes business entities from the UDDI SQL tables for one authorized name. The keys come from a
 * DeleteBusiness request, a single BusinessKey or an array of key strings. The public doDelete
 * first runs validateKeys and then validateAuthorizedName over the whole key list. For each key it
 * then removes the business's services through DeleteServiceQuery, then the entity's child-table
 * rows, and the BusinessEntity row last. Each delete binds the business key as its first parameter
 * and the authorized name as its second, so rows are removed only where that name owns the entity,
 * and all statements run on the connection given at construction.
 */
package com.hp.mw.uddi.dpi.sql;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.BusinessKey;
import com.hp.mw.uddi.request.publish.DeleteBusiness;
import com.hp.mw.uddi.util.UDDIAudit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * This class implements the delete_business
 * API call to the UDDI server.
 */
public class DeleteBusinessQuery {

  /**
   * Set only by the request constructor; extractKeys reads the keys from it, so extractKeys can
   * run only after that constructor has stored the request.
   */
  private DeleteBusiness myRequest = null; 
  private BusinessKey[] myKeyList = null;
  /**
   * Stays null when the name given is null or empty; a null bound into "authorizedName = ?"
   * matches no row in SQL, and validateAuthorizedName then throws EX_userMismatch for any key that
   * has an entity row.
   */
  private String myAuthorizedName = null;
  private Connection myConnection = null;
  /**
   * Equal to myKeyList.length after every constructor; validateAuthorizedName loops on this count
   * while the other loops use the array length.
   */
  private int myKeyListSize;

  /**
   * Run last for each key, because each child-table delete checks ownership through a subquery on
   * BusinessEntity; if this row went first, those subqueries would match nothing and the child
   * rows would stay.
   */
  private static String DELETE_BUSINESS_ENTITY = "DELETE FROM BusinessEntity "
											   + "WHERE "
                                               + "BusinessEntity.businessKey = ? "
                                               + "AND "
                                               + "BusinessEntity.authorizedName = ?";
  private static String DELETE_BE_BUSINESS_PROJECTION;
  /**
   * Each child-table template has the same shape: parameter 1 is the business key and parameter 2
   * is the authorized name, checked through BusinessEntity, which matches the binding order in
   * executeUpdate.
   */
  private static String DELETE_BE_NAME                 = "DELETE FROM BusinessEntityName "
	                                                   + "WHERE "
	                                                   + "businessKey = ? "
	      		                                       + "AND "
	                                                   + "businessKey IN (SELECT businessKey FROM BusinessEntity WHERE authorizedName = ? )";
  private static String DELETE_BE_CATEGORIES = "DELETE FROM BusinessEntityCategories "
		                                      + "WHERE "
		                                      + "businessKey = ? "
	      		                              + "AND "
	                                          + "businessKey IN (SELECT businessKey FROM BusinessEntity WHERE authorizedName = ? )";
  private static String DELETE_BE_IDENTIFIERS = "DELETE FROM BusinessEntityIdentifiers "
		                                           + "WHERE "
		                                           + "businessKey = ? "
	      		                                   + "AND "
	                                               + "businessKey IN (SELECT businessKey FROM BusinessEntity WHERE authorizedName = ? )";
  private static String DELETE_BE_DISCOVERY_URLS = "DELETE FROM DiscoveryURLs "
		                                          + "WHERE "
		                                          + "businessKey = ? "
	      		                                  + "AND "
	                                              + "businessKey IN (SELECT businessKey FROM BusinessEntity WHERE authorizedName = ? )";
  private static String DELETE_BE_DESCRIPTION = "DELETE FROM BusinessEntityDescription "
		                                         + "WHERE "
		                                         + "businessKey = ? "
	      		                                 + "AND "
	                                             + "businessKey IN (SELECT businessKey FROM BusinessEntity WHERE authorizedName = ? )";
  private static String DELETE_BE_SERVICE_PROJECTION = "DELETE FROM BusinessEntityServicePrjection "
		                                             + "WHERE "
		                                             + "businessKey = ? "
	      		                                     + "AND "
	                                                 + "businessKey IN (SELECT businessKey FROM BusinessEntity WHERE authorizedName = ? )";
  private static String DELETE_BE_TMODEL_REF           = "DELETE FROM BusinessEntityTModelReference "
		                                               + "WHERE "
		                                               + "businessKey = ? "
	      		                                       + "AND "
	                                                   + "businessKey IN (SELECT businessKey FROM BusinessEntity WHERE authorizedName = ? )";
  /**
   * Read by validateAuthorizedName to get the owner of one entity.
   */
  private static String SELECT_BUSINESS                = "SELECT authorizedName "
	                                                   + "FROM "
	                                                   + "BusinessEntity "
	                                                   + "WHERE "
	                                                   + "businessKey = ?";
  /**
   * Lists the services of one business so that they can be deleted before the business's own rows.
   */
  private static String SELECT_SERVICE_KEYS            = "SELECT BusinessService.serviceKey "
	                                                   + "FROM "
	                                                   + "BusinessService "
	                                                   + "WHERE "
	                                                   + "BusinessService.businessKey = ?";
  private static String QUERY_KEYS_VALID = "SELECT BusinessEntity.operator,BusinessEntity.authorizedName "
	                                     + "FROM "
	                                     + "BusinessEntity "
	                                     + "WHERE "
	                                     + "BusinessEntity.businessKey IN ( SELECT businessKey FROM BusinessEntity WHERE businessKey = ?)";
  
  /**
   * Constructor accepts DeleteBusiness object
   * which defines the BusinessKey list and 
   * AuthInfo object.
   * 
   * @param request	DeleteBusiness object
   * @param conn		database connection to use for query
   * @throws UDDIException
   */
  public DeleteBusinessQuery(DeleteBusiness request, Connection conn) throws UDDIException {
  	this.myRequest = request;
  	// The caller's name is taken from the request's auth info.
  	this.setAuthorizedName(request.getAuthInfo().getAuthorizedName());
  	this.setConnection(conn);
  	// The array is sized from getKeyCount and then filled in place by extractKeys.
  	this.myKeyListSize = request.getKeyCount();
  	this.myKeyList = new BusinessKey[myKeyListSize];
  	extractKeys();
  }

  /**
   * Constructor which accepts a single
   * BusinessKey object and a String value
   * for the Authorized Name.
   * 
   * @param theKey		BusinessKey object which must be deleted.
   * @param authorizedName	String value of Authorized Name
   * @param conn		database connection to use for query
   * @throws UDDIException
   */
  public DeleteBusinessQuery(BusinessKey theKey, String authorizedName, Connection conn) throws UDDIException {
  	this.setAuthorizedName(authorizedName);
  	this.setConnection(conn);
  	// A single-key list, so doDelete handles exactly this one key.
  	this.myKeyListSize = 1;
  	this.myKeyList = new BusinessKey[myKeyListSize];
  	this.myKeyList[0] = theKey;
  }

  /**
   * Constructor which accepts a string 
   * array of BusinessKey values with an
   * authorized name and connection
   * 
   * @param newKeyList		String array of Keys
   * @param authorizedName	String value of Authronized Name
   * @param conn			database connection to use for query
   * @throws UDDIException
   */
  public DeleteBusinessQuery(String[] newKeyList, String authorizedName, Connection conn) throws UDDIException {
  	this.setAuthorizedName(authorizedName);
  	this.setConnection(conn);
  	// An empty array gives an empty key list, and doDelete then deletes nothing.
  	this.myKeyListSize = newKeyList.length;
  	this.myKeyList = new BusinessKey[myKeyListSize];
  	for (int i=0; i<newKeyList.length; i++) {
  		// Each string is wrapped in a new BusinessKey so that the rest of the class works only
  		// with BusinessKey objects.
  		myKeyList[i] = new BusinessKey();
  		myKeyList[i].setValue(newKeyList[i]);
  	}
  }
  
  /**
   * Save the authorized name
   * @param authorizedName
   */
  private void setAuthorizedName(String authorizedName) {
    // A null or empty name leaves the field unchanged, which is null on a new object.
    if ((null!=authorizedName) && (0!=authorizedName.length()))
      this.myAuthorizedName = authorizedName;
  }
  
  /**
   * Returns the authorized name
   * @return
   */
  public String getAuthorizedName() {
    return this.myAuthorizedName;
  }

  /**
   * Save the SQL connection
   * @param conn
   */
  private void setConnection(Connection conn) {
    this.myConnection = conn;
  }
  
  /**
   * Returns the SQL connection
   * @return
   */
  private Connection getConnection() {
    return this.myConnection;
  }
  
  /**
   * Verifies that each business key
   * in the list exists.
   * @throws UDDIException
   */
  public void validateKeys() throws UDDIException {
  	BusinessKey key = null;
  	for (int i=0; i<this.myKeyList.length; i++) {
  		key = this.myKeyList[i];
  		// A new helper is made for each key on the same connection; anything keyExists throws
  		// stops the loop at that key.
  		SQLUUID keyHelper = new SQLUUID(this.getConnection());
  		keyHelper.keyExists(key);
  	}
  }

  /**
   * Verifies that the authorized name for the 
   * business entity to be deleted matches that
   * specified in the Authorization info
   * @throws UDDIException
   */
  public void validateAuthorizedName() throws UDDIException {
    PreparedStatement pstmt = null;
    ResultSet rset = null;    
    try {
      // One prepared statement is reused for every key, with parameter 1 rebound on each pass.
      pstmt = this.getConnection().prepareStatement(SELECT_BUSINESS);
      BusinessKey key = null;
      for (int i=0; i<this.myKeyListSize; i++) {
      	key = this.myKeyList[i];
        pstmt.setString(1, key.getValue());
        rset = pstmt.executeQuery();
        // A key with no entity row raises nothing here; only an existing row whose owner differs
        // from the caller throws. Example: owner "A" and caller "B" gives EX_userMismatch.
        if (rset.next()) {
          String theAuthName = rset.getString("authorizedName");
      	if (false == theAuthName.equals(this.getAuthorizedName()))
      	  throw new UDDIException(UDDIError.EX_userMismatch);
        }
        // Each result set is closed before the statement runs again for the next key.
        rset.close();
      }
      pstmt.close();
    }
    catch (SQLException se) {
      UDDIAudit.log(se);
      throw new UDDIException(UDDIError.EX_SQL_SERVER_FATAL_ERROR,se.getMessage());
    }
    finally {
      try {
      	// Closing here again after the closes in the try block is harmless, since a JDBC close on
      	// an already closed object has no effect; this matters when an exception left them open.
      	if (null != rset)
          rset.close();
      	rset = null;
        if (null != pstmt)
      	  pstmt.close();
      }
      catch (SQLException se) {
    	UDDIAudit.log(se);
        throw new UDDIException(UDDIError.EX_SQL_SERVER_FATAL_ERROR,se.getMessage());
      }
      pstmt = null;
    }
  }

  /**
   * set-up and call the database logic to delete
   * the request.
   * @throws UDDIException
   */
  public void doDelete() throws UDDIException {
  	// Both checks cover all keys before any delete, so a mismatch on the third key stops the call
  	// before the first key's rows are touched.
  	validateKeys();
  	validateAuthorizedName();
  	try {
  		int i = 0;
  		for (i = 0; i < this.myKeyList.length; i++) {
  			doDelete(myKeyList[i]);
  		}
  	}
  	catch (UDDIException uddie) {
  		// Rethrown unchanged so that its own error code is not replaced by EX_fatalError below.
  		throw uddie;
  	}
  	catch (Throwable t) {
  		// Any other throwable, including runtime exceptions, is printed and reported as
  		// EX_fatalError.
  		t.printStackTrace();
  		throw new UDDIException(UDDIError.EX_fatalError);
  	}
  }
  
  /**
   * Deletes the services of one business entity,
   * then the entity's own rows.
   */
  private void doDelete(BusinessKey theBusinessKey) throws UDDIException {
    PreparedStatement pstmt = null;
    ResultSet rset = null;
    
    try {
  	  SQLUUID keyHelper = new SQLUUID(this.getConnection());
  	  // Each key is checked again just before its own rows are deleted.
  	  keyHelper.keyExists(theBusinessKey);

	  // Service keys are gathered in a Vector and then copied into an array, because
	  // DeleteServiceQuery takes a String array.
	  Vector childKeys = new Vector();
	  pstmt = this.getConnection().prepareStatement(SELECT_SERVICE_KEYS);
      pstmt.setString(1, theBusinessKey.getValue());
  	  rset = pstmt.executeQuery();
  	  while (rset.next()) {
  		  childKeys.add(rset.getString("serviceKey"));
  	  }
  	  // The lookup's result set and statement are closed before DeleteServiceQuery runs on the
  	  // same connection.
  	  rset.close();
  	  pstmt.close();
  	  String[] sChildKeys = new String[childKeys.size()];
  	  childKeys.toArray(sChildKeys);
  	  if (0 < sChildKeys.length) {
  		// The services are removed first, under the same authorized name and connection; this step
  		// is skipped when the business has no services.
  		DeleteServiceQuery dbq = new DeleteServiceQuery(sChildKeys, this.getAuthorizedName(), this.getConnection());
  		dbq.doDelete();
  	  }
  	  
  	  String businessKeyStr = theBusinessKey.getValue();
  	  // Child tables go first, then the name, and the BusinessEntity row last. Each call prepares
  	  // and closes its own statement.
  	  executeUpdate(DELETE_BE_TMODEL_REF, businessKeyStr);
  	  executeUpdate(DELETE_BE_CATEGORIES, businessKeyStr);
  	  executeUpdate(DELETE_BE_IDENTIFIERS, businessKeyStr);
  	  executeUpdate(DELETE_BE_DISCOVERY_URLS, businessKeyStr);
  	  executeUpdate(DELETE_BE_DESCRIPTION, businessKeyStr);
  	  executeUpdate(DELETE_BE_SERVICE_PROJECTION, businessKeyStr);
  	  executeUpdate(DELETE_BE_NAME, businessKeyStr);
      executeUpdate(DELETE_BUSINESS_ENTITY, businessKeyStr);
    }
    catch (SQLException se) {
      // A SQLException from any step is logged and wrapped, with its message, as
      // EX_SQL_SERVER_FATAL_ERROR; rows deleted before the failure are not restored here.
      UDDIAudit.log(se);
      throw new UDDIException(UDDIError.EX_SQL_SERVER_FATAL_ERROR,se.getMessage());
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
        throw new UDDIException(UDDIError.EX_SQL_SERVER_FATAL_ERROR,se.getMessage());
      }
      pstmt = null;
    }
  }
  
  /**
   * Binds param as parameter 1 and the authorized name as parameter 2. The row count is ignored,
   * so deleting zero rows is not an error. The finally block closes the statement even when it
   * fails, and the SQLException passes to the caller.
   */
  private void executeUpdate(String updateSQL, String param) throws SQLException {
	  PreparedStatement pstmt = null;
	  try {
		  pstmt = this.getConnection().prepareStatement(updateSQL);
	      pstmt.setString(1, param);
	      pstmt.setString(2, this.getAuthorizedName());
	      pstmt.executeUpdate();
	  }
	  finally {
		  if (null != pstmt)
			  pstmt.close();
	  }
  }

  /**
   * Extracts all key values from the
   * request into the key list.
   */
  private void extractKeys() throws UDDIException {
    BusinessKey key = null;
  	// Reads keys from index 0 until getBusinessKey returns null, and stores each key at the same
  	// index in myKeyList.
  	for (int b=0; null != (key = this.myRequest.getBusinessKey(b)); b++)
  	myKeyList[b] = key;
  }
}
