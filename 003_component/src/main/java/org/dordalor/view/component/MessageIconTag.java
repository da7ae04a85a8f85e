package org.dordalor.view.component;

import javax.faces.component.UIComponent;
import javax.faces.webapp.UIComponentELTag;

/**
 *　入力エラーアイコンコンポーネントタグクラス.
 *
 */
public class MessageIconTag extends UIComponentELTag {
	// 'for'属性
	private String _for;
	// アイコンの画像URL
	private String _url;
	// altテキスト
	private String _alt;
	// 幅
	private String _width;
	// 高さ
	private String _height;
	// border
	private String _border;
	// class属性
	private String _styleClass;
	// 描画
	private String _rendered;

	/** 
	 * {@inheritDoc}
	 */
	@Override
	public String getComponentType() {
		// Links this tag to MessageIcon, which must be registered under the same type.
		return MessageIcon.COMPONENT_TYPE;
	}

	/** 
	 * {@inheritDoc}
	 */
	@Override
	public String getRendererType() {
		// Matches MessageIcon, which renders itself.
		return null;
	}

	/** 
	 * {@inheritDoc}
	 */
	@Override
	public void setProperties(UIComponent component) {
		super.setProperties(component);

		// 'for' is always stored, even when null. The other attributes are stored only when set,
		// so the component's checks for missing attributes still hold.
		component.getAttributes().put("for", this._for);
		if (this._url != null) {
			component.getAttributes().put("url", this._url);
		}
		if (this._alt != null) {
			component.getAttributes().put("alt", this._alt);
		}
		if (this._width != null) {
			component.getAttributes().put("width", this._width);
		}
		if (this._height != null) {
			component.getAttributes().put("height", this._height);
		}
		if (this._border != null) {
			component.getAttributes().put("border", this._border);
		}
		if (this._styleClass != null) {
			component.getAttributes().put("styleClass", this._styleClass);
		}
		if (this._rendered != null) {
			// 'rendered' is a boolean property, so the string is stored as its Boolean, in addition
			// to whatever the superclass sets.
			component.getAttributes().put("rendered", Boolean.valueOf(this._rendered));
		}
	}

	/** 
	 * {@inheritDoc}
	 */
	@Override
	public void release() {
		// Tag handlers may be pooled and reused, so every field is cleared to keep values from
		// leaking into the next tag use.
		super.release();
		this._for = null;
		this._url = null;
		this._alt = null;
		this._width = null;
		this._height = null;
		this._border = null;
		this._styleClass = null;
		this._rendered = null;
	}

	public void setAlt(String _alt) {
		this._alt = _alt;
	}

	public void setBorder(String _border) {
		this._border = _border;
	}

	public void setFor(String _for) {
		this._for = _for;
	}

	public void setHeight(String _height) {
		this._height = _height;
	}

	public void setUrl(String _url) {
		this._url = _url;
	}

	public void setWidth(String _width) {
		this._width = _width;
	}

	public void setStyleClass(String _styleClass) {
		this._styleClass = _styleClass;
	}

	public void setRendered(String _rendered) {
		this._rendered = _rendered;
	}
}
