package com.hp.mw.uddi.security;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

/**
 *Convenience class to return the Auth Tokens for the various authentication
 *operations. Token size and entropists currently hard coded but can be
 *obtained from the Config object to make it dynamic. 
 */
public class AuthTokenGenerator {
	
	private static RandomTokenFactory factory = null;

	static public synchronized String generateToken() throws UDDIException {
		if (null == factory) {
			SeedFactory seedFactory = SeedFactory.getInstance();
			if (null != seedFactory)
				factory = new RandomTokenFactory(seedFactory.getSeed(), 30);
			if (null == factory)
				throw new UDDIException(UDDIError.EX_AUTH_TOKEN_FAILED);
		}

		return new String(factory.nextBase64());
	}
}
