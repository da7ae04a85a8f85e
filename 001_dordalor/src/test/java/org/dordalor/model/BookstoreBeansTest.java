/*
 * Drives the bookstore session beans end to end inside an embedded EJB container started once for
 * the whole class. start registers the order queue, boots the container and loads three books
 * through the remote catalog interface. Every test then reaches the beans by portable global JNDI
 * names through lookup. Helpers build cards, addresses and line items and place a complete order,
 * while statusOf reads an order's state back through the admin bean. Nothing is cleaned up between
 * tests, so orders pile up and checks pick an order out by its number.
 */
package org.dordalor.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Properties;

import javax.ejb.embeddable.EJBContainer;
import javax.naming.Context;

import org.dordalor.data.Address;
import org.dordalor.data.Book;
import org.dordalor.data.CreditCard;
import org.dordalor.data.LineItem;
import org.dordalor.data.Order;
import org.dordalor.exception.BookNotFoundException;
import org.dordalor.exception.CreditCardExpiredException;
import org.dordalor.exception.IncompleteConversionalStateException;
import org.dordalor.exception.OrderNotFoundException;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Jobs 1 to 7 through the beans as deployed in OpenEJB with Hibernate, ActiveMQ and HSQLDB.
 */
public class BookstoreBeansTest {

  private static EJBContainer container;
  private static Context      ctx;

  @BeforeClass
  public static void start() throws Exception {
    Properties props = new Properties();
    // Declares the queue as a container resource together with its destination, so beans that use
    // it can be wired when the container deploys.
    props.put("queue/bookstore-OrderQueue", "new://Resource?type=javax.jms.Queue");
    props.put("queue/bookstore-OrderQueue.destination", "queue/bookstore-OrderQueue");
    container = EJBContainer.createEJBContainer(props);
    ctx = container.getContext();
    (lookup("CatalogManagerBean", CatalogManagerRemote.class)).loadBooks(Arrays.asList(
        book("Enterprise JavaBeans", "Bill Burke", "O'Reilly", 40d),
        book("Java Persistence", "Christian Bauer, Gavin King", "Manning", 50d),
        book("Java Message Service", "Mark Richards", "O'Reilly", 30d)));
  }//start

  @AfterClass
  public static void stop() {
    container.close();
  }//stop

  private static Book book(String title, String authors, String publisher, double price) {
    Book book = new Book();
    book.setTitle(title);
    book.setAuthors(authors);
    book.setPublisher(publisher);
    book.setPrice(price);
    return book;
  }//book

  private static <T> T lookup(String bean, Class<T> type) throws Exception {
    // Builds java:global/<module>/<bean>!<interface>, e.g.
    // java:global/001_dordalor/CatalogManagerBean!org.dordalor.model.CatalogManagerLocal; the
    // interface name picks the local or remote view of the same bean.
    return type.cast(ctx.lookup("java:global/001_dordalor/" + bean + "!" + type.getName()));
  }//lookup

  private static CatalogManagerLocal catalog() throws Exception {
    return lookup("CatalogManagerBean", CatalogManagerLocal.class);
  }//catalog

  private static AdminManagerLocal admin() throws Exception {
    return lookup("AdminManagerBean", AdminManagerLocal.class);
  }//admin

  private static CreditCard card(int monthsFromNow) {
    Calendar expiration = new GregorianCalendar();
    // Day 1 first, then the month shift: card(0) expires on the first of the current month and
    // card(-2) on the first of the month two before, whatever today's day is.
    expiration.set(Calendar.DAY_OF_MONTH, 1);
    expiration.add(Calendar.MONTH, monthsFromNow);
    CreditCard card = new CreditCard();
    card.setType("VISA");
    card.setNumber("1234567812345678");
    card.setExpiration(expiration.getTime());
    return card;
  }//card

  private static Address address() {
    Address address = new Address();
    address.setName("Ann Smith");
    address.setStreet("Main Street 1");
    address.setZip("12345");
    address.setCity("Springfield");
    return address;
  }//address

  private static List<LineItem> items(Object... bookAndQuantity) {
    List<LineItem> items = new ArrayList<LineItem>();
    // Reads the arguments as book and quantity pairs: items(ejb, 2, jms, 1) gives two items; an
    // odd count throws ArrayIndexOutOfBoundsException and a non-Integer quantity throws
    // ClassCastException.
    for (int i = 0; i < bookAndQuantity.length; i += 2) {
      LineItem item = new LineItem();
      item.setBook((Book) bookAndQuantity[i]);
      item.setQuantity((Integer) bookAndQuantity[i + 1]);
      items.add(item);
    }//for
    return items;
  }//items

  private static Order placeOrder(OrderManagerLocal manager, Address address) throws Exception {
    // Takes the first hit of a one-word title search; address and card are set before orderBooks,
    // because without them the bean refuses the order as incomplete.
    Book ejb = catalog().searchBooks("enterprise", null, null).get(0);
    Book jms = catalog().searchBooks("message", null, null).get(0);
    manager.setAddress(address);
    manager.setCreditCard(card(0));
    return manager.orderBooks(items(ejb, 2, jms, 1));
  }//placeOrder

  private static Order.Status statusOf(Integer number) throws Exception {
    // Scans every listed order and compares numbers with equals, since they are Integer objects.
    for (Order order : admin().listOrders()) {
      if (order.getNumber().equals(number)) {
        return order.getStatus();
      }//if
    }//for
    throw new AssertionError("order " + number + " not listed");
  }//statusOf

  @Test
  public void searchMatchesAllGivenWordsIgnoringCase() throws Exception {
    // All three titles contain the word in some case, and null criteria do not restrict the
    // search; blank criteria, however, match nothing.
    assertEquals(3, catalog().searchBooks("JAVA", null, null).size());
    List<Book> found = catalog().searchBooks("java", "richards", "o'reilly");
    assertEquals(1, found.size());
    assertEquals("Java Message Service", found.get(0).getTitle());
    assertTrue(catalog().searchBooks("java", null, "Addison").isEmpty());
    assertTrue(catalog().searchBooks(null, " ", "").isEmpty());
  }//searchMatchesAllGivenWordsIgnoringCase

  @Test
  public void lookupBookReturnsTheBookOfThatId() throws Exception {
    Book found = catalog().searchBooks("persistence", null, null).get(0);
    assertEquals("Java Persistence", catalog().lookupBook(found.getBookId()).getTitle());
    try {
      // No stored book has a negative id, so the lookup must throw rather than return null.
      catalog().lookupBook(-1);
      fail("unknown book found");
    } catch (BookNotFoundException expected) {
    }//catch
  }//lookupBookReturnsTheBookOfThatId

  @Test
  public void orderIsStoredWithCopiesItemsAndAmountAndListed() throws Exception {
    OrderManagerLocal manager = lookup("OrderManagerBean", OrderManagerLocal.class);
    Address address = address();
    Order order = placeOrder(manager, address);
    manager.dispose();
    assertNotNull(order.getNumber());
    assertNotNull(order.getDate());
    assertEquals(Order.Status.Open, order.getStatus());
    // 2 × 40.0 for the first book plus 1 × 30.0 for the second = 110.0.
    assertEquals(2 * 40d + 30d, order.getAmount(), 0.001);
    // The returned order holds its own address instance, not the one passed to the bean, yet with
    // the same values.
    assertNotSame(address, order.getAddress());
    assertEquals("Springfield", order.getAddress().getCity());
    assertEquals("1234567812345678", order.getCreditCard().getNumber());

    Order listed = null;
    for (Order each : (lookup("AdminManagerBean", AdminManagerRemote.class)).listOrders()) {
      if (each.getNumber().equals(order.getNumber())) {
        listed = each;
      }//if
    }//for
    assertNotNull(listed);
    // Readable outside the bean because the items load eagerly with the order.
    assertEquals(2, listed.getItems().size());
    assertEquals(Order.Status.Open, listed.getStatus());
  }//orderIsStoredWithCopiesItemsAndAmountAndListed

  @Test
  public void remoteOrderManagerPlacesAnOrder() throws Exception {
    OrderManagerRemote manager = lookup("OrderManagerBean", OrderManagerRemote.class);
    Book book = catalog().searchBooks("persistence", null, null).get(0);
    manager.setAddress(address());
    manager.setCreditCard(card(1));
    Order order = manager.orderBooks(items(book, 3));
    manager.dispose();
    // Three copies at 50.0 each = 150.0.
    assertEquals(150d, order.getAmount(), 0.001);
    assertEquals(Order.Status.Open, statusOf(order.getNumber()));
  }//remoteOrderManagerPlacesAnOrder

  @Test
  public void cardExpiredForMoreThanAMonthIsRefused() throws Exception {
    OrderManagerLocal manager = lookup("OrderManagerBean", OrderManagerLocal.class);
    manager.setCreditCard(card(0));
    try {
      // A card dated the first of this month was accepted just before; one dated two months back
      // must be refused.
      manager.setCreditCard(card(-2));
      fail("expired card accepted");
    } catch (CreditCardExpiredException expected) {
    }//catch
  }//cardExpiredForMoreThanAMonthIsRefused

  @Test
  public void orderWithoutAddressOrCardIsIncomplete() throws Exception {
    OrderManagerLocal noAddress = lookup("OrderManagerBean", OrderManagerLocal.class);
    noAddress.setCreditCard(card(0));
    OrderManagerLocal noCard = lookup("OrderManagerBean", OrderManagerLocal.class);
    noCard.setAddress(address());
    // Each manager lacks one part, and the completeness check must fire even with an empty item
    // list.
    for (OrderManagerLocal manager : Arrays.asList(noAddress, noCard)) {
      try {
        manager.orderBooks(new ArrayList<LineItem>());
        fail("incomplete order accepted");
      } catch (IncompleteConversionalStateException expected) {
      }//catch
    }//for
  }//orderWithoutAddressOrCardIsIncomplete

  @Test
  public void processorClosesOpenOrdersOnlyAndCancelStays() throws Exception {
    Order open = placeOrder(lookup("OrderManagerBean", OrderManagerLocal.class), address());
    Order canceled = placeOrder(lookup("OrderManagerBean", OrderManagerLocal.class), address());
    admin().cancelOrder(canceled.getNumber());
    assertEquals(Order.Status.Canceled, statusOf(canceled.getNumber()));
    // Canceling again leaves the status Canceled instead of failing, while an unknown number such
    // as 0 throws OrderNotFoundException.
    admin().cancelOrder(canceled.getNumber());
    assertEquals(Order.Status.Canceled, statusOf(canceled.getNumber()));
    try {
      admin().cancelOrder(0);
      fail("unknown order canceled");
    } catch (OrderNotFoundException expected) {
    }//catch

    // The open order is closed later, outside this call, so the status is polled once a second for
    // at most 90 seconds before the final assertions.
    long end = System.currentTimeMillis() + 90 * 1000;
    while (statusOf(open.getNumber()) == Order.Status.Open && System.currentTimeMillis() < end) {
      Thread.sleep(1000);
    }//while
    assertEquals(Order.Status.Closed, statusOf(open.getNumber()));
    assertEquals(Order.Status.Canceled, statusOf(canceled.getNumber()));
  }//processorClosesOpenOrdersOnlyAndCancelStays

}//class
