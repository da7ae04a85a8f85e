/*
 * Runs one administrative command per invocation against a remote bookstore server: it builds an
 * OpenEJB remote JNDI context, then chooses a branch by argument count and first argument. The
 * load branch parses a file into Book objects and sends them to the catalog bean in a single call,
 * while list and cancel go to the admin bean.
 */
package org.dordalor.client;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.dordalor.data.Book;
import org.dordalor.data.Order;
import org.dordalor.model.AdminManagerRemote;
import org.dordalor.model.CatalogManagerRemote;

/**
 * Remote command-line client of the started bookstore server.
 * 
 * <ul>
 *  <li><code>load FILE</code> - loads the books of FILE, one a line: title;authors;publisher;price</li>
 *  <li><code>list</code> - prints number, date, amount and status of each order</li>
 *  <li><code>cancel NUMBER</code> - cancels the order of that number</li>
 * </ul>
 */
public class BookstoreClient {

  public static void main(String[] args) throws Exception {
    Properties props = new Properties();
    props.put(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.client.RemoteInitialContextFactory");
    // The server address can be overridden with the bookstore.url system property.
    props.put(Context.PROVIDER_URL, System.getProperty("bookstore.url", "http://localhost:8080/tomee/ejb"));
    Context ctx = new InitialContext(props);

    if (args.length == 2 && "load".equals(args[0])) {
      List<Book> books = new ArrayList<Book>();
      BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(args[1]), "UTF-8"));
      for (String line = in.readLine(); line != null; line = in.readLine()) {
        String[] fields = line.split(";");
        // Lines without exactly four fields are skipped; because split drops trailing empty
        // strings, "a;b;c;" yields three fields and is skipped.
        if (fields.length == 4) {
          Book book = new Book();
          book.setTitle(fields[0].trim());
          book.setAuthors(fields[1].trim());
          book.setPublisher(fields[2].trim());
          // A malformed price throws NumberFormatException out of main, so nothing is sent to the
          // server.
          book.setPrice(Double.parseDouble(fields[3].trim()));
          books.add(book);
        }//if
      }//for
      in.close();
      ((CatalogManagerRemote) ctx.lookup("CatalogManagerBeanRemote")).loadBooks(books);
      System.out.println(books.size() + " books loaded");
    } else if (args.length == 1 && "list".equals(args[0])) {
      for (Order order : ((AdminManagerRemote) ctx.lookup("AdminManagerBeanRemote")).listOrders()) {
        System.out.println(order.getNumber() + "\t" + order.getDate() + "\t" + order.getAmount() + "\t" + order.getStatus());
      }//for
    } else if (args.length == 2 && "cancel".equals(args[0])) {
      ((AdminManagerRemote) ctx.lookup("AdminManagerBeanRemote")).cancelOrder(Integer.valueOf(args[1]));
      // Printed only after cancelOrder returns; a non-numeric argument already failed in
      // Integer.valueOf.
      System.out.println("order " + args[1] + " canceled");
    } else {
      // Reached for any unknown command or wrong argument count.
      System.out.println("usage: load FILE | list | cancel NUMBER");
    }//else
  }//main

}//class
