/*
 * Keeps registrar publisher accounts in a pooled JDBC database, spread over six tables keyed by
 * login, with an auth token table used to map a token to its login. One lazily created instance
 * serves every caller; each public operation borrows its own connection from the "uddi" pool,
 * turns off auto-commit when it writes, and passes that connection to private insert, update and
 * read helpers so their steps commit or roll back together. Creating an account writes a row in
 * each of the six tables and returns a generated confirmation code, which activation must present
 * within a configured number of days. Reads rebuild the request objects from the rows, turning
 * stored placeholders back into unset values, and SQL failures are logged and rethrown as
 * UDDIException.
 */
package com.hp.mw.uddi.security;

import com.hp.mw.uddi.config.UDDIConfig;
import com.hp.mw.uddi.dpi.DatabasePoolManager;
import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.AuthInfo;
import com.hp.mw.uddi.request.common.UDDIString;
import com.hp.mw.uddi.request.registrar.AccountDetail;
import com.hp.mw.uddi.request.registrar.AccountInfo;
import com.hp.mw.uddi.request.registrar.AccountInfoResponse;
import com.hp.mw.uddi.request.registrar.AccountLimits;
import com.hp.mw.uddi.request.registrar.ActivateAccount;
import com.hp.mw.uddi.request.registrar.ConfirmAccount;
import com.hp.mw.uddi.request.registrar.ContactAddress;
import com.hp.mw.uddi.request.registrar.ContactPerson;
import com.hp.mw.uddi.request.registrar.ContactPhone;
import com.hp.mw.uddi.request.registrar.CreateAccount;
import com.hp.mw.uddi.request.registrar.DefaultActions;
import com.hp.mw.uddi.request.registrar.DeleteAccount;
import com.hp.mw.uddi.request.registrar.GetAccountDetail;
import com.hp.mw.uddi.request.registrar.GetAccountInfo;
import com.hp.mw.uddi.request.registrar.RegistrarDataProvider;
import com.hp.mw.uddi.request.registrar.UpdateAccount;
import com.hp.mw.uddi.request.response.DispositionReport;
import com.hp.mw.uddi.util.UDDIAudit;
import com.hp.mw.uddi.util.UUIDGen;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Registrar data provider that keeps publisher accounts in the UDDI database.
 * <p>
 * Optional values that are missing or empty are stored as the
 * placeholder string "\uffff".
 */
public class AccountManager implements RegistrarDataProvider {
	

	/**
	 * Set once by getInstance and reused for the life of the class; the class keeps no other
	 * per-instance state, so all calls share nothing but the database.
	 */
	private static AccountManager ourManager;


	/**
	 * Role written into every new AccountInfo row; no other role is set by this class.
	 */
	private static final String ROLE_PUBLISHER = "publisher";
	private static final String LITERAL_TRUE = "true";

	/**
	 * Binds all 19 columns by position, so the order of the setString calls in insertAccountInfo
	 * must match the AccountInfo table's column order.
	 */
	private static String INSERT_ACCT_INFO = "INSERT INTO AccountInfo VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
/**
 * Changes the profile fields only; role, status, dates, confirmation code and authorized name keep
 * their values on update.
 */
private static String UPDATE_ACCT_INFO = "UPDATE AccountInfo SET password= ?,jobTitle= ?,companyName= ?,departmentName= ?,webPageUrl= ?,email= ?,secretQuestion= ?,secretAnswer= ?,preferredLanguage= ? WHERE login= ?";
private static String INSERT_ACCT_AUTH_TOKEN = "INSERT INTO AccountAuthToken VALUES(?, ?, ?, ?)";
private static String INSERT_ACCT_CONTACT_PERSON = "INSERT INTO AccountContactPerson VALUES(?, ?, ?, ?, ?, ?)";
private static String UPDATE_ACCT_CONTACT_PERSON = "UPDATE AccountContactPerson SET salutation= ?,firstname= ?,middlename= ?,lastname= ?,suffix= ? WHERE login= ?";
private static String INSERT_ACCT_CONTACT_ADDRESS = "INSERT INTO AccountContactAddress VALUES(?, ?, ?, ?, ?, ?)";
private static String UPDATE_ACCT_CONTACT_ADDRESS = "UPDATE AccountContactAddress SET street= ?,city= ?,state= ?,zip= ?,country= ? WHERE login= ?";
private static String INSERT_ACCT_CONTACT_PHONE = "INSERT INTO AccountContactTelephone VALUES(?, ?, ?, ?, ?)";
private static String UPDATE_ACCT_CONTACT_PHONE = "UPDATE AccountContactTelephone SET countryCode= ?,areaCode= ?,localNumber= ?,extension= ? WHERE login= ?";
private static String INSERT_ACCT_ENTITY_LIMITS = "INSERT INTO AccountEntityLimits VALUES(?, ?, ?, ?, ?, ?)";
private static String INSERT_ACCT_PREFERENCES = "INSERT INTO AccountPreferences VALUES(?, ?, ?, ?, ?)";
private static String UPDATE_ACCT_PREFERENCES = "UPDATE AccountPreferences SET relationshipEnabling= ?,contactMechanism= ?,receiveHPOffers= ?,receiveOtherOffers= ? WHERE login= ?";
/**
 * Used both to reject a duplicate login on create and to require an existing login on update.
 */
private static String SELECT_LOGIN = "SELECT login FROM AccountInfo WHERE AccountInfo.login = ?";
private static String SELECT_EMAIL = "SELECT email FROM AccountInfo WHERE AccountInfo.email = ?";


	/**
	 * Looks the account up by confirmation code; the creation time comes back as a string of epoch
	 * milliseconds, as written by insertAccountInfo.
	 */
	private static String SELECT_CREATION_DATE =
	    "SELECT creationDate FROM AccountInfo WHERE AccountInfo.confirmationCode = ?";

	/**
	 * Returns the login owning a token; updateAccount reads only the login column, not the
	 * expiration.
	 */
	private static String SELECT_AUTH_INFO_FOR_TOKEN =
	    "SELECT login, expirationDate FROM AccountAuthToken WHERE authToken = ?";

	private static String SELECT_ACCOUNT_INFO_BY_LOGIN =
	    "SELECT * FROM AccountInfo WHERE login = ?";

	private static String SELECT_ACCOUNT_INFO_BY_AUTH_NAME =
	    "SELECT * FROM AccountInfo WHERE authorizedName = ?";

	private static String SELECT_ACCOUNT_INFO_BY_EMAIL =
	    "SELECT * FROM AccountInfo WHERE email = ?";

	/**
	 * Joins the token to its account, so a token yields the full AccountInfo row of its owner.
	 */
	private static String SELECT_ACCOUNT_INFO_BY_TOKEN =
	    "SELECT AccountInfo.* FROM AccountAuthToken,AccountInfo WHERE AccountAuthToken.login = AccountInfo.login AND(AccountAuthToken.authToken = ?)";

	private static String SELECT_ACCOUNT_CONTACT_PERSON =
	    "SELECT * FROM AccountContactPerson WHERE login = ?";

	private static String SELECT_ACCOUNT_CONTACT_ADDRESS =
	    "SELECT * FROM AccountContactAddress WHERE login = ?";

	private static String SELECT_ACCOUNT_CONTACT_PHONE =
	    "SELECT * FROM AccountContactTelephone WHERE login = ?";

	private static String SELECT_ACCOUNT_ENTITY_LIMITS =
	    "SELECT * FROM AccountEntityLimits WHERE login = ?";

	private static String SELECT_ACCOUNT_PREFERENCES =
	    "SELECT * FROM AccountPreferences WHERE login = ?";

	/**
	 * Counts every AccountInfo row, whatever its status, so accounts marked deleted still raise
	 * the count used for new authorized names.
	 */
	private static String COUNT_PUBLISHERS =
	    "SELECT COUNT(*) FROM AccountInfo";

	/**
	 * Status is bound as a parameter; activateAccount passes "activated".
	 */
	private static String UPDATE_STATUS_IS_CREATED =
		"UPDATE AccountInfo SET status = ?  WHERE confirmationCode = ?";
		
	/**
	 * Deletion only marks the row; no table rows are removed by this class.
	 */
	private static String UPDATE_STATUS_IS_DELETED =
		"UPDATE AccountInfo SET status = 'deleted'  WHERE login = ?";

	private static String UPDATE_ACTIVATION_TIME =
		"UPDATE AccountInfo SET activationDate = ?  WHERE confirmationCode = ?";
	
	private static String UPDATE_DELETION_TIME =
	    "UPDATE AccountInfo SET deletionDate = ?  WHERE login = ?";
	
	private static String UPDATE_EMAIL_CONFIRMED =
		"UPDATE AccountInfo SET isEmailConfirmed = ?  WHERE confirmationCode = ?";

	/**
	 * Added to the publisher count to form the authorized name: with 0 rows the first account is
	 * named "p1000", with 42 rows the next one is "p1042".
	 */
	private static final int UID_OFFSET = 1000;
	/**
	 * Name of the connection pool that every operation draws from through getConnection.
	 */
	private static final String securePoolName = "uddi";
	
	
  	/**
  	 * Private so that instances come only from getInstance.
  	 */
  	private AccountManager() { }

	/**
	* Returns the sole instance of the AccountManager class.
	*/
	public static synchronized AccountManager getInstance()
	{
	  // The method is synchronized, so two first callers cannot each create an instance.
	  if (null == ourManager) {
	    ourManager = new AccountManager();
      }
		return ourManager;
	}

	/**
	 * Creates a new account.
	 *
	 * @param request		Request message
	 * @param response		Response message
	 *
	 * @exception UDDIException
	 * @see CreateAccount
	 * @see ConfirmAccount
	 */
	public synchronized void createAccount( CreateAccount request,ConfirmAccount response )
		throws UDDIException
	{
		Connection conn = null;
		// Stays true until the commit succeeds; the finally block rolls back whenever it is still
		// true.
		boolean fail = true;
		try {
			conn = getConnection();
			// All six inserts run in one transaction so a failure in any later table leaves no
			// partial account behind.
			conn.setAutoCommit(false);
			// The code is generated before the inserts because insertAccountInfo stores it in the
			// account row, and the same value is returned to the caller for activation.
			String confCode = generateCode();
			AccountInfo ai = request.getAccountInfo();
			// Runs first because it rejects a duplicate login or email before any row is written,
			// and the other tables are keyed by the login it inserts.
			insertAccountInfo( ai, confCode, conn);
			String login = ai.getLogin().toString();
			insertContactPerson( login,ai.getContactPerson(), conn);
			insertContactAddress( login, ai.getContactAddress(), conn);
			insertContactPhone( login, ai.getContactPhone(), conn);
			insertLimits( login, ai.getAccountLimits(), conn);
			insertPreferences( login, ai.getDefaultActions(), conn);
			conn.commit();
			// Closed here after the commit; the finally block checks isClosed, so the connection
			// is not closed a second time.
			conn.close();
			// The caller receives the code only after the commit, so a failed create never hands
			// out a code.
			response.setAttribute( "confirmationCode", confCode);
			fail = false;
		}
		catch (UDDIException uddie) {
		    // Rethrown unchanged and not logged, unlike SQL errors, which are logged and wrapped
		    // with the server error code.
		    throw uddie;
		}
		catch (SQLException sqle) {
		    UDDIAudit.log(sqle);
		    throw new UDDIException(
		        UDDIError.EX_SQL_SERVER_ERROR, sqle.getMessage());
		}
		finally {
		    try {
			if (fail && null != conn) {
				conn.rollback();
			}
			// A SQLException from rollback or close is wrapped and thrown from here, and in Java
			// that replaces any exception already leaving the try block.
			if (null != conn && !conn.isClosed()) {
				conn.close();
			}
		    }
		    catch (SQLException sqle) {
		        UDDIAudit.log(sqle);
		        throw new UDDIException(
		            UDDIError.EX_SQL_SERVER_ERROR, sqle.getMessage());
		    }
		}
	}

	/**
	 * Updates an existing account.  Required fields must be specified.  All 
	 * existing information is replaced.  
	 *
	 * @param request 		Request message
	 * @param response		Response message
	 *
	 * @exception UDDIException
	 * @see UpdateAccount
	 * @see DispositionReport
	 */
	public synchronized void updateAccount(UpdateAccount request, DispositionReport response)
					throws UDDIException {
		Connection conn = null;
		boolean fail = true;
		PreparedStatement ps = null;
		ResultSet rs = null;

		try {
			// Each update runs on one connection with auto-commit off, so the five table updates
			// apply together or not at all.
			conn = getConnection();
			conn.setAutoCommit( false );

			String reqLogin = request.getAccountInfo().getLogin().toString();

System.out.println("reqLogin: "+reqLogin);

				// The token must be known: a token with no AccountAuthToken row fails with the
				// auth-token-required error before anything changes.
				ps = conn.prepareStatement( SELECT_AUTH_INFO_FOR_TOKEN );
				ps.setString(1, request.getAuthInfo().toString());
				rs = ps.executeQuery();
				if (!rs.next()) {
					throw new UDDIException(UDDIError.EX_authTokenRequired);
				}
				String tokenLogin = rs.getString("login");
System.out.println("tokenLogin: "+tokenLogin);

				// A token may only change its own account: if the token maps to login "alice" but
				// the request names "bob", the call fails with a login mismatch for "bob".
				if( !tokenLogin.equals( reqLogin )) {
    				throw new UDDIException(
    						UDDIError.EX_LOGIN_MISMATCH, new String[] { reqLogin });
    			}
				// The lookup statement is closed and nulled so the finally block does not close it
				// again.
				rs.close();
				rs = null;
				ps.close();
				ps = null;

			
			AccountInfo ai = request.getAccountInfo();
			String login = ai.getLogin().toString();
			// Runs first because it fails with a nonexistent-login error when the account row is
			// missing, before the dependent tables are touched.
			updateAccountInfo( ai, conn);
			updateContactAddress( login, ai.getContactAddress(), conn);
			updateContactPerson( login,ai.getContactPerson(), conn);
			updateContactPhone( login, ai.getContactPhone(), conn);
			// Entity limits are not part of the update; only insertLimits writes that table.
			updatePreferences( login, ai.getDefaultActions(), conn);
			conn.commit();
			fail = false;
		}
		catch (UDDIException uddie) {
		    UDDIAudit.log(uddie);
		    throw uddie;
		}
		catch (SQLException sqle) {
		    UDDIAudit.log(sqle);
		    throw new UDDIException(
		        UDDIError.EX_SQL_SERVER_ERROR, sqle.getMessage());
		}
		finally {
		    try {
			// Any error above leaves fail true, so every update made on this connection is rolled
			// back.
			if (fail && null != conn) {
				conn.rollback();
			}
			if (null != rs) { rs.close(); rs = null; }
			if (null != ps) { ps.close(); ps = null; }
			if (null != conn && !conn.isClosed()) {
				conn.close();
			}
		    }
		    catch (SQLException sqle) {
		        UDDIAudit.log(sqle);
		        throw new UDDIException(
		            UDDIError.EX_SQL_SERVER_ERROR, sqle.getMessage());
		    }
		}
	}

	/**
	 * Activates a new account.
	 *
	 * @param request		Request message
	 * @param response	Response message
	 *
	 * @exception UDDIException
	 * @see ActivateAccount
	 * @see DispositionReport
	 */
	public synchronized void activateAccount(ActivateAccount request, DispositionReport response)
		throws UDDIException
	{
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement ps = null;
		boolean fail = true;
		Date now = new Date();
		try {
			conn = getConnection();
			conn.setAutoCommit(false);
			ps = null;
			String code = null;
			// Epoch milliseconds, used both to test the activation window and as the stored
			// activation time.
			long now2 = (new Date()).getTime();
			ps = conn.prepareStatement( SELECT_CREATION_DATE );
			// A request without a confirmation code makes getConfirmationCode return null here,
			// and the NullPointerException is reported as an invalid empty code.
			try {
				code = request.getConfirmationCode().getValue();
			}
			catch (NullPointerException npe) {
			    throw new UDDIException(
			        UDDIError.EX_INVALID_CODE, new String[] { "" });
			}
			ps.setString(1, code);
			rs = ps.executeQuery();
			// No account with this code: reported as an invalid code echoing the value sent.
			if (!rs.next()) {
			    throw new UDDIException(
			        UDDIError.EX_INVALID_CODE, new String[] { code });
			}
			try {
				UDDIConfig conf = UDDIConfig.getInstance();
				// Both the configured timeout and the stored creation time must parse as longs;
				// either failing lands in the NumberFormatException handler below and reports a
				// fatal error.
				long timeout = Long.parseLong(conf.get("ACTIVATION_TIMEOUT"));
				long then = Long.parseLong(rs.getString(1));
				rs.close();
				ps.close();
				// Age of the account in milliseconds since creation.
				long delta = now2 - then;
				// timeout is configured in days
				long interval = timeout * 1000 * 60 * 60 * 24;
				// Example: a timeout of 7 gives 7 * 1000 * 60 * 60 * 24 = 604,800,000 ms, so a
				// code presented exactly 604,800,000 ms after creation is accepted and one
				// presented a millisecond later is rejected as invalid.
				if (delta <= interval) {
					ps = conn.prepareStatement( UPDATE_STATUS_IS_CREATED );
					ps.setString(1, "activated");
					ps.setString(2, code);
					// Each of the three updates must touch exactly one row; zero or several rows
					// for the code abort the call and the finally block rolls back the earlier
					// updates.
					if (1 != ps.executeUpdate()) {
					    throw new UDDIException(
					        UDDIError.EX_INVALID_CODE, new String[] { code });
					}
					ps.clearParameters();
					ps.close();
					
					// Stores the activation time in the same epoch-millisecond string form as the
					// creation time.
					ps = conn.prepareStatement( UPDATE_ACTIVATION_TIME );
					ps.setString(1, Long.toString(now2));
					ps.setString(2, code);
					if (1 != ps.executeUpdate()) {
					    throw new UDDIException(
					        UDDIError.EX_INVALID_CODE, new String[] { code });
					}
					ps.clearParameters();
					ps.close();
					
					// Activation also marks the email as confirmed, since the code reached the
					// user through that address.
					ps = conn.prepareStatement( UPDATE_EMAIL_CONFIRMED );
					ps.setString(1, LITERAL_TRUE);
					ps.setString(2, code);
					if (1 != ps.executeUpdate()) {
					    throw new UDDIException(
					        UDDIError.EX_INVALID_CODE, new String[] { code });
					}
					ps.clearParameters();
					ps.close();
				}
				else {
					// An expired code gets the same invalid-code error as an unknown one.
					throw new UDDIException(
					    UDDIError.EX_INVALID_CODE, new String[] { code });
				}
			}
			catch (NumberFormatException nfe) {
			    // Bad numbers in the configuration or in the stored creation date both surface as
			    // a fatal error, and the finally block rolls back.
			    throw new UDDIException(UDDIError.EX_fatalError);
			}
			// Commit only after all three updates succeed, so status, activation time and email
			// flag change together.
			conn.commit();
			fail = false;
		}
		catch (UDDIException uddie) {
		    throw uddie;
		}
		catch (SQLException sqle) {
		    UDDIAudit.log(sqle);
		    throw new UDDIException(
		        UDDIError.EX_SQL_SERVER_ERROR, sqle.getMessage());
		}
		finally {
		    try {
			// Nothing before the commit is kept if any step failed.
			if (fail && null != conn) {
				conn.rollback();
			}

			System.out.println("Prep statement "+ps);
			if (null != ps) {
			    System.out.println("********Prep statement "+ps);
			    ps.close();
			    ps = null;
			}
			if (null != conn && !conn.isClosed()) {
				conn.close();
			}
		    }
		    catch (SQLException sqle) {
		        UDDIAudit.log(sqle);
		        throw new UDDIException(
		            UDDIError.EX_SQL_SERVER_ERROR, sqle.getMessage());
		    }
		}
	}

	/**
	 * Deletes an existing account.  
	 *
	 * @param request     Request message
	 * @param login       The login for which the account is to be deleted
	 * @param response    Response message
	 *
	 * @exception UDDIException
	 * @see DeleteAccount
	 * @see DispositionReport
	 */
	public void deleteAccount(DeleteAccount request, String login, DispositionReport response)
					throws UDDIException {
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement ps = null;
		boolean fail = true;
		Date now = new Date();
		try {
			conn = getConnection();
			conn.setAutoCommit(false);
			ps = null;
			// The login comes from the caller's parameter, not from the request; it must match
			// exactly one AccountInfo row or a fatal error is raised.
			ps = conn.prepareStatement( UPDATE_DELETION_TIME );
			ps.setString(1, Long.toString((new Date()).getTime()));
			ps.setString(2, login);
			if (1 != ps.executeUpdate()) {
			    throw new UDDIException(UDDIError.EX_fatalError);
			}
			ps.close();
			
			// The deletion time is written first and the status second, both in one transaction,
			// so a failure on either leaves the account as it was.
			ps = conn.prepareStatement( UPDATE_STATUS_IS_DELETED );
			ps.setString(1, login);
			if (1 != ps.executeUpdate()) {
			    throw new UDDIException(UDDIError.EX_fatalError);
			}
			conn.commit();
			fail = false;
		}
		catch (UDDIException uddie) {
		    throw uddie;
		}
		catch (SQLException sqle) {
		    UDDIAudit.log(sqle);
		    throw new UDDIException(
		        UDDIError.EX_SQL_SERVER_ERROR, sqle.getMessage());
		}
		finally {
		    try {
			if (fail && null != conn) {
				conn.rollback();
			}
			if (null != ps) {
			    ps.clearParameters();
			    ps.close();
			    ps = null;
			}
			if (null != conn && !conn.isClosed()) {
				conn.close();
			}
		    }
		    catch (SQLException sqle) {
		        UDDIAudit.log(sqle);
		        throw new UDDIException(
		            UDDIError.EX_SQL_SERVER_ERROR, sqle.getMessage());
		    }
		}
	}
	
	/**
	 * Fills limitInfo with the entity limits of the account that owns the token; readLimits opens
	 * and closes its own connection.
	 */
	public void getAccountInfo( AuthInfo authInfo, AccountLimits limitInfo )
			throws UDDIException {
	    try {
	        readLimits( authInfo, limitInfo);
		}
		catch (SQLException sqle) {
		    UDDIAudit.log(sqle);
		    throw new UDDIException(
		        UDDIError.EX_SQL_SERVER_ERROR, sqle.getMessage());
		}
	}

	/**
	 * Looks up one account by login, authorized name, email or token, whichever the request
	 * carries first, and fills a new AccountInfo inside the response.
	 */
	public void getAccountInfo( GetAccountInfo request, AccountInfoResponse response )
			throws UDDIException {

		AccountInfo ai = response.addAccountInfo();
		// Marks the response with the registrar API namespace before it is filled.
		response.setXMLNS("urn:hp-uddi-org:registrar_api_v2");

		Connection conn = getConnection();
		String login = null;
		try {
			// Not-found and other UDDIExceptions from the lookup pass through; only SQL errors are
			// logged and wrapped.
			readAccountInfo( ai,conn, request );
		}
		catch (SQLException sqle) {
		    UDDIAudit.log(sqle);
		    throw new UDDIException(
		        UDDIError.EX_SQL_SERVER_ERROR, sqle.getMessage());
		}
		finally {
		    try {
			if (null != conn && !conn.isClosed()) {
				conn.close();

			}
		    }
		    catch (SQLException sqle) {
		        UDDIAudit.log(sqle);
		        throw new UDDIException(
		            UDDIError.EX_SQL_SERVER_ERROR, sqle.getMessage());
		    }
		}
	}

	/**
	 * Fetches the full account by login and also reports status, role, authorized name, email
	 * confirmation and creation date through the response.
	 */
	public void getAccountDetail(GetAccountDetail request, AccountDetail response)
					throws UDDIException {

		AccountInfo ai = response.addAccountInfo();
		response.setXMLNS("urn:hp-uddi-org:registrar_api_v2");

		Connection conn = getConnection();
		String login = null;
		try {
			// This helper closes the connection in its own finally block, so the isClosed check
			// below keeps the close from being repeated.
			readAccountInfo( conn, ai, request.getLogin(), response );
		}
		catch (UDDIException uddie) {
		    UDDIAudit.log(uddie);
		    throw uddie;
		}
		catch (SQLException sqle) {
		    UDDIAudit.log(sqle);
		    throw new UDDIException(
		        UDDIError.EX_SQL_SERVER_ERROR, sqle.getMessage());
		}
		finally {
		    try {
			if (null != conn && !conn.isClosed()) {
				conn.close();
			}
		    }
		    catch (SQLException sqle) {
		        UDDIAudit.log(sqle);
		        throw new UDDIException(
		            UDDIError.EX_SQL_SERVER_ERROR, sqle.getMessage());
		    }
		}
	}

  	/**
  	 * Every caller takes a fresh connection from the "uddi" pool and is responsible for closing
  	 * it.
  	 */
  	private Connection getConnection() throws UDDIException
	{
		return DatabasePoolManager.getInstance().getConnection(securePoolName);
	}

  	/**
  	 * The new UUID from UUIDGen is used as the account's confirmation code.
  	 */
  	private String generateCode()
	{
	    return UUIDGen.getInstance().newId().toString();
	}

	/**
	 * Writes the AccountInfo row after checking that neither the login nor the email is already
	 * stored, and derives the authorized name from the current row count.
	 */
	private void insertAccountInfo(
					AccountInfo ai, String confirmationCode, Connection conn)
					throws SQLException, UDDIException {
		// An existing login aborts with an account-exists error naming that login, before the
		// email is checked.
		PreparedStatement ps = conn.prepareStatement( SELECT_LOGIN );
		String login = ai.getLogin().toString();
		ps.setString(1, login);
		ResultSet rs = ps.executeQuery();
        if (rs.next()) {
			rs.close();
			ps.close();
			throw new UDDIException(
            	UDDIError.EX_ACCOUNT_EXISTS, new String[] { login });
        }
        rs.close();
        ps.clearParameters();
        ps.close();
        ps = null;

        // Email addresses must be unique as well: a match on any row aborts with an email-exists
        // error.
        ps = conn.prepareStatement( SELECT_EMAIL );
        String email = ai.getEmail().toString();
        ps.setString(1, email);
        rs = ps.executeQuery();
        if (rs.next()) {
			rs.close();
			ps.close();
			throw new UDDIException(UDDIError.EX_EMAIL_EXISTS, new String[] { email });
        }
        rs.close();
        ps.clearParameters();
        ps.close();
        ps = null;

        // authorized name is "p" followed by the publisher count plus an offset
        ps = conn.prepareStatement( COUNT_PUBLISHERS );
        rs = ps.executeQuery();
        // COUNT(*) always returns one row, so the cursor is advanced without checking the result.
        rs.next();
        StringBuffer authorizedName = new StringBuffer("p");
        authorizedName.append(Integer.toString(rs.getInt(1) + UID_OFFSET));
        rs.close();
        ps.clearParameters();
		ps.close();
		ps = null;

		// Optional fields that are null or empty are stored as the placeholder; required fields
		// are written as given.
		ps = conn.prepareStatement( INSERT_ACCT_INFO );
		ps.setString(1, login);
		ps.setString(2, ai.getPassword().toString());
		ps.setString(3, ROLE_PUBLISHER);
		ps.setString(4, ai.getJobTitle().toString());
		ps.setString(5, ai.getCompanyName().toString());

		// A null department makes toString throw, and the catch stores the placeholder; an empty
		// one is replaced the same way, so "" and null are stored alike.
		try
		{
			String dept = ai.getDepartmentName().toString();
			if(0 == dept.length()) dept = "\uffff";
			ps.setString(6,dept);
		}
		catch(NullPointerException e)
		{
			ps.setString(6,"\uffff");
		}

		try
		{
			String web = ai.getWebPageURL().toString();
			if(0 == web.length()) web = "\uffff";
			ps.setString(7,web);
		}
		catch(NullPointerException e)
		{
			ps.setString(7,"\uffff");
		}
		
		ps.setString(8, email);
		// Columns 9, 17 and 18 start as the placeholder.
		ps.setString(9, "\uffff");
		ps.setString(10, "false");
		ps.setString(11, ai.getSecretQuestion().toString());
		ps.setString(12, ai.getSecretAnswer().toString());
		ps.setString(13, ai.getLanguage().toString());
		// Every new account starts with status "created" until activateAccount changes it.
		ps.setString(14, "created");
		// Creation time is stored as a string of epoch milliseconds, which activateAccount and
		// readAccountInfo later parse with Long.parseLong.
		ps.setString(15, Long.toString((new Date()).getTime()));
		ps.setString(16, confirmationCode);
		ps.setString(17, "\uffff");
		ps.setString(18, "\uffff");
		ps.setString(19, authorizedName.toString());
		
		ps.execute();
		ps.clearParameters();
		ps.close();
		ps = null;
	}

	/**
	 * Rewrites the AccountInfo profile fields for the login named in ai, applying the same
	 * placeholder rule as insertAccountInfo for department and web page.
	 */
	private void updateAccountInfo(AccountInfo ai, Connection conn)
					throws SQLException, UDDIException {
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement( SELECT_LOGIN );
			String login = ai.getLogin().toString();
			ps.setString(1, login);
			rs = ps.executeQuery();
			// Updating a login that has no row fails with a nonexistent-login error naming it.
			if (!rs.next()) {
				throw new UDDIException(
						UDDIError.EX_NONEXISTENT_LOGIN, new String[] { login });
			}
			rs.close();
			rs = null;
			ps.clearParameters();
			ps.close();
			ps = null;
	
			ps = conn.prepareStatement( UPDATE_ACCT_INFO );
			ps.setString(1, ai.getPassword().toString());
			ps.setString(2, ai.getJobTitle().toString());
			ps.setString(3, ai.getCompanyName().toString());
	
			try
			{
				String dept = ai.getDepartmentName().toString();
				if(0 == dept.length()) dept = "\uffff";
				ps.setString(4, dept);
			}
			catch(NullPointerException e)
			{
				ps.setString(4,"\uffff");
			}
	
			try
			{
				String web = ai.getWebPageURL().toString();
				if(0 == web.length()) web = "\uffff";
				ps.setString(5,web);
			}
			catch(NullPointerException e)
			{
				ps.setString(5,"\uffff");
			}
	
			ps.setString(6, ai.getEmail().toString());
			ps.setString(7, ai.getSecretQuestion().toString());
			ps.setString(8, ai.getSecretAnswer().toString());
			ps.setString(9, ai.getLanguage().toString());
			ps.setString(10, login);
			// The login is the key, so exactly one row is expected; any other count raises a fatal
			// error and the caller rolls back.
			if (1 != ps.executeUpdate()) {
				throw new UDDIException(UDDIError.EX_fatalError);
			}
		}
		finally {
			if (null != rs) {
				rs.close(); rs = null;
			}
			if (null != ps) {
				ps.clearParameters();
				ps.close();
			}
			ps = null;
		}
	}

	/**
	 * Writes one AccountContactPerson row; salutation, middle name and suffix are optional, first
	 * and last name are required.
	 */
	private void insertContactPerson(
					String login, ContactPerson cp, Connection conn)
			throws SQLException, UDDIException {
		PreparedStatement ps = null;
		ps = conn.prepareStatement( INSERT_ACCT_CONTACT_PERSON );
		ps.setString(1, login);
		// Null or empty optional values are stored as the placeholder, which readContactPerson
		// later skips.
		try
		{
			String sal = cp.getSalutation().toString();
			if(0 == sal.length()) sal = "\uffff";
			ps.setString(2, sal);
		}
		catch(NullPointerException e)
		{
			ps.setString(2,"\uffff");
		}
		ps.setString(3, cp.getFirstName().toString());

		try
		{
			String mid = cp.getMiddleName().toString();
			if(0 == mid.length()) mid = "\uffff";
			ps.setString(4, mid);
		}
		catch(NullPointerException e)
		{
			ps.setString(4,"\uffff");
		}

		ps.setString(5, cp.getLastName().toString());
		try
		{
			String suffix = cp.getSuffix().toString();
			if(0 == suffix.length()) suffix = "\uffff";
			ps.setString(6, suffix);
		}
		catch(NullPointerException e)
		{
			ps.setString(6,"\uffff");
		}

		ps.execute();
		ps.clearParameters();
		ps.close();
		ps = null;
	}

	/**
	 * Replaces the contact person fields for the login, applying the same placeholder rule as
	 * insertContactPerson.
	 */
	private void updateContactPerson(String login, ContactPerson cp, Connection conn)
			throws SQLException, UDDIException {
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement( UPDATE_ACCT_CONTACT_PERSON );
			try
			{
				String sal = cp.getSalutation().toString();
				if(0 == sal.length()) sal = "\uffff";
				ps.setString(1, sal);
			}
			catch(NullPointerException e)
			{
				ps.setString(1,"\uffff");
			}
			ps.setString(2, cp.getFirstName().toString());
	
			try
			{
				String mid = cp.getMiddleName().toString();
				if(0 == mid.length()) mid = "\uffff";
				ps.setString(3, mid);
			}
			catch(NullPointerException e)
			{
				ps.setString(3,"\uffff");
			}
	
			ps.setString(4, cp.getLastName().toString());
			try
			{
				String suffix = cp.getSuffix().toString();
				if(0 == suffix.length()) suffix = "\uffff";
				ps.setString(5, suffix);
			}
			catch(NullPointerException e)
			{
				ps.setString(5,"\uffff");
			}
	
			ps.setString(6, login);
			// Exactly one row must change; otherwise a fatal error makes the caller roll back.
			if (1 != ps.executeUpdate()) {
				throw new UDDIException(UDDIError.EX_fatalError);
			}
		}
		finally {
			if (null != ps) {
				ps.clearParameters();
				ps.close();
			}
			ps = null;
		}
	}

	/**
	 * Copies the contact person row into cp; a missing row raises the unknown-user error.
	 */
	private void readContactPerson(String login, ContactPerson cp, Connection conn)
			throws SQLException, UDDIException {
		PreparedStatement ps = conn.prepareStatement( SELECT_ACCOUNT_CONTACT_PERSON );
		ps.setString(1, login);
		ResultSet rs = ps.executeQuery();
		if (!rs.next()) {
			rs.close();
			ps.close();
			throw new UDDIException(UDDIError.EX_unknownUser);
		}
		String sal = rs.getString("salutation");
		// Placeholder values leave the optional setters uncalled, so those fields stay unset
		// rather than holding the placeholder.
		if (!sal.equals("\uffff")) {
			cp.setSalutation(sal);
		}
		cp.setFirstName(rs.getString("firstname"));
		String mid = rs.getString("middlename");
		if (!mid.equals("\uffff")) {
			cp.setMiddleName(mid);
		}
		cp.setLastName(rs.getString("lastname"));
		String suf = rs.getString("suffix");
		if (!suf.equals("\uffff")) {
			cp.setSuffix(suf);
		}
		rs.close();
		ps.clearParameters();
		ps.close();
		ps = null;
	}

	/**
	 * Writes the address row; every address field is required and none is replaced by the
	 * placeholder.
	 */
	private void insertContactAddress(
					String login, ContactAddress ca, Connection conn)
			throws SQLException, UDDIException {
		PreparedStatement ps = conn.prepareStatement( INSERT_ACCT_CONTACT_ADDRESS );
		ps.setString(1, login);
		ps.setString(2, ca.getStreet().toString());
		ps.setString(3, ca.getCity().toString());
		ps.setString(4, ca.getState().toString());
		ps.setString(5, ca.getZip().toString());
		ps.setString(6, ca.getCountry().toString());
		ps.execute();
		ps.clearParameters();
		ps.close();
		ps = null;
	}

	/**
	 * Replaces every address field for the login; exactly one row must change or a fatal error is
	 * raised.
	 */
	private void updateContactAddress(String login, ContactAddress ca, Connection conn)
			throws SQLException, UDDIException {
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement( UPDATE_ACCT_CONTACT_ADDRESS );
			ps.setString(1, ca.getStreet().toString());
			ps.setString(2, ca.getCity().toString());
			ps.setString(3, ca.getState().toString());
			ps.setString(4, ca.getZip().toString());
			ps.setString(5, ca.getCountry().toString());
			ps.setString(6, login);
			if (1 != ps.executeUpdate()) {
				throw new UDDIException(UDDIError.EX_fatalError);
			}
		}
		finally {
			if (null != ps) {
				ps.clearParameters();
				ps.close();
			}
			ps = null;
		}
	}

	/**
	 * Copies the address row into ca as stored, with no placeholder handling since none is ever
	 * written here.
	 */
	private void readContactAddress(String login, ContactAddress ca, Connection conn)
			throws SQLException, UDDIException {
		PreparedStatement ps = conn.prepareStatement( SELECT_ACCOUNT_CONTACT_ADDRESS );
		ps.setString(1, login);
		ResultSet rs = ps.executeQuery();
		if (!rs.next()) {
			rs.close();
			ps.close();
			throw new UDDIException(UDDIError.EX_unknownUser);
		}
		ca.setStreet(rs.getString("street"));
		ca.setCity(rs.getString("city"));
		ca.setState(rs.getString("state"));
		ca.setZip(rs.getString("zip"));
		ca.setCountry(rs.getString("country"));
		rs.close();
		ps.clearParameters();
		ps.close();
		ps = null;
	}

	/**
	 * Writes the telephone row; country code and extension are optional and take the placeholder
	 * when null or empty, while area code and local number are required.
	 */
	private void insertContactPhone(
					String login, ContactPhone cp, Connection conn)
			throws SQLException, UDDIException {
		PreparedStatement ps = conn.prepareStatement( INSERT_ACCT_CONTACT_PHONE );
		ps.setString(1, login);
		try
		{
			String code = cp.getCountryCode().toString();
			if(0 == code.length()) code = "\uffff";
			ps.setString(2, code);
		}
		catch(NullPointerException e)
		{
			ps.setString(2,"\uffff");
		}

		ps.setString(3, cp.getAreaCode().toString());
		ps.setString(4, cp.getLocalNumber().toString());

		try
		{
			String ext = cp.getExtension().toString();
			if(0 == ext.length()) ext = "\uffff";
			ps.setString(5, ext);
		}
		catch(NullPointerException e)
		{
			ps.setString(5,"\uffff");
		}

		ps.execute();
		ps.clearParameters();
		ps.close();
		ps = null;
	}

	/**
	 * Replaces the telephone fields for the login, with the same placeholder rule for country code
	 * and extension.
	 */
	private void updateContactPhone(String login, ContactPhone cp, Connection conn)
			throws SQLException, UDDIException {
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement( UPDATE_ACCT_CONTACT_PHONE );
			try
			{
				String code = cp.getCountryCode().toString();
				if(0 == code.length()) code = "\uffff";
				ps.setString(1, code);
			}
			catch(NullPointerException e)
			{
				ps.setString(1,"\uffff");
			}

			ps.setString(2, cp.getAreaCode().toString());
			ps.setString(3, cp.getLocalNumber().toString());

			try
			{
				String ext = cp.getExtension().toString();
				if(0 == ext.length()) ext = "\uffff";
				ps.setString(4, ext);
			}
			catch(NullPointerException e)
			{
				ps.setString(4,"\uffff");
			}

			ps.setString(5, login);
			if (1 != ps.executeUpdate()) {
				throw new UDDIException(UDDIError.EX_fatalError);
			}
		}
		finally {
			if (null != ps) {
				ps.clearParameters();
				ps.close();
			}
			ps = null;
		}
	}

	/**
	 * Copies the telephone row into cp, leaving country code and extension unset when they hold
	 * the placeholder.
	 */
	private void readContactPhone(String login, ContactPhone cp, Connection conn)
			throws SQLException, UDDIException {
		PreparedStatement ps = conn.prepareStatement( SELECT_ACCOUNT_CONTACT_PHONE );
		ps.setString(1, login);
		ResultSet rs = ps.executeQuery();
		if (!rs.next()) {
			rs.close();
			ps.close();
			throw new UDDIException(UDDIError.EX_unknownUser);
		}
		String country = rs.getString("countryCode");
		if (!country.equals("\uffff")) {
			cp.setCountryCode(country);
		}
		cp.setAreaCode(rs.getString("areaCode"));
		cp.setLocalNumber(rs.getString("localNumber"));
		String ext = rs.getString("extension");
		if (!ext.equals("\uffff")) {
			cp.setExtension(ext);
		}
		rs.close();
		ps.clearParameters();
		ps.close();
		ps = null;
	}

	/**
	 * Stores the entity limits for a new account, taking each default from the configuration when
	 * no usable value is given.
	 */
	private void insertLimits(String login, AccountLimits limits, Connection conn)
		throws SQLException, UDDIException
	{
		UDDIConfig conf = UDDIConfig.getInstance();

		String defMaxEntities = conf.get("MAX_BUSINESS_ENTITIES_PER_ACCOUNT");
		String defMaxServices = conf.get("MAX_BUSINESS_SERVICES_PER_ENTITY");
		String defMaxTemplates = conf.get("MAX_BINDING_TEMPLATES_PER_SERVICE");
		String defMaxAssertions = conf.get("MAX_PUBLISHER_ASSERTIONS_PER_ACCOUNT");
		String defMaxTModels = conf.get("MAX_TMODELS_PER_ACCOUNT");

		PreparedStatement ps = conn.prepareStatement( INSERT_ACCT_ENTITY_LIMITS );
		ps.setString(1, login);

        // With no limits in the request, all five configured defaults are stored as they are.
        if (null == limits) {
    	   	ps.setString(2, defMaxEntities);
    		ps.setString(3, defMaxServices);
    		ps.setString(4, defMaxTemplates);
    		ps.setString(5, defMaxAssertions);
    		ps.setString(6, defMaxTModels);
        }	
        else {
		
			// Each supplied value goes through calculateLimitValue, so a non-numeric value falls
			// back to its configured default and "-1" is stored as the largest int.
			ps.setString(2,calculateLimitValue(limits.getMaxEntities().toString(),defMaxEntities));
			ps.setString(3,calculateLimitValue(limits.getMaxServicesPerEntity().toString(),defMaxServices));
			ps.setString(4,calculateLimitValue(limits.getMaxBindingTemplatesPerService().toString(),defMaxTemplates));
			ps.setString(5,calculateLimitValue(limits.getMaxPublisherAssertions().toString(),defMaxAssertions));
			ps.setString(6,calculateLimitValue(limits.getMaxTModels().toString(),defMaxTModels));
        }
        
		ps.execute();
		ps.clearParameters();
		ps.close();
		ps = null;
	}

	/**
	 * Copies the five limit columns into limits as strings; a missing row raises the unknown-user
	 * error.
	 */
	private void readLimits(String login, AccountLimits limits, Connection conn)
			throws SQLException, UDDIException {
		PreparedStatement ps = conn.prepareStatement( SELECT_ACCOUNT_ENTITY_LIMITS );
		ps.setString(1, login);
		ResultSet rs = ps.executeQuery();
		if (!rs.next()) {
			rs.close();
			ps.close();
			throw new UDDIException(UDDIError.EX_unknownUser);
		}
		limits.setMaxEntities(rs.getString("maxBusinessEntity"));
		limits.setMaxServicesPerEntity(rs.getString("maxBusinessService"));
		limits.setMaxBindingTemplatesPerService(rs.getString("maxBindingTemplate"));
		limits.setMaxPublisherAssertions(rs.getString("maxPublisherAssertion"));
		limits.setMaxTModels(rs.getString("maxTModel"));
		rs.close();
		ps.clearParameters();
		ps.close();
		ps = null;
	}

	/**
	 * Resolves the token to its owner's login, then reads that login's limits on the same
	 * connection, closing the connection before returning.
	 */
	private void readLimits( AuthInfo authInfo, AccountLimits limits )
			throws SQLException, UDDIException
	{
		Connection conn = null;
		PreparedStatement ps = null;
		String login = null;
		try {
			conn = getConnection();
			// An unknown token fails with the auth-token-required error.
			ps = conn.prepareStatement( SELECT_ACCOUNT_INFO_BY_TOKEN );
			ps.setString(1, authInfo.getValue());
			ResultSet rs = ps.executeQuery();
			if (!rs.next()) {
				throw new UDDIException(UDDIError.EX_authTokenRequired);
			}
			login = rs.getString("login");
			rs.close();
			ps.clearParameters();
			ps.close();
			ps = null;
			readLimits( login, limits, conn );
		}
		catch (UDDIException uddie) {
		    throw uddie;
		}
		catch (SQLException sqle) {
		    UDDIAudit.log(sqle);
		    throw new UDDIException(
		        UDDIError.EX_SQL_SERVER_ERROR, sqle.getMessage());
		}
		finally {
		    try {
			if (null != ps) {
				ps.clearParameters();
				ps.close();
				ps = null;
			}
			if (null != conn && !conn.isClosed()) {
			    conn.close();
			}
		    }
		    catch (SQLException sqle) {
		        UDDIAudit.log(sqle);
		        throw new UDDIException(
		            UDDIError.EX_SQL_SERVER_ERROR, sqle.getMessage());
		    }
		}
	}

	/**
	 * Writes the preferences row; when the request has no DefaultActions, the stored values are
	 * whatever a newly constructed DefaultActions reports.
	 */
	private void insertPreferences(
				String login, DefaultActions da, Connection conn)
			throws SQLException, UDDIException {
		PreparedStatement ps = conn.prepareStatement( INSERT_ACCT_PREFERENCES );
		ps.setString(1, login);
		if ( null == da )
		{
			da = new DefaultActions();
		}
		ps.setString(2, da.getRelationshipEnablement().toString());
		ps.setString(3, da.getContactMechanism().toString());
		ps.setString(4, da.getReceiveHPOffers().toString());
		ps.setString(5, da.getReceiveOtherOffers().toString());

		ps.execute();
		ps.clearParameters();
		ps.close();
		ps = null;
	}

	/**
	 * Replaces the preferences for the login, using a new DefaultActions when none is given;
	 * exactly one row must change or a fatal error is raised.
	 */
	private void updatePreferences(
				String login, DefaultActions da, Connection conn)
			throws SQLException, UDDIException {
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement( UPDATE_ACCT_PREFERENCES );
			if ( null == da )
			{
				da = new DefaultActions();
			}
			ps.setString(1, da.getRelationshipEnablement().toString());
			ps.setString(2, da.getContactMechanism().toString());
			ps.setString(3, da.getReceiveHPOffers().toString());
			ps.setString(4, da.getReceiveOtherOffers().toString());

			ps.setString(5, login);
			if (1 != ps.executeUpdate()) {
				throw new UDDIException(UDDIError.EX_fatalError);
			}
		}
		finally {
			if (null != ps) {
				ps.clearParameters();
				ps.close();
			}
			ps = null;
		}
	}

	/**
	 * Copies the preferences row into da; unlike the other readers, a missing row raises a
	 * nonexistent-login error naming the login.
	 */
	private void readPreferences(String login, DefaultActions da, Connection conn)
			throws SQLException, UDDIException {
		PreparedStatement ps = conn.prepareStatement( SELECT_ACCOUNT_PREFERENCES );
		ps.setString(1, login);
		ResultSet rs = ps.executeQuery();
		if (!rs.next()) {
			rs.close();
			ps.close();
			throw new UDDIException(UDDIError.EX_NONEXISTENT_LOGIN, login );
		}

		da.setRelationshipEnablement( rs.getString("relationshipEnabling"));
		da.setContactMechanism( rs.getString("contactMechanism"));
		da.setReceiveHPOffers( rs.getString("receiveHPOffers"));
		da.setReceiveOtherOffers( rs.getString("receiveOtherOffers"));

		rs.close();
		ps.clearParameters();
		ps.close();
		ps = null;
	}

	// "-1" means no limit and is stored as Integer.MAX_VALUE
	private String calculateLimitValue(String value, String defaultValue)
	{
		// parseInt only checks that the value is a valid int; the original string is what gets
		// returned, so "007" is stored as "007".
		int maxValue = Integer.MAX_VALUE;
		String setValue = value;
		try
		{
				Integer.parseInt(value);
				// Example: "-1" becomes "2147483647", "25" stays "25", and "-5" stays "-5" because
				// only the exact string "-1" is translated.
				if(value.equals("-1"))
				{
					setValue = Integer.toString(maxValue);
				}
		}
		catch(NumberFormatException nfe)
		{
			// Non-numeric or out-of-range text falls back to the default: "abc", "" and
			// "3000000000" each yield defaultValue.
			setValue = defaultValue;
		}

		return setValue;
	}

	/**
	 * Picks the lookup key in the order login, authorized name, email, token; the first one
	 * present is used even if others are also set, and a request with none fails with a fatal
	 * error.
	 */
	private void readAccountInfo( AccountInfo ai, Connection conn, GetAccountInfo request )
		throws UDDIException, SQLException
	{
		PreparedStatement ps = null;
		ResultSet rs = null;
		String login = null;
		try {
			if ( null != request.getLogin() )
			{
		    	ps = conn.prepareStatement( SELECT_ACCOUNT_INFO_BY_LOGIN );
		    	login = request.getLogin().toString();
		    	ps.setString(1, login );
		    	rs = ps.executeQuery();
				if (!rs.next()) {
				    throw new UDDIException(
				        UDDIError.EX_NONEXISTENT_LOGIN, login );
				}
			}
			else if ( null != request.getAuthorizedName() )
			{
				String authName = request.getAuthorizedName().toString();
		    	ps = conn.prepareStatement( SELECT_ACCOUNT_INFO_BY_AUTH_NAME );
		    	ps.setString(1, authName );
		    	rs = ps.executeQuery();
		   		if (!rs.next()) {
		   		   throw new UDDIException(
		   		     UDDIError.EX_NONEXISTENT_AUTHORIZED_NAME, authName );
		   		}
			}
			else if ( null != request.getEmail() )
			{
				String email = request.getEmail().toString();
				ps = conn.prepareStatement( SELECT_ACCOUNT_INFO_BY_EMAIL );
				ps.setString(1, email );
				rs = ps.executeQuery();
				if (!rs.next()) {
				   throw new UDDIException(
					 UDDIError.EX_NONEXISTENT_EMAIL, email );
				}
			}
			else if ( null != request.getAuthInfo() )
			{
				String authInfo = request.getAuthInfo().getValue();
				ps = conn.prepareStatement( SELECT_ACCOUNT_INFO_BY_TOKEN );
				ps.setString( 1,authInfo );
				rs = ps.executeQuery();
				if (!rs.next()) {
				   throw new UDDIException(
					 UDDIError.EX_NONEXISTENT_AUTH_INFO, authInfo );
				}
			}
			else {
				throw new UDDIException(UDDIError.EX_fatalError);
			}
			// The login is taken from the matched row, so lookups by name, email or token still
			// key the dependent reads correctly.
			login = rs.getString("login");
			ai.setLogin(login);
			ai.setPassword(rs.getString("password"));
			ai.setJobTitle(rs.getString("jobTitle"));
			ai.setCompanyName(rs.getString("companyName"));
	
			String dept = rs.getString("departmentName");
			// The placeholder leaves the field unset, restoring the absent value that
			// insertAccountInfo stored for a null or empty department.
			if (!dept.equals("\uffff")) {
				ai.setDepartmentName(dept);
			}
			String webPage = rs.getString("webPageUrl");
			if (!webPage.equals("\uffff")) {
				ai.setWebPageURL(webPage);
			}
			ai.setEmail(rs.getString("email"));
			ai.setSecretQuestion(rs.getString("secretQuestion"));
			ai.setSecretAnswer(rs.getString("secretAnswer"));
			ai.setLanguage(rs.getString("preferredLanguage"));
			
			// Each dependent table is read into a child added to ai; a missing row in any of them
			// aborts the whole read.
			ContactPerson cp = ai.addContactPerson();
			readContactPerson( login,cp,conn);
			ContactAddress ca = ai.addContactAddress();
			readContactAddress( login,ca,conn);
			ContactPhone ct = ai.addContactPhone();
			readContactPhone( login,ct,conn);
			AccountLimits al = ai.addAccountLimits();
			readLimits( login, al, conn);
			DefaultActions da = ai.addDefaultActions();
			readPreferences( login , da, conn );
		}
		finally {
			if (null != rs) {
			    rs.close();
				rs = null;
			}
			if (null != ps) {
			    ps.close();
			    ps = null;
			}
		}
	}
	
	/**
	 * Reads the account by login into ai plus the status fields into response, and closes the
	 * connection it was given before returning.
	 */
	private void readAccountInfo(Connection conn, AccountInfo ai, UDDIString userID, AccountDetail response)
		throws UDDIException, SQLException
	{
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			String login = userID.toString();
			ps = conn.prepareStatement( SELECT_ACCOUNT_INFO_BY_LOGIN );
			ps.setString(1, login );
			rs = ps.executeQuery();
			if (!rs.next()) {
			    throw new UDDIException(
			        UDDIError.EX_NONEXISTENT_LOGIN, login );
			}
			// The login is set from the request value rather than the row, which is the same
			// string the row was found by.
			ai.setLogin(login);
	
			ai.setPassword(rs.getString("password"));
			ai.setJobTitle(rs.getString("jobTitle"));
			ai.setCompanyName(rs.getString("companyName"));
	
			String dept = rs.getString("departmentName");
			if (!dept.equals("\uffff")) {
				ai.setDepartmentName(dept);
			}
			String webPage = rs.getString("webPageUrl");
			if (!webPage.equals("\uffff")) {
				ai.setWebPageURL(webPage);
			}
			ai.setEmail(rs.getString("email"));
			ai.setSecretQuestion(rs.getString("secretQuestion"));
			ai.setSecretAnswer(rs.getString("secretAnswer"));
			ai.setLanguage(rs.getString("preferredLanguage"));
	
			ContactPerson cp = ai.addContactPerson();
			readContactPerson( login, cp, conn );
			ContactAddress ca = ai.addContactAddress();
			readContactAddress( login, ca, conn );
			ContactPhone ct = ai.addContactPhone();
			readContactPhone( login, ct, conn );
			AccountLimits al = ai.addAccountLimits();
			readLimits( login, al, conn );
			DefaultActions da = ai.addDefaultActions();
			readPreferences( login, da, conn );
			// The main result set is still open here: the dependent reads above use their own
			// statements, so this row can still be read.
			response.setAccountStatus(rs.getString("status"));
			response.setRole(rs.getString("role"));
			response.setAuthorizedName(rs.getString("authorizedName"));
			response.setIsEmailConfirmed(rs.getString("isEmailConfirmed"));
			try
			{
				// Pattern gives full weekday name, two-digit day, full month name, four-digit
				// year, a 24-hour clock whose hour runs 1 to 24 (kk), and the full time zone name.
				SimpleDateFormat formatter = new SimpleDateFormat(
					"EEEE, dd MMMM yyyy kk:mm:ss zzzz");
				// An unparsable creation date is ignored and the response simply gets no creation
				// date.
				Date date = new Date(
					Long.parseLong(rs.getString("creationDate")));
				response.setCreationDate( formatter.format(date) );
			}
			catch (NumberFormatException nfe) {	}
	
			rs.close();
			rs = null;
			ps.close();
			ps = null;
		}
		finally {
	        if (null != rs) {
	            rs.close();
	            rs = null;
	        }
	        if (null != ps) {
	            ps.close();
	            ps = null;
	        }
	        // Closing here means the caller's connection is no longer usable after this method
	        // returns.
	        if (null != conn && !conn.isClosed()) {
	            conn.close();
	        }
		}
	}
}
