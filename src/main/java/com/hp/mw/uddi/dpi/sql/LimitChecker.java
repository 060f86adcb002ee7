package com.hp.mw.uddi.dpi.sql;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.AuthInfo;
import com.hp.mw.uddi.request.registrar.AccountLimits;
import com.hp.mw.uddi.util.UDDIAudit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * LimitChecker is responsible for verifying that an account has not
 * exceeded the limits of its account.  If the publisher has exceeded
 * a limit, a UDDIException is thrown, if the publisher is still within
 * limits, the flow of control is returned to the calling function.
 */
public class LimitChecker {

  /**
   * COUNT(*) yields exactly one row, so one rs.next() before getInt(1) is enough in every count
   * check.
   */
  private static String BUSINESSES_FOR_PUBLISHER =
     "SELECT DISTINCT COUNT(*) FROM BusinessEntity WHERE authorizedName = ?";
  private static String SERVICES_FOR_BUSINESS =
     "SELECT DISTINCT COUNT(*)  FROM BusinessService WHERE businessKey = ?";
  private static String BINDINGS_FOR_SERVICE =
     "SELECT DISTINCT COUNT(*)  FROM BindingTemplate WHERE serviceKey = ?";
  private static String TMODELS_FOR_PUBLISHER =
     "SELECT DISTINCT COUNT(*)  FROM TModel WHERE authorizedName = ?";
  private static String QUERY_BUSINESS_KEYS =
     "SELECT BusinessEntity.businessKey FROM BusinessEntity WHERE authorizedName = ?";
  /**
   * Service keys are selected by the service's own authorizedName, not through the publisher's
   * businesses.
   */
  private static String QUERY_SERVICE_KEYS =
     "SELECT BusinessService.serviceKey FROM BusinessService WHERE authorizedName = ?";


  private AccountLimits myLimits = null;
  private Connection myConn = null;
  private String myAuthName = null;


  /**
   * Gives default limits and an empty authorized name but no connection. The check methods need a
   * connection.
   */
  public LimitChecker() {
    setLimits(new AccountLimits());
    setAuthName( new String() );
  }


  public LimitChecker( Connection conn , AuthInfo authInfo ) {

    // The limits come from the user context of authInfo, so that context must be present.
    setLimits(authInfo.getUserContext().getLimits());
    setConnection( conn );
    setAuthName( authInfo.getAuthorizedName() );

  }


  private void setLimits(AccountLimits theLimits) {
    this.myLimits = theLimits;
  }


  public AccountLimits getLimits() {
    return this.myLimits;
  }


  private void setConnection ( Connection theConn ) {
    this.myConn = theConn;
  }


  public Connection getConnection() {
    return this.myConn;
  }


  private void setAuthName ( String theAuthName ) {
    this.myAuthName = theAuthName;
  }


  public String getAuthName() {
    return this.myAuthName;
  }


  /**
   * Compares the number of associated businesses to the max value
   * of the account limits, then checks the service limits.
   *      (if#BusinessesForPublisher > MAX_BUSINESS) then throw UDDIException();
   *
   * @see        java.sql.PreparedStatement#executeQuery
   * @see        java.sql.Connection#prepareStatement
   * @throws     UDDIException when # of associated businesses exceeds the limit
   * @throws     SQLException on database errors
   */
  public void checkBusinessLimit()
        throws SQLException, UDDIException {

     int    limit = 0;
     PreparedStatement ps = null;;
     ResultSet rs = null;

     try {
       // The limit is parsed from its string form. A non-numeric value surfaces as EX_fatalError
       // through the NumberFormatException handler.
       String strLimit = this.getLimits().getMaxEntities().toString();
       limit = Integer.parseInt(strLimit);

       ps = getConnection().prepareStatement( BUSINESSES_FOR_PUBLISHER );
       ps.setString( 1 , this.getAuthName() );
       rs = ps.executeQuery();
       rs.next();

       int numSavedBusinesses = rs.getInt(1);

       //Now we have the numkeys.  Compare with max.
       if (numSavedBusinesses > limit) {
           throw new UDDIException(UDDIError.EX_WOULD_EXCEED_BUSINESS_LIMIT,
                                   new String[] {Integer.toString(limit)});
       }
       // Everything checked out ok, check the services for the businesses next
       checkServiceLimit();

     } catch( NumberFormatException nfe) {
       throw new UDDIException(UDDIError.EX_fatalError);
     } catch( SQLException sqle) {
       UDDIAudit.log(sqle);
       // SQL errors are logged, then rethrown unchanged to the caller.
       throw sqle;
     } finally {
       // Closes whatever statement and result set are still referenced when leaving, including
       // after a limit exception.
       if ( rs != null ) {
         rs.close();
       }
       if ( ps != null ) {
         ps.close();
       }
     }
  }


  /**
   * Compares the number of associated services per business to the max
   * value of the account limits, then checks the binding template limits.
   *
   * @see        java.sql.PreparedStatement#executeQuery
   * @see        java.sql.Connection#prepareStatement
   * @throws     UDDIException when # of associated services exceeds the limit
   * @throws     SQLException on database errors
   */
  public void checkServiceLimit()
        throws SQLException, UDDIException {

     int limit = 0;
     PreparedStatement ps = null;
     ResultSet rs = null;

     try {

       ps = getConnection().prepareStatement( QUERY_BUSINESS_KEYS );
       ps.setString( 1 , this.getAuthName() );
       rs = ps.executeQuery();

       Vector bKeyVector = new Vector();
       String businessKey = null;
       int numKeys = 0;

       while ( rs.next() ) {
         businessKey = rs.getString( "businessKey" );
         bKeyVector.add( numKeys++ , businessKey );
       }

       rs.close();
       ps.close();

       // With no businesses, this returns before checkBindingTemplateLimit, so bindings are not
       // checked at all.
       if ( 0 == numKeys ) { //User does not have any business keys
         return;
       }

       String [] businessKeys = new String [ numKeys ];
       bKeyVector.copyInto( businessKeys );
       bKeyVector = null; //junk it

       // The limit is parsed only after keys are found, so a malformed service limit matters only
       // for publishers that own businesses.
       String strLimit = this.getLimits().getMaxServicesPerEntity().toString();
       limit = Integer.parseInt(strLimit);

       for ( int i = 0; i < numKeys; i++ ) {

         // One statement is prepared per business and closed before the next is prepared.
         ps = getConnection().prepareStatement( SERVICES_FOR_BUSINESS );
         ps.setString( 1 , businessKeys[i] );
         rs = ps.executeQuery();

         rs.next();
         int numSavedServices = rs.getInt(1);

         // The first business over the limit stops the whole check; later businesses are not
         // examined.
         if (numSavedServices > limit) {
           throw new UDDIException(UDDIError.EX_WOULD_EXCEED_SERVICE_LIMIT,
                                   new String[] {Integer.toString(limit)});
         } else {
           //Check for next set
           rs.next();
           rs.close();
           ps.close();
         }
       }
       // Binding templates are checked only after every business has passed the service limit.
       checkBindingTemplateLimit();

     } catch( NumberFormatException nfe) {
       throw new UDDIException(UDDIError.EX_fatalError);
     } catch( SQLException sqle) {
       UDDIAudit.log(sqle);
       throw sqle;
     } finally {
       if ( rs != null ) {
         rs.close();
       }
       if ( ps != null ) {
         ps.close();
       }
     }
  }



  /**
   * Compares the number of associated binding templates per service to the max
   * value of the account limits.
   *
   * @see        java.sql.PreparedStatement#executeQuery
   * @see        java.sql.Connection#prepareStatement
   * @throws     UDDIException when # of associated binding templates exceeds the limit
   * @throws     SQLException on database errors
   */
  public void checkBindingTemplateLimit()
        throws SQLException, UDDIException {

     int limit = 0;
     PreparedStatement ps = null;
     ResultSet rs = null;

     try {

       ps = getConnection().prepareStatement( QUERY_SERVICE_KEYS );
       ps.setString( 1 , this.getAuthName() );
       rs = ps.executeQuery();

       Vector sKeyVector = new Vector();
       String serviceKey = null;
       int numKeys = 0;

       while ( rs.next() ) {
         serviceKey = rs.getString( "serviceKey" );
         sKeyVector.add( numKeys++ , serviceKey );
       }

       rs.close();
       ps.close();

       // With no services, there is nothing to count, and the binding limit is never parsed.
       if ( 0 == numKeys ) { //User does not have any service keys
         return;
       }

       String [] serviceKeys = new String [ numKeys ];
       sKeyVector.copyInto( serviceKeys );
       sKeyVector = null; //junk it

       String strLimit = this.getLimits().getMaxBindingTemplatesPerService().toString();
       limit = Integer.parseInt(strLimit);
       // Each service is counted separately against the per-service binding limit, e.g. limit 3
       // allows three bindings per service.
       for ( int i = 0; i < numKeys; i++ ) {
         
         ps = getConnection().prepareStatement( BINDINGS_FOR_SERVICE );
         ps.setString( 1 , serviceKeys[i] );
         rs = ps.executeQuery();

         rs.next();
         int numSavedBindings = rs.getInt( 1 );

         if (numSavedBindings > limit) {
           throw new UDDIException(UDDIError.EX_WOULD_EXCEED_BINDING_LIMIT,
                                   new String[] {Integer.toString(limit)});
         } else {
           //Check for next set
           rs.next();
           rs.close();
           ps.close();
         }
       }

     } catch( NumberFormatException nfe) {
       throw new UDDIException(UDDIError.EX_fatalError);
     } catch( SQLException sqle) {
       UDDIAudit.log(sqle);
       throw sqle;
     } finally {
       if ( rs != null ) {
         rs.close();
       }
       if ( ps != null ) {
         ps.close();
       }
     }
  }


  /**
   * Compares the number of associated tModels to the max value
   * of the account limits.
   *      if(#TModelForPublisher > MAX_TMODEL) then throw UDDIException();
   *
   * @see        java.sql.PreparedStatement#executeQuery
   * @see        java.sql.Connection#prepareStatement
   * @throws     UDDIException when # of associated TModels exceeds the limit
   * @throws     SQLException on database errors
   */
  public void checkTModelLimit()
        throws SQLException, UDDIException {

     int limit = 0;
     PreparedStatement ps = null;
     ResultSet rs = null;

     try {
       String strLimit = this.getLimits().getMaxTModels().toString();
       limit = Integer.parseInt(strLimit);

       ps = getConnection().prepareStatement( TMODELS_FOR_PUBLISHER );
       ps.setString( 1 , this.getAuthName() );
       rs = ps.executeQuery();
       rs.next();
       int numSavedTModels = rs.getInt(1);
       rs.close();
       ps.close();    

       //Now we have the numkeys.  Compare with max.
       if (numSavedTModels > limit) {
           throw new UDDIException( UDDIError.EX_WOULD_EXCEED_TMODEL_LIMIT,
                                    new String[] {Integer.toString(limit)} );
       }

     } catch( NumberFormatException nfe) {
       // A malformed tModel limit is reported as a fatal error without the limit value.
       throw new UDDIException(UDDIError.EX_fatalError);
     } catch( SQLException sqle) {
       UDDIAudit.log(sqle);
       throw sqle;
     } finally {
       if ( rs != null ) {
         rs.close();
       }
       if ( ps != null ) {
         ps.close();
       }
     }
  }


}
