package com.hp.mw.uddi.security;

import com.hp.mw.uddi.config.UDDIConfig;
import com.hp.mw.uddi.dpi.DatabasePoolManager;
import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.AttrErrCode;
import com.hp.mw.uddi.request.common.AttrErrno;
import com.hp.mw.uddi.request.common.AuthInfo;
import com.hp.mw.uddi.request.common.ErrInfo;
import com.hp.mw.uddi.request.common.Result;
import com.hp.mw.uddi.request.publish.GetAuthToken;
import com.hp.mw.uddi.request.response.AuthToken;
import com.hp.mw.uddi.request.response.DispositionReport;
import com.hp.mw.uddi.util.UDDIAudit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

/**
 * Issues, validates and discards authentication tokens stored in the
 * AccountAuthToken table.
 *
 */
public class TokenManager {

    private DatabasePoolManager myPoolManager = null;
    private String poolName = "uddi";


    // Authentication statements

    // List of acct fields for general account info
    private static String SELECT_STATUS =
        "SELECT status, role, authorizedName, preferredLanguage FROM AccountInfo WHERE login = ? AND password = ?";
    // Obtain the token, expiration if any for specified userid
    private static String SELECT_TOKEN_DATA_FOR_LOGIN =
        "SELECT authToken, expirationDate FROM AccountAuthToken WHERE login = ?";

    private static String INSERT_AUTH_INFO =
        "INSERT INTO AccountAuthToken VALUES(?, ?, ?)";
    // Obtain role, authorized name, expiration date for authToken provided
    private static String SELECT_AUTH_INFO_JOIN =
        "SELECT authorizedName, role, expirationDate, preferredLanguage FROM AccountAuthToken, AccountInfo WHERE(AccountAuthToken.login = AccountInfo.login AND authToken = ?)";

    private static String DELETE_ACCT_AUTH_TOKEN =
        "DELETE FROM AccountAuthToken WHERE authToken = ?";

    private static String UPDATE_TOKEN_EXPIRATION =
        "UPDATE AccountAuthToken SET expirationDate = ?  WHERE authToken = ?";

    // Obtain the user id associated with the specified token
    private static String SELECT_LOGIN_FOR_TOKEN =
        "SELECT login FROM AccountAuthToken WHERE authToken = ?";
    // update the expiry date for the specified userid
    private static String UPDATE_TOKEN_EXPIRY_FOR_LOGIN =
        "UPDATE AccountAuthToken SET expirationDate = ? WHERE login = ?";
    // update the token for the specified userid with a new token value
    private static String UPDATE_TOKEN_DATA_FOR_LOGIN =
        "UPDATE AccountAuthToken SET authToken = ? WHERE login = ?";


    private static final long MILLISECONDS_PER_MINUTE = 60 * 1000L;

    // token timeout in minutes, read from configuration
    private long authTokenTimeoutPeriod = 0;

    /**
     * Constructor: Obtains pointer to single instance of database pool
     * manager for its use.
     *
     * @exception UDDIException If an error occurs initializing the
     *                          object. This relates to configuration or
     *                          environment problems.
     */
    public TokenManager() throws UDDIException {
        // Obtain pointer to singleton instance of database pool manager
        // for its use for connection pooling.
        myPoolManager = DatabasePoolManager.getInstance();
        // Configuration data (READ ONLY)
        UDDIConfig conf = UDDIConfig.getInstance();
        // Obtain authentication token timeout period
        authTokenTimeoutPeriod = Long.parseLong(
            conf.get("AUTH_TOKEN_TIMEOUT"));
    }


    /**
     * Authentication passes userid and password to obtain a token that
     * expires after the configured timeout period. An existing unexpired
     * token for the user is reused; an expired one is replaced.
     * Upon error, throw exception; upon success, store authtoken and
     * user context in ai object and return.
     *
     * @exception UDDIException occurs for these reasons:
     * <ul>
     * <li> E_unknownUser      -- UserID provided is unknown or password
     *                            provided does not match.
     * <li> The account is deleted, blocked or not yet activated.
     * </ul>
     * <p>
     * Regardless of circumstance, must not expose UDDI database access
     * to public from this web service. Hence, masks all SQLExceptions
     * with UDDIExceptions in its public methods.
     *
     * @param request UDDI Authentication request
     * @param response Response to send back, containig the authinfo object
     * @throws UDDIException if an error occurs getting the token
     */
    public void authenticate(GetAuthToken request, AuthToken response)
        throws UDDIException {
        String uid = request.getUserID().getValue();
        String pwd = request.getCred().getValue();

        Date date = new Date();
        AuthInfo ai = response.getAuthInfo();
        UserContext uc = null;
        Connection conn = null;
        PreparedStatement ps = null;
        boolean fail = true;
        String authToken = AuthTokenGenerator.generateToken();
        long expires = 0;

        try {
            try {
                conn = getConnection();
                conn.setAutoCommit(false);

                // First, get the account information..
                ps = conn.prepareStatement(SELECT_STATUS);
                ps.setString(1, uid);
                ps.setString(2, pwd);
                ResultSet rs = ps.executeQuery();
                if (!rs.next()) {
                    throw new UDDIException(UDDIError.EX_unknownUser);
                }

                String acctStatus = rs.getString("status");
                String acctRole = rs.getString("role");
                String acctAuthName = rs.getString("authorizedName");
                String acctLang = rs.getString("preferredLanguage");

                if (acctStatus.equals(TokenSchema.ACCT_STATE_DELETED)) {
                    throw new UDDIException(UDDIError.EX_DELETED_ACCOUNT);
                }
                else if (acctStatus.equals(TokenSchema.ACCT_STATE_BLOCKED)) {
                    throw new UDDIException(UDDIError.EX_BLOCKED_ACCOUNT);
                }
                else if (acctStatus.equals(TokenSchema.ACCT_STATE_CREATED)) {
                    throw new UDDIException(UDDIError.EX_INACTIVE_ACCOUNT);
                }

                ps.close();
                ps = null;

                // Check for an existing token for this user
                ps = conn.prepareStatement(SELECT_TOKEN_DATA_FOR_LOGIN);
                ps.setString(1, uid);
                rs = ps.executeQuery();
                if (!rs.next()) {
                    // User isn't logged in..
                    ps.clearParameters();
                    ps.close();
                    ps = null;

                    // Prepare the INSERT_AUTH_INFO statement
                    ps = conn.prepareStatement(INSERT_AUTH_INFO);
                    ps.setString(1, uid);
                    ps.setString(2, authToken);
                    expires = date.getTime() +
                        (authTokenTimeoutPeriod*MILLISECONDS_PER_MINUTE);
                    ps.setString(3, Long.toString(expires));

                    // Insert the authtoken, with expiration date
                    if (1 != ps.executeUpdate()) {
                        throw new UDDIException(UDDIError.EX_fatalError);
                    }

                    ps.clearParameters();
                    ps.close();
                    ps = null;
                }

                else {
                    // The user is already logged in. Check for expiry
                    // to verify the token expiration time is valid.
                    authToken = rs.getString(1);
                    expires = Long.parseLong(rs.getString(2));

                    if (date.getTime() > expires) {
                        // The token has expired. Generate a new
                        // expiration time, and generate a new token.
                        expires = date.getTime() +
                            (authTokenTimeoutPeriod*MILLISECONDS_PER_MINUTE);

                        ps.clearParameters();
                        ps.close();
                        ps = null;

                        // Update the token expiry info for the given user
                        ps = conn.prepareStatement(UPDATE_TOKEN_EXPIRY_FOR_LOGIN);
                        ps.setString(1, Long.toString(expires));
                        ps.setString(2, uid);
                        if (1 != ps.executeUpdate()) {
                            throw new UDDIException(UDDIError.EX_fatalError);
                        }

                        ps.clearParameters();
                        ps.close();
                        ps = null;

                        // Generate a new token
                        authToken = AuthTokenGenerator.generateToken();

                        // Update the token data for the given user
                        ps = conn.prepareStatement(UPDATE_TOKEN_DATA_FOR_LOGIN);
                        ps.setString(1, authToken);
                        ps.setString(2, uid);
                        if (1 != ps.executeUpdate()) {
                            throw new UDDIException(UDDIError.EX_fatalError);
                        }

                        ps.clearParameters();
                        ps.close();
                        ps = null;
                    }
                }

                conn.commit();

                fail = false;

                ai.setValue(authToken);
                UDDIRole role = this.getRoleObjectForName(acctRole);
                uc = new UserContext(acctAuthName, role, acctLang);
                ai.setUserContext(uc);
            }
            catch (UDDIException uddie) {
                throw uddie;
            }
            catch (SQLException sqle) {
                UDDIAudit.log(sqle);
                throw new UDDIException(UDDIError.EX_SQL_SERVER_ERROR, sqle.getMessage());
            }
        }
        finally {
            try {
                if (fail && null != conn) { conn.rollback(); }
                if (null != ps) {
                    ps.clearParameters();
                    ps.close();
                    ps = null;
                }
                if ((null != conn) && (!conn.isClosed())) {
                    conn.close();
                }
            }
            catch (SQLException sqle) {
                UDDIAudit.log(sqle);
                throw new UDDIException(UDDIError.EX_SQL_SERVER_ERROR, sqle.getMessage());
            }
        }
    }

    public void authenticate(AuthInfo authInfo, UDDIRole role)
        throws UDDIException
    {
        // Obtain token value from the authInfo param
        String token = authInfo.getValue();

        // error if no token provided
        if ((null == token) || (0 == token.length())) {
            throw new UDDIException(UDDIError.EX_authTokenRequired);
        }

        Connection conn = null;
        PreparedStatement ps = null;
        boolean fail = true;
        Date date = new Date();

        try {
            try {
                conn = getConnection();
                conn.setAutoCommit(false);

                // Get the authorizedName, expiration, and role for this token.
                ps = conn.prepareStatement(SELECT_AUTH_INFO_JOIN);
                ps.setString(1, token);
                ResultSet rs = ps.executeQuery();
                if (!rs.next()) {
                    throw new UDDIException(UDDIError.EX_authTokenRequired);
                }

                String acctAuthName = rs.getString(1);
                String acctRole = rs.getString(2);
                String acctLang = rs.getString("preferredLanguage");

                int acctLevel = UDDIRole.getRole(acctRole).getLevel();
                role.getRoleName();
                int reqLevel = role.getLevel();

                if (acctLevel < reqLevel) {
                    throw new UDDIException(UDDIError.EX_unauthorizedRole);
                }

                // Verify the token expiration time is valid.
                long tokenExpires = Long.parseLong(rs.getString(3));
                long now = date.getTime();

                ps.clearParameters();
                ps.close();
                ps = null;

                if (now > tokenExpires) {
                    ps = conn.prepareStatement(DELETE_ACCT_AUTH_TOKEN);
                    ps.setString(1, token);

                    if (1 != ps.executeUpdate()) {
                        throw new UDDIException(UDDIError.EX_fatalError);
                    }

                    ps.clearParameters();
                    ps.close();
                    ps = null;

                    conn.commit();

                    throw new UDDIException(UDDIError.EX_authTokenExpired);
                }

                authInfo.setUserContext(new UserContext(acctAuthName, role, acctLang));

                conn.commit();

                fail = false;
            }
            catch (UDDIException uddie) {
                throw uddie;
            }

            catch (NumberFormatException nfe) {
                UDDIAudit.log(nfe);
                throw new UDDIException(UDDIError.EX_SQL_SERVER_ERROR, nfe.getMessage());
            }

            catch (SQLException sqle) {
                UDDIAudit.log(sqle);
                throw new UDDIException(UDDIError.EX_SQL_SERVER_ERROR, sqle.getMessage());
            }
        }
        finally {
            try {
                if (fail && null != conn) { conn.rollback(); }
                if (null != ps) {
                    ps.clearParameters();
                    ps.close();
                    ps = null;
                }
                if ((null != conn) && (!conn.isClosed())) {
                    conn.close();
                }
            }
            catch (SQLException sqle) {
                UDDIAudit.log(sqle);
                throw new UDDIException(UDDIError.EX_SQL_SERVER_ERROR, sqle.getMessage());
            }
        }
    }

    /**
     * Delete the AuthToken
     *
     * @param authInfo The token to discard
     * @param response This is the placeholder for response
     */
    public void signout(AuthInfo authInfo, DispositionReport response)
        throws UDDIException {

        Connection conn = null;
        PreparedStatement ps = null;
        boolean fail = true;

        try {
            try {
                conn = getConnection();
                conn.setAutoCommit(false);

                ps = conn.prepareStatement(DELETE_ACCT_AUTH_TOKEN);
                ps.setString(1, authInfo.getValue());

                if (1 != ps.executeUpdate()) {
                    throw new UDDIException(UDDIError.EX_authTokenRequired);
                }

                ps.clearParameters();
                ps.close();
                ps = null;

                Result result = response.addResult();
                ErrInfo errInfo = result.addErrInfo();
                AttrErrCode errCode = errInfo.addErrCode();
                AttrErrno errNo = result.addErrno();
                errCode.setValue("E_success");
                errNo.setValue(Integer.toString(0));

                conn.commit();

                fail = false;
            }
            catch (UDDIException uddie) {
                throw uddie;
            }
            catch (SQLException sqle) {
                UDDIAudit.log(sqle);
                throw new UDDIException(UDDIError.EX_SQL_SERVER_ERROR, sqle.getMessage());
            }
        }
        finally {
            try {
                if (fail && null != conn) { conn.rollback(); }
                if (null != ps) {
                    ps.clearParameters();
                    ps.close();
                    ps = null;
                }
                if ((null != conn) && (!conn.isClosed())) {
                    conn.close();
                }
            }
            catch (SQLException sqle) {
                UDDIAudit.log(sqle);
                throw new UDDIException(UDDIError.EX_SQL_SERVER_ERROR, sqle.getMessage());
            }
        }
    }

    /**
     * Obtain connection from the connection pool.
     *
     * @exception UDDIException Thrown if connection cannot be made.
     */
    private Connection getConnection() throws UDDIException {
        return myPoolManager.getConnection(poolName);
    }

    /**
     * Role Object factory.
     */
    UDDIRole getRoleObjectForName(String acctRole) {
        UDDIRole theRole = null;

        if ("admin".equals(acctRole)) {
            theRole = UDDIRole.admin;
        }
        else if ("anonymous".equals(acctRole)) {
            theRole = UDDIRole.anonymous;
        }
        else if ("publisher".equals(acctRole)) {
            theRole = UDDIRole.publisher;
        }
        else if ("registrar".equals(acctRole)) {
            theRole = UDDIRole.registrar;
        }
        else if ("replicator".equals(acctRole)) {
            theRole = UDDIRole.replicator;
        }

        return theRole;
    }

    /**
     * Read the login for the given authToken.
     *
     * @param authInfo The AuthToken from which the login is derived.
     */
    public String readLogin(AuthInfo authInfo) throws UDDIException {
        // From the authInfo element, obtain the authToken attribute.
        String login = null;
        Connection conn = getConnection();
        PreparedStatement ps = null;

        try {
            try {
                ps = conn.prepareStatement(SELECT_LOGIN_FOR_TOKEN);
                ps.setString(1, authInfo.getValue());
                ResultSet rs = ps.executeQuery();

                if (rs.next()) {
                    login = rs.getString(1);
                    ps.clearParameters();
                    ps.close();
                    ps = null;
                }
                else {
                    throw new UDDIException(UDDIError.EX_authTokenRequired);
                }
            }
            catch (UDDIException uddie) {
                throw uddie;
            }

            catch (SQLException sqle) {
                UDDIAudit.log(sqle);
                throw new UDDIException(UDDIError.EX_SQL_SERVER_ERROR, sqle.getMessage());
            }
        }
        finally {
            try {
                if (null != ps) {
                    ps.clearParameters();
                    ps.close();
                    ps = null;
                }
                if ((null != conn) && (!conn.isClosed())) {
                    conn.close();
                }
            }
            catch (SQLException sqle) {
                UDDIAudit.log(sqle);
                throw new UDDIException(UDDIError.EX_SQL_SERVER_ERROR, sqle.getMessage());
            }
        }
        return login;
    }
}
