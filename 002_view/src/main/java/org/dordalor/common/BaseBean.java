package org.dordalor.common;

import java.io.Serializable;

import javax.faces.context.FacesContext;

/**
 * Base class of the JSF managed beans: resolves other managed beans and texts of the application's
 * resource bundles through the current FacesContext.
 */
public class BaseBean implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * get managed bean, created on first use
	 * 
	 * @param name as declared in faces-config
	 * @return
	 */
	protected Object getManagedBean (String name) {
		// Resolving the name like an EL expression creates the bean in its scope on first use.
		// Call only within a faces request, since the current FacesContext is null outside one.
		FacesContext context = FacesContext.getCurrentInstance ();
		return context.getApplication ().getELResolver ().getValue (context.getELContext (), null, name);
	}

	/**
	 * get text
	 * 
	 * @param key
	 * @param var of the resource bundle, as declared in faces-config
	 * @return
	 */
	protected String getText (String key, String var) {
		FacesContext context = FacesContext.getCurrentInstance ();
		// An unknown key throws MissingResourceException.
		return context.getApplication ().getResourceBundle (context, var).getString (key);
	}
}
