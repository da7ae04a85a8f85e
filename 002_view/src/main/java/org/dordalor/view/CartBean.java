package org.dordalor.view;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.dordalor.common.BaseBean;
import org.dordalor.data.Book;
import org.dordalor.data.LineItem;
import org.dordalor.exception.BookNotFoundException;
import org.dordalor.util.BookstoreLocator;

/**
 * JSF Managed Bean: the catalog search and the cart
 */
public class CartBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private static Logger LOG = Logger.getLogger(CartBean.class);

	private String title;
	private String author;
	private String publisher;
	private List<Book> books = new ArrayList<Book> ();

	private long bookId;
	/**
	 * The quantity defaults to 1 and is kept for the next add.
	 */
	private Integer quantity = 1;
	private List<LineItem> cartList = new ArrayList<LineItem> ();

	/**
	 * search the catalog
	 * 
	 * @return navigation outcome, null stays on the page
	 */
	public String search () {
		// Empty or null criteria are passed on as they are. The catalog matches words ignoring
		// case.
		books = BookstoreLocator.getCatalogManagerLocal ().searchBooks (title, author, publisher);
		return null;
	}

	/**
	 * put the book of bookId with quantity into the cart
	 * 
	 * @return navigation outcome, null stays on the page
	 */
	public String add () {
		try {
			LineItem item = new LineItem ();
			// The book is looked up before anything is added. An unknown id only logs, so the cart
			// stays unchanged.
			item.setBook (BookstoreLocator.getCatalogManagerLocal ().lookupBook (bookId));
			item.setQuantity (quantity);
			cartList.add (item);
		}
		catch (BookNotFoundException bnfex) {
			LOG.error ("BookNotFoundException is: <" + bookId + ">");
		}
		return null;
	}

	/**
	 * empty the cart; a new list, so the items of the order just sent stay intact
	 */
	public void clear () {
		cartList = new ArrayList<LineItem> ();
	}

	/**
	 * Returns the live list: changes made through it change the cart.
	 */
	public List<LineItem> getCartList () { return cartList; }
	public List<Book> getBooks () { return books; }
	public String getTitle () { return title; }
	public void setTitle (String title) { this.title = title; }
	public String getAuthor () { return author; }
	public void setAuthor (String author) { this.author = author; }
	public String getPublisher () { return publisher; }
	public void setPublisher (String publisher) { this.publisher = publisher; }
	public long getBookId () { return bookId; }
	public void setBookId (long bookId) { this.bookId = bookId; }
	public Integer getQuantity () { return quantity; }
	public void setQuantity (Integer quantity) { this.quantity = quantity; }
}
