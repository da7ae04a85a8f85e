/*
 * Renders an error icon only when the context holds at least one message for the component named
 * by the 'for' attribute, in the same naming container as the icon. encodeBegin builds that target
 * client id with findComponentId, then writes an img element from the optional url, alt, width,
 * height, border and styleClass attributes. It puts a message summary in the image's title. The
 * title is kept in an instance field, so it holds whatever the last render set.
 */
package org.dordalor.view.component;

import java.io.IOException;
import java.util.Iterator;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIMessage;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;
import javax.servlet.http.HttpServletRequest;

/**
 * 入力エラーアイコン用コンポーネント.
 *
 */
public class MessageIcon extends UIMessage {
	/**
	 * Set in encodeBegin to the summary of the last message read, and null until then.
	 */
	private String title = null;
	/** コンポーネントタイプ */
	public static final String COMPONENT_TYPE = "MessageIcon";

	/**
	 * コンストラクタ.
	 */
	public MessageIcon() {
		// With no renderer, encodeBegin below writes the markup directly.
		this.setRendererType(null);
	}

	/**
	 * アイコンを出力する
	 *
	 * @param context
	 * @throws IOException
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void encodeBegin(FacesContext context) throws IOException {
		// Only messages queued under the computed 'for' client id are read, and with none of them
		// nothing at all is written.
		Iterator<FacesMessage> messages = context.getMessages(findComponentId(getClientId(context),getId(),getFor()));

		if(messages.hasNext()){
			ResponseWriter writer = context.getResponseWriter();
			HttpServletRequest request = (HttpServletRequest)context.getExternalContext().getRequest();

			writer.startElement("img", this);
			writer.writeAttribute("id", getClientId(context), null);
			String url = (String)this.getAttributes().get("url");
			if (url != null) {
				// The url attribute is taken as relative to the web application, so the context
				// path is put in front: "/img/err.gif" under "/app" becomes "/app/img/err.gif".
				String urlContext = request.getContextPath() + url;
				writer.writeAttribute("src", urlContext, null);
			}
			String alt = (String)this.getAttributes().get("alt");
			if (alt != null) {
				writer.writeAttribute("alt", alt, null);
			}
			String width = (String)this.getAttributes().get("width");
			if (width != null) {
				writer.writeAttribute("width", width, null);
			}
			String height = (String)this.getAttributes().get("height");
			if (height != null) {
				writer.writeAttribute("height", height, null);
			}
			String border = (String)this.getAttributes().get("border");
			if (border != null) {
				writer.writeAttribute("border", border, null);
			}
			String styleClass = (String)this.getAttributes().get("styleClass");
			if (styleClass != null) {
				writer.writeAttribute("class", styleClass, null);
			}

			// errorMsg is reset on each pass, so title ends as the last message's summary alone. A
			// null or empty summary gives an empty title.
			while(messages.hasNext()){
				FacesMessage msg = messages.next();
				String errorMsg="";
				if ((msg.getSummary() != null)&&(msg.getSummary().length()>0)) {
					errorMsg += msg.getSummary();
				}
				title = errorMsg;
			}
			if ( title != null ) {
				writer.writeAttribute("title", title, null);
			}

			writer.endElement("img");
			writer.flush();				
		}
	}

	/**
	 * コンポーネント用のIDからUIMessageコンポーネント用のIDを作成して返す.
	 *
	 * @param clientContextId コンポーネントのクライアントコンテキストから取得したID
	 * @param componentId コンポーネントのID
	 * @param _for 'for'属性を指定
	 * @return メッセージ取得用のクライアントID
	 */
	private String findComponentId(String clientContextId, String componentId, String _for){
		// The component id is removed from the end of the client id, and 'for' is appended.
		// For example, "form:icon1" with id "icon1" and for "name" gives "form:name".
		return clientContextId.substring(0, clientContextId.length() - componentId.length()) + _for;
	}
}
