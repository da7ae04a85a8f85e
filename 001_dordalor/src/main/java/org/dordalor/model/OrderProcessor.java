package org.dordalor.model;

import javax.annotation.Resource;
import javax.ejb.ActivationConfigProperty;
import javax.ejb.EJBException;
import javax.ejb.MessageDriven;
import javax.ejb.Timeout;
import javax.ejb.Timer;
import javax.ejb.TimerService;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.log4j.Logger;
import org.dordalor.data.Order;

/**
 * Consumes the queue that OrderManagerBean.orderBooks sends order numbers to.
 */
@MessageDriven(
  activationConfig = {
    @ActivationConfigProperty(propertyName="destinationType", propertyValue="javax.jms.Queue"),
    @ActivationConfigProperty(propertyName="acknowledgeMode", propertyValue="Auto-acknowledge"),
    @ActivationConfigProperty(propertyName="destination", propertyValue="queue/bookstore-OrderQueue")
  }
)
public class OrderProcessor implements MessageListener {

  private transient Logger            LOG = Logger.getLogger(OrderProcessor.class);

  @PersistenceContext(unitName="bookstore")
  private EntityManager               em;
  
  @Resource
  TimerService timerService;

  /**
   * Delay in milliseconds until the order will be processed!
   */
  private static final long DELAY = 60 * 1000;
  
  /**
   * Method receives an order number from queue and creates a timer for this order for processing.
   * 
   * @param msg
   */
  public void onMessage(Message msg) {
    // Assumes a MapMessage; any other message type fails with ClassCastException.
    MapMessage orderProcessMessage = (MapMessage) msg;
    try {
      // Key must match the "order.number" entry written by orderBooks.
      Integer orderNumber = orderProcessMessage.getInt("order.number");
      // A single-action timer fires once after DELAY, 60 * 1000 = 60000 ms, one minute. The order
      // number is its info.
      timerService.createTimer(DELAY, orderNumber);
    } catch (JMSException jmsex) {
      LOG.error("JMSException is: " + jmsex.getMessage(), jmsex);
      throw new EJBException(jmsex);
    }//catch
  }//onMessage
  
  /**
   * Closes the open order whose number is stored in the timer.
   * 
   * @param timer
   */
  @Timeout
  public void processOrder(Timer timer) {
    Number number = (Number)timer.getInfo();
    // getSingleResult throws NoResultException rather than returning null if the order is gone.
    Order order = (Order) em.createQuery("from Order o where o.number=" + number).getSingleResult();
    // Only Open orders are closed, so an order canceled within the minute stays Canceled.
    if (order != null && order.getStatus() == Order.Status.Open) {
      order.setStatus(Order.Status.Closed);
      if (LOG.isInfoEnabled()) {
        LOG.info("Bestellung <" + number + "> wurde abgeschlossen!");
      }//if
    }//if
  }//processOrder
  
}//class
