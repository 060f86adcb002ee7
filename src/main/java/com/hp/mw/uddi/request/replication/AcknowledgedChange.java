package com.hp.mw.uddi.request.replication;

/** 
 * The acknowledgedChange element identifies a changeRecord
 * that is being acknowledged.
 */
public class AcknowledgedChange extends ChangeRecordID
{
   /** tag name of this element */
   public static final String TAG = "acknowledgedChange";

   /**
    * Only the tag differs from ChangeRecordID; everything else is inherited.
    */
   public String getTag()
   {
      return TAG;
   }
}
