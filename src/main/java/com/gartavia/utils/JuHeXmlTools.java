/*
 * Reads one setting from an XML file in the app's assets: the trimmed text of the first element
 * with the given tag name.
 */
package com.gartavia.utils;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Node;

public class JuHeXmlTools {

	/** The text of the element named key in the assets file, or null. */
	public static String readXmlMsg(Context context, String fileName, String key) {
		try (InputStream in = context.getAssets().open(fileName)) {
			Node node = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
					.getElementsByTagName(key).item(0);
			// A missing tag gives null and an empty element gives "". Any open or parse error is
			// logged under youxin and also gives null, and the stream is closed either way.
			return node == null ? null : node.getTextContent().trim();
		} catch (Exception e) {
			Log.e("youxin", "readXmlMsg " + fileName + ": " + e);
			return null;
		}
	}
}
