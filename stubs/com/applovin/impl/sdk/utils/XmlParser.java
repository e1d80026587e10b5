// Stand-in for AppLovin's XML parser: reads a document into XmlNode nodes (null if it does not parse).
package com.applovin.impl.sdk.utils;

import android.util.Xml;

import com.applovin.impl.sdk.CoreSdk;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

public class XmlParser {
    public static XmlNode a(String xml, CoreSdk sdk) {
        if (xml == null || xml.isEmpty()) return null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            XmlNode root = null;
            XmlNode current = null;
            StringBuilder text = new StringBuilder();
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    XmlNode node = new XmlNode(parser.getName(), current);
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        node.b().put(parser.getAttributeName(i), parser.getAttributeValue(i));
                    }
                    if (current != null) current.addChild(node);
                    else root = node;
                    current = node;
                    text.setLength(0);
                } else if (event == XmlPullParser.TEXT) {
                    text.append(parser.getText());
                } else if (event == XmlPullParser.END_TAG && current != null) {
                    if (current.c().isEmpty()) current.setText(text.toString());
                    text.setLength(0);
                    current = current.e();
                }
            }
            return root;
        } catch (Throwable t) {
            if (sdk != null) sdk.z().b("XmlParser", "Could not parse XML", t);
            return null;
        }
    }
}
