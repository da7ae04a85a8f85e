package org.dordalor.model;

import java.util.List;

import javax.ejb.Local;

import org.dordalor.data.Order;
import org.dordalor.exception.OrderNotCancelableException;
import org.dordalor.exception.OrderNotFoundException;

/**
 * Local business interface to administrate/manage/process orders.
 */
@Local
public interface AdminManagerLocal {

  /**
   * Returns a list of all managed book orders.
   * 
   * @return List<Order> - list of Orders!
   */
  public List<Order> listOrders();

  /**
   * Cancels the book order for the given order number.
   * 
   * @throws OrderNotFoundException, OrderNotCancelableException
   * @param orderNumber - the number of the order
   */
  public void cancelOrder(Integer orderNumber) throws OrderNotFoundException, OrderNotCancelableException;

}//interface
