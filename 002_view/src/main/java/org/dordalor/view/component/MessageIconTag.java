package org.dordalor.view.component;

import javax.faces.component.UIComponent;
import javax.faces.webapp.UIComponentELTag;

/**
 * Tag implementation for MessageIcon.
 */
public class MessageIconTag extends UIComponentELTag {

	/**
	 * Attribute values as given in the page, copied to the component in setProperties.
	 */
	private String _for;
	private String _url;
	private String _alt;
	private String _width;
	private String _height;
	private String _border;
	private String _styleClass;
	private String _rendered;

	/**
	 * @see javax.faces.webapp.UIComponentTag#getComponentType()
	 */
	public String getComponentType() {
		return MessageIcon.COMPONENT_TYPE;
	}

	/**
	 * @see javax.faces.webapp.UIComponentTag#getRendererType()
	 */
	public String getRendererType() {
		return null;
	}

	/**
	 * @see javax.faces.webapp.UIComponentTag#setProperties(javax.faces.component.UIComponent)
	 */
	public void setProperties (UIComponent component) {
		super.setProperties (component);
		// for is always put, even when null, unlike the optional attributes below.
		component.getAttributes ().put ("for", _for);
		if (null != _url) {
			component.getAttributes ().put ("url", _url);
		}
		if (null != _alt) {
			component.getAttributes ().put ("alt", _alt);
		}
		if (null != _width) {
			component.getAttributes ().put ("width", _width);
		}
		if (null != _height) {
			component.getAttributes ().put ("height", _height);
		}
		if (null != _border) {
			component.getAttributes ().put ("border", _border);
		}
		if (null != _styleClass) {
			component.getAttributes ().put ("styleClass", _styleClass);
		}
		if (null != _rendered) {
			// rendered is a boolean property, so the string is stored as its Boolean, not as a value expression.
			component.getAttributes ().put ("rendered", Boolean.valueOf (_rendered));	
		}
	}

	/**
	 * @see javax.faces.webapp.UIComponentTag#release()
	 */
	public void release () {
		// Clearing every field keeps values of one tag use from leaking into the next use of a
		// pooled handler.
		super.release ();
		this._for = null;
		this._url = null;
		this._alt = null;
		this._width = null;
		this._height = null;
		this._border = null;
		this._styleClass = null;
		this._rendered = null;
	}

	/**
	 * @param alt value
	 */
	public void setAlt (String alt) {
		_alt = alt;
	}

	/**
	 * @param border value
	 */
	public void setBorder (String border) {
		_border = border;
	}

	/**
	 * @param _for tag
	 */
	public void setFor (String _for) {
		this._for = _for;
	}

	/**
	 * @param height image
	 */
	public void setHeight (String height) {
		_height = height;
	}

	/**
	 * @param url value
	 */
	public void setUrl (String url) {
		_url = url;
	}

	/**
	 * @param width image
	 */
	public void setWidth (String width) {
		_width = width;
	}
	
	/**
	 * @param styleClass value
	 */
	public void setStyleClass (String styleClass) {
		_styleClass = styleClass;
	}
	
	/**
	 * @param rendered value
	 */
	public void setRendered (String rendered) {
		_rendered = rendered;
	}
}
