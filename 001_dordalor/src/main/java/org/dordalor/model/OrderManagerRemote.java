/*
 * Remote view offering the same four methods as the local interface. State set through the setters
 * stays with one bean instance until dispose.
 */
package org.dordalor.model;

import java.util.List;

import javax.ejb.Remote;

import org.dordalor.data.Address;
import org.dordalor.data.CreditCard;
import org.dordalor.data.LineItem;
import org.dordalor.data.Order;
import org.dordalor.exception.CreditCardExpiredException;
import org.dordalor.exception.IncompleteConversionalStateException;

@Remote
public interface OrderManagerRemote {

  public void setAddress(Address address);
  /**
   * An expired card is rejected with an exception and is not stored.
   */
  public void setCreditCard(CreditCard creditCard) throws CreditCardExpiredException;
  public Order orderBooks(List<LineItem> items) throws IncompleteConversionalStateException;
  public void dispose();

}//interface
