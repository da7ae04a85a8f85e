/*
 * Places an order for the session's cart, using the address and credit card beans, through an
 * order manager that is looked up lazily and kept in a field. send() hands the address and card to
 * the manager and orders the cart list. It keeps the returned order for getOrder, resets the three
 * input beans, and disposes the manager. If the card is expired or the order state is incomplete,
 * it adds an error message and returns "order" so the same view is shown again.
 */
package org.dordalor.view;

import org.apache.log4j.Logger;
import org.dordalor.common.BaseBean;
import org.dordalor.data.Order;
import org.dordalor.exception.CreditCardExpiredException;
import org.dordalor.exception.IncompleteConversionalStateException;
import org.dordalor.model.OrderManagerLocal;
import org.dordalor.util.BookstoreLocator;

/**
 * JSF Managed Bean
 */
public class OrderBean extends BaseBean {
	private static final long serialVersionUID = 1L;
    private static Logger LOG = Logger.getLogger(OrderBean.class);

	private Order order;
	private OrderManagerLocal orderManager;

	/**
	 * constructor
	 */
    public OrderBean() {
    	if(LOG.isDebugEnabled()) LOG.debug("call OrderBean()-constructor ...");
    }

	/**
     * send method 
     * 
     * @return navigation outcome
     */
	public String send() {
    	try {
			// Address and card go to the manager before orderBooks is called with the cart
			// contents.
			getOrderManager ().setAddress (getAddressBean ().getAddress ());
			getOrderManager ().setCreditCard (getCreditCardBean ().getCreditCard ());
			setOrder (getOrderManager ().orderBooks (getCartBean ().getCartList ()));
			getCartBean ().clear ();
			getAddressBean ().reset ();
			getCreditCardBean ().reset ();
			// After dispose the field is cleared, so the next getOrderManager call looks up a new
			// manager instead of reusing the disposed one.
			getOrderManager ().dispose ();
			orderManager = null;
			return "success";
		}
		catch (CreditCardExpiredException ccex) {
			// With no client id, the message is added as a global message rather than to a
			// component.
			MessageFactory.error("error_creditcard_invalid");
			LOG.error ("CreditCardExpiredException is: <invalid credit card>");
		}
		catch (IncompleteConversionalStateException icsex) {
			MessageFactory.error("error_incomplete_order");
			LOG.error ("IncompleteConversionalStateException is: <incomplete order>");
		}
		// Reached only after a caught exception, so the cart and input beans keep their entries
		// and the manager is kept for another attempt.
		return "order";
	}
	
	/**
	 * get order
	 * 
	 * @return
	 */
    public Order getOrder () {
		return order;
	}

    /**
	 * get CartBean
	 * 
	 * @return
	 */
    public CartBean getCartBean () {
		// Looked up by name on each call, not cached in this bean.
		return (CartBean)getManagedBean("cartBean");
	}
    
    /**
	 * get AddressBean
	 * 
	 * @return
	 */
    public AddressBean getAddressBean () {
		return (AddressBean)getManagedBean("addressBean");
	}

    /**
	 * get CreditCardBean
	 * 
	 * @return
	 */
    public CreditCardBean getCreditCardBean () {
		return (CreditCardBean)getManagedBean("creditCardBean");
	}
    
    
	/**
     * get OrderManager
     * 
     * @return
     */
    private OrderManagerLocal getOrderManager () {
    	// Lookup happens once and is then reused until send succeeds.
    	if(null == orderManager){
    		orderManager = BookstoreLocator.getOrderManagerLocal ();
    	}
		return orderManager;
	}

    /**
     * set order
     * 
     * @param order
     */
    public void setOrder (Order order) {
		this.order = order;
	}

}
