package org.dordalor.model;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;

import org.apache.log4j.Logger;
import org.dordalor.data.Order;
import org.dordalor.exception.OrderNotCancelableException;
import org.dordalor.exception.OrderNotFoundException;

/**
 * EJB stateless session bean to administrate/manage/process book orders.
 * 
 * The following business methods are offered: 
 * <ul>
 *  <li><code>listOrders</code> - to show all book orders to user</li>
 *  <li><code>cancelOrder</code> - to cancel a book order</li>
 * </ul>
 */
@Stateless
public class AdminManagerBean implements AdminManagerLocal, AdminManagerRemote {

  private transient Logger LOG = Logger.getLogger(AdminManagerBean.class);

  @PersistenceContext(unitName="bookstore")
  private EntityManager em;

  /**
   * Returns a list of all managed book orders.
   * 
   * @return List<Order> - list of Orders!
   */
  @Override
  public List<Order> listOrders() {
    // The query returns a raw List, so rows are cast one by one into a typed list.
    List<Order> orderList = new ArrayList<Order>();
    List orders = em.createQuery("from Order o").getResultList();
    for (Object order : orders) {
      orderList.add((Order) order);
    }//for
    return orderList;
  }//listOrders

  /**
   * Cancels the book order for the given order number.
   * 
   * @throws OrderNotFoundException, OrderNotCancelableException
   * @param orderNumber - the number of the order
   */
  @Override
  public void cancelOrder(Integer orderNumber) throws OrderNotFoundException, OrderNotCancelableException {
    Order order;
    try {
      // Only NoResultException is mapped. If two orders share a number, NonUniqueResultException
      // propagates instead.
      order = (Order) em.createQuery("from Order o where o.number=" + orderNumber).getSingleResult();
    } catch (NoResultException nrex) {
      throw new OrderNotFoundException();
    }//catch
    // An order that is already canceled is left as it is and no exception is raised. The managed
    // entity's new status is written when the transaction commits.
    if (order != null && order.getStatus() != Order.Status.Canceled) {
      order.setStatus(Order.Status.Canceled);
    }//if
  }//cancelOrder

}//class
