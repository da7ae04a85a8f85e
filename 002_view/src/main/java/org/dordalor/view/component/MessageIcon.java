package org.dordalor.view.component;

import java.io.IOException;
import java.util.Iterator;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIMessage;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;
import javax.servlet.http.HttpServletRequest;

/**
 * Shows an image when the target component has queued messages, with the message summary as its
 * title; renders nothing otherwise.
 */
public class MessageIcon extends UIMessage {

    /**
     * Component type/family
     */
    public static final String COMPONENT_TYPE = "MessageIcon";
    
    private String title;

    /**
     * Default constructor
     */
    public MessageIcon() {
        setRendererType(null);
    }

    /**
     * * Render body output for this component.
     */
    public void encodeBegin (FacesContext context) throws IOException {
        // The target client id is derived from this component's own client id, see
        // findComponentId.
        Iterator it = context.getMessages (findComponentId (getClientId(context), getId(), getFor()));
		if (it.hasNext()) {
	        ResponseWriter writer = context.getResponseWriter();
	        HttpServletRequest request = (HttpServletRequest)context.getExternalContext ().getRequest ();
	    	// start element
	    	writer.startElement ("img", this);
			writer.writeAttribute ("id", getClientId (context), null);
	        
	        // url
	        String url = (String)getAttributes ().get ("url");
	        if (null != url) {
	        	// The url attribute is taken relative to the web application, so the context path
	        	// is put in front.
	        	String urlContext = request.getContextPath() + url;
	        	writer.writeAttribute ("src", urlContext, null);
	        }

	        // alt
	        String alt = (String)getAttributes ().get ("alt");
	        if (null != alt) {
	            writer.writeAttribute ("alt", alt, null);
	        }

	        // width
	        String width = (String)getAttributes ().get ("width");
	        if (null != width) {
	            writer.writeAttribute ("width", width, null);
	        }
	        
	        // height
	        String height = (String)getAttributes ().get ("height");
	        if (null != height) {
	            writer.writeAttribute ("height", height, null);
	        }
	        
	        // border
	        String border = (String)getAttributes ().get ("border");
	        if (null != border) {
	            writer.writeAttribute ("border", border, null);
	        }
	        
	        // class (styleClass)
	        String styleClass = (String)getAttributes ().get ("styleClass");
	        if (null != styleClass) {
	            writer.writeAttribute ("class", styleClass, null);
	        }
	        
	        // title
	        while (it.hasNext()) {
                FacesMessage message = (FacesMessage)it.next();
                String errorMsg = "";
                if (message.getSummary() != null && message.getSummary().length() > 0) {
                    errorMsg += message.getSummary();
                }
                title = errorMsg;
            }
            // The title field keeps its value across renderings of this instance, so a value from
            // an earlier pass can still be written here.
            if (title != null) {
                writer.writeAttribute ("title", title, null);
            }
	        
	        // end element
	        writer.endElement ("img");
	        writer.flush();
		}
    }
    
    /**
     * Builds the client id of the target component from this component's client id.
     * 
     * @param clientContextId
     * @param componentId
     * @param _for
     * @return
     */
    private String findComponentId (String clientContextId, String componentId, String _for) {
    	// Removes this component's id from the end of its client id and appends the for id, e.g.
    	// "form:icon" with id "icon" and for "name" gives "form:name".
    	return clientContextId.substring (0, clientContextId.length () - componentId.length ()) + _for;
    }
}
