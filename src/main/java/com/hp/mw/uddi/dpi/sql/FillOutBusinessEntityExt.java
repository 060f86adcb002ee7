package com.hp.mw.uddi.dpi.sql;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

import java.util.ArrayList;

/**
 * Builds businessEntityExt XML for a list of business keys, filling in
 * the business services of each business entity.
 *
 */
public class FillOutBusinessEntityExt extends Schema
{
   /**
    * public constructor
    *
    * @param  newConnection  the JDBC connection
    */
   public FillOutBusinessEntityExt( java.sql.Connection newConnection )
   {
      con = newConnection;
   }


   /**
    * Adds one businessEntityExt XML string per business key, in key order.
    *
    * @param  businessExts  list receiving the XML strings
    * @param  businessKeys  business keys to look up
    */
   public void execute( ArrayList businessExts, ArrayList businessKeys ) throws UDDIException
   {
      if ( null == businessExts )
      {
         throw new UDDIException( UDDIError.EX_DPI_FATAL_ERROR_NO_MEMORY );
      } // if
      if ( 0 != businessExts.size() )
      {
      } // if

      // FillOutBusinessEntity validates the keys and places the services in each entity's XML
      ArrayList businesses = new ArrayList();
      new FillOutBusinessEntity( con ).execute( businesses, businessKeys );
      for ( int i = 0; i < businesses.size(); i++ )
      {
         businessExts.add( "<businessEntityExt>" + businesses.get( i ) + "</businessEntityExt>" );
      } // for businessKeys
   }    // execute


   private java.sql.Connection con = null;
}
