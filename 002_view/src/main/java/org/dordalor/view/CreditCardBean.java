package org.dordalor.view;

import org.dordalor.common.BaseBean;
import org.dordalor.data.CreditCard;

/**
 * JSF Managed Bean holding the credit card entered on the order page
 */
public class CreditCardBean extends BaseBean {
	private static final long serialVersionUID = 1L;

	private CreditCard creditCard = new CreditCard ();

	/**
	 * get credit card
	 * 
	 * @return
	 */
	public CreditCard getCreditCard () {
		// Returns the live instance, so the form's fields bind directly onto it.
		return creditCard;
	}

	/**
	 * start afresh
	 */
	public void reset () {
		// A new instance, so a card already handed on is left untouched.
		creditCard = new CreditCard ();
	}
}
