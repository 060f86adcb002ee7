/*
 * Holds the data of a custody-transfer change: three single-valued name children and four
 * repeatable key lists. Parsing calls addElement once per child tag. Name children are created
 * once and reused, while each key tag appends a new key to its own bag, so keys collect in input
 * order within each kind. toXMLv2 writes the names and then the businessKey, tModelKey, serviceKey
 * and bindingKey groups. validate requires all three names and then validates every key.
 */
package com.hp.mw.uddi.request.replication;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.BindingKey;
import com.hp.mw.uddi.request.common.BusinessKey;
import com.hp.mw.uddi.request.common.ServiceKey;
import com.hp.mw.uddi.request.common.TModelKey;
import com.hp.mw.uddi.request.common.UDDIElement;
import com.hp.mw.uddi.request.common.UDDIElementBag;

public class ChangeRecordCustodyTransfer extends UDDIElement
{
	public static final String TAG = "changeRecordCustodyTransfer";

	/**
	 * The three name children are single-valued, and validate requires every one of them.
	 */
	private OldCustodianName							oldCustodianName = null;
	private NewCustodianName							newCustodianName = null;
	private NewAuthorizedName							newAuthorizedName = null;

	/**
	 * Each bag is created on the first add of its kind. A null bag means no key of that kind was
	 * parsed; toXMLv2 and validate skip it.
	 */
	private UDDIElementBag								businessKeys = null;
	private UDDIElementBag								tModelKeys = null;
	private UDDIElementBag								serviceKeys = null;
	private UDDIElementBag								bindingKeys = null;

	public OldCustodianName addOldCustodianName()
	{
		if (null == oldCustodianName)
		{
			oldCustodianName = new OldCustodianName();
		}

		return oldCustodianName;
	}

	public OldCustodianName getOldCustodianName()
	{
		return oldCustodianName;
	}

	public NewCustodianName addNewCustodianName()
	{
		if (null == newCustodianName)
		{
			newCustodianName = new NewCustodianName();
		}

		return newCustodianName;
	}

	public NewCustodianName getNewCustodianName()
	{
		return newCustodianName;
	}

	public NewAuthorizedName addNewAuthorizedName()
	{
		if (null == newAuthorizedName)
		{
			newAuthorizedName = new NewAuthorizedName();
		}

		return newAuthorizedName;
	}

	public NewAuthorizedName getNewAuthorizedName()
	{
		return newAuthorizedName;
	}

	/**
	 * Unlike the name adders, this always creates and appends a new key. For example, three
	 * businessKey tags give a bag of size 3 with indexes 0 to 2.
	 */
	public BusinessKey addBusinessKey()
	{
		if (null == businessKeys)
		{
			businessKeys = new UDDIElementBag();
		}

		BusinessKey businessKey = new BusinessKey();

		businessKeys.add(businessKey);

		return businessKey;
	}

	/**
	 * Returns null when no business key was ever added. The cast holds because addBusinessKey is
	 * the only method in this class that adds to businessKeys. What happens with an out-of-range
	 * index depends on UDDIElementBag.get.
	 */
	public BusinessKey getBusinessKey(int i)
	{
		BusinessKey el = null;

		if (null != businessKeys)
		{
			el = (BusinessKey) businessKeys.get(i);

		}

		return el;
	}

	/**
	 * Follows the same always-append pattern as addBusinessKey; the service and binding key
	 * methods below work the same way.
	 */
	public TModelKey addTModelKey()
	{
		if (null == tModelKeys)
		{
			tModelKeys = new UDDIElementBag();
		}

		TModelKey tModelKey = new TModelKey();

		tModelKeys.add(tModelKey);

		return tModelKey;
	}

	public TModelKey getTModelKey(int i)
	{
		TModelKey el = null;

		if (null != tModelKeys)
		{
			el = (TModelKey) tModelKeys.get(i);

		}

		return el;
	}

	public ServiceKey addServiceKey()
	{
		if (null == serviceKeys)
		{
			serviceKeys = new UDDIElementBag();
		}

		ServiceKey serviceKey = new ServiceKey();

		serviceKeys.add(serviceKey);

		return serviceKey;
	}

	public ServiceKey getServiceKey(int i)
	{
		ServiceKey el = null;

		if (null != serviceKeys)
		{
			el = (ServiceKey) serviceKeys.get(i);

		}

		return el;
	}

	public BindingKey addBindingKey()
	{
		if (null == bindingKeys)
		{
			bindingKeys = new UDDIElementBag();
		}

		BindingKey bindingKey = new BindingKey();

		bindingKeys.add(bindingKey);

		return bindingKey;
	}

	public BindingKey getBindingKey(int i)
	{
		BindingKey el = null;

		if (null != bindingKeys)
		{
			el = (BindingKey) bindingKeys.get(i);

		}

		return el;
	}

	/**
	 * Matches on the local name only and ignores namespaceURI. An unknown name throws
	 * EX_INVALID_ELEMENT with {"ChangeRecordCustodyTransfer", name}.
	 */
	public UDDIElement addElement(String namespaceURI, String elementName)
			throws UDDIException
	{
		if (elementName.equals("oldCustodianName"))
		{
			return addOldCustodianName();
		}
		else if (elementName.equals("newCustodianName"))
		{
			return addNewCustodianName();
		}
		else if (elementName.equals("newAuthorizedName"))
		{
			return addNewAuthorizedName();
		}
		else if (elementName.equals("businessKey"))
		{
			return addBusinessKey();
		}
		else if (elementName.equals("tModelKey"))
		{
			return addTModelKey();
		}
		else if (elementName.equals("serviceKey"))
		{
			return addServiceKey();
		}
		else if (elementName.equals("bindingKey"))
		{
			return addBindingKey();
		}

		String[] parm = { "ChangeRecordCustodyTransfer", elementName };

		throw new UDDIException(UDDIError.EX_INVALID_ELEMENT, parm);
	}

	/**
	 * Output is grouped by kind rather than by input order. For example, input businessKey,
	 * tModelKey, businessKey is written as both businessKeys followed by the tModelKey.
	 */
	public String toXMLv2() throws UDDIException
	{
		StringBuffer s = new StringBuffer();	
		
		// opening tag
		s.append("<" + getTag());
		
		s.append(">");

		// output the children
		if (null != oldCustodianName)
		{
			s.append(oldCustodianName.toXMLv2());
		}
		
		if (null != newCustodianName)
		{
			s.append(newCustodianName.toXMLv2());
		}
		
		if (null != newAuthorizedName)
		{
			s.append(newAuthorizedName.toXMLv2());
		}
		
		// Each bag is walked by index from 0 up to size() - 1, which preserves the order in which
		// keys were added.
		if (null != businessKeys)
		{
			for (int i = 0; i < businessKeys.size(); i++)
			{	
				s.append(((BusinessKey) businessKeys.get(i)).toXMLv2());
			}
		}
		
		if (null != tModelKeys)
		{
			for (int i = 0; i < tModelKeys.size(); i++)
			{
				s.append(((TModelKey) tModelKeys.get(i)).toXMLv2());
			}
		}
		
		if (null != serviceKeys)
		{
			for (int i = 0; i < serviceKeys.size(); i++)
			{
				s.append(((ServiceKey) serviceKeys.get(i)).toXMLv2());
			}
		}
		
		if (null != bindingKeys)
		{
			for (int i = 0; i < bindingKeys.size(); i++)
			{
				s.append(((BindingKey) bindingKeys.get(i)).toXMLv2());
			}
		}
		
		// closing tag
		s.append("</" + getTag() + ">");

		return s.toString();
	}

	/**
	 * The name checks are nested, so only the first missing name is reported, in the order old
	 * custodian, new custodian, new authorized name. For example, missing both custodian names
	 * reports oldCustodianName. No key is validated until all three names pass. Key lists may be
	 * absent or empty.
	 */
	public void validate() throws UDDIException
	{
		if (null != oldCustodianName)
		{
			oldCustodianName.validate();

			if (null != newCustodianName)
			{
				newCustodianName.validate();

				if (null != newAuthorizedName)
				{
					newAuthorizedName.validate();
				}
				else
				{
					String[] parm = { "ChangeRecordCustodyTransfer",
							"newAuthorizedName" };

					throw new UDDIException(UDDIError.EX_MISSING_ELEMENT, parm);
				}
			}
			else
			{
				String[] parm = { "ChangeRecordCustodyTransfer",
						"newCustodianName" };

				throw new UDDIException(UDDIError.EX_MISSING_ELEMENT, parm);
			}
		}
		else
		{
			String[] parm = { "ChangeRecordCustodyTransfer",
					"oldCustodianName" };

			throw new UDDIException(UDDIError.EX_MISSING_ELEMENT, parm);
		}

		// One loop index is shared by all four key loops, and each loop resets it to 0.
		int i;
		
		if (null != businessKeys)
		{
			for (i = 0; i < businessKeys.size(); i++)
			{	
				((BusinessKey) businessKeys.get(i)).validate();
			}
		}

		if (null != tModelKeys)
		{
			for (i = 0; i < tModelKeys.size(); i++)
			{
				((TModelKey) tModelKeys.get(i)).validate();
			}
		}
		
		if (null != serviceKeys)
		{
			for (i = 0; i < serviceKeys.size(); i++)
			{
				((ServiceKey) serviceKeys.get(i)).validate();
			}
		}
		
		if (null != bindingKeys)
		{
			for (i = 0; i < bindingKeys.size(); i++)
			{
				((BindingKey) bindingKeys.get(i)).validate();
			}
		}
	}

	public String getTag()
	{
		return TAG;
	}
}
