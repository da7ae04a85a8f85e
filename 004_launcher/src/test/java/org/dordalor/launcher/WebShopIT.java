/*
 * Exercises the deployed web shop over HTTP as a browser would, against a server running on port
 * 8080. loadCatalog waits until the order page answers, then loads two books through the remote
 * catalog bean. Before each test, a fresh cookie store starts a new session and fetches the page.
 * post then submits a form with the view state scraped from the last page. Each response replaces
 * page, which both the assertions and the next post read.
 */
package org.dordalor.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Properties;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.dordalor.data.Book;
import org.dordalor.data.Order;
import org.dordalor.model.AdminManagerRemote;
import org.dordalor.model.CatalogManagerRemote;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Jobs 8 to 13 through the started server, posting the order page's forms as a browser does.
 */
public class WebShopIT {

  private static final String URL = "http://localhost:8080/bookstore/order.jsf";
  private static Context       ctx;

  private String               page;

  @BeforeClass
  public static void loadCatalog() throws Exception {
    // Connection errors are retried once a second until 180 seconds have passed; after that the
    // last one is rethrown.
    long end = System.currentTimeMillis() + 180 * 1000;
    while (true) {
      try {
        if (((HttpURLConnection) new URL(URL).openConnection()).getResponseCode() == 200) {
          break;
        }//if
      } catch (java.io.IOException notYet) {
        if (System.currentTimeMillis() > end) {
          throw notYet;
        }//if
      }//catch
      Thread.sleep(1000);
    }//while
    Properties props = new Properties();
    // Remote JNDI over HTTP through the OpenEJB client; the beans are then looked up by names such
    // as CatalogManagerBeanRemote.
    props.put(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.client.RemoteInitialContextFactory");
    props.put(Context.PROVIDER_URL, "http://localhost:8080/tomee/ejb");
    ctx = new InitialContext(props);
    ((CatalogManagerRemote) ctx.lookup("CatalogManagerBeanRemote")).loadBooks(Arrays.asList(
        book("Web Shop Alpha", 12.5d), book("Web Shop Beta", 20d)));
  }//loadCatalog

  private static Book book(String title, double price) {
    Book book = new Book();
    book.setTitle(title);
    book.setAuthors("Ann Author");
    book.setPublisher("Test Press");
    book.setPrice(price);
    return book;
  }//book

  @Before
  public void newSession() throws Exception {
    // A new cookie store drops the previous session cookie, so carts and entered data do not carry
    // over between tests.
    CookieHandler.setDefault(new CookieManager());
    send(null);
  }//newSession

  private void send(String body) throws Exception {
    HttpURLConnection con = (HttpURLConnection) new URL(URL).openConnection();
    if (body != null) {
      con.setDoOutput(true);
      con.getOutputStream().write(body.getBytes("UTF-8"));
    }//if
    assertEquals(200, con.getResponseCode());
    InputStream in = con.getInputStream();
    // The \A delimiter makes the whole response a single token.
    page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    in.close();
  }//send

  /** Posts the form with the given fields, the button first, and the page's view state. */
  private void post(String form, String... fields) throws Exception {
    // The postback must carry the rendered page's view state; post("cart", "add", "Put", "bookId",
    // "7", "quantity", "2") sends
    // cart_SUBMIT=1&javax.faces.ViewState=…&cart:add=Put&cart:bookId=7&cart:quantity=2, with only
    // the values URL-encoded.
    Matcher state = Pattern.compile("name=\"javax.faces.ViewState\" id=\"[^\"]*\" value=\"([^\"]*)\"").matcher(page);
    assertTrue(state.find());
    StringBuilder body = new StringBuilder(form + "_SUBMIT=1&javax.faces.ViewState=" + URLEncoder.encode(state.group(1), "UTF-8"));
    for (int i = 0; i < fields.length; i += 2) {
      body.append("&" + form + ":" + fields[i] + "=" + URLEncoder.encode(fields[i + 1], "UTF-8"));
    }//for
    send(body.toString());
  }//post

  private String bookId(String title) {
    // Expects the id cell directly before the title cell; the first matching row wins.
    Matcher row = Pattern.compile("<tr><td>(\\d+)</td><td>" + title + "</td>").matcher(page);
    assertTrue(title + " not found", row.find());
    return row.group(1);
  }//bookId

  private void fillCart() throws Exception {
    // An upper-case title with empty author and publisher must still find both books, so the
    // search has to match words regardless of case.
    post("search", "find", "Search", "title", "WEB SHOP", "author", "", "publisher", "");
    String alpha = bookId("Web Shop Alpha");
    String beta = bookId("Web Shop Beta");
    post("cart", "add", "Put", "bookId", alpha, "quantity", "2");
    post("cart", "add", "Put", "bookId", beta, "quantity", "1");
  }//fillCart

  private void order(String name, String number, String year) throws Exception {
    post("order", "send", "Send", "name", name, "street", "Main Street 1", "zip", "12345", "city", "Springfield",
        "type", "VISA", "number", number, "expiration:year", year, "expiration:month", "5");
  }//order

  @Test
  public void wholeOrderShowsItsConfirmation() throws Exception {
    // The expiration month select is already rendered on the first page.
    assertTrue(page.contains("<select name=\"order:expiration:month\">"));
    fillCart();
    order("Ann Smith", "1234567812345678", "2035");
    // 2 × 12.5 + 1 × 20.0 = 45.0.
    assertTrue(page, page.contains("<span id=\"amount\">45.0</span>"));
    assertTrue(page.contains("<span id=\"status\">Open, in process</span>"));
    assertTrue(page.contains("<td>Web Shop Beta</td>"));
    // The pattern accepts a leading minus, so a negative order number is matched as well.
    Matcher number = Pattern.compile("<span id=\"number\">(-?\\d+)</span>").matcher(page);
    assertTrue(number.find());

    boolean listed = false;
    for (Order order : ((AdminManagerRemote) ctx.lookup("AdminManagerBeanRemote")).listOrders()) {
      listed |= order.getNumber().toString().equals(number.group(1)) && order.getStatus() == Order.Status.Open;
    }//for
    assertTrue(listed);
  }//wholeOrderShowsItsConfirmation

  @Test
  public void expiredCardKeepsCartAddressAndCard() throws Exception {
    fillCart();
    // After the expired-card message, the cart row, the name and the card number must still be
    // shown.
    order("Ann Smith", "1234567812345678", "2020");
    assertTrue(page, page.contains("<li>The credit card has expired.</li>"));
    assertTrue(page.contains("<td>Web Shop Alpha</td><td>2</td>"));
    assertTrue(page.contains("value=\"Ann Smith\""));
    assertTrue(page.contains("value=\"1234567812345678\""));
  }//expiredCardKeepsCartAddressAndCard

  @Test
  public void cardNumberOffPatternShowsMessageAndIcon() throws Exception {
    // A dashed number fails the [0-9]{16} pattern, and this test sends no cart at all; the icon's
    // src carries the /bookstore context path and its title repeats the message.
    order("Ann Smith", "1234-5678", "2035");
    String message = "The value does not have the required format [0-9]{16}.";
    assertTrue(page, page.contains("<li>" + message + "</li>"));
    assertTrue(page.contains("<img id=\"order:numberIcon\" src=\"/bookstore/images/error.png\" alt=\"!\" title=\"" + message + "\""));
  }//cardNumberOffPatternShowsMessageAndIcon

  @Test
  public void incompleteAddressKeepsOrderPage() throws Exception {
    fillCart();
    // An unknown id leaves the cart as it was, since the cart bean only logs a missing book; the
    // empty name then makes the order incomplete.
    post("cart", "add", "Put", "bookId", "999999", "quantity", "1");
    order("", "1234567812345678", "2035");
    assertTrue(page, page.contains("<li>The order is incomplete: please enter the whole address and the credit card.</li>"));
    assertTrue(page.contains("<td>Web Shop Beta</td>"));
    // The refusal concerns the order as a whole, so no field icon is expected.
    assertTrue(!page.contains("<img"));
  }//incompleteAddressKeepsOrderPage

}//class
