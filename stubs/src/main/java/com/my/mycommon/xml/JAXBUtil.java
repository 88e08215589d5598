/* Stand-in for the maker's com.my framework, which can't be had: written from its callers in this project. */
package com.my.mycommon.xml;

import java.io.InputStream;
import java.io.StringReader;

import javax.xml.bind.JAXB;

public final class JAXBUtil {

    private JAXBUtil() {
    }

    /** Reads the XML text, or, when it doesn't start with '<', the classpath resource of that name. */
    public static <T> T unmarshal(Class<T> type, String serversXml) {
        String xml = serversXml.trim();
        if (xml.startsWith("<")) {
            return JAXB.unmarshal(new StringReader(xml), type);
        }
        String resource = xml.startsWith("/") ? xml.substring(1) : xml;
        InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(resource);
        if (in == null) {
            throw new IllegalArgumentException("no resource " + resource);
        }
        return JAXB.unmarshal(in, type);
    }
}
