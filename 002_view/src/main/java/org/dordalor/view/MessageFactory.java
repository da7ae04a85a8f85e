package org.dordalor.view;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;

import org.apache.log4j.Logger;

/**
 * Static helpers that look up localized texts in the application's message bundle and wrap them in
 * FacesMessage objects or queue them on the current FacesContext.
 */
public class MessageFactory {
	private static Logger LOG = Logger.getLogger(MessageFactory.class);
	
	/**
	 * get FacesMessage
	 * 
	 * @param severity 
	 * @param id
	 * @param params
	 * @return
	 */
	public static FacesMessage getMessage (FacesMessage.Severity severity, String id, Object ... params) {
		FacesContext context = FacesContext.getCurrentInstance ();
		String name = context.getApplication ().getMessageBundle ();
		// With no application message bundle configured, the standard JSF messages bundle is used,
		// so a lookup always has a bundle name.
		if (null == name) {
			name = FacesMessage.FACES_MESSAGES;
		}
		// The bundle follows the locale of the current view root, so a view must exist before any
		// message is built.
		Locale locale = context.getViewRoot ().getLocale ();
		ResourceBundle bundle = ResourceBundle.getBundle (name, locale);
		// Placeholder shown when the key is missing, e.g. id "foo" gives "???foo???", so the
		// missing key stays visible on the page.
		String summary = "???" + id + "???";
		String detail = null;
		try {
			// Params fill the {0}, {1} ... slots of the bundle text in order; an empty params
			// array leaves the pattern text unchanged.
			summary = MessageFormat.format (bundle.getString (id), params);
			// The detail key is the id plus "_detail"; if only that key is missing, the formatted
			// summary is kept and the detail stays null.
			detail = MessageFormat.format (bundle.getString (id + "_detail"), params);
		} catch(MissingResourceException mrex){
			// a missing key leaves the values set so far in place
		}
		// Never returns null; at worst the message carries the placeholder summary and a null
		// detail.
		return new FacesMessage(severity, summary, detail);
	}
	
	/**
	 * get FacesMessage
	 * 
	 * @param id
	 * @param params
	 * @return
	 */
	public static FacesMessage getMessage (String id, Object ... params) {
		return getMessage (FacesMessage.SEVERITY_INFO, id, params);
	}

//	-----------------------------------------------------------------------------------------------
	
	/**
	 * add fatal
	 * 
	 * @param id
	 * @param params
	 */
	public static void fatal (String id, Object ... params) {
		// A null client id queues the message as a global message, not bound to any component.
		fatal (null, id, params);
	}
	
	/**
	 * add fatal
	 * 
	 * @param thisId
	 * @param id
	 * @param params
	 */
	public static void fatal (String thisId, String id, Object ... params) {
		FacesContext context = FacesContext.getCurrentInstance ();
		context.addMessage (thisId, getMessage (FacesMessage.SEVERITY_FATAL, id, params));
	}

//	-----------------------------------------------------------------------------------------------
	
	/**
	 * add error
	 * 
	 * @param id
	 * @param params
	 */
	public static void error (String id, Object ... params) {
		error (null, id, params);
	}
	
	/**
	 * add error
	 * 
	 * @param thisId
	 * @param id
	 * @param params
	 */
	public static void error (String thisId, String id, Object ... params) {
		FacesContext context = FacesContext.getCurrentInstance ();
		context.addMessage (thisId, getMessage (FacesMessage.SEVERITY_ERROR, id, params));
	}
	
//	-----------------------------------------------------------------------------------------------

	/**
	 * add info
	 * 
	 * @param id
	 * @param params
	 */
	public static void info (String id, Object ... params) {
		info (null, id, params);
	}

	/**
	 * add info
	 * 
	 * @param thisId
	 * @param id
	 * @param params
	 */
	public static void info (String thisId, String id, Object ... params) {
		FacesContext context = FacesContext.getCurrentInstance ();
		context.addMessage (thisId, getMessage (FacesMessage.SEVERITY_INFO, id, params));
	}

//	-----------------------------------------------------------------------------------------------
	
	/**
	 * add warn
	 * 
	 * @param id
	 * @param params
	 */
	public static void warn (String id, Object ... params) {
		warn (null, id, params);
	}
	
	/**
	 * add warn
	 * 
	 * @param thisId
	 * @param id
	 * @param params
	 */
	public static void warn (String thisId, String id, Object ... params) {
		FacesContext context = FacesContext.getCurrentInstance ();
		context.addMessage (thisId, getMessage (FacesMessage.SEVERITY_WARN, id, params));
	}
}
