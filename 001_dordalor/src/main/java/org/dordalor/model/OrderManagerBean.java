package org.dordalor.model;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.annotation.Resource;
import javax.ejb.EJBException;
import javax.ejb.Remove;
import javax.ejb.Stateful;
import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.log4j.Logger;
import org.dordalor.data.Address;
import org.dordalor.data.CreditCard;
import org.dordalor.data.LineItem;
import org.dordalor.data.Order;
import org.dordalor.exception.CreditCardExpiredException;
import org.dordalor.exception.IncompleteConversionalStateException;

/**
 * EJB stateful session bean to manage and manipulate book orders.<br/>
 * <br/>
 * Business methods offered: 
 * <ol>
 *  <li><code>void setAddress(Address address) </code></li>
 *  <li><code>void setCreditCard(CreditCard creditCard) </code></li>
 *  <li><code>Order orderBooks(List<LineItem> items) </code></li>
 *  <li><code>void dispose() </code></li>
 * </ol> 
 *
 */
@Stateful
public class OrderManagerBean implements OrderManagerLocal, OrderManagerRemote {
  
  private transient Logger        LOG = Logger.getLogger(OrderManagerBean.class);

  @PersistenceContext(unitName="bookstore")
  private EntityManager           em;

  @Resource (mappedName="QueueConnectionFactory")
  private ConnectionFactory       connectionFactory;
  @Resource (mappedName="queue/bookstore-OrderQueue")
  private Destination             destination;

  /**
   * Conversational state kept per client session. Both fields must be set before orderBooks is
   * called.
   */
  private Address                 address;
  private CreditCard              creditCard;  
  
  /**
   * Stores an address internally for the open session.
   * 
   * @param address - address of customer!
   */
  @Override
  public void setAddress(Address address) {
    this.address = address;
  }//setAddress

  /**
   * Stores credit card data internally for the open session.
   * 
   * @param creditCard - of customer!
   */
  @Override
  public void setCreditCard(CreditCard creditCard) throws CreditCardExpiredException {
    // A card stays valid until one month after its expiration date. For example, an expiration on
    // the 1st of a month is accepted until the 1st of the next month.
    Calendar expiration = new GregorianCalendar();
    expiration.setTime(creditCard.getExpiration());
    expiration.add(GregorianCalendar.MONTH, 1);
    Calendar today = new GregorianCalendar();
    // On rejection the previously stored card, if any, is kept.
    if (expiration.before(today)) {
      LOG.error("Kreditkarte ist ungueltig <" + expiration + ">");
      throw new CreditCardExpiredException();
    }//if
    this.creditCard = creditCard;
  }//setCreditCard

  /**
   * Method orders books from stored list and requires each list item consisting of book and quantity.
   * The order is persisted and its number is sent to the JMS queue.
   *
   * @param items - book items and quantity of each book!
   * @return Order - the persisted order!
   * @throws IncompleteConversionalStateException
   */
  @Override
  public Order orderBooks(List<LineItem> items) throws IncompleteConversionalStateException {

    // get all informations and prepare Order
    if (address == null) {
      // Address and credit card are checked in this order, so a client missing both gets
      // error_no_address first.
      LOG.error("IncompleteConversionalStateException is: <no address found>");
      throw new IncompleteConversionalStateException("error_no_address");
    }//if
    if (creditCard == null) {
      LOG.error("IncompleteConversionalStateException is: <no credit card found>");
      throw new IncompleteConversionalStateException("error_no_creditcard");
    }//if

    Order order = new Order();
    // Stored as deep copies, so later setAddress or setCreditCard calls do not alter this order.
    // If copying fails, the same instance is stored.
    order.setAddress(clone(address));
    order.setCreditCard(clone(creditCard));
    order.setDate(new Date());
    System.out.println("### OrderId is: <" + order.getOrderId() + ">");
    // The number is the low 32 bits of the current milliseconds. It can be negative and can
    // repeat. Lookups by number use getSingleResult, so two equal numbers break them.
    order.setNumber(new Integer((int) System.currentTimeMillis()));
    order.setNumber(new Integer((int) System.currentTimeMillis()));
    // Items are stored as given, not copied.
    order.setItems(items);
    order.setStatus(Order.Status.Open);

    // calculate total
    double amount = 0d;
    // A null quantity or book throws here; an empty list gives amount 0. For example, quantities 2
    // and 1 at prices 12.5 and 5.0 give 30.0.
    for (LineItem item : items) {
      amount += item.getQuantity().intValue() * item.getBook().getPrice();
    }//for
    order.setAmount(amount);

    // persist order and send its number to JMS queue
    em.persist(order);
    // Flushing forces the insert first, so the generated id exists and database errors surface
    // before any message is sent.
    em.flush();
    System.out.println("### OrderId is: <" + order.getOrderId() + ">");
    // try-with-resources closes the connection on every path; this needs JMS 2.0, where Connection
    // is AutoCloseable.
    try (Connection connection = connectionFactory.createConnection()) {
      Session session = connection.createSession(true, Session.SESSION_TRANSACTED);
      MessageProducer producer = session.createProducer(destination);
      MapMessage msg = session.createMapMessage();
      msg.setInt("order.number", order.getNumber());
      producer.send(msg);
      return order;
    } catch (JMSException jmsex) {
      LOG.error("JMSException is: " + jmsex.getMessage(), jmsex);
      // EJBException is a system exception, so the container rolls back the transaction, including
      // the persisted order.
      throw new EJBException(jmsex);
    }//catch

  }//orderBooks

  /**
   * Ends the stateful method call by destroying the bean instance itself.
   */
  @Override
  @Remove
  public void dispose() {}//dispose
  
  /**
   * Method serializes the given object and returns a deep copy.
   * If copying fails, the original object is returned.
   * 
   * @param <T>
   * @param object - to be cloned!
   * @return deep copy of the object!
   */   
  @SuppressWarnings("unchecked")
  private <T> T clone(T object) {
    // Works only for Serializable objects. Any failure returns the original object, so callers
    // cannot tell whether they got a copy.
    try {
      ByteArrayOutputStream os = new ByteArrayOutputStream();
      new ObjectOutputStream(os).writeObject(object);
      ByteArrayInputStream in = new ByteArrayInputStream(os.toByteArray());
      return (T)new ObjectInputStream(in).readObject();
    } catch (Exception e) {
      e.printStackTrace();
      return object;
    }//catch
  }//clone
  
}//class
