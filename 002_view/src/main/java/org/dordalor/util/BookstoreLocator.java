package org.dordalor.util;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.log4j.Logger;
import org.dordalor.model.CatalogManagerLocal;
import org.dordalor.model.OrderManagerLocal;

/**
 * Looks up the local business interfaces of the model's session beans.
 */
public class BookstoreLocator {
	private static Logger LOG = Logger.getLogger(BookstoreLocator.class);

	/**
	 * get OrderManagerLocal, a new stateful bean on each call
	 * 
	 * @return
	 */
	public static OrderManagerLocal getOrderManagerLocal () {
		// java:module names resolve only inside the module that holds the beans. Each lookup
		// returns a new stateful bean, so keep the reference for the whole conversation.
		return (OrderManagerLocal) lookup ("java:module/OrderManagerBean!org.dordalor.model.OrderManagerLocal");
	}

	/**
	 * get CatalogManagerLocal
	 * 
	 * @return
	 */
	public static CatalogManagerLocal getCatalogManagerLocal () {
		return (CatalogManagerLocal) lookup ("java:module/CatalogManagerBean!org.dordalor.model.CatalogManagerLocal");
	}

	private static Object lookup (String name) {
		try {
			// A new InitialContext is built on every call.
			return new InitialContext ().lookup (name);
		}
		catch (NamingException nex) {
			LOG.error ("NamingException is: <" + name + ">", nex);
			// Logged with the name, then rethrown unchecked, so callers need no catch.
			throw new IllegalStateException (nex);
		}
	}
}
