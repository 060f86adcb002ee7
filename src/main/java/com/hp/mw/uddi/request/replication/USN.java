/*
 * Treats the text value inherited from TextOnlyElement as a non-negative counter that must fit the
 * signed 64-bit range. Arithmetic and comparison go through BigInteger on the text itself. add and
 * compareTo both require a value to be set first. validate runs the base checks and then confines
 * the number to 0 through Long.MAX_VALUE.
 */
package com.hp.mw.uddi.request.replication;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

import java.math.BigInteger;

///////////////////////////////////////////////////////////////////////////
// UDDI Version: v2
// extends TextOnlyElement
// xml tag of UDDI message: USN
///////////////////////////////////////////////////////////////////////////

/**
 * extends-on: TextOnlyElement to add the most things
 * it is required to implement.
 * It will have a 64 bit validity check.
 */
public class USN extends TextOnlyElement {
    public static final String TAG = "USN_type";

    /**
     * Adds to the stored number and stores the sum back as text; for example, add(5) on "10"
     * stores and returns "15". Non-numeric stored text makes the BigInteger constructor throw
     * NumberFormatException.
     */
    public String add(long ul)
            throws UDDIException {

        if (null == this.getValue()) {
            throw new UDDIException(UDDIError.EX_INVALID_USN, "");
        }

        BigInteger base = new BigInteger(this.getValue());
        BigInteger result = base.add(new BigInteger(new Long(ul).toString()));
        this.setValue(result.toString());

        return this.getValue();
    }

    public int compareTo(USN other)
            throws UDDIException {

        // Both values must be set, otherwise a fatal error is thrown. The comparison is numeric,
        // so "9" orders before "10", unlike a string comparison.
        if ((null != this.getValue()) && (null != other.getValue())) {
            BigInteger myUSN = new BigInteger(this.getValue());
            BigInteger theirUSN = new BigInteger(other.getValue());

            return myUSN.compareTo(theirUSN);

        } else {
            throw new UDDIException(UDDIError.EX_fatalError);
        }
    }

    public String getTag() {
        return TAG;
    }

    // Check that the USN is 64-bit
    public void validate()
            throws UDDIException {

        super.validate();		// check base requirements

        try {
            BigInteger lowerLimit = new BigInteger("0");
            BigInteger upperLimit = new BigInteger("9223372036854775807");

            BigInteger testValue = new BigInteger(this.value.toString());

            // Rejects values below 0 or above 9223372036854775807, which is Long.MAX_VALUE.
            if ((0 > testValue.compareTo(lowerLimit)) || (0 < testValue.compareTo(upperLimit))) {
                throw new UDDIException(UDDIError.EX_INVALID_USN, value.toString());
            }

        } catch (Exception ex) {
            // This catch also receives the range exception thrown just above and any
            // NumberFormatException from non-numeric text, so both end as the same invalid-USN
            // error.
            throw new UDDIException(UDDIError.EX_INVALID_USN, value.toString());
        }

    } // validate

}
