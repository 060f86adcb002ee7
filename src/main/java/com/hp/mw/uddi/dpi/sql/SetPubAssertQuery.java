/*
 * Replaces every publisher assertion one publisher owns with the set in a request, then fills the
 * response with what the database holds afterwards. The constructor copies the request's
 * assertions into a list and records the publisher and connection. doSave runs three steps in
 * order: delete all assertions the publisher owns, add the requested ones, then read the resulting
 * set into the response before adding the publisher and operator names. All steps share the one
 * connection passed in.
 */
package com.hp.mw.uddi.dpi.sql;

import com.hp.mw.uddi.config.UDDIConfig;
import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.KeyedReference;
import com.hp.mw.uddi.request.common.PublisherAssertion;
import com.hp.mw.uddi.request.publish.SetPublisherAssertions;
import com.hp.mw.uddi.request.response.PublisherAssertions;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/** Deals with the SQL for set_publisherAssertions
 *
 */

public class SetPubAssertQuery
{

	private PublisherAssertions myResponse = null;
	private Connection myConnection = null;
	private ArrayList myPubAsserts = null;
	private String myAuthorizedName = null;

	/**
	 * Returns every RelatedBusiness row where the publisher is on either side; the same name is
	 * bound to both placeholders.
	 */
	static private String QUERY_RELATED_BUSINESS = new String(
	"SELECT fromKey, fromAuthName, fromDatestamp, toKey, toAuthName, toDatestamp, tModelKey, keyName, keyValue, toDatestamp, status "
	+ "FROM RelatedBusiness WHERE fromAuthName = ?  OR toAuthName = ? "    );


	/** Constructs the class to deal with SQL
	 *
	 * @param request  the publisher assertions to set
	 * @param response receives the resulting assertions
	 * @param authorizedName the publisher owning the assertions
	 * @param conn for DB access
	 */

	public SetPubAssertQuery(SetPublisherAssertions request, PublisherAssertions response,  
		String authorizedName, Connection conn) throws UDDIException
	{   
		myResponse = response;
		PublisherAssertion assertion = null; 

		myPubAsserts = new ArrayList();
		// Reads by index until getPublisherAssertion returns null, so an empty request leaves the
		// list empty and doSave then only deletes.
		for (int i=0; (null != (assertion = request.getPublisherAssertion(i)));i++)
		{

			myPubAsserts.add(assertion);
		}

		setAuthorizedName(authorizedName);
		setConnection(conn);
	}

	private void setAuthorizedName(String authorizedName)
	{
		// A null or empty name is not stored, leaving myAuthorizedName null, and that null is what
		// the queries then bind.
		if (null != authorizedName && 0 !=  authorizedName.length())  
		{		
			myAuthorizedName = authorizedName;
		}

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

	public PublisherAssertions getResponse()
	{
		return myResponse;
	}




	public void doSave() throws UDDIException
	{
		/*
		Delete all assertions owned by the publisher, insert the input assertions,
		then return the resulting set of assertions for the publisher.
		 */   
		UDDIConfig conf = UDDIConfig.getInstance();   
		// Read before the database steps and written into the response's operator element at the
		// end.
		String operName = conf.get("OPERATOR_NAME");


		// The delete must come first: it removes every assertion the publisher owns, so run after
		// the add it would also remove the ones just added; the read comes last so the response
		// shows the outcome.
		deleteAssertions();
		addAssertions();
		getAssertions();

		myResponse.addAuthorizedName().setValue(getAuthorizedName());
		myResponse.addOperator().setValue(operName);
	}

	public void getAssertions() throws UDDIException 
	{
		GetPublisherAssertionsQuery gpaq = new GetPublisherAssertionsQuery(myResponse, getAuthorizedName(), getConnection());      
		gpaq.doQuery();

	}

	private void addAssertions() throws UDDIException
	{

		
		int len = myPubAsserts.size();
		// Copied into a typed array because the add and delete query classes take
		// PublisherAssertion[].
		PublisherAssertion[] plist = new PublisherAssertion[len];

		myPubAsserts.toArray(plist);
		

		AddPublisherAssertionsQuery dsq =
				new AddPublisherAssertionsQuery(plist, myAuthorizedName, myConnection);


		dsq.doSave();
	}

	private void deleteAssertions() throws UDDIException
	{
		ArrayList entireOwned = new  ArrayList();  

		//execute the related biz query
		PreparedStatement pstmt = null;   
		ResultSet rset = null;
		try
		{
			pstmt = getConnection().prepareStatement(QUERY_RELATED_BUSINESS);


			pstmt.setString(1,   getAuthorizedName());
			pstmt.setString(2,   getAuthorizedName());

			rset = pstmt.executeQuery();

			String fromBusinessKey = null;
			String fromName = null;
			String toBusinessKey = null;
			String toName = null;
			String tModelKey = null;
			String keyName = null;
			String keyValue = null;
			String status = null;


			while (rset.next())
			{


				fromBusinessKey = rset.getString("fromKey");
				fromName = rset.getString("fromAuthName");
				toBusinessKey = rset.getString("toKey");
				toName = rset.getString("toAuthName");
				tModelKey = rset.getString("tModelKey");
				keyName = rset.getString("keyName");
				keyValue = rset.getString("keyValue");
				status = rset.getString("status");

				// Keeps a row if it is complete, or if this publisher is the from side and the to
				// side is incomplete, or the to side and the from side is incomplete. Example:
				// publisher P as fromAuthName with "status:toKey_incomplete" is kept; P only as
				// toAuthName with that status is skipped.
				if(  status.equals("status:complete") ||
						(  (  fromName.equals( getAuthorizedName()) &&
						status.equals("status:toKey_incomplete") ) )
				||
				(  (  toName.equals( getAuthorizedName()) &&
						status.equals("status:fromKey_incomplete") ) ) )
				{
					// Rebuilds an assertion from the row's keys and keyed reference so
					// DeletePubAssertQuery is given the same shape of data as a request.
					PublisherAssertion pa =  new PublisherAssertion();

					pa.addFromKey().setValue(fromBusinessKey);    
					pa.addToKey().setValue(toBusinessKey);
					KeyedReference kref = pa.addKeyedReference();
					kref.addTModelKey().setValue(tModelKey);
					kref.addKeyName().setLiteral(keyName);
					kref.addKeyValue().setLiteral(keyValue);
					entireOwned.add(pa);


				}
			} // end while

			rset.close();
			pstmt.close();

		}

		catch (SQLException se)
		{
			// Any SQL failure becomes a fatal UDDI error, and the delete below does not run.
			throw new UDDIException(UDDIError.EX_fatalError); 
		}





		finally
		{
			try
			{
				if (null != rset) rset.close();
			}
			catch (SQLException ignore)
			{
			}
			try
			{
				if (null != pstmt) pstmt.close();
			}
			catch (SQLException ignore)
			{
			}
		}

		// delete the entire set of assertions owned by this publisher, regardless of whether they are in the
		// input set or not.



		int len = entireOwned.size();
		// If the publisher owns nothing, an empty array goes to DeletePubAssertQuery.
		PublisherAssertion[] plist = new PublisherAssertion[len];

		entireOwned.toArray(plist);




		DeletePubAssertQuery dsq =
				new DeletePubAssertQuery(plist, myAuthorizedName, myConnection);


		dsq.doDelete();
	}





}
